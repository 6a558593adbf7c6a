/*
 * Converts NotificationJson to and from a JSON object with optional "title" and "body" strings,
 * using one nullable-string adapter for both. fromJson records in a two-bit mask which keys it
 * saw. It calls the plain constructor only when both keys were present. Otherwise it uses a
 * constructor found by reflection and cached, which fills each missing field with its declared
 * default.
 */
package com.quasavan.bidentime.manifest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationJsonJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationJson>() {
    /**
     * Option indexes 0 and 1 match mask bits 0 and 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<NotificationJson>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NotificationJson)"

    override fun fromJson(reader: JsonReader): NotificationJson {
        var title: String? = null
        var body: String? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc is -1 with bits 0 and 1 cleared. For {"title":"Hi"} only bit 0 is cleared, so
        // mask0 is 0xfffffffe, the reflective path runs, and body takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return NotificationJson(title, body)
        }

        val localConstructor: Constructor<NotificationJson> =
            this.constructorRef
                ?: NotificationJson::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that only distinguishes this constructor's
        // signature.
        return localConstructor.newInstance(title, body, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: NotificationJson?) {
        if (value_ == null) {
            // Null values must go through a nullSafe wrapper; for non-null values both keys are
            // always written, even when their values are null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
