/*
 * Holds the manifest's days sorted by number and picks one either by number or by the date from
 * dateProvider. Both lookups fall back to a new default Day instead of null.
 */
package com.quasavan.bidentime.schedule

import android.util.Log
import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.LogTags
import com.quasavan.bidentime.manifest.ManifestOfDays
import com.quasavan.bidentime.util.DateHelper

class Schedule(
    manifest: ManifestOfDays,
    private val dateProvider: DateProvider,
    private val appSettings: AppSettings
) {
    val days = mutableListOf<Day>()

    init {
        manifest.days?.let {
            days.addAll(it.map { day -> Day.from(day, dateProvider, this, appSettings) })
        }
        if (days.size > 1) {
            days.sortBy { it.dayNumber }
        }
    }

    /**
     * Indexes by position, so the sorted days must be numbered 1 to n without gaps: getDay(3)
     * returns days[2], while 0 or n + 1 gives a default Day.
     */
    fun getDay(dayNumber: Int): Day {
        return if (dayNumber < 1) {
            Day(dateProvider, this, appSettings)
        } else if (dayNumber > days.size) {
            Day(dateProvider, this, appSettings)
        } else {
            days[dayNumber - 1]
        }
    }

    fun getToday(): Day {
        // Day numbers start at 1 and never go past the last day (20)
        val dayNumber = minOf(
            20L,
            DateHelper.daysBetween(dateProvider.getToday(), dateProvider.startDate) + 1L
        )
        // Matches by dayNumber, not by index, so a result below 1 finds nothing and yields a
        // default Day.
        val day = days.find { dayNumber == it.dayNumber.toLong() } ?: Day(
            dateProvider, this, appSettings
        )
        Log.d(LogTags.Schedule, "today is ${day.dayNumber} and the time is ${dateProvider.getToday()}")
        return day
    }
}
