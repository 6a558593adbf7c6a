/*
 * Declares one entry point that takes a DayFragment for member injection.
 */
package com.quasavan.bidentime.fragment;

public interface DayFragment_GeneratedInjector {
  void injectDayFragment(DayFragment dayFragment);

}
