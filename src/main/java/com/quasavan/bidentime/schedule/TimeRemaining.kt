/*
 * Mutable holder for a millisecond total and its day, hour, minute and second parts.
 */
package com.quasavan.bidentime.schedule

data class TimeRemaining(
    var totalMillis: Long = 0,
    var days: Int = 0,
    var hours: Int = 0,
    var minutes: Int = 0,
    var seconds: Int = 0
)
