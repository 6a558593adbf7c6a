/*
 * Hosts the navigation graph inside a drawer layout and a toolbar, and handles deep-link intents
 * that turn the debug flag on or off. On each destination change it compares the old and new
 * destination names. Entering the door or splash screen hides the system bars, and leaving one of
 * them, or showing the first destination, brings the bars back. Window insets reported to the
 * toolbar are stored in systemWindowInsetTop, and setUpNavigationMenu later reads that value to
 * offset the drawer. Each resume hands the injected AppSettings and DateProvider to AlarmReceiver
 * for notification scheduling.
 */
package com.quasavan.bidentime

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.quasavan.bidentime.schedule.AlarmReceiver
import com.quasavan.bidentime.schedule.DateProvider
import com.google.android.material.navigation.NavigationView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var toolbar : Toolbar
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var sideNavigationView: NavigationView

    /**
     * Stays 0 until the toolbar receives its first insets, so a drawer margin applied before that
     * point is 0.
     */
    private var systemWindowInsetTop = 0

    /**
     * Previous destination, which is null until the first navigation event; the listener reads
     * this null as coming from full screen.
     */
    private var currentDest: NavDestination? = null

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var dateProvider: DateProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, where Hilt injects appSettings. Because it also runs before
        // setUpNavigationMenu, a debug toggle in the launching intent already affects the debug
        // menu item.
        handleIntent(intent)

        setContentView(R.layout.activity_main)

        drawerLayout = findViewById(R.id.drawer_layout)
        sideNavigationView = findViewById(R.id.nav_view)
        toolbar  = findViewById(R.id.toolbar)

        // The layout flags set in showSystemUI and hideSystemUI draw content behind the status
        // bar, so the toolbar's top margin is pushed down by the inset. The insets are returned
        // without being consumed.
        toolbar.setOnApplyWindowInsetsListener { v, insets ->
            (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop
            systemWindowInsetTop = insets.systemWindowInsetTop

            insets
        }

        setSupportActionBar(toolbar)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController

        // Only home_dest counts as top-level, so it shows the drawer icon and every other
        // destination shows an up arrow.
        val topLevelDestinations = setOf(R.id.home_dest)
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()

        setupActionBar(navController, appBarConfiguration)
        setUpNavigationMenu(navController)

        // Runs after the navigation setup, so it cannot affect which menu items are already set
        // up.
        performSpecialFirstRunInitialization()

        navController.addOnDestinationChangedListener { _, destination, _ ->
            val currentDestName = getDestinationName(destination)
            val oldDestName = getDestinationName(currentDest)
            // These hold full resource names such as package:id/door_dest, matching what
            // getDestinationName returns for a destination, and fall back to the bare name if the
            // lookup fails.
            val hiddenSystemDestinations = listOf(
                getDestinationName(R.id.door_dest, "door_dest"),
                getDestinationName(R.id.splash_dest, "splash_dest")
            )

            // Example: splash to home shows the bars because the old destination was splash, while
            // home to day changes nothing because neither screen is in the list.
            if(hiddenSystemDestinations.contains(currentDestName)) {
                Log.d(LogTags.Navigation, "Switching to full-screen")
                hideSystemUI()
                // force the drawer layout to be laid out again
                drawerLayout.forceLayout()
            } else if(oldDestName == null || hiddenSystemDestinations.contains(oldDestName)) {
                // old dest name is null when there was no previous destination
                Log.d(LogTags.Navigation, "Switching from full-screen")
                showSystemUI()
            }

            Log.d(LogTags.Navigation,"Navigated from $oldDestName to $currentDestName")
            // Updated after logging so the log line can still show the previous name.
            currentDest = destination
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Reads only the URI host. A data URI whose host is btdebugon or btdebugoff sets the flag, any
     * other host is ignored, and a missing data URI or host returns early. When this runs from
     * onNewIntent the menu is not rebuilt, so the debug item's visibility stays the same until
     * onCreate runs again.
     */
    private fun handleIntent(intent: Intent?) {
        val uri = intent?.data ?: return
        val command = uri.host ?: return
        when(command) {
            "btdebugon" -> appSettings.isDebugEnabled = true
            "btdebugoff" -> appSettings.isDebugEnabled = false
        }
    }

    private fun getDestinationName(destinationResourceId: Int, fallbackName: String): String =
        try {
            resources.getResourceName(destinationResourceId)

        } catch (_: Resources.NotFoundException) {
            fallbackName
        }

    /**
     * A null destination gives null through let, which the listener treats as having no previous
     * screen.
     */
    private fun getDestinationName(destination: NavDestination?): String? =
        try {
            destination?.let { dest ->
                resources.getResourceName(dest.id)
            }
        } catch (_: Resources.NotFoundException) {
            // fall back to the navigator name when the id has no resource name
            destination?.navigatorName
        }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only at creation, so scheduling is requested again each time
        // the activity returns to the foreground.
        AlarmReceiver.scheduleNotification(applicationContext, dateProvider, appSettings)
    }

    private fun hideSystemUI() {
        toolbar.visibility = View.GONE

        // IMMERSIVE keeps the bars hidden until the user swipes in from an edge, whereas without
        // it any touch would bring the navigation bar back.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    fun showSystemUI() {
        toolbar.visibility = View.VISIBLE

        // The HIDE flags are cleared while the LAYOUT flags are kept, so content stays laid out
        // behind the bars and does not jump when they reappear.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun setupActionBar(navController: NavController, appBarConfig: AppBarConfiguration) {
        setupActionBarWithNavController(navController, appBarConfig)
    }

    private fun setUpNavigationMenu(navController: NavController) {
        sideNavigationView.apply {
            setupWithNavController(navController)
            // If the view is already laid out, the margin is applied now. Otherwise a listener
            // waits for the next layout and then removes itself, so it runs only once.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = systemWindowInsetTop
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this);
                        (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = systemWindowInsetTop
                    }

                })
            }

            // The flag is read once at setup, so later changes to isDebugEnabled show up only
            // after the activity is created again.
            menu.findItem(R.id.debug_dest).isVisible = appSettings.isDebugEnabled
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val controller = findNavController(R.id.nav_host_fragment)
        // When the current screen is day_dest, the app navigates forward to home_dest instead of
        // popping the back stack.
        return if (controller.currentDestination?.id == R.id.day_dest) {

            // from the day screen, go straight to home instead of popping the back stack
            controller.navigate(R.id.home_dest)
            true
        } else {
            // At home_dest this opens the drawer. When there is nowhere to go up, the fallback
            // listener makes it return false.
            controller.navigateUp(appBarConfiguration)
        }
    }

    private fun performSpecialFirstRunInitialization() {
        // Because the flag is cleared afterwards, the channel is created only on the first launch
        // or after AppSettings.clear().
        if (appSettings.firstTime) {
            createNotificationChannel()
            checkToSeeIfUserIsSupporter()
            appSettings.firstTime = false
        }
    }

    private fun checkToSeeIfUserIsSupporter() {
    }

    private fun createNotificationChannel() {
        // Returns null if the service is unavailable, and in that case run is skipped and no
        // channel is created.
        val notificationManager: NotificationManager? = ContextCompat.getSystemService(
                this,
                NotificationManager::class.java
        )

        notificationManager?.run {
            val channel = NotificationChannel(
                "dailyQuote",
                "Daily Quote",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            // The channel's sound is set to none. Android fixes a channel's sound and importance
            // once the channel exists, so changing them later requires a new channel id.
            channel.setSound(null, null)

            createNotificationChannel(channel)
        }
    }
}
