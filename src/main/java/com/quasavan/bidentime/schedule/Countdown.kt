package com.quasavan.bidentime.schedule

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Hands onTick the time left until dateProvider.endDateTime once a second on the main thread,
 * starting at once; once the end has passed it hands zero once and stops.
 */
class Countdown(
    private val dateProvider: DateProvider,
    private val onTick: (TimeRemaining) -> Unit,
) {
    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            val timeRemaining = timeRemaining()
            onTick(timeRemaining)
            if (timeRemaining.totalMillis > 0) {
                // Reposts only while time is left, so the zero tick ends the chain.
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun start() {
        // Removing first keeps a single chain of ticks when start is called while one is already
        // running.
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }

    private fun timeRemaining(): TimeRemaining {
        // Clamped at zero so a passed end gives no negative fields. For example, 90,061,000 ms
        // gives 1 day, 1 hour, 1 minute and 1 second.
        val totalMillis = maxOf(0L, dateProvider.endDateTime.time - dateProvider.getToday().time)
        return TimeRemaining(
            totalMillis = totalMillis,
            days = TimeUnit.MILLISECONDS.toDays(totalMillis).toInt(),
            hours = (TimeUnit.MILLISECONDS.toHours(totalMillis) % 24).toInt(),
            minutes = (TimeUnit.MILLISECONDS.toMinutes(totalMillis) % 60).toInt(),
            seconds = (TimeUnit.MILLISECONDS.toSeconds(totalMillis) % 60).toInt(),
        )
    }
}
