package com.quasavan.bidentime.util

import android.content.Context
import android.util.Log
import com.quasavan.bidentime.LogTags
import java.io.File
import java.io.IOException

/**
 * JSON kept in the app's cache folder, one file per key under a folder for name.
 */
class FileBackedJsonCache<T>(context: Context, name: String) {

    /**
     * The folder is created only on write, so reads before any write find no file and return null.
     */
    private val folder = File(context.cacheDir, name)

    /**
     * A file last written longer ago than this is treated as missing.
     */
    var maxFileAgeInMillis: Long = Long.MAX_VALUE

    /**
     * Null when the file is missing, older than maxFileAgeInMillis, or cannot be read or parsed.
     */
    fun getCachedObject(key: String, clazz: Class<T>): T? {
        val file = File(folder, "$key.json")
        if (!file.exists()) {
            return null
        }
        // With the default Long.MAX_VALUE nothing ever expires; a clock set back gives a negative
        // age, which counts as fresh.
        if (System.currentTimeMillis() - file.lastModified() > maxFileAgeInMillis) {
            Log.d(LogTags.FileIO, "Cached $key has expired")
            return null
        }
        val json = try {
            file.readText()
        } catch (e: IOException) {
            Log.e(LogTags.FileIO, "Failed to read cached $key", e)
            return null
        }
        return JsonHelper.readObject(
            clazz,
            json,
            "Failed to read cached $key",
            "Failed to parse cached $key",
            LogTags.FileIO,
        )
    }

    fun writeJson(key: String, bytes: ByteArray) {
        try {
            folder.mkdirs()
            // Overwrites in place; a write that fails midway can leave a partial file, which a
            // later read fails to parse and returns null for.
            File(folder, "$key.json").writeBytes(bytes)
        } catch (e: IOException) {
            Log.e(LogTags.FileIO, "Failed to write cached $key", e)
        }
    }
}
