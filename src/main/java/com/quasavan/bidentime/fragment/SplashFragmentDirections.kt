/*
 * Builds the navigation action from the splash screen to the home destination, packing its two
 * arguments into a Bundle. A call with no arguments, as SplashFragment makes, sends false and -1.
 */
package com.quasavan.bidentime.fragment

import android.os.Bundle

import androidx.navigation.NavDirections

import com.quasavan.bidentime.R

class SplashFragmentDirections private constructor() {
    private data class ActionSplashFragmentToHomeDest(
        val isFromNotification: Boolean = false,
        val notificationDayNumber: Int = -1,
    ) : NavDirections {
        override val actionId: Int = R.id.action_splashFragment_to_home_dest

        /**
         * A new Bundle is built on each read, with the string keys the receiving screen must read.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFromNotification", this.isFromNotification)
                result.putInt("notificationDayNumber", this.notificationDayNumber)
                return result
            }
    }

    companion object {
        fun actionSplashFragmentToHomeDest(isFromNotification: Boolean = false, notificationDayNumber: Int = -1): NavDirections =
            ActionSplashFragmentToHomeDest(isFromNotification, notificationDayNumber)
    }
}
