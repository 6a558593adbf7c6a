/*
 * Builds DateProvider objects through a constructor that takes a ManifestRepository and a Context,
 * both taken from providers on each get call. A DateProvider therefore depends on the repository,
 * which ManifestRepository_Factory builds from its own providers.
 */
package com.quasavan.bidentime.schedule;

import android.content.Context;

import com.quasavan.bidentime.manifest.ManifestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateProvider_Factory implements Factory<DateProvider> {
  private final Provider<ManifestRepository> manifestRepositoryProvider;

  private final Provider<Context> contextProvider;

  public DateProvider_Factory(Provider<ManifestRepository> manifestRepositoryProvider,
      Provider<Context> contextProvider) {
    this.manifestRepositoryProvider = manifestRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateProvider get() {
    // Argument order is repository first, then context, matching newInstance and the DateProvider
    // constructor.
    return newInstance(manifestRepositoryProvider.get(), contextProvider.get());
  }

  public static DateProvider_Factory create(
      Provider<ManifestRepository> manifestRepositoryProvider,
      Provider<Context> contextProvider) {
    return new DateProvider_Factory(manifestRepositoryProvider, contextProvider);
  }

  public static DateProvider newInstance(ManifestRepository manifestRepository, Context context) {
    return new DateProvider(manifestRepository, context);
  }
}
