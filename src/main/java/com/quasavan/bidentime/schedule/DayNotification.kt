/*
 * Day notification text: from keeps each JSON field as given, substituting a fixed default title
 * or body only when that field is null; empty strings are kept as they are.
 */
package com.quasavan.bidentime.schedule

import com.quasavan.bidentime.manifest.NotificationJson

data class DayNotification(
    val title: String,
    val body: String,
) {
    companion object {
        fun from(json: NotificationJson): DayNotification {
            return DayNotification(
                json.title ?: buildDefaultTitle(),
                json.body ?: buildDefaultBody()
            )
        }

        private fun buildDefaultTitle() = "You have a new daily illustration!"
        private fun buildDefaultBody() = "Tap to open Biden Time"
    }
}
