/*
 * Supplies the app-wide AppSettings to Hilt from the application context.
 */
package com.quasavan.bidentime.di

import android.content.Context
import com.quasavan.bidentime.AppSettings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt Module for Application Settings.
 */
@Module
@InstallIn(SingletonComponent::class)
object SettingsModule {

    @Provides
    @Singleton
    fun provideAppSettings(
        @ApplicationContext context: Context
    ): AppSettings {
        return AppSettings(context)
    }
}
