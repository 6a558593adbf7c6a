/*
 * Holds one day's manifest entry; every field is nullable and is null when its JSON key is
 * missing.
 */
package com.quasavan.bidentime.manifest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DayJson(
  val day: Int? = null,
  val illustration: String? = null,
  val openDoorPortrait: String? = null,
  val quote: QuoteJson? = null,
  val notification: NotificationJson? = null,
  val donateLink: DonateLinkJson? = null,
)
