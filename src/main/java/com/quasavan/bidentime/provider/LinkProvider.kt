/*
 * Provides the app's external web links and the manifest URL as one injected shared instance, and
 * opens a URI in whatever app handles ACTION_VIEW from a fragment.
 */
package com.quasavan.bidentime.provider

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LinkProvider @Inject constructor() {
    val privacyPolicyLink: Uri = Uri.parse("https://studio.example/privacy/")
    val appPromoLink: String = "https://studio.example/app-promo"
    val merchGeneralStoreLink: Uri = Uri.parse("https://www.redbubble.com/people/ExampleStore/")
    /**
     * The JVM system property "bidentime.manifestUrl" overrides the default; it is read once, when
     * the instance is created.
     */
    val manifestUrl: String = System.getProperty("bidentime.manifestUrl", "https://assets.example/app-assets/app-manifest.json")
    fun openUri(uri: Uri, fragment: Fragment) {
        val websiteIntent = Intent(Intent.ACTION_VIEW, uri)
        // If no installed app can handle the URI, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        fragment.startActivity(websiteIntent)
    }
}
