/*
 * Fills three fields of a DonateFragment, namely DateProvider, LinkProvider and
 * ManifestRepository. The injector is built through create, which only forwards to the
 * constructor. On each injectMembers call it takes one value from every provider and assigns it
 * through a public static setter that writes the fragment field directly.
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
public final class DonateFragment_MembersInjector implements MembersInjector<DonateFragment> {
  // Holds the provider rather than a value, so nothing is resolved until a fragment is injected.
  private final Provider<DateProvider> dateProvider;

  private final Provider<LinkProvider> linkProvider;

  private final Provider<ManifestRepository> manifestRepositoryProvider;

  public DonateFragment_MembersInjector(Provider<DateProvider> dateProvider,
      Provider<LinkProvider> linkProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    this.dateProvider = dateProvider;
    this.linkProvider = linkProvider;
    this.manifestRepositoryProvider = manifestRepositoryProvider;
  }

  public static MembersInjector<DonateFragment> create(Provider<DateProvider> dateProvider,
      Provider<LinkProvider> linkProvider,
      Provider<ManifestRepository> manifestRepositoryProvider) {
    return new DonateFragment_MembersInjector(dateProvider, linkProvider, manifestRepositoryProvider);
  }

  // Each call fetches all three values anew through get() and writes them, overwriting whatever
  // the fragment held before.
  @Override
  public void injectMembers(DonateFragment instance) {
    // The fetches run one after another with nothing rolled back, so an exception from a later
    // provider leaves the earlier fields already assigned.
    injectDateProvider(instance, dateProvider.get());
    injectLinkProvider(instance, linkProvider.get());
    injectManifestRepository(instance, manifestRepositoryProvider.get());
  }

  public static void injectDateProvider(DonateFragment instance, DateProvider dateProvider) {
    // A direct assignment with no null check: DonateFragment.dateProvider must be reachable from
    // this package.
    instance.dateProvider = dateProvider;
  }

  public static void injectLinkProvider(DonateFragment instance, LinkProvider linkProvider) {
    instance.linkProvider = linkProvider;
  }

  // Name mirrors the field manifestRepository; renaming one side alone breaks compilation.
  public static void injectManifestRepository(DonateFragment instance,
      ManifestRepository manifestRepository) {
    instance.manifestRepository = manifestRepository;
  }
}
