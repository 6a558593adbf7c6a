/*
 * Holds one day's content from the manifest together with the checks that gate it. from maps a
 * DayJson: a null json or missing day number gives -1, and nested quote, notification and donate
 * link are converted only when present. isViewable compares this day's number with the schedule's
 * current day, and isSeen looks the number up in the stored seen set.
 */
package com.quasavan.bidentime.schedule

import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.manifest.DayJson

class Day(
    val dateProvider: DateProvider,
    val schedule: Schedule,
    val appSettings: AppSettings,
    val dayNumber: Int = -1,
    val illustration: String? = null,
    val openDoorPortrait: String? = null,
    val quote: Quote? = null,
    val notification: DayNotification? = null,
    val donateLink: DayDonateLink? = null,
) {
    companion object {
        fun from(
            dayJson: DayJson?,
            dateProvider: DateProvider,
            schedule: Schedule,
            appSettings: AppSettings,
        ): Day {
            return if (dayJson == null) {
                Day(dateProvider, schedule, appSettings)
            } else {
                Day(
                    dateProvider = dateProvider,
                    schedule = schedule,
                    dayNumber = dayJson.day ?: -1,
                    illustration = dayJson.illustration,
                    openDoorPortrait = dayJson.openDoorPortrait,
                    quote = dayJson.quote?.let { Quote.from(it) },
                    notification = dayJson.notification?.let { DayNotification.from(it) },
                    donateLink = dayJson.donateLink?.let { DayDonateLink.from(it) },
                    appSettings = appSettings,
                )
            }
        }
    }

    /**
     * Example: if today's dayNumber is 3, days 1 to 3 are viewable and day 4 is not; a default day
     * numbered -1 passes whenever today's number is at least -1.
     */
    fun isViewable() = schedule.getToday().dayNumber >= dayNumber
    /**
     * seenDays holds strings, so the number is compared in its decimal text form, and a default
     * day looks up "-1".
     */
    fun isSeen(): Boolean = appSettings.seenDays.contains(dayNumber.toString())

    fun isOnOrAfterStartDate(): Boolean =
        dateProvider.getToday() >= dateProvider.startDate
}
