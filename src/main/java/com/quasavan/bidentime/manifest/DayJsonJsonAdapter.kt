/*
 * Reads and writes DayJson with Moshi, handing each field to a nullable adapter fetched once from
 * the Moshi instance. Reading walks the object's names, stores each value in a local variable and
 * clears that field's bit in a mask. The mask then picks either the plain constructor or a cached
 * reflective one that fills in defaults for absent fields.
 */
package com.quasavan.bidentime.manifest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DayJsonJsonAdapter(moshi: Moshi) : JsonAdapter<DayJson>() {
  /**
   * The index order here must match the when branches in fromJson: "day" is 0 and "donateLink" is
   * 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("day", "illustration",
      "openDoorPortrait", "quote", "notification", "donateLink")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "day")

  /**
   * Reused for both string fields, illustration and openDoorPortrait.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "illustration")

  private val nullableQuoteJsonAdapter: JsonAdapter<QuoteJson?> = moshi.adapter(QuoteJson::class.java,
      emptySet(), "quote")

  private val nullableNotificationJsonAdapter: JsonAdapter<NotificationJson?> =
      moshi.adapter(NotificationJson::class.java, emptySet(), "notification")

  private val nullableDonateLinkJsonAdapter: JsonAdapter<DonateLinkJson?> =
      moshi.adapter(DonateLinkJson::class.java, emptySet(), "donateLink")

  @Volatile
  private var constructorRef: Constructor<DayJson>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("DayJson").append(')') }

  override fun fromJson(reader: JsonReader): DayJson {
    reader.beginObject()
    // Starts with all bits set; bit n is cleared when the name at option index n is read, so the
    // low six bits record which keys appeared.
    var mask0 = -1
    var day0: Int? = null
    var illustration0: String? = null
    var openDoorPortrait0: String? = null
    var quote0: QuoteJson? = null
    var notification0: NotificationJson? = null
    var donateLink0: DonateLinkJson? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          day0 = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          illustration0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          openDoorPortrait0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          quote0 = this.nullableQuoteJsonAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          notification0 = this.nullableNotificationJsonAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          donateLink0 = this.nullableDonateLinkJsonAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with its low six bits cleared, so every key appeared, even if null. Example: JSON
    // with only day and quote clears bits 0 and 3, giving -1 - 1 - 8 = -10, which takes the
    // reflective path.
    if (mask0 == -64) {
      return DayJson(
        day = day0,
        illustration = illustration0,
        openDoorPortrait = openDoorPortrait0,
        quote = quote0,
        notification = notification0,
        donateLink = donateLink0
      )
    } else {
      @Suppress("UNCHECKED_CAST") // Constructor invocation optimization
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // This is Kotlin's synthetic default-argument constructor: the six values, then the mask,
        // whose set bits select defaults, then a marker passed as null.
        localConstructorRef =
            DayJson::class.java.getDeclaredConstructor(java.lang.Integer::class.javaObjectType,
            String::class.java, String::class.java, QuoteJson::class.java, NotificationJson::class.java,
            DonateLinkJson::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      return localConstructorRef.newInstance(
        day0,
        illustration0,
        openDoorPortrait0,
        quote0,
        notification0,
        donateLink0,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DayJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written in a fixed order; null values appear only if the writer serializes
    // nulls.
    writer.beginObject()
    writer.name("day")
    this.nullableIntAdapter.toJson(writer, value_.day)
    writer.name("illustration")
    this.nullableStringAdapter.toJson(writer, value_.illustration)
    writer.name("openDoorPortrait")
    this.nullableStringAdapter.toJson(writer, value_.openDoorPortrait)
    writer.name("quote")
    this.nullableQuoteJsonAdapter.toJson(writer, value_.quote)
    writer.name("notification")
    this.nullableNotificationJsonAdapter.toJson(writer, value_.notification)
    writer.name("donateLink")
    this.nullableDonateLinkJsonAdapter.toJson(writer, value_.donateLink)
    writer.endObject()
  }
}
