/*
 * Supplies AppSettings by passing a Context to the SettingsModule singleton. On every call, get
 * resolves a Context through contextProvider and invokes the module; this factory stores nothing
 * between calls.
 */
package com.quasavan.bidentime.di;

import android.content.Context;

import com.quasavan.bidentime.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideAppSettingsFactory implements Factory<AppSettings> {
  private final Provider<Context> contextProvider;

  public SettingsModule_ProvideAppSettingsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSettings get() {
    return provideAppSettings(contextProvider.get());
  }

  public static SettingsModule_ProvideAppSettingsFactory create(Provider<Context> contextProvider) {
    return new SettingsModule_ProvideAppSettingsFactory(contextProvider);
  }

  public static AppSettings provideAppSettings(Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers never see null.
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideAppSettings(context));
  }
}
