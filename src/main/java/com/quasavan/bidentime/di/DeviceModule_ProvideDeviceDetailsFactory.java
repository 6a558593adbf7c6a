/*
 * Supplies a DeviceDetailsProvider by passing a Context to the DeviceModule singleton. On every
 * call, get pulls a Context from contextProvider and calls provideDeviceDetails; nothing is cached
 * here.
 */
package com.quasavan.bidentime.di;

import android.content.Context;

import com.quasavan.bidentime.provider.DeviceDetailsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideDeviceDetailsFactory implements Factory<DeviceDetailsProvider> {
  private final Provider<Context> contextProvider;

  public DeviceModule_ProvideDeviceDetailsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceDetailsProvider get() {
    return provideDeviceDetails(contextProvider.get());
  }

  public static DeviceModule_ProvideDeviceDetailsFactory create(Provider<Context> contextProvider) {
    return new DeviceModule_ProvideDeviceDetailsFactory(contextProvider);
  }

  public static DeviceDetailsProvider provideDeviceDetails(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // never yields null.
    return Preconditions.checkNotNullFromProvides(DeviceModule.INSTANCE.provideDeviceDetails(context));
  }
}
