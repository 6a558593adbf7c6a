/*
 * Fills three fields of a SettingsFragment, namely AppSettings, DateProvider and LinkProvider. The
 * injector is made through create, and injectMembers resolves each provider and assigns the value
 * through a public static setter that writes the field directly.
 */
package com.quasavan.bidentime.fragment;

import com.quasavan.bidentime.AppSettings;
import com.quasavan.bidentime.provider.LinkProvider;
import com.quasavan.bidentime.schedule.DateProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  // Held unresolved; get() is only called inside injectMembers.
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<LinkProvider> linkProvider;

  public SettingsFragment_MembersInjector(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider, Provider<LinkProvider> linkProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.dateProvider = dateProvider;
    this.linkProvider = linkProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<AppSettings> appSettingsProvider, Provider<DateProvider> dateProvider,
      Provider<LinkProvider> linkProvider) {
    return new SettingsFragment_MembersInjector(appSettingsProvider, dateProvider, linkProvider);
  }

  // Each call resolves all three providers again, so repeated injection replaces the fragment's
  // earlier values.
  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fields are set in sequence, so an exception from a later get() leaves the earlier ones
    // assigned.
    injectAppSettings(instance, appSettingsProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectLinkProvider(instance, linkProvider.get());
  }

  public static void injectAppSettings(SettingsFragment instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectDateProvider(SettingsFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  public static void injectLinkProvider(SettingsFragment instance, LinkProvider linkProvider) {
    // A direct assignment; SettingsFragment.linkProvider must be reachable from this package.
    instance.linkProvider = linkProvider;
  }
}
