/*
 * Fills four fields of a HomeFragment, namely AppSettings, DateProvider, DeviceDetailsProvider and
 * ManifestRepository. The injector is obtained from create and keeps only the providers. On each
 * injectMembers call it resolves each provider and hands the value to a public static setter,
 * which writes the fragment's field directly.
 */
package com.quasavan.bidentime.fragment;

import com.quasavan.bidentime.AppSettings;
import com.quasavan.bidentime.manifest.ManifestRepository;
import com.quasavan.bidentime.provider.DeviceDetailsProvider;
import com.quasavan.bidentime.schedule.DateProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  // Only the provider is held, so no dependency is created until injectMembers runs.
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<DeviceDetailsProvider> deviceDetailsProvider;

  private final Provider<ManifestRepository> manifestRepositoryProvider;

  public HomeFragment_MembersInjector(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider,
      Provider<DeviceDetailsProvider> deviceDetailsProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.dateProvider = dateProvider;
    this.deviceDetailsProvider = deviceDetailsProvider;
    this.manifestRepositoryProvider = manifestRepositoryProvider;
  }

  // Only forwards to the constructor; the arguments must come in the order AppSettings,
  // DateProvider, DeviceDetailsProvider, ManifestRepository.
  public static MembersInjector<HomeFragment> create(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider, Provider<DeviceDetailsProvider> deviceDetailsProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    return new HomeFragment_MembersInjector(appSettingsProvider, dateProvider, deviceDetailsProvider, manifestRepositoryProvider);
  }

  // Every call resolves all four providers again and overwrites the fragment's current field
  // values.
  @Override
  public void injectMembers(HomeFragment instance) {
    // Assignments happen one at a time, so a failing get() partway through leaves the fragment
    // with only the fields before it set.
    injectAppSettings(instance, appSettingsProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectDeviceDetailsProvider(instance, deviceDetailsProvider.get());
    injectManifestRepository(instance, manifestRepositoryProvider.get());
  }

  public static void injectAppSettings(HomeFragment instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectDateProvider(HomeFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  public static void injectDeviceDetailsProvider(HomeFragment instance,
      DeviceDetailsProvider deviceDetailsProvider) {
    // Direct field write with no null check; HomeFragment.deviceDetailsProvider must stay
    // non-private and keep this name.
    instance.deviceDetailsProvider = deviceDetailsProvider;
  }

  public static void injectManifestRepository(HomeFragment instance,
      ManifestRepository manifestRepository) {
    instance.manifestRepository = manifestRepository;
  }
}
