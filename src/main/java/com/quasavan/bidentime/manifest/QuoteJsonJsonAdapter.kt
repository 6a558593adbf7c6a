/*
 * Converts QuoteJson to and from JSON objects with the keys "text" and "attribution", reading both
 * through one nullable String adapter obtained from Moshi. fromJson walks the object's names and
 * matches each against the precomputed options. It tracks which keys appeared in a bit mask, then
 * builds the result either through the primary constructor or through Kotlin's defaults
 * constructor, found by reflection and cached. toJson always writes both names in a fixed order.
 */
package com.quasavan.bidentime.manifest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuoteJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuoteJson>() {
    /**
     * Option index 0 is "text" and 1 is "attribution"; these indexes are the cases matched in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "attribution")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text"
    )

    /**
     * Filled lazily on the first read that lacks a key; concurrent first reads may each look it up
     * and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<QuoteJson>? = null

    override fun toString(): String =
        StringBuilder(31).append("GeneratedJsonAdapter(").append("QuoteJson").append(')').toString()

    override fun fromJson(reader: JsonReader): QuoteJson {
        var text: String? = null
        var attribution: String? = null
        reader.beginObject()
        // Starts with every bit set; bit 0 is cleared when "text" is read and bit 1 when
        // "attribution" is read. A set bit means the field was absent and should take its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field counts as given. If
                    // a key repeats, the later value wins.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    attribution = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are consumed with their values so the reader stays aligned with
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields present: call the primary constructor; otherwise use the
        // synthetic defaults constructor with the bit mask of missing fields
        return if (mask0 == 0xfffffffc.toInt()) {
            QuoteJson(
                text = text,
                attribution = attribution)
        } else {
            val localConstructor: Constructor<QuoteJson> = this.constructorRef ?:
            QuoteJson::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker parameter that sets the synthetic constructor
            // apart from the primary one.
            localConstructor.newInstance(
                text,
                attribution,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuoteJson?) {
        // Only non-null values are accepted; nullable use needs the nullSafe() wrapper named in
        // the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("attribution")
        nullableStringAdapter.toJson(writer, value_.attribution)
        writer.endObject()
    }
}
