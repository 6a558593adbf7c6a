/*
 * Holds a donation link's text and url, both optional, defaulting to null.
 */
package com.quasavan.bidentime.manifest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DonateLinkJson(
  val text: String? = null,
  val url: String? = null,
)
