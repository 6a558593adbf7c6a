/*
 * Integer request codes kept in one place so each use gets a distinct value.
 */
package com.quasavan.bidentime

object RequestCode {
    const val NOTIFICATION_BROADCAST = 0
    const val NOTIFICATION_INTENT = 151
}
