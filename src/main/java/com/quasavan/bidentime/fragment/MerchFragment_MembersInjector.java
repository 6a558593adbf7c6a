/*
 * Fills three fields of a MerchFragment, namely DateProvider, LinkProvider and ManifestRepository.
 * A caller builds the injector through create. injectMembers then resolves each provider and
 * passes the result to a public static setter that assigns the fragment field in place.
 */
package com.quasavan.bidentime.fragment;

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
public final class MerchFragment_MembersInjector implements MembersInjector<MerchFragment> {
  // The provider is kept unresolved until a fragment is injected.
  private final Provider<DateProvider> dateProvider;

  private final Provider<LinkProvider> linkProvider;

  private final Provider<ManifestRepository> manifestRepositoryProvider;

  public MerchFragment_MembersInjector(Provider<DateProvider> dateProvider,
      Provider<LinkProvider> linkProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    this.dateProvider = dateProvider;
    this.linkProvider = linkProvider;
    this.manifestRepositoryProvider = manifestRepositoryProvider;
  }

  public static MembersInjector<MerchFragment> create(Provider<DateProvider> dateProvider,
      Provider<LinkProvider> linkProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    return new MerchFragment_MembersInjector(dateProvider, linkProvider, manifestRepositoryProvider);
  }

  // Resolves each provider once per call, in the order written, and overwrites the existing
  // fields.
  @Override
  public void injectMembers(MerchFragment instance) {
    // An exception from a later get() leaves the fields set before it already assigned; nothing is
    // undone.
    injectDateProvider(instance, dateProvider.get());
    injectLinkProvider(instance, linkProvider.get());
    injectManifestRepository(instance, manifestRepositoryProvider.get());
  }

  public static void injectDateProvider(MerchFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  public static void injectLinkProvider(MerchFragment instance, LinkProvider linkProvider) {
    instance.linkProvider = linkProvider;
  }

  public static void injectManifestRepository(MerchFragment instance,
      ManifestRepository manifestRepository) {
    // Writes MerchFragment.manifestRepository directly, so the field must be visible here; a null
    // value is stored unchanged.
    instance.manifestRepository = manifestRepository;
  }
}
