package com.quasavan.bidentime.fragment;

/**
 * Entry point through which the component fills the fields of a DoorFragment instance.
 */
public interface DoorFragment_GeneratedInjector {
  void injectDoorFragment(DoorFragment doorFragment);

}
