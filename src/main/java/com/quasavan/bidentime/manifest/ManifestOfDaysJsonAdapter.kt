/*
 * Reads and writes ManifestOfDays as a JSON object with one "days" key holding a list of DayJson.
 * fromJson records in a bit mask whether the key appeared. It then builds the object either
 * through the plain constructor or through a constructor found by reflection that applies the
 * Kotlin parameter default when the key was absent. That constructor is looked up once and kept in
 * constructorRef.
 */
package com.quasavan.bidentime.manifest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ManifestOfDaysJsonAdapter(moshi: Moshi) : JsonAdapter<ManifestOfDays>() {
    private val options: JsonReader.Options = JsonReader.Options.of("days")

    private val nullableListOfDayJsonAdapter: JsonAdapter<List<DayJson>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DayJson::class.java),
            emptySet(),
            "days",
        )

    @Volatile
    private var constructorRef: Constructor<ManifestOfDays>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ManifestOfDays)"

    override fun fromJson(reader: JsonReader): ManifestOfDays {
        var days: List<DayJson>? = null
        // Every bit starts set, meaning "use the default"; reading a key clears its bit, so an
        // explicit JSON null for days still clears bit 0 and passes null rather than the default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // days
                    days = nullableListOfDayJsonAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffe is -1 with only bit 0 cleared, which happens only when "days" was present.
        if (mask0 == 0xfffffffe.toInt()) {
            return ManifestOfDays(days)
        }

        val localConstructor: Constructor<ManifestOfDays> =
            this.constructorRef
                ?: ManifestOfDays::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // With bit 0 still set in mask0, the constructor ignores the null days argument and uses
        // its declared default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(days, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ManifestOfDays?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("days")
        nullableListOfDayJsonAdapter.toJson(writer, value_.days)
        writer.endObject()
    }
}
