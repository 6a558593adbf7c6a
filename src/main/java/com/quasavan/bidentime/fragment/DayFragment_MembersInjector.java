/*
 * Fills six dependency fields of a DayFragment from Dagger providers. A caller builds one injector
 * through create or the constructor, then calls injectMembers for each fragment instance. That
 * method calls get() on every provider and passes each result to the matching static setter, which
 * writes straight into the fragment's field. The setters are public and static, so a single field
 * can also be set without any provider.
 */
package com.quasavan.bidentime.fragment;

import com.quasavan.bidentime.AppSettings;
import com.quasavan.bidentime.manifest.ManifestRepository;
import com.quasavan.bidentime.provider.DeviceDetailsProvider;
import com.quasavan.bidentime.provider.LinkProvider;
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
public final class DayFragment_MembersInjector implements MembersInjector<DayFragment> {
  // Only the provider is stored here; get() is not called until injectMembers runs, so each
  // injected fragment triggers its own lookup of every dependency.
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<DeviceDetailsProvider> deviceDetailsProvider;

  private final Provider<LinkProvider> linkProvider;

  private final Provider<ManifestRepository> manifestRepositoryProvider;

  private final Provider<NetworkStatusProvider> networkStatusProvider;

  // Takes the providers in the same order as the fields and stores them untouched; it does no null
  // checks and never calls get().
  public DayFragment_MembersInjector(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider,
      Provider<DeviceDetailsProvider> deviceDetailsProvider,
      Provider<LinkProvider> linkProvider,
      Provider<ManifestRepository> manifestRepositoryProvider,
      Provider<NetworkStatusProvider> networkStatusProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.dateProvider = dateProvider;
    this.deviceDetailsProvider = deviceDetailsProvider;
    this.linkProvider = linkProvider;
    this.manifestRepositoryProvider = manifestRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  // A static factory that only forwards its arguments to the constructor. Its return type is the
  // MembersInjector interface rather than this class.
  public static MembersInjector<DayFragment> create(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider, Provider<DeviceDetailsProvider> deviceDetailsProvider,
      Provider<LinkProvider> linkProvider, Provider<ManifestRepository> manifestRepositoryProvider,
      Provider<NetworkStatusProvider> networkStatusProvider) {
    return new DayFragment_MembersInjector(appSettingsProvider, dateProvider, deviceDetailsProvider, linkProvider, manifestRepositoryProvider, networkStatusProvider);
  }

  // Each call to injectMembers calls get() on all six providers again, so whether two fragments
  // share an object depends on how each provider is bound, not on this class.
  @Override
  public void injectMembers(DayFragment instance) {
    // If any get() throws, the fields assigned on earlier lines stay set and the later ones keep
    // their old values, which leaves the fragment partly injected.
    injectAppSettings(instance, appSettingsProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectDeviceDetailsProvider(instance, deviceDetailsProvider.get());
    injectLinkProvider(instance, linkProvider.get());
    injectManifestRepository(instance, manifestRepositoryProvider.get());
    injectNetworkStatusProvider(instance, networkStatusProvider.get());
  }

  public static void injectAppSettings(DayFragment instance, AppSettings appSettings) {
    // Assigns the fragment's field directly, so DayFragment.appSettings must be visible from this
    // package; making it private or renaming it stops this line compiling. A null from the
    // provider is stored as is.
    instance.appSettings = appSettings;
  }

  public static void injectDateProvider(DayFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  public static void injectDeviceDetailsProvider(DayFragment instance,
      DeviceDetailsProvider deviceDetailsProvider) {
    instance.deviceDetailsProvider = deviceDetailsProvider;
  }

  public static void injectLinkProvider(DayFragment instance, LinkProvider linkProvider) {
    instance.linkProvider = linkProvider;
  }

  public static void injectManifestRepository(DayFragment instance,
      ManifestRepository manifestRepository) {
    instance.manifestRepository = manifestRepository;
  }

  public static void injectNetworkStatusProvider(DayFragment instance,
      NetworkStatusProvider networkStatusProvider) {
    // Same direct-write rule as the other setters: the field name and the package access of
    // networkStatusProvider in DayFragment must match this line.
    instance.networkStatusProvider = networkStatusProvider;
  }
}
