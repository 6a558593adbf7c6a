/*
 * Declares one entry point that takes a SettingsFragment for member injection.
 */
package com.quasavan.bidentime.fragment;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);

}
