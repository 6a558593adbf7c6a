/*
 * Holds the tag strings for android.util.Log calls. Each tag starts with BT-, so all of the app's
 * log lines can be filtered together in logcat.
 */
package com.quasavan.bidentime

object LogTags {

    const val Animation = "BT-Animation"
    const val FileIO = "BT-FileIO"
    const val Navigation = "BT-Navigation"
    const val NetworkIO = "BT-NetworkIO"
    const val Notification = "BT-Notification"
    const val PinchAndZoom = "BT-PinchAndZoom"
    const val Promotion = "BT-Promotion"
    const val Purchase = "BT-Purchase"
    const val Schedule = "BT-Schedule"
    const val UserState = "BT-UserState"

}
