/*
 * Builds ACTION_SEND intents for an image or for plain text and opens each one through a chooser
 * with a fixed title. An image is first written to a cache file and then handed over as a
 * FileProvider content URI, so the receiving app can read it.
 */
package com.quasavan.bidentime.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.FileProvider
import com.quasavan.bidentime.LogTags
import java.io.File
import java.io.IOException

/**
 * Opens the system share sheet titled chooserTitle.
 */
class ShareHelper(private val chooserTitle: String) {

    /**
     * Writes the bitmap as a JPEG under cacheDir/images and shares its FileProvider content URI
     * with the subject and text; false when the image cannot be written or offered.
     */
    fun shareImage(context: Context, bitmap: Bitmap, mimeType: String, subject: String, text: String): Boolean {
        return try {
            // Every share writes to the same file name, so a new share overwrites the previous
            // image.
            val imageFile = File(File(context.cacheDir, "images").apply { mkdirs() }, "shared_image.jpg")
            // compress reports false when the bitmap cannot be encoded; 90 is the JPEG quality on
            // a 0 to 100 scale.
            val written = imageFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            if (!written) {
                return false
            }
            // The authority must match a FileProvider declared for this package whose paths cover
            // the images folder; otherwise getUriForFile throws IllegalArgumentException, which is
            // caught below.
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", imageFile)
            share(context, Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, text)
                // Gives the chosen app temporary read access to the content URI; without it the
                // receiver could not open the image.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            })
            true
        } catch (e: IOException) {
            Log.w(LogTags.FileIO, "Failed to write image for sharing", e)
            false
        } catch (e: IllegalArgumentException) {
            Log.w(LogTags.FileIO, "Failed to get a content URI for the shared image", e)
            false
        }
    }

    fun shareText(context: Context, mimeType: String, subject: String, text: String) {
        share(context, Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        })
    }

    private fun share(context: Context, intent: Intent) {
        context.startActivity(Intent.createChooser(intent, chooserTitle))
    }
}
