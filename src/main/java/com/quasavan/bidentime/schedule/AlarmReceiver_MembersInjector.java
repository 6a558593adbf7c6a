/*
 * Fills the appSettings, dateProvider and manifestRepository fields of an AlarmReceiver that
 * already exists. injectMembers takes one value from each provider and passes it to the matching
 * static setter. AlarmReceiver_Factory calls the same setters, so both ways of building a receiver
 * write the fields identically. Because the setters assign fields directly, none of the three
 * fields can be private.
 */
package com.quasavan.bidentime.schedule;

import com.quasavan.bidentime.AppSettings;
import com.quasavan.bidentime.manifest.ManifestRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<ManifestRepository> manifestRepositoryProvider;

  public AlarmReceiver_MembersInjector(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.dateProvider = dateProvider;
    this.manifestRepositoryProvider = manifestRepositoryProvider;
  }

  public static MembersInjector<AlarmReceiver> create(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    return new AlarmReceiver_MembersInjector(appSettingsProvider, dateProvider, manifestRepositoryProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // The providers are asked again on every call, so injecting the same receiver twice overwrites
    // its fields with the second round of values.
    injectAppSettings(instance, appSettingsProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectManifestRepository(instance, manifestRepositoryProvider.get());
  }

  /**
   * There is no null check; whatever value is passed, null included, is stored.
   */
  public static void injectAppSettings(AlarmReceiver instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectDateProvider(AlarmReceiver instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  public static void injectManifestRepository(AlarmReceiver instance,
      ManifestRepository manifestRepository) {
    instance.manifestRepository = manifestRepository;
  }
}
