/*
 * Holds the shared MIME type strings and the manifest expiry times in milliseconds, for example 4
 * hours = 14,400,000 ms.
 */
package com.quasavan.bidentime

import java.util.concurrent.TimeUnit

object Constants {

    const val MIME_TYPE_TEXT_PLAIN = "text/plain"
    const val MIME_TYPE_JPEG = "image/jpeg"

    val LIVE_APP_MANIFEST_EXPIRY: Long = TimeUnit.HOURS.toMillis(4)
    val NOTIFICATION_ALARM_MANIFEST_EXPIRY: Long = TimeUnit.HOURS.toMillis(12)
}
