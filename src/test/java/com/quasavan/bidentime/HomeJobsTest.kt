/*
 * Robolectric tests of the home screen: the schedule download and cache, the countdown text and
 * its share screen, door states and taps, and the supporter thanks with its star shower. The home
 * helper registers an activity lifecycle callback before launching. When MainActivity is created,
 * that callback applies the date override and the settings, and it hooks a fragment callback that
 * hands each HomeFragment view to onView. The helper then waits for a resumed HomeFragment and
 * passes it to check. idle advances the main looper's clock so that timers and animations due in
 * that span run.
 */
package com.quasavan.bidentime

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
import androidx.test.core.app.ApplicationProvider
import com.quasavan.bidentime.fragment.DoorFragmentArgs
import com.quasavan.bidentime.fragment.HomeFragment
import com.quasavan.bidentime.schedule.DateOverride
import java.io.File
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer

/** Jobs 2, 3, 4 and 15: the schedule, countdown, doors and supporter thanks on the home screen. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Launches the app with today and the settings set as MainActivity is created, before the splash
     * and home screens load; [onView] sees each home view as it is created.
     */
    private fun home(
        date: String, setUp: (AppSettings) -> Unit = {}, onView: (View) -> Unit = {},
        check: (MainActivity, HomeFragment) -> Unit,
    ) {
        // Registered on the application before launch, so onActivityCreated runs inside
        // MainActivity's own creation.
        ApplicationProvider.getApplicationContext<App>().registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {
                (activity as MainActivity).dateProvider.updateDate(DateOverride.from(date, "test"))
                setUp(activity.appSettings)
                // Passing true also reports fragments nested in child managers, such as the
                // HomeFragment inside the nav host.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentLifecycleCallbacks() {
                    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                        if (f is HomeFragment) onView(v)
                    }
                }, true)
            }
            // The remaining lifecycle methods are required by the interface and do nothing.
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        AppHost.launch().onActivity { activity ->
            assertTrue(AppHost.waitUntil { AppHost.currentFragment(activity).let { it is HomeFragment && it.isResumed } })
            check(activity, AppHost.currentFragment(activity) as HomeFragment)
        }
    }

    /**
     * Moves Robolectric's main-looper clock forward by millis and runs everything that falls due
     * in that span.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun scheduleIsDownloadedFromTheAssetHostAndCached() = home("2021-01-05T10:00:00 EST") { activity, home ->
        val base = System.getProperty("bidentime.manifestUrl")!!.substringBeforeLast('/')
        // runBlocking calls the suspending getSchedule on the test thread.
        val schedule = runBlocking { home.manifestRepository.getSchedule(home.dateProvider) }
        assertEquals((1..20).toList(), schedule.days.map { it.dayNumber })
        // On January 5 today is day 5, whose illustration lies under the same host.
        assertEquals("$base/illustration-05.png", schedule.getToday().illustration)
        // The cached file must contain day 1's portrait URL, which shows that the downloaded
        // manifest was written to cacheDir/Manifest.
        assertTrue(File(activity.cacheDir, "Manifest/manifest.json").readText().contains("$base/portrait-01.png"))
    }

    @Test
    fun countdownTicksOpensTheShareScreenAndEndsWithTheClosingSentence() = home("2021-01-19T11:00:00 EST") { activity, home ->
        val text = { activity.findViewById<TextView>(R.id.countdown_text).text.toString() }
        // At Jan 19, 11:00 EST the text must read 1 day, 0 hours, 59 min, which puts the end about
        // an hour past that time on the next day. The seconds are left open because the countdown
        // ticks.
        val days = Regex("1 day, 0 hours, 59 min, and \\d+ sec\nuntil Biden takes office")
        // Passing text() as the message shows the last text seen if the wait fails.
        assertTrue(text(), AppHost.waitUntil { days.matches(text()) })
        activity.findViewById<View>(R.id.countdown_text).performClick()
        assertTrue(AppHost.waitUntil { AppHost.navController(activity).currentDestination?.id == R.id.countdown_share_dest })
        // Goes back, then runs two seconds of looper time for the return to finish, after which
        // home must be resumed again.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(2000)
        assertTrue(home.isResumed)
        // Each case sets today to the end minus `left` ms. For example, 3_661_500 ms is 1 h 1 min
        // 1.5 s and reads "1 hour, 1 minute, and 1 second". Shorter spans switch to the "Only ..."
        // wording, and a negative value, past the end, shows the closing sentence. The extra half
        // second keeps each case off a whole-second boundary.
        mapOf(
            3_661_500L to "1 hour, 1 minute, and 1 second\nuntil Biden takes office",
            120_500L to "Only 2 minutes and 0 seconds\nuntil President-elect Biden takes office",
            1_500L to "Only 1 second until Biden takes office!",
            -1_000L to "Joseph R. Biden Jr. is now\nPresident of the United States of America!!!",
        ).forEach { (left, expected) ->
            home.dateProvider.updateDate(DateOverride(Date(home.dateProvider.endDateTime.time - left), "test"))
            // One second of looper time lets the countdown tick and redraw before the text is
            // read.
            idle(1000)
            assertEquals(expected, text())
        }
    }

    @Test
    fun doorsOpenWhenViewableShowSeenPortraitsAndOtherwiseAskToComeBack() =
        home("2021-01-05T10:00:00 EST", { it.seenDays = listOf("2") }) { activity, _ ->
            val door2 = activity.findViewById<ImageView>(R.id.door2)
            // The seen day 2 shows a bitmap once loaded, while the unseen day 3 shows none.
            assertTrue(AppHost.waitUntil { door2.drawable is BitmapDrawable })
            assertFalse(activity.findViewById<ImageView>(R.id.door3).drawable is BitmapDrawable)
            val door6 = activity.findViewById<ImageView>(R.id.door6)
            // Day 6 comes after today, so a tap shows the come-back dialog naming its date.
            door6.performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("Come back again and open this door on January 6.", shadowOf(dialog).message)
            dialog.dismiss()
            // With frames paused, the animation that the second tap starts is held partway, so
            // translationY stays off zero. The latest dialog staying the same shows that no second
            // dialog was made.
            ShadowChoreographer.setPaused(true)
            door6.performClick()
            idle(300)
            ShadowChoreographer.setPaused(false)
            assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog())
            assertNotEquals(0f, door6.translationY)
            // Today's door, day 5, navigates to the door screen. Its arguments are checked below.
            activity.findViewById<ImageView>(R.id.door5).performClick()
            val nav = AppHost.navController(activity)
            assertTrue(AppHost.waitUntil { nav.currentDestination?.id == R.id.door_dest })
            val args = DoorFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
            // isSeen is false because only day 2 is stored as seen.
            assertEquals(listOf(5, "doorTransition5", R.drawable.door_number_5, false),
                listOf(args.dayNumber, args.transitionName, args.iconResourceId, args.isSeen))
            assertTrue(args.illustrationUrlString!!.endsWith("/illustration-05.png"))
        }

    @Test
    fun supporterSeesTheThanksAndOneStarShowerThatATapReplays() {
        var stars = 0
        // Installed on the home root view. Each AppCompatImageView added to it counts as one star.
        val countStars = { v: View ->
            (v as ViewGroup).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) { if (child is AppCompatImageView) stars++ }
                override fun onChildViewRemoved(parent: View, child: View) {}
            })
        }
        home("2021-01-05T10:00:00 EST", { it.isSupporter = true }, countStars) { activity, home ->
            val banner = activity.findViewById<View>(R.id.thank_you_layout)
            // The first shower adds 50 stars while the thanks banner is visible.
            assertTrue(AppHost.waitUntil { banner.visibility == View.VISIBLE && stars == 50 })
            assertTrue(home.appSettings.hasShownStarShower)
            // Used as a pause: the condition never holds, so the result is ignored. No stars may
            // be added during that time.
            AppHost.waitUntil(1500) { false }
            assertEquals(50, stars)
            // A tap on the banner replays the shower, bringing the count to 100.
            banner.performClick()
            assertTrue(AppHost.waitUntil { stars == 100 })
        }
    }
}
