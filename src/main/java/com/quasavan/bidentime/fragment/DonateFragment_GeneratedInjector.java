/*
 * Declares one entry point that takes a DonateFragment for member injection.
 */
package com.quasavan.bidentime.fragment;

public interface DonateFragment_GeneratedInjector {
  void injectDonateFragment(DonateFragment donateFragment);

}
