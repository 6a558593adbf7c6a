/*
 * Declares one entry point that takes a DebugFragment for member injection.
 */
package com.quasavan.bidentime.fragment;

public interface DebugFragment_GeneratedInjector {
  void injectDebugFragment(DebugFragment debugFragment);

}
