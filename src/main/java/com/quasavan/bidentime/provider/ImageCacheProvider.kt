/*
 * Warms Glide's cache for a day's illustration by loading it as a Bitmap into a throwaway target
 * that only logs the outcome. Later loads of the same URL can then be served from the cache.
 * Requests are skipped for non-positive day numbers and for null or empty URLs. The request is
 * bound to the given context, so its lifecycle follows that context.
 */
package com.quasavan.bidentime.provider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quasavan.bidentime.GlideApp
import com.quasavan.bidentime.LogTags
import javax.inject.Inject

class ImageCacheProvider @Inject constructor() {
    fun preCacheImage(dayNumber: Int, imageUrlString: String?, context: Context) {
        // For example, day 0 or an empty URL starts no request at all.
        if (dayNumber > 0 && !imageUrlString.isNullOrEmpty()) {
            GlideApp.with(context)
                .asBitmap()
                .load(imageUrlString)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        Log.d(
                            LogTags.NetworkIO,
                            "Pre-cached illustration for day $dayNumber: $imageUrlString"
                        )
                    }
                    // Nothing to release, since the bitmap is never stored.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                    // A failure is only logged; callers are not told, and no retry is made.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Log.d(
                            LogTags.NetworkIO,
                            "Failed to pre-cache illustration for day $dayNumber: $imageUrlString"
                        )
                    }
                })
        }
    }
}
