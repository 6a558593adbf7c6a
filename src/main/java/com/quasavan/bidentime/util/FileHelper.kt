/*
 * Reads a whole raw resource into a string. A missing resource or a read failure becomes a logged
 * error and null, so callers only need to check for null.
 */
package com.quasavan.bidentime.util

import android.content.Context
import android.content.res.Resources
import android.util.Log
import androidx.annotation.RawRes
import com.quasavan.bidentime.LogTags
import java.io.IOException

object FileHelper {
    /**
     * The description only names the resource in the log when it cannot be read.
     */
    fun loadRawResourceAsString(context: Context, @RawRes resId: Int, description: String): String? =
        try {
            // use closes the resource stream even when readText throws.
            context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            Log.e(LogTags.FileIO, "Failed to read $description", e)
            null
        } catch (e: Resources.NotFoundException) {
            Log.e(LogTags.FileIO, "Failed to find $description", e)
            null
        }
}
