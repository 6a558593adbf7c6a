/*
 * Fills five fields of a DoorFragment, namely AppSettings, DateProvider, ImageCacheProvider,
 * ManifestRepository and NetworkStatusProvider. A caller makes one injector through create, which
 * only wraps the constructor, and then calls injectMembers once per fragment. That method asks
 * each provider for a value and passes it to the matching public static setter, which assigns the
 * fragment's field in place. Because the setters touch fields directly, the field names and
 * package access in DoorFragment must stay in step with this class.
 */
package com.quasavan.bidentime.fragment;

import com.quasavan.bidentime.AppSettings;
import com.quasavan.bidentime.manifest.ManifestRepository;
import com.quasavan.bidentime.provider.ImageCacheProvider;
import com.quasavan.bidentime.provider.NetworkStatusProvider;
import com.quasavan.bidentime.schedule.DateProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DoorFragment_MembersInjector implements MembersInjector<DoorFragment> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DateProvider> dateProvider;

  // Unlike most injectors here, this one also supplies an ImageCacheProvider, which only this
  // class and the SplashFragment injector pass on.
  private final Provider<ImageCacheProvider> imageCacheProvider;

  private final Provider<ManifestRepository> manifestRepositoryProvider;

  private final Provider<NetworkStatusProvider> networkStatusProvider;

  // Stores the five providers exactly as given; none are resolved or checked for null here.
  public DoorFragment_MembersInjector(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider, Provider<ImageCacheProvider> imageCacheProvider,
      Provider<ManifestRepository> manifestRepositoryProvider,
      Provider<NetworkStatusProvider> networkStatusProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.dateProvider = dateProvider;
    this.imageCacheProvider = imageCacheProvider;
    this.manifestRepositoryProvider = manifestRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  public static MembersInjector<DoorFragment> create(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider, Provider<ImageCacheProvider> imageCacheProvider,
      Provider<ManifestRepository> manifestRepositoryProvider,
      Provider<NetworkStatusProvider> networkStatusProvider) {
    return new DoorFragment_MembersInjector(appSettingsProvider, dateProvider, imageCacheProvider, manifestRepositoryProvider, networkStatusProvider);
  }

  // Calls get() on every provider on each call, so two fragments receive the same object only if
  // the provider itself returns one.
  @Override
  public void injectMembers(DoorFragment instance) {
    // Values are fetched and assigned in sequence; if a get() throws, the fields set on earlier
    // lines remain and the rest are left as they were.
    injectAppSettings(instance, appSettingsProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectImageCacheProvider(instance, imageCacheProvider.get());
    injectManifestRepository(instance, manifestRepositoryProvider.get());
    injectNetworkStatusProvider(instance, networkStatusProvider.get());
  }

  public static void injectAppSettings(DoorFragment instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectDateProvider(DoorFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  public static void injectImageCacheProvider(DoorFragment instance,
      ImageCacheProvider imageCacheProvider) {
    // Assigns DoorFragment.imageCacheProvider directly; a private or renamed field stops this line
    // compiling, and a null value is stored unchanged.
    instance.imageCacheProvider = imageCacheProvider;
  }

  public static void injectManifestRepository(DoorFragment instance,
      ManifestRepository manifestRepository) {
    instance.manifestRepository = manifestRepository;
  }

  public static void injectNetworkStatusProvider(DoorFragment instance,
      NetworkStatusProvider networkStatusProvider) {
    // Same rule as the other setters: the networkStatusProvider field of DoorFragment must be
    // visible from this package.
    instance.networkStatusProvider = networkStatusProvider;
  }
}
