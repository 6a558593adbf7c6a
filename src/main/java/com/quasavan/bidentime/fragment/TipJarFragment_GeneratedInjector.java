/*
 * Declares one entry point that takes a TipJarFragment for member injection.
 */
package com.quasavan.bidentime.fragment;

public interface TipJarFragment_GeneratedInjector {
  void injectTipJarFragment(TipJarFragment tipJarFragment);

}
