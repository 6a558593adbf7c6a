/*
 * Fills the appSettings and dateProvider fields of a DeviceBootReceiver that already exists,
 * asking each provider once per injectMembers call. It uses two static setters that assign the
 * fields directly. Unlike the alarm receiver, no ManifestRepository is set here; the receiver
 * reaches one only through whatever DateProvider it is given.
 */
package com.quasavan.bidentime.schedule;

import com.quasavan.bidentime.AppSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceBootReceiver_MembersInjector implements MembersInjector<DeviceBootReceiver> {
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<DateProvider> dateProvider;

  public DeviceBootReceiver_MembersInjector(Provider<AppSettings> appSettingsProvider,
      Provider<DateProvider> dateProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.dateProvider = dateProvider;
  }

  public static MembersInjector<DeviceBootReceiver> create(
      Provider<AppSettings> appSettingsProvider, Provider<DateProvider> dateProvider) {
    return new DeviceBootReceiver_MembersInjector(appSettingsProvider, dateProvider);
  }

  @Override
  public void injectMembers(DeviceBootReceiver instance) {
    // Settings are set before the date provider; each call pulls fresh values, so a second call
    // overwrites both fields.
    injectAppSettings(instance, appSettingsProvider.get());
    injectDateProvider(instance, dateProvider.get());
  }

  public static void injectAppSettings(DeviceBootReceiver instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectDateProvider(DeviceBootReceiver instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }
}
