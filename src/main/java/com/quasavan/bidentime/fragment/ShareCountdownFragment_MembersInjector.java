/*
 * Fills four fields of a ShareCountdownFragment, namely DateProvider, LinkProvider,
 * ManifestRepository and AppSettings. A caller builds the injector through create and calls
 * injectMembers for each fragment. That method resolves each provider and passes the value to a
 * public static setter that writes the fragment field directly.
 */
package com.quasavan.bidentime.fragment;

import com.quasavan.bidentime.AppSettings;
import com.quasavan.bidentime.manifest.ManifestRepository;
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
public final class ShareCountdownFragment_MembersInjector implements MembersInjector<ShareCountdownFragment> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<LinkProvider> linkProvider;

  private final Provider<ManifestRepository> manifestRepositoryProvider;

  // AppSettings comes last here, unlike in the other injectors, so callers must pass it in this
  // order. Every parameter has a distinct Provider type, so a misordered call fails to compile
  // rather than swapping values.
  public ShareCountdownFragment_MembersInjector(Provider<DateProvider> dateProvider,
      Provider<LinkProvider> linkProvider,
      Provider<ManifestRepository> manifestRepositoryProvider,
      Provider<AppSettings> appSettingsProvider) {
    this.dateProvider = dateProvider;
    this.linkProvider = linkProvider;
    this.manifestRepositoryProvider = manifestRepositoryProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  // Mirrors the constructor's parameter order, with AppSettings last, and only forwards its
  // arguments.
  public static MembersInjector<ShareCountdownFragment> create(
      Provider<DateProvider> dateProvider, Provider<LinkProvider> linkProvider,
      Provider<ManifestRepository> manifestRepositoryProvider,
      Provider<AppSettings> appSettingsProvider) {
    return new ShareCountdownFragment_MembersInjector(dateProvider, linkProvider, manifestRepositoryProvider, appSettingsProvider);
  }

  // Resolves all four providers on every call; a get() that throws leaves the fields assigned
  // before it in place.
  @Override
  public void injectMembers(ShareCountdownFragment instance) {
    injectDateProvider(instance, dateProvider.get());
    injectLinkProvider(instance, linkProvider.get());
    injectManifestRepository(instance, manifestRepositoryProvider.get());
    // AppSettings is set last, after the other three, which matches the parameter order above.
    injectAppSettings(instance, appSettingsProvider.get());
  }

  public static void injectDateProvider(ShareCountdownFragment instance,
      DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  public static void injectLinkProvider(ShareCountdownFragment instance,
      LinkProvider linkProvider) {
    instance.linkProvider = linkProvider;
  }

  public static void injectManifestRepository(ShareCountdownFragment instance,
      ManifestRepository manifestRepository) {
    instance.manifestRepository = manifestRepository;
  }

  public static void injectAppSettings(ShareCountdownFragment instance, AppSettings appSettings) {
    // Writes ShareCountdownFragment.appSettings directly, so that field must stay visible from
    // this package; null is stored as is.
    instance.appSettings = appSettings;
  }
}
