/*
 * Holds an optional notification title and body, both defaulting to null.
 */
package com.quasavan.bidentime.manifest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationJson(
    val title: String? = null,
    val body: String? = null,
)
