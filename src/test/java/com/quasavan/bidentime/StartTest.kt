/*
 * One Robolectric launch check. It confirms that the toolbar and the drawer's home entry exist,
 * that the nav graph starts at splash, and that the app then reaches home. It also checks that the
 * "dailyQuote" notification channel exists and that the default preferences store firstTime as
 * false.
 */
package com.quasavan.bidentime

import android.app.NotificationManager
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationView
import com.quasavan.bidentime.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherIntentShowsSplashThenHomeAndCreatesTheChannel() {
        AppHost.launch().onActivity { activity ->
            assertNotNull(activity.findViewById<Toolbar>(R.id.toolbar))
            val drawer = activity.findViewById<NavigationView>(R.id.nav_view)
            assertNotNull(drawer.menu.findItem(R.id.home_dest))
            assertEquals(R.id.splash_dest, AppHost.navController(activity).graph.startDestinationId)
            assertTrue(AppHost.waitUntil { AppHost.currentFragment(activity) is HomeFragment })
            val channel = activity.getSystemService(NotificationManager::class.java).getNotificationChannel("dailyQuote")
            assertNotNull(channel)
            // The default of true means a missing key would fail the check, so the launch must
            // have written false.
            assertTrue(activity.getSharedPreferences(activity.packageName + "_preferences", 0).getBoolean("firstTime", true).not())
        }
    }
}
