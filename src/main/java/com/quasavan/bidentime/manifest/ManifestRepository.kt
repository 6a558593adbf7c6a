/*
 * Supplies the day manifest and the Schedule built from it, keeping both in memory for the life of
 * the singleton. fetchManifest tries, in order, the in-memory copy, a file cache limited by the
 * given age, a network download that refills the cache, and the manifest bundled in raw resources.
 * If all of these fail, it returns an empty ManifestOfDays. getSchedule builds its Schedule from
 * fetchManifest once and reuses it; clear drops both kept values so the next call loads them
 * again.
 */
package com.quasavan.bidentime.manifest

import android.content.Context
import android.util.Log
import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.Constants
import com.quasavan.bidentime.LogTags
import com.quasavan.bidentime.R
import com.quasavan.bidentime.provider.LinkProvider
import com.quasavan.bidentime.schedule.DateProvider
import com.quasavan.bidentime.schedule.Schedule
import com.quasavan.bidentime.util.FileBackedJsonCache
import com.quasavan.bidentime.util.FileHelper
import com.quasavan.bidentime.util.JsonHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class ManifestRepository @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val appSettings: AppSettings,
    private val linkProvider: LinkProvider,
) {
    private var inMemoryManifest: ManifestOfDays? = null
    private var schedule: Schedule? = null

    suspend fun fetchManifest(cacheExpiryInMillis: Long): ManifestOfDays {
        // Once a manifest is held, cacheExpiryInMillis has no effect until clear is called.
        inMemoryManifest?.let { return it }

        val cache = FileBackedJsonCache<ManifestOfDays>(context, "Manifest")
        cache.maxFileAgeInMillis = cacheExpiryInMillis
        // A null result here leads to a download.
        var manifest = cache.getCachedObject("manifest", ManifestOfDays::class.java)
        if (manifest == null) {
            val client = OkHttpClient()
            val url = linkProvider.manifestUrl
            manifest = downloadManifest(url, client, cache)
        }

        /**
         * If there is no manifest downloaded, load it from raw resources.
         * If there is a local manifest available, no need to do anything else.
         */
        if (manifest == null) {
            val rawManifestJsonStr: String? =
                FileHelper.loadRawResourceAsString(context, R.raw.bidentime_manifest, "local manifest")
            if (rawManifestJsonStr != null) {
                manifest = JsonHelper.readObject<ManifestOfDays>(
                    ManifestOfDays::class.java,
                    rawManifestJsonStr,
                    "Failed to read embedded manifest",
                    "Failed to parse embedded manifiest",
                    LogTags.FileIO,
                )
                val bytes = rawManifestJsonStr.encodeToByteArray()
                // The bundled JSON is written under the same "manifest" key that the download path
                // uses.
                cache.writeJson("manifest", bytes)
            }
        }

        // A null result is not kept, so a later call tries the cache, network and resource again.
        if (manifest != null) {
            inMemoryManifest = manifest
        }
        // An empty ManifestOfDays stands in for null, so callers always get an object.
        return manifest ?: ManifestOfDays()
    }

    private suspend fun downloadManifest(
        url: String,
        client: OkHttpClient,
        cache: FileBackedJsonCache<ManifestOfDays>,
    ): ManifestOfDays? =
        try {
            val request = Request.Builder()
            request.url(url)
            // use closes the response on every path out of this block, including the early return.
            client.newCall(request.build()).execute().use {
                if (it.isSuccessful) {
                    Log.d(LogTags.NetworkIO, "Downloaded manifest from ${url}")
                    it.body?.let { body ->
                        val bytes = body.string().encodeToByteArray()
                        // Cache the result, then return it from the cache
                        cache.writeJson("manifest", bytes)
                        // This return leaves downloadManifest itself, so the result is what the
                        // cache yields when it reads back the bytes just written; the manifest is
                        // parsed only through the cache.
                        return cache.getCachedObject(
                            "manifest",
                            ManifestOfDays::class.java,
                        )
                    }
                    // Reached only when a successful response has no body.
                    null
                } else {
                    Log.w(LogTags.NetworkIO, "Failed to download manifest: ${it.code}")
                    null
                }
            }
        } catch (e: IOException) {
            // Only IOException becomes null here; other exceptions from the request or the cache
            // propagate to fetchManifest.
            Log.e(LogTags.NetworkIO, "Error downloading manifest: ${e.message}", e)
            null
        }

    suspend fun getSchedule(
        dateProvider: DateProvider,
        expiry: Long = Constants.LIVE_APP_MANIFEST_EXPIRY,
    ): Schedule {
        // The dateProvider and expiry from the first call are built into the kept Schedule;
        // arguments on later calls are ignored until clear.
        schedule?.let { return it }
        schedule = loadSchedule(expiry, dateProvider)
        return schedule!!
    }

    private suspend fun loadSchedule(
        expiry: Long,
        dateProvider: DateProvider,
    ): Schedule {
        val days = fetchManifest(expiry)
        // A Schedule is built even when fetchManifest fell back to an empty manifest, and
        // getSchedule keeps it.
        return Schedule(days, dateProvider, appSettings)
    }

    fun clear() {
        inMemoryManifest = null
        schedule = null
    }
}
