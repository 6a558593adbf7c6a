/*
 * Declares one entry point that takes a ShareCountdownFragment for member injection.
 */
package com.quasavan.bidentime.fragment;

public interface ShareCountdownFragment_GeneratedInjector {
  void injectShareCountdownFragment(ShareCountdownFragment shareCountdownFragment);

}
