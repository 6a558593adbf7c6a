/*
 * Fills three fields of a DebugFragment, namely AppSettings, DateProvider and ManifestRepository.
 * A caller builds the injector once through create. injectMembers then resolves each provider in
 * turn and hands the value to a public static setter that assigns the fragment's field directly.
 */
package com.quasavan.bidentime.fragment;

import com.quasavan.bidentime.AppSettings;
import com.quasavan.bidentime.manifest.ManifestRepository;
import com.quasavan.bidentime.schedule.DateProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DebugFragment_MembersInjector implements MembersInjector<DebugFragment> {
  // The provider is kept and only resolved inside injectMembers, once per fragment passed in.
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<ManifestRepository> manifestRepositoryProvider;

  public DebugFragment_MembersInjector(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.dateProvider = dateProvider;
    this.manifestRepositoryProvider = manifestRepositoryProvider;
  }

  public static MembersInjector<DebugFragment> create(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    return new DebugFragment_MembersInjector(appSettingsProvider, dateProvider, manifestRepositoryProvider);
  }

  @Override
  public void injectMembers(DebugFragment instance) {
    // The values are fetched and assigned one by one, so an exception from a later get() leaves
    // the fields set before it in place.
    injectAppSettings(instance, appSettingsProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectManifestRepository(instance, manifestRepositoryProvider.get());
  }

  public static void injectAppSettings(DebugFragment instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectDateProvider(DebugFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  public static void injectManifestRepository(DebugFragment instance,
      ManifestRepository manifestRepository) {
    // Writes straight into DebugFragment.manifestRepository, which therefore cannot be private;
    // any null from the provider is stored unchanged.
    instance.manifestRepository = manifestRepository;
  }
}
