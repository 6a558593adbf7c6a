/*
 * Wraps an optional list of DayJson entries, which is null when the days key is absent.
 */
package com.quasavan.bidentime.manifest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManifestOfDays(
  val days: List<DayJson>? = null,
)
