package com.quasavan.bidentime.util

import android.util.Log
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException

object JsonHelper {
    /**
     * Moshi finds the generated <Class>JsonAdapter of a @JsonClass(generateAdapter = true) class.
     * Malformed JSON logs readErrorMessage and data of the wrong shape logs parseErrorMessage; both
     * return null.
     */
    fun <T> readObject(
        clazz: Class<T>,
        json: String,
        readErrorMessage: String,
        parseErrorMessage: String,
        logTag: String,
    ): T? =
        try {
            // A new Moshi is built on each call, so no adapter is kept between calls; other
            // exception types propagate to the caller.
            Moshi.Builder().build().adapter(clazz).fromJson(json)
        } catch (e: IOException) {
            Log.e(logTag, readErrorMessage, e)
            null
        } catch (e: JsonDataException) {
            Log.e(logTag, parseErrorMessage, e)
            null
        }
}
