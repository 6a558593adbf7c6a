/*
 * Builds AlarmReceiver objects in two steps: the no-argument constructor, then the static field
 * setters of AlarmReceiver_MembersInjector for AppSettings, DateProvider and ManifestRepository.
 * Each get asks all three providers once, so the receiver comes back with every field filled.
 * newInstance on its own sets none of those fields.
 */
package com.quasavan.bidentime.schedule;

import com.quasavan.bidentime.AppSettings;
import com.quasavan.bidentime.manifest.ManifestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmReceiver_Factory implements Factory<AlarmReceiver> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<ManifestRepository> manifestRepositoryProvider;

  public AlarmReceiver_Factory(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.dateProvider = dateProvider;
    this.manifestRepositoryProvider = manifestRepositoryProvider;
  }

  @Override
  public AlarmReceiver get() {
    AlarmReceiver instance = newInstance();
    // Fields are set in the same order as AlarmReceiver_MembersInjector.injectMembers: settings,
    // date provider, then repository.
    AlarmReceiver_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    AlarmReceiver_MembersInjector.injectDateProvider(instance, dateProvider.get());
    AlarmReceiver_MembersInjector.injectManifestRepository(instance, manifestRepositoryProvider.get());
    return instance;
  }

  public static AlarmReceiver_Factory create(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    return new AlarmReceiver_Factory(appSettingsProvider, dateProvider, manifestRepositoryProvider);
  }

  /**
   * Only the constructor runs here; the three fields that get fills in afterwards are left
   * untouched.
   */
  public static AlarmReceiver newInstance() {
    return new AlarmReceiver();
  }
}
