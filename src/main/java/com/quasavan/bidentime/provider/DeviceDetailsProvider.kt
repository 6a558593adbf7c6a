/*
 * Supplies screen measurements: the display's full pixel size as a Rect anchored at the origin,
 * and conversion of density-independent pixels to pixels using the context's display metrics.
 */
package com.quasavan.bidentime.provider

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display

class DeviceDetailsProvider(private val context: Context) {
    fun getScreenRect(display: Display): Rect = DisplayMetrics().run {
        // Real metrics cover the whole display, including areas taken by system bars.
        display.getRealMetrics(this)
        Rect(0, 0, widthPixels, heightPixels)
    }

    /**
     * For example, 16 dp on a screen with density 2.0 gives 32f.
     */
    fun convertDipToPixels(dipValue: Float): Float =
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dipValue, context.resources.displayMetrics
        )
}
