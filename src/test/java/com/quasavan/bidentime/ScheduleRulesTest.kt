/*
 * Tests of the rules the home screen relies on, using the real App, AppSettings and DateProvider,
 * and a Schedule built from twenty manifest days passed in reverse order. today() sets the date
 * override. local() builds a local-time Date from a 1-based month. The tests cover calendar-day
 * counting, day ordering and lookup, viewable and seen states, manifest parts with missing fields,
 * stored seen days, the sources ManifestRepository reads its manifest from, and how the countdown
 * splits the time left.
 */
package com.quasavan.bidentime

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quasavan.bidentime.manifest.DayJson
import com.quasavan.bidentime.manifest.DonateLinkJson
import com.quasavan.bidentime.manifest.ManifestOfDays
import com.quasavan.bidentime.manifest.ManifestRepository
import com.quasavan.bidentime.manifest.NotificationJson
import com.quasavan.bidentime.manifest.QuoteJson
import com.quasavan.bidentime.provider.LinkProvider
import com.quasavan.bidentime.schedule.Countdown
import com.quasavan.bidentime.schedule.DateOverride
import com.quasavan.bidentime.schedule.DateProvider
import com.quasavan.bidentime.schedule.DayDonateLink
import com.quasavan.bidentime.schedule.DayNotification
import com.quasavan.bidentime.schedule.Quote
import com.quasavan.bidentime.schedule.Schedule
import com.quasavan.bidentime.schedule.TimeRemaining
import com.quasavan.bidentime.util.DateHelper
import java.io.File
import java.time.Duration
import java.util.Date
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules jobs 2 to 4 rest on: dates, schedule, days, manifest parts, seen days, manifest sources, countdown. */
@RunWith(RobolectricTestRunner::class)
class ScheduleRulesTest {
    /**
     * JUnit makes a new instance for each test, so these objects are rebuilt every time.
     */
    private val context = ApplicationProvider.getApplicationContext<App>()
    private val settings = AppSettings(context)
    private val dates = DateProvider(ManifestRepository(context, settings, LinkProvider()), context)
    /**
     * The days are passed from 20 down to 1, so the ordering check below is meaningful.
     */
    private val schedule = Schedule(ManifestOfDays((20 downTo 1).map { DayJson(day = it) }), dates, settings)

    /**
     * GregorianCalendar months are 0-based. For example, local(1, 5, 12) is Jan 5, 2021 at 12:00
     * in the default zone.
     */
    private fun local(month: Int, day: Int, hour: Int, minute: Int = 0, year: Int = 2021) =
        GregorianCalendar(year, month - 1, day, hour, minute).time

    private fun today(date: Date) = dates.updateDate(DateOverride(date, "test"))

    @Test
    fun daysBetweenCountsCalendarDaysAcrossTheStartDate() {
        // These results put startDate on Jan 1, 2021. Only two minutes apart, 23:59 on Jan 1 and
        // 00:01 on Jan 2 still count as one day apart, because calendar days are counted rather
        // than 24-hour spans.
        assertEquals(-1L, DateHelper.daysBetween(local(12, 31, 23, 59, 2020), dates.startDate))
        assertEquals(0L, DateHelper.daysBetween(local(1, 1, 23, 59), dates.startDate))
        assertEquals(1L, DateHelper.daysBetween(local(1, 2, 0, 1), local(1, 1, 23, 59)))
    }

    @Test
    fun scheduleOrdersDaysGuardsGetDayAndCapsTodayAt20() {
        assertEquals((1..20).toList(), schedule.days.map { it.dayNumber })
        // Numbers outside 1..20 give a day numbered -1.
        assertEquals(listOf(7, -1, -1), listOf(7, 0, 21).map { schedule.getDay(it).dayNumber })
        // Before the start, today is -1. Midnight on Jan 1 is day 1, Jan 20 is day 20, and March 1
        // stays capped at 20.
        val todays = listOf(local(12, 31, 12, year = 2020), local(1, 1, 0), local(1, 20, 23), local(3, 1, 12))
            .map { today(it); schedule.getToday().dayNumber }
        assertEquals(listOf(-1, 1, 20, 20), todays)
        // With no days in the manifest, today is -1.
        assertEquals(-1, Schedule(ManifestOfDays(), dates, settings).getToday().dayNumber)
    }

    @Test
    fun dayIsViewableFromItsDateAndSeenOnlyWhenStored() {
        today(local(1, 5, 12))
        // On day 5, days up to 5 are viewable and day 6 is not.
        assertEquals(listOf(true, true, false), listOf(1, 5, 6).map { schedule.getDay(it).isViewable() })
        settings.seenDays = listOf("15")
        assertEquals(listOf(false, false, true), listOf(1, 5, 15).map { schedule.getDay(it).isSeen() })
    }

    @Test
    fun manifestPartsWithMissingFields() {
        assertEquals(Quote("t", "a"), Quote.from(QuoteJson("t", "a")))
        // A quote is dropped when its text is null or its author is empty.
        assertNull(Quote.from(QuoteJson(null, "a")))
        assertNull(Quote.from(QuoteJson("t", "")))
        // A missing notification title or body falls back to fixed texts, and a given title is
        // kept.
        assertEquals(DayNotification("You have a new daily illustration!", "Tap to open Biden Time"), DayNotification.from(NotificationJson()))
        assertEquals(DayNotification("T", "Tap to open Biden Time"), DayNotification.from(NotificationJson("T")))
        // A donate link is dropped when its URL is null or its label is empty.
        assertNull(DayDonateLink.from(DonateLinkJson("give", null)))
        assertNull(DayDonateLink.from(DonateLinkJson("", "https://donate.example/")))
        assertEquals("https://donate.example/", DayDonateLink.from(DonateLinkJson("give", "https://donate.example/"))!!.url.toString())
    }

    @Test
    fun seenDaysRoundTrip() {
        // A fresh AppSettings reads the same preferences. With nothing stored, it yields no
        // non-empty entry.
        assertTrue(AppSettings(context).seenDays.none { it.isNotEmpty() })
        settings.seenDays = listOf("3", "1")
        // The stored order "3", "1" is kept as given.
        assertEquals(listOf("3", "1"), AppSettings(context).seenDays)
    }

    @Test
    fun manifestComesFromAFreshCacheElseFromTheEmbeddedCopyWhenTheDownloadFails() {
        // One hour is the cache age passed to fetchManifest.
        val hour = 3_600_000L
        val saved = System.getProperty("bidentime.manifestUrl")
        // The download goes to port 1 on the loopback address, so it fails. The property is
        // restored in finally.
        System.setProperty("bidentime.manifestUrl", "http://127.0.0.1:1/app-manifest.json")
        try {
            val repo = ManifestRepository(context, settings, LinkProvider())
            val fetch = { runBlocking { repo.fetchManifest(hour) }.days?.map { it.day } }
            val cache = File(context.cacheDir, "Manifest/manifest.json")
            // With no cache and a failed download, the embedded copy of 20 days is used and also
            // written to the cache.
            assertEquals((1..20).toList(), fetch())
            assertTrue(cache.readText().contains("android.resource://"))
            // The cache is overwritten with one day, yet the fetch still gives 20 because the
            // repository keeps its manifest until clear().
            cache.writeText("""{"days":[{"day":7}]}""")
            assertEquals(20, fetch()?.size)
            repo.clear()
            // After clear(), the fresh cached file is read and gives [7].
            assertEquals(listOf(7), fetch())
            // Backdated two hours, the cache is older than the one-hour limit, so the embedded
            // copy is used again.
            cache.setLastModified(System.currentTimeMillis() - 2 * hour)
            repo.clear()
            assertEquals(20, fetch()?.size)
        } finally {
            if (saved == null) System.clearProperty("bidentime.manifestUrl") else System.setProperty("bidentime.manifestUrl", saved)
        }
    }

    @Test
    fun countdownSplitsTheTimeLeftAndStopsAtTheEnd() {
        val ticks = mutableListOf<TimeRemaining>()
        // 2 d 3 h 4 min 5 s plus 500 ms is 183,845,500 ms.
        val left = ((((2 * 24 + 3) * 60 + 4) * 60 + 5) * 1000L) + 500
        today(Date(dates.endDateTime.time - left))
        Countdown(dates) { ticks.add(it) }.start()
        // idle() runs only what is due now, giving exactly one tick that reads 2, 3, 4, 5.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2, 3, 4, 5), ticks.map { listOf(it.days, it.hours, it.minutes, it.seconds) }.single())
        // Once past the end, five seconds of looper time must produce exactly one more tick, all
        // zero, and then no more.
        today(Date(dates.endDateTime.time + 1000))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(TimeRemaining()), ticks.drop(1))
    }
}
