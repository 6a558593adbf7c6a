/*
 * Reports whether the device has a usable connection right now. It asks the connectivity service
 * for the active network's capabilities, and any missing step along the way yields false instead
 * of throwing.
 */
package com.quasavan.bidentime.provider

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat

class NetworkStatusProvider(private val context: Context) {
    /**
     * True when the active network offers internet access; false with no active network.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            ContextCompat.getSystemService(context, ConnectivityManager::class.java) ?: return false
        // A null active network, or one that has dropped since it was read, gives null
        // capabilities and therefore false.
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
