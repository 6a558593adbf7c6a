/*
 * Turns a manifest quote into a Quote only when both text and attribution are non-empty; otherwise
 * from returns null.
 */
package com.quasavan.bidentime.schedule

import com.quasavan.bidentime.manifest.QuoteJson

data class Quote(val text: String, val attribution: String) {

    companion object {
        fun from(json: QuoteJson): Quote? {
            val text = json.text
            if (text.isNullOrEmpty()) {
                return null
            }

            val attribution = json.attribution
            if (attribution.isNullOrEmpty()) {
                return null
            }

            return Quote(text, attribution)
        }
    }
}
