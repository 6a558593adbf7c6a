package com.quasavan.bidentime;

/**
 * Entry point through which the activity component fills the fields of a MainActivity instance
 * that the platform created.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);

}
