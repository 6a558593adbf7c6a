/*
 * Configures Glide to keep its disk cache in the app's internal cache directory, with the size
 * capped at GLIDE_CACHE_SIZE bytes.
 */
package com.quasavan.bidentime

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

private const val GLIDE_CACHE_SIZE = 104857600L // 100 MiB

/**
 * Glide's annotation processor generates GlideApp from this module.
 */
@GlideModule
class BidenTimeGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Only the disk cache is changed here, and Glide's other defaults stay as they are.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, GLIDE_CACHE_SIZE))
    }
}
