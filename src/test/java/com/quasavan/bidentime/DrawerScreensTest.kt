/*
 * Robolectric tests that drive the drawer's merch, settings and debug screens as a user would, and
 * check what each screen shows, starts, schedules or posts. openFromDrawer waits for home, fires
 * the drawer menu action and flushes the nav host's pending transactions, so the fragment it
 * returns is the one just opened. alarms reads what the shadow AlarmManager has recorded, and
 * assertDaily checks one recorded alarm's type, time of day, interval and receiver. Each test
 * launches through AppHost and sets "today" on the activity's dateProvider with a DateOverride
 * before it reads views, started intents, alarms or notifications.
 */
package com.quasavan.bidentime

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.quasavan.bidentime.fragment.DebugFragment
import com.quasavan.bidentime.fragment.HomeFragment
import com.quasavan.bidentime.fragment.MerchFragment
import com.quasavan.bidentime.fragment.SettingsFragment
import com.quasavan.bidentime.schedule.AlarmReceiver
import com.quasavan.bidentime.schedule.DateOverride
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import org.robolectric.util.ReflectionHelpers

/**
 * The repeat interval a daily alarm must carry, and the furthest ahead its first trigger may lie.
 */
const val DAY_MILLIS = AlarmManager.INTERVAL_DAY

/** Waits for home, then picks drawer entry [id] as a user would; returns the screen shown. */
fun openFromDrawer(activity: MainActivity, id: Int): Fragment {
    // When the target is home itself, the condition holds at once. Any other entry is selected
    // only after HomeFragment is current.
    assertTrue(AppHost.waitUntil { AppHost.currentFragment(activity) is HomeFragment || id == R.id.home_dest })
    // Runs the menu item's action as a tap on the entry would, with no flags.
    activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
    // FragmentManager commits navigation transactions later. Executing them here makes
    // currentFragment return the new screen rather than the previous one.
    AppHost.navHost(activity).childFragmentManager.executePendingTransactions()
    // The !! fails the test if no fragment is shown.
    return AppHost.currentFragment(activity)!!
}

/**
 * Robolectric's ShadowAlarmManager records alarms set on the service instead of firing them. This
 * list is what the app has scheduled.
 */
fun alarms(context: Context): List<ScheduledAlarm> =
    shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

/** A daily RTC_WAKEUP alarm for AlarmReceiver at hour:minute:00 within the next day; gives its time. */
fun assertDaily(alarm: ScheduledAlarm, hour: Int, minute: Int): Calendar {
    // Converts the trigger time to the default time zone, so its hour, minute and second can be
    // compared.
    val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
    // One list comparison reports all five values on failure. For example, a 21:05 daily alarm
    // must read [RTC_WAKEUP, 21, 5, 0, DAY_MILLIS].
    assertEquals(listOf(AlarmManager.RTC_WAKEUP, hour, minute, 0, DAY_MILLIS),
        listOf(alarm.type, at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE], at[Calendar.SECOND], alarm.interval))
    // The first trigger must fall between one minute before now and one day after now, which makes
    // it the next occurrence of that time rather than a later one.
    assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in -60_000..DAY_MILLIS)
    // The PendingIntent's saved intent must name AlarmReceiver as its component class.
    assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
    return at
}

@RunWith(RobolectricTestRunner::class)
class DrawerScreensTest {
    /**
     * Before the start (Dec 25, 2020) the cover must show and the shop button must start nothing.
     * After it (Jan 5, 2021) a new MerchFragment hides the cover and the button opens the store
     * link.
     */
    @Test
    fun merchShowsCheckBackSoonBeforeTheStartThenTheShopButtonOpensTheStore() {
        AppHost.launch().onActivity { activity ->
            activity.dateProvider.updateDate(DateOverride.from("2020-12-25T10:00:00 EST", "test"))
            val before = openFromDrawer(activity, R.id.merch_dest) as MerchFragment
            val cover = before.requireView().findViewById<View>(R.id.check_back_soon_layout)
            cover.visibility = View.GONE // shown by the layout itself: the screen must show it again
            assertTrue(AppHost.waitUntil { cover.visibility == View.VISIBLE })
            before.requireView().findViewById<Button>(R.id.shop_now_button).performClick()
            // A null next-started activity means the click launched nothing.
            assertNull(shadowOf(activity).nextStartedActivity)

            activity.dateProvider.updateDate(DateOverride.from("2021-01-05T10:00:00 EST", "test"))
            // The wait below accepts only a MerchFragment that is not `before`, so the later
            // checks run on the instance built under the new date.
            AppHost.navController(activity).navigate(R.id.merch_dest)
            assertTrue(AppHost.waitUntil { AppHost.currentFragment(activity).let { it is MerchFragment && it !== before } })
            val after = AppHost.currentFragment(activity)!!.requireView()
            assertTrue(AppHost.waitUntil { after.findViewById<View>(R.id.check_back_soon_layout).visibility == View.GONE })
            after.findViewById<Button>(R.id.shop_now_button).performClick()
            // The started intent's data must equal the link that the linkProvider holds.
            assertEquals(before.linkProvider.merchGeneralStoreLink, shadowOf(activity).nextStartedActivity.data)
        }
    }

    @Test
    fun settingsPickerStartsFromAndSavesTheStoredTimeAndLeavingReschedules() {
        AppHost.launch().onActivity { activity ->
            activity.appSettings.notificationHour = 8
            activity.appSettings.notificationMinute = 45
            // The alarm follows the real clock, which is past the end: move the end past it.
            activity.dateProvider.endDateTime = Date(System.currentTimeMillis() + 30 * DAY_MILLIS)
            val settings = openFromDrawer(activity, R.id.settings_dest) as SettingsFragment
            val view = settings.requireView()
            val picker = view.findViewById<TimePicker>(R.id.notificationTimePicker)
            assertEquals(8 to 45, picker.hour to picker.minute)
            assertEquals("Version 1.1.1", view.findViewById<TextView>(R.id.version).text.toString())
            // The privacy entry must start an intent whose data is the privacyPolicyLink.
            view.findViewById<View>(R.id.privacy_policy).performClick()
            assertEquals(settings.linkProvider.privacyPolicyLink, shadowOf(activity).nextStartedActivity.data)

            // Changing the picker must save 21:05 to appSettings at once, yet set no alarm while
            // settings is still open. Going back home must then produce exactly one daily alarm at
            // 21:05.
            picker.hour = 21
            picker.minute = 5
            assertEquals(21 to 5, activity.appSettings.notificationHour to activity.appSettings.notificationMinute)
            assertTrue(alarms(activity).isEmpty())
            openFromDrawer(activity, R.id.home_dest)
            assertTrue(AppHost.waitUntil { alarms(activity).isNotEmpty() })
            assertDaily(alarms(activity).single(), 21, 5)
        }
    }

    @Test
    fun debugDeepLinkShowsTheDebugEntryWhoseScreenOverridesTodayAndSettings() {
        fun link(host: String) = AppHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse("bidentime://$host")))
        link("btdebugon").apply { onActivity { activity ->
            assertTrue(activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.debug_dest).isVisible)
            val debug = openFromDrawer(activity, R.id.debug_dest) as DebugFragment
            val view = debug.requireView()
            val notifyMe = view.findViewById<Button>(R.id.notifyMeButton)
            // Reads DebugFragment's private "schedule" field by reflection, so the test can tell
            // when a new schedule object replaces the one first loaded.
            fun schedule(): Any? = ReflectionHelpers.getField(debug, "schedule")
            fun click(id: Int) = view.findViewById<View>(id).performClick()
            // An enabled notify button is the sign that the first schedule has loaded.
            assertTrue(AppHost.waitUntil { notifyMe.isEnabled })
            val loaded = schedule()
            val calendar = view.findViewById<CalendarView>(R.id.debug_calendar_view)
            // CalendarView offers no public way to fire its date listener. The test pulls the
            // listener out of the view's delegate and calls it with January 5, 2021, as a user
            // picking that day would.
            ReflectionHelpers.getField<CalendarView.OnDateChangeListener>(
                ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener"
            ).onSelectedDayChange(calendar, 2021, Calendar.JANUARY, 5)
            // Waits for a schedule object other than `loaded`, meaning the picked date has been
            // applied.
            assertTrue(AppHost.waitUntil { notifyMe.isEnabled && schedule() !== loaded })
            notifyMe.performClick()
            val posted = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
            // Exactly one notification must be posted, titled for day 5.
            assertEquals(listOf("Day 5 is open"), posted.map { it.extras.getString(Notification.EXTRA_TITLE) })

            val settings = activity.appSettings
            // Set to true first so that the toggle's reset of this flag to false can be seen.
            settings.hasShownStarShower = true
            click(R.id.isSupporterToggleButton)
            assertEquals(true to false, settings.isSupporter to settings.hasShownStarShower)
            click(R.id.markAllDaysAsSeenButton)
            // Marking all days stores "1" to "20" in order.
            assertEquals((1..20).map { "$it" }, settings.seenDays)
            click(R.id.clearSeenDaysButton)
            // After clearing, seenDays is either empty or holds only empty strings.
            assertTrue(settings.seenDays.all { it.isEmpty() })
            click(R.id.clearSettingsButton)
            // Clearing settings resets both the supporter flag and the debug flag.
            assertEquals(false to false, settings.isSupporter to settings.isDebugEnabled)
            // Turned back on so the second launch can show that btdebugoff clears it.
            settings.isDebugEnabled = true
        } }.close()
        link("btdebugoff").onActivity { activity ->
            assertFalse(activity.appSettings.isDebugEnabled)
            assertFalse(activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.debug_dest).isVisible)
        }
    }
}
