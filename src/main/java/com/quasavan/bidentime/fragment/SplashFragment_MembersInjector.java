/*
 * Fills four fields of a SplashFragment, namely AppSettings, DateProvider, ImageCacheProvider and
 * ManifestRepository. The injector is built through create, which only wraps the constructor. Each
 * injectMembers call resolves every provider and hands the value to a public static setter that
 * assigns the fragment's field in place, so the field names in SplashFragment must match these
 * setters.
 */
package com.quasavan.bidentime.fragment;

import com.quasavan.bidentime.AppSettings;
import com.quasavan.bidentime.manifest.ManifestRepository;
import com.quasavan.bidentime.provider.ImageCacheProvider;
import com.quasavan.bidentime.schedule.DateProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DateProvider> dateProvider;

  // Besides the DoorFragment injector, this is the only injector here that carries an
  // ImageCacheProvider.
  private final Provider<ImageCacheProvider> imageCacheProvider;

  private final Provider<ManifestRepository> manifestRepositoryProvider;

  // Stores the providers as given without resolving them or checking for null.
  public SplashFragment_MembersInjector(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider, Provider<ImageCacheProvider> imageCacheProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.dateProvider = dateProvider;
    this.imageCacheProvider = imageCacheProvider;
    this.manifestRepositoryProvider = manifestRepositoryProvider;
  }

  public static MembersInjector<SplashFragment> create(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider, Provider<ImageCacheProvider> imageCacheProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    return new SplashFragment_MembersInjector(appSettingsProvider, dateProvider, imageCacheProvider, manifestRepositoryProvider);
  }

  // Every call resolves the providers again, so whether fragments share an object depends on how
  // each provider is bound.
  @Override
  public void injectMembers(SplashFragment instance) {
    // The assignments run in sequence; an exception from a later get() leaves the fragment partly
    // injected.
    injectAppSettings(instance, appSettingsProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectImageCacheProvider(instance, imageCacheProvider.get());
    injectManifestRepository(instance, manifestRepositoryProvider.get());
  }

  public static void injectAppSettings(SplashFragment instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectDateProvider(SplashFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  public static void injectImageCacheProvider(SplashFragment instance,
      ImageCacheProvider imageCacheProvider) {
    // Direct write to SplashFragment.imageCacheProvider; a private or renamed field stops this
    // line compiling, and a null value is kept.
    instance.imageCacheProvider = imageCacheProvider;
  }

  public static void injectManifestRepository(SplashFragment instance,
      ManifestRepository manifestRepository) {
    instance.manifestRepository = manifestRepository;
  }
}
