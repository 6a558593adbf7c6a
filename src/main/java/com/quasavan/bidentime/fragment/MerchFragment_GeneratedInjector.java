/*
 * Declares one entry point that takes a MerchFragment for member injection.
 */
package com.quasavan.bidentime.fragment;

public interface MerchFragment_GeneratedInjector {
  void injectMerchFragment(MerchFragment merchFragment);

}
