/*
 * Singleton source of the current time for scheduling: getToday returns the override's shifted
 * clock when one is set and the real time otherwise. startDate and endDateTime bound the schedule
 * and are mutable. updateDate installs a new override and clears the manifest repository in the
 * same step.
 */
package com.quasavan.bidentime.schedule

import android.content.Context
import com.quasavan.bidentime.manifest.ManifestRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DateProvider @Inject constructor(
    private val manifestRepository: ManifestRepository,
    @ApplicationContext val context: Context,
) {
    /**
     * The init block installs the hardcoded override only when this is true at construction.
     */
    private var isTestMode = false

    private var dateOverride: DateOverride? = null

    fun getToday(): Date = dateOverride?.getTimeNow() ?: Date()

    /**
     * Parsed with the default zone, so the start is local midnight on that date.
     */
    var startDate: Date = SimpleDateFormat("dd-MM-yyyy").parse("01-01-2021")!!

    /**
     * Noon EST is fixed at 17:00 UTC, regardless of the device's time zone.
     */
    var endDateTime: Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH zzz", Locale.US).also {
            it.timeZone = TimeZone.getTimeZone("EST")
        }.parse("2021-01-20T12 EST")!!

    init {
        if(isTestMode) {
            updateDate(
                DateOverride.from(
                    "2020-12-31T23:59:53 CST",
                    "hardcoded test value"
                )
            )
        }
    }

    fun updateDate(newValue: DateOverride) {
        dateOverride = newValue
        manifestRepository.clear()
    }
}
