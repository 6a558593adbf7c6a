/*
 * Declares one entry point that takes a SplashFragment for member injection.
 */
package com.quasavan.bidentime.fragment;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);

}
