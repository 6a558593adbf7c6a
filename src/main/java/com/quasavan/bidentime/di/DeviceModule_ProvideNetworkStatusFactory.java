/*
 * Supplies a NetworkStatusProvider by passing a Context to the DeviceModule singleton. On every
 * call, get pulls a fresh Context from contextProvider and asks the module again; no instance is
 * kept here.
 */
package com.quasavan.bidentime.di;

import android.content.Context;

import com.quasavan.bidentime.provider.NetworkStatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideNetworkStatusFactory implements Factory<NetworkStatusProvider> {
  private final Provider<Context> contextProvider;

  public DeviceModule_ProvideNetworkStatusFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatusProvider get() {
    return provideNetworkStatus(contextProvider.get());
  }

  public static DeviceModule_ProvideNetworkStatusFactory create(Provider<Context> contextProvider) {
    return new DeviceModule_ProvideNetworkStatusFactory(contextProvider);
  }

  public static NetworkStatusProvider provideNetworkStatus(Context context) {
    // A null result from the module raises NullPointerException here instead of reaching the
    // injected site.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideNetworkStatus(context));
  }
}
