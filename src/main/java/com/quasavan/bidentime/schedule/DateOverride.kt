/*
 * Models a shifted clock: a fixed starting date that advances with the real time elapsed since the
 * object was made, so an overridden time keeps ticking. from parses a string that carries a zone
 * name and substitutes the current time if parse returns null.
 */
package com.quasavan.bidentime.schedule

import android.util.Log
import com.quasavan.bidentime.LogTags
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateOverride(
    val date: Date = Date(),
    val purpose: String,
) {

    companion object {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss zzz", Locale.US)

        fun from(
            dateString: String,
            purpose: String,
        ): DateOverride {
            return DateOverride(dateFormat.parse(dateString) ?: Date(), purpose)
        }
    }

    val initTime = Date()
    fun getTimeNow(): Date? {
        // Example: made with 2020-12-31T23:59:53 and queried 10000 ms later, it returns
        // 2021-01-01T00:00:03.
        val elapsedMillis: Long = Date().time - initTime.time
        Log.d(LogTags.Schedule, "elapsedMillis since DateOverride for $purpose was set: $elapsedMillis")
        return Date(date.time + elapsedMillis)
    }
}
