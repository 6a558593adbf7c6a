package com.quasavan.bidentime

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The host's part for tests and the launcher: the stub asset host from stubs/ as its own process,
 * the manifest-URL setting pointed at it, and the app started from its launcher intent.
 */
object AppHost {
    private var server: Process? = null

    /** Starts stubs/asset-server once and points LinkProvider.manifestUrl at it. */
    fun startAssetServer(): String {
        // A URL is reused only when this object started the server; a property set elsewhere, with
        // no server here, still starts one.
        System.getProperty("bidentime.manifestUrl")?.let { if (server != null) return it }
        // Port 0 lets the server pick a free port; it is expected to print its URL as its first
        // line.
        val process = ProcessBuilder("java", "stubs/asset-server/AssetServer.java", "0").start()
        // Stops the child process when the JVM exits, so a run does not leave it listening.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // Blocks until the server prints that line.
        val url = process.inputStream.bufferedReader().readLine()
        server = process
        System.setProperty("bidentime.manifestUrl", url)
        return url
    }

    fun launch(intent: Intent? = null): ActivityScenario<MainActivity> {
        startAssetServer()
        val context = ApplicationProvider.getApplicationContext<App>()
        // With no intent, the launcher intent starts the app as a tap on its icon would.
        val launch = intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return ActivityScenario.launch(launch)
    }

    /** Runs the main looper until [done] holds or [millis] pass, as the device's looper would. */
    fun waitUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Runs the work waiting on Robolectric's paused main looper; the sleep gives
            // background threads time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        // One last check, so a condition met right at the deadline still counts.
        return done()
    }

    fun navHost(activity: Activity): NavHostFragment =
        (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun navController(activity: Activity): NavController = navHost(activity).navController

    fun currentFragment(activity: Activity): Fragment? = navHost(activity).childFragmentManager.primaryNavigationFragment

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped; a view that is not visible gives nothing, children included.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
