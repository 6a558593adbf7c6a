/*
 * Application class that turns on Hilt injection; onCreate only calls the superclass.
 */
package com.quasavan.bidentime

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
    }
}
