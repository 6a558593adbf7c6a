/*
 * Robolectric tests of the daily notification. They cover the alarm broadcast posting today's
 * notification, the tap on it opening home with that day's door shaking, alarm scheduling on
 * resume and on boot, and the days that get no notification. Tests drive the app through AppHost,
 * or call AlarmReceiver, AppNotification and Schedule directly. Results are read back through
 * Robolectric's shadows of the notification and alarm services.
 */
package com.quasavan.bidentime

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.quasavan.bidentime.fragment.HomeFragment
import com.quasavan.bidentime.fragment.HomeFragmentArgs
import com.quasavan.bidentime.manifest.DayJson
import com.quasavan.bidentime.manifest.ManifestOfDays
import com.quasavan.bidentime.manifest.ManifestRepository
import com.quasavan.bidentime.manifest.NotificationJson
import com.quasavan.bidentime.notification.AppNotification
import com.quasavan.bidentime.provider.LinkProvider
import com.quasavan.bidentime.schedule.AlarmReceiver
import com.quasavan.bidentime.schedule.DateOverride
import com.quasavan.bidentime.schedule.DateProvider
import com.quasavan.bidentime.schedule.Schedule
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DailyNotificationTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val manager = context.getSystemService(NotificationManager::class.java)
    /**
     * A shadow of the real manager, so it sees every notification the app posts in the test.
     */
    private val notifications = shadowOf(manager)
    private val settings by lazy { AppSettings(context) }
    /**
     * Both are built on first read, which only the last two tests do; the first two use the
     * activity's injected instances.
     */
    private val dates by lazy { DateProvider(ManifestRepository(context, settings, LinkProvider()), context) }

    @Test
    fun alarmBroadcastPostsTodaysNotificationThatOpensHomeShakingItsDoor() {
        // Filled inside the first scenario and used after it closes, to relaunch the app the way
        // the notification tap would.
        lateinit var tap: Intent
        AppHost.launch().apply {
            onActivity { activity ->
                activity.dateProvider.updateDate(DateOverride.from("2021-01-05T10:00:00 EST", "test"))
                // The broadcast ends, as the process may, only once the notification is posted.
                var postedAtEnd = -1
                // The final receiver runs only after AlarmReceiver's handling finishes, so
                // postedAtEnd records the notification count at that moment; -1 means it has not
                // run yet.
                activity.sendOrderedBroadcast(Intent(activity, AlarmReceiver::class.java), null, object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) { postedAtEnd = notifications.size() }
                }, null, 0, null, null)
                assertTrue(AppHost.waitUntil { postedAtEnd >= 0 })
                assertEquals(1, postedAtEnd)
                val posted = notifications.allNotifications.single()
                // With the date set to 2021-01-05 the app is on day 5, so the notification carries
                // day 5's title and text and uses the big-picture template.
                assertEquals(listOf("Day 5 is open", "A placeholder illustration is behind door 5.", Notification.BigPictureStyle::class.java.name),
                    listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT, Notification.EXTRA_TEMPLATE).map { posted.extras.getCharSequence(it).toString() })
                // savedIntent is the Intent the PendingIntent would start, read back through its
                // shadow.
                tap = shadowOf(posted.contentIntent).savedIntent
                assertEquals(MainActivity::class.java.name, tap.component!!.className)
                // The navigation deep-link extras must decode to HomeFragmentArgs(true, 5).
                assertEquals(HomeFragmentArgs(true, 5), HomeFragmentArgs.fromBundle(tap.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!))
            }
        }.close()
        // Right after home resumes, before any frame, door 5's shake waits in the animation handler.
        val shaking = mutableListOf<Any?>()
        (context as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPostResumed(activity: Activity) {
                // AnimationHandler is a hidden framework class, so its singleton and its callback
                // list are reached by reflection; the child ObjectAnimators of each queued
                // AnimatorSet give the views being animated.
                val frames = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null)
                ReflectionHelpers.getField<List<Any?>>(frames, "mAnimationCallbacks").filterIsInstance<AnimatorSet>()
                    .flatMap { it.childAnimations }.mapTo(shaking) { (it as ObjectAnimator).target }
            }
            // These remaining callbacks are required by the interface and do nothing.
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityStarted(a: Activity) {}; override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}; override fun onActivityStopped(a: Activity) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        AppHost.launch(tap).onActivity { activity ->
            assertTrue(AppHost.currentFragment(activity) is HomeFragment)
            // door5 must be the target of one of those queued animators, which shows that its
            // shake started on this launch.
            assertTrue(activity.findViewById<View>(R.id.door5) in shaking)
        }
    }

    @Test
    fun resumeAndBootScheduleOneRepeatingAlarmAtTheStoredTime() {
        val scenario = AppHost.launch()
        scenario.onActivity { activity ->
            activity.appSettings.notificationHour = 7
            activity.appSettings.notificationMinute = 30
            // An end 30 days away leaves room for the next firing, so scheduling is not skipped.
            activity.dateProvider.endDateTime = Date(System.currentTimeMillis() + 30 * DAY_MILLIS)
            assertTrue(alarms(context).isEmpty())
        }
        // Pausing and then resuming runs onResume again, which must schedule with the new 7:30
        // settings.
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        scenario.onActivity { activity ->
            assertDaily(alarms(context).single(), 7, 30)
            activity.appSettings.notificationHour = 9
            context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            // The boot broadcast is delivered on the looper, so the check is retried until the
            // alarm reads 9:30; single() also shows that the old alarm was replaced rather than
            // added to.
            assertTrue(AppHost.waitUntil { runCatching { assertDaily(alarms(context).single(), 9, 30) }.isSuccess })
        }
    }

    @Test
    fun alarmAlreadyPastTodayMovesToTomorrowAndNoneGoesPastTheEnd() {
        val now = Calendar.getInstance()
        // The current minute already counts as past.
        settings.notificationHour = now[Calendar.HOUR_OF_DAY]
        settings.notificationMinute = now[Calendar.MINUTE]
        val pastEnd = dates.endDateTime
        // Each call sets the end, reschedules, and returns every pending alarm, so the list shows
        // whether an earlier alarm was replaced or cancelled.
        fun schedule(end: Date): List<ScheduledAlarm> {
            dates.endDateTime = end
            AlarmReceiver.scheduleNotification(context, dates, settings)
            return alarms(context)
        }
        val later = Date(now.timeInMillis + 30 * DAY_MILLIS)
        // At 14:05, for example, an alarm set for 14:05 first fires at 14:05 tomorrow.
        val at = assertDaily(schedule(later).single(), now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE])
        now.add(Calendar.DAY_OF_MONTH, 1)
        assertEquals(now[Calendar.DAY_OF_YEAR], at[Calendar.DAY_OF_YEAR])
        // Tomorrow's alarm would be past an end an hour away: none, and the earlier one is cancelled.
        assertEquals(0, schedule(Date(System.currentTimeMillis() + DAY_MILLIS / 24)).size)
        // Puts a pending alarm back first, so the next call must cancel one instead of finding
        // none.
        schedule(later)
        assertEquals(0, schedule(pastEnd).size)
    }

    @Test
    fun notificationSkipsASeenDayAndADayWithoutText() {
        dates.updateDate(DateOverride.from("2021-01-05T10:00:00 EST", "test"))
        fun fire(notification: NotificationJson?): Int {
            // Cleared first so the count covers this firing alone.
            manager.cancelAll()
            // The schedule holds only day 5, and each call varies that day's notification.
            val schedule = Schedule(ManifestOfDays(listOf(DayJson(day = 5, notification = notification))), dates, settings)
            AppNotification(context, dates).fire(schedule)
            return notifications.size()
        }
        assertEquals(1, fire(NotificationJson("Title", "Body")))
        assertEquals(0, fire(null))
        assertEquals(0, fire(NotificationJson(title = "", body = "Body")))
        // Once day 5 is among the seen days, nothing is posted even with a full title and body.
        settings.seenDays = listOf("4", "5")
        assertEquals(0, fire(NotificationJson("Title", "Body")))
    }
}
