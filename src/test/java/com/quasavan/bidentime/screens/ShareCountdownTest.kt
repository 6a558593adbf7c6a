/*
 * Drives the countdown share screen under Robolectric with native graphics, so views are really
 * laid out and drawn and the shared screenshot decodes to a real bitmap. Each test starts at
 * home(...) with a fixed instant and reaches ShareCountdownFragment, waits with until for the
 * countdown text, then taps Share and checks the Intent that was started. The first test also
 * covers the precise line, the checkbox tied to appSettings, the JPEG's size, and that countdowns
 * stop after their screens are left. The second test covers the state once the countdown is over.
 */
package com.quasavan.bidentime.screens

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.quasavan.bidentime.R
import com.quasavan.bidentime.fragment.MerchFragment
import com.quasavan.bidentime.fragment.ShareCountdownFragment
import java.io.File
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareCountdownTest {
    @Test
    fun countdownShowsTheLargestUnitAndThePreciseLineAndSharesAScreenshot() {
        val activity = home("2021-01-18T09:00:00 EST")
        activity.appSettings.isPreciseTimeChecked = true
        val homeCountdown = activity.findViewById<TextView>(R.id.countdown_text)
        homeCountdown.performClick()
        // The click navigates asynchronously, so this waits until the fragment has a view;
        // requireView below would throw before that.
        until { (activity.screen() as? ShareCountdownFragment)?.view != null }
        val root = activity.screen()!!.requireView()
        // The countdown text is filled after the view appears, so it is polled rather than
        // asserted at once.
        until { root.text(R.id.countdown_number_text) == "2 Days" }
        assertEquals("Until Biden Takes Office", root.text(R.id.countdown_until_text))
        // The regex accepts singular units because the minute and second counts depend on the
        // clock.
        assertTrue(root.text(R.id.countdown_precise_number_text).matches(Regex("2 Hours, \\d+ Minutes?, \\d+ Seconds?")))
        assertEquals(View.VISIBLE, root.v(R.id.countdown_precise_number_text).visibility)
        val checkBox = root.findViewById<CheckBox>(R.id.precise_time_checkbox)
        assertTrue(checkBox.isChecked)
        // The click unchecks the box, and the next line proves the change is written through to
        // appSettings.
        checkBox.performClick()
        assertFalse(activity.appSettings.isPreciseTimeChecked)

        root.v(R.id.share_button).performClick()
        val shared = activity.started()
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Only 2 more days!"))
        // The content URI names the JPEG under the cache folder (read as bytes: the host cannot
        // close file descriptors without --add-opens).
        assertEquals("content://com.quasavan.bidentime.fileprovider/images/shared_image.jpg",
            shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        // The file is read straight from cacheDir rather than opened through the content URI.
        val bytes = File(activity.cacheDir, "images/shared_image.jpg").readBytes()
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val content = root.v(R.id.content_layout)
        // The screenshot must have content_layout's laid-out pixel size, which needs the native
        // graphics mode.
        assertEquals(content.width to content.height, image.width to image.height)

        // Once home and then this screen are left, neither countdown ticks on its old views.
        var ticks = 0
        // Every text change on either countdown view adds one to ticks.
        val counter = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { ticks++ }
            override fun afterTextChanged(s: Editable?) {}
        }
        homeCountdown.addTextChangedListener(counter)
        root.findViewById<TextView>(R.id.countdown_number_text).addTextChangedListener(counter)
        // Leaving for the merch screen removes both home and the share screen.
        activity.open<MerchFragment>(R.id.merch_dest)
        // Three seconds of idling would run any countdown update still scheduled, so zero ticks
        // shows both have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, ticks)
    }

    @Test
    fun pastTheEndTheCountdownSaysSoAndSharesTheClosingMessage() {
        val activity = home("2021-01-20T12:00:01 EST")
        // This test opens the share screen directly instead of tapping the home countdown.
        val root = activity.open<ShareCountdownFragment>(R.id.countdown_share_dest)
        until { root.text(R.id.countdown_number_text) == "It's Biden Time!" }
        // In the ended state, both the "until" caption and the precise line are hidden.
        assertEquals(View.GONE, root.v(R.id.countdown_until_text).visibility)
        assertEquals(View.GONE, root.v(R.id.countdown_precise_number_text).visibility)
        root.v(R.id.share_button).performClick()
        assertTrue(activity.started().getStringExtra(Intent.EXTRA_TEXT)!!
            .startsWith("Joseph R. Biden Jr. is now President of the United States of America!!!"))
    }
}
