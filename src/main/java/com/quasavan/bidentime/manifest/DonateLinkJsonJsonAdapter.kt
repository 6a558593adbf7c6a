/*
 * Reads and writes DonateLinkJson with Moshi, using one nullable string adapter for both fields.
 * Reading tracks which keys were present in a bit mask. It calls the plain constructor only when
 * both keys appeared, and otherwise uses a cached reflective default-argument constructor.
 */
package com.quasavan.bidentime.manifest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DonateLinkJsonJsonAdapter(moshi: Moshi) : JsonAdapter<DonateLinkJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  @Volatile
  private var constructorRef: Constructor<DonateLinkJson>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DonateLinkJson").append(')') }

  override fun fromJson(reader: JsonReader): DonateLinkJson {
    reader.beginObject()
    // Bit 0 stands for text and bit 1 for url, and each is cleared when its key is read.
    var mask0 = -1
    var text0: String? = null
    var url0: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          text0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          url0 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both keys were present. With only url given, the mask
    // is -3, and the reflective path runs with text defaulted to null.
    if (mask0 == -4) {
      return DonateLinkJson(
        text = text0,
        url = url0
      )
    } else {
      @Suppress("UNCHECKED_CAST") // Constructor invocation optimization
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // The parameters are text, url, the default mask and a marker passed as null; the result
        // is cached in constructorRef for later objects.
        localConstructorRef = DonateLinkJson::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      return localConstructorRef.newInstance(
        text0,
        url0,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DonateLinkJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    this.nullableStringAdapter.toJson(writer, value_.text)
    writer.name("url")
    this.nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
