/*
 * Tells Hilt how to build the device-details and network-status providers from the application
 * context, so any class in the singleton component can inject them.
 */
package com.quasavan.bidentime.di

import android.content.Context
import com.quasavan.bidentime.provider.DeviceDetailsProvider
import com.quasavan.bidentime.provider.NetworkStatusProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Hilt Module for Platform/OS concerns.
 * Provides access to DeviceDetails and Network status.
 */
@Module
@InstallIn(SingletonComponent::class)
object DeviceModule {

    /**
     * Unscoped, so Hilt calls this again for every injection point and each consumer gets its own
     * provider instance.
     */
    @Provides
    fun provideDeviceDetails(
        @ApplicationContext context: Context
    ): DeviceDetailsProvider {
        return DeviceDetailsProvider(context)
    }

    @Provides
    fun provideNetworkStatus(
        @ApplicationContext context: Context
    ): NetworkStatusProvider {
        return NetworkStatusProvider(context)
    }
}
