package com.quasavan.bidentime.util

import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date

object DateHelper {
    /**
     * Whole calendar days in the device time zone from earlier to later, whatever the times of
     * day; negative when later is before earlier.
     */
    fun daysBetween(later: Date, earlier: Date): Long =
        ChronoUnit.DAYS.between(toLocalDate(earlier), toLocalDate(later))

    /**
     * For example, 23:30 and 00:30 the next day, device time, are one day apart.
     */
    private fun toLocalDate(date: Date) = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
}
