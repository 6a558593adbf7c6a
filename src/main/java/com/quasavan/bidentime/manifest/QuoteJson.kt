/*
 * Holds a quote's optional text and attribution, both defaulting to null.
 */
package com.quasavan.bidentime.manifest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class QuoteJson(
    val text: String? = null,
    val attribution: String? = null
)
