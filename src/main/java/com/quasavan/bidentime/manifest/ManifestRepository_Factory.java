/*
 * Builds ManifestRepository objects through its three-argument constructor, feeding it a Context,
 * an AppSettings and a LinkProvider. The factory holds only the providers and asks each of them
 * again on every get call, so nothing is cached here. newInstance is the same constructor call for
 * callers that already hold the three values and need no providers.
 */
package com.quasavan.bidentime.manifest;

import android.content.Context;

import com.quasavan.bidentime.AppSettings;
import com.quasavan.bidentime.provider.LinkProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManifestRepository_Factory implements Factory<ManifestRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<LinkProvider> linkProvider;

  public ManifestRepository_Factory(Provider<Context> contextProvider,
      Provider<AppSettings> appSettingsProvider, Provider<LinkProvider> linkProvider) {
    this.contextProvider = contextProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.linkProvider = linkProvider;
  }

  @Override
  public ManifestRepository get() {
    // Providers are read in constructor order (context, settings, links); if one throws, the
    // constructor never runs.
    return newInstance(contextProvider.get(), appSettingsProvider.get(), linkProvider.get());
  }

  public static ManifestRepository_Factory create(Provider<Context> contextProvider,
      Provider<AppSettings> appSettingsProvider, Provider<LinkProvider> linkProvider) {
    return new ManifestRepository_Factory(contextProvider, appSettingsProvider, linkProvider);
  }

  public static ManifestRepository newInstance(Context context, AppSettings appSettings,
      LinkProvider linkProvider) {
    return new ManifestRepository(context, appSettings, linkProvider);
  }
}
