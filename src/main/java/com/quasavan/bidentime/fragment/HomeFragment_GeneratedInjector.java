/*
 * Declares one entry point that takes a HomeFragment for member injection.
 */
package com.quasavan.bidentime.fragment;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);

}
