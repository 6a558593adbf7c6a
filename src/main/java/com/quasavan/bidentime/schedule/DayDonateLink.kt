/*
 * Turns a manifest donate link into a text and a parsed Uri. from returns null when the text is
 * null or empty or the URL is null or empty, so callers only get complete links.
 */
package com.quasavan.bidentime.schedule

import android.net.Uri
import com.quasavan.bidentime.manifest.DonateLinkJson

data class DayDonateLink(
    val text: String,
    val url: Uri,
) {
    companion object {
        fun from(json: DonateLinkJson): DayDonateLink? {
            val url = if (json.url.isNullOrEmpty()) null else Uri.parse(json.url)
            val text = json.text ?: ""
            if (text.isEmpty() || url == null) {
                return null
            }
            return DayDonateLink(text, url)
        }
    }
}
