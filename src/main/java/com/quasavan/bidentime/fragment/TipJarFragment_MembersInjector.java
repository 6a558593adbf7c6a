/*
 * Stores an AppSettings instance in the appSettings field of a TipJarFragment that already exists,
 * taking a fresh value from the provider each time injectMembers runs.
 */
package com.quasavan.bidentime.fragment;

import com.quasavan.bidentime.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipJarFragment_MembersInjector implements MembersInjector<TipJarFragment> {
  private final Provider<AppSettings> appSettingsProvider;

  public TipJarFragment_MembersInjector(Provider<AppSettings> appSettingsProvider) {
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<TipJarFragment> create(
      Provider<AppSettings> appSettingsProvider) {
    return new TipJarFragment_MembersInjector(appSettingsProvider);
  }

  @Override
  public void injectMembers(TipJarFragment instance) {
    // The provider is asked at injection time, not when this injector is built, so the provider's
    // own scoping decides whether fragments share one AppSettings.
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectAppSettings(TipJarFragment instance, AppSettings appSettings) {
    // Direct field assignment, so appSettings cannot be private in TipJarFragment; a null argument
    // is stored as is.
    instance.appSettings = appSettings;
  }
}
