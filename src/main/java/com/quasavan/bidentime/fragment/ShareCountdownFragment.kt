/*
 * Shows a live countdown and lets the user share it as an image with a text message. After the
 * view is created, each resume disables the controls, fetches the schedule on an IO coroutine,
 * then on the main thread starts a fresh Countdown whose ticks call updateCountdownView and
 * re-enables sharing. Each tick both redraws the texts and stores the latest TimeRemaining, which
 * buildShareMessage later reads. The countdown is cancelled on pause and destroy, so ticks only
 * run while resumed. Sharing captures the content layout as a bitmap and hands it to ShareHelper.
 */
package com.quasavan.bidentime.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.Constants
import com.quasavan.bidentime.R
import com.quasavan.bidentime.manifest.ManifestRepository
import com.quasavan.bidentime.provider.LinkProvider
import com.quasavan.bidentime.schedule.Countdown
import com.quasavan.bidentime.schedule.DateProvider
import com.quasavan.bidentime.schedule.TimeRemaining
import com.quasavan.bidentime.util.ShareHelper

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ShareCountdownFragment : Hilt_ShareCountdownFragment() {

    @Inject lateinit var manifestRepository: ManifestRepository

    @Inject lateinit var dateProvider: DateProvider

    @Inject lateinit var linkProvider: LinkProvider

    @Inject lateinit var appSettings: AppSettings

    private lateinit var contentLayout: ViewGroup
    private lateinit var countdownNumberText: TextView
    private lateinit var countdownUntilText: TextView
    private lateinit var headerImage: ImageView
    private lateinit var preciseText: TextView
    /**
     * Latest value passed to updateCountdownView; stays null until the first tick, which
     * buildShareMessage handles with a default.
     */
    private var timeRemaining: TimeRemaining? = null

    /**
     * Replaced on every bindToSchedule and cancelled on pause and destroy, so at most one
     * countdown drives these views.
     */
    internal var countdown: Countdown? = null

    internal lateinit var loadingIndicator: ProgressBar
    internal lateinit var preciseTimeCheckBox: CheckBox
    internal lateinit var shareButton: Button

    /**
     * Inflates without attaching to the container (false), because the fragment manager attaches
     * the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_share_countdown,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingIndicator = view.findViewById(R.id.progressBar)
        // The spinner shows from the start so the screen reads as loading until the first schedule
        // fetch completes.
        loadingIndicator.visibility = View.VISIBLE

        contentLayout = view.findViewById(R.id.content_layout)
        countdownNumberText = view.findViewById(R.id.countdown_number_text)
        countdownUntilText = view.findViewById(R.id.countdown_until_text)
        headerImage = view.findViewById(R.id.header_image)
        preciseText = view.findViewById(R.id.countdown_precise_number_text)
        preciseTimeCheckBox = view.findViewById(R.id.precise_time_checkbox)
        shareButton = view.findViewById(R.id.share_button)
    }

    override fun onResume() {
        super.onResume()
        // The view references are only assigned in onViewCreated, so binding is skipped when no
        // view exists.
        if (view != null) {
            bindToSchedule()
        }
        // Restores the saved preference on each resume; the listener then writes every toggle back
        // to it, and the next tick shows or hides the precise line accordingly.
        preciseTimeCheckBox.isChecked = appSettings.isPreciseTimeChecked
        preciseTimeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            appSettings.isPreciseTimeChecked = isChecked
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops ticks while the fragment is not in the foreground; the next onResume starts a new
        // countdown.
        countdown?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        countdown?.cancel()
    }

    private fun bindToSchedule() {
        loadingIndicator.visibility = View.VISIBLE
        // Share and checkbox stay disabled until the fetch returns and a countdown exists to
        // supply values.
        shareButton.isEnabled = false
        preciseTimeCheckBox.isEnabled = false

        // The repository call runs off the main thread; the nested Main launch is needed because
        // views may only be touched there.
        lifecycleScope.launch(Dispatchers.IO) {
            val schedule = manifestRepository.getSchedule(dateProvider)
            lifecycleScope.launch(Dispatchers.Main) {
                // Cancels any countdown left from an earlier bind so two do not write to the same
                // views.
                countdown?.cancel()
                countdown = Countdown(dateProvider, ::updateCountdownView).also {
                    it.start()
                }
                loadingIndicator.visibility = View.GONE
                shareButton.setOnClickListener { share() }
                shareButton.isEnabled = true
                preciseTimeCheckBox.isEnabled = true
            }
        }
    }

    internal fun updateCountdownView(timeRemaining: TimeRemaining) {
        // Each plural takes its count twice, once to pick the plural form and once as a format
        // argument, plus an empty string as a further argument.
        val days = resources.getQuantityString(R.plurals.days_capital, timeRemaining.days, timeRemaining.days, "")
        val hours = resources.getQuantityString(R.plurals.hours_capital, timeRemaining.hours, timeRemaining.hours, "")
        val minutes = resources.getQuantityString(R.plurals.minutes_capital, timeRemaining.minutes, timeRemaining.minutes, "")
        val seconds = resources.getQuantityString(R.plurals.seconds_capital, timeRemaining.seconds, timeRemaining.seconds, "")

        // Shows only the largest non-zero unit, e.g. 2 days 3 hours shows the days text.
        countdownNumberText.text = when {
            timeRemaining.days > 0 -> days
            timeRemaining.hours > 0 -> hours
            timeRemaining.minutes > 0 -> minutes
            timeRemaining.seconds > 0 -> seconds
            else -> "It's Biden Time!"
        }
        countdownUntilText.text = when {
            timeRemaining.totalMillis > 0 -> "Until Biden Takes Office"
            else -> ""
        }

        // Saved so a later share describes the value currently on screen.
        this.timeRemaining = timeRemaining
        if (preciseTimeCheckBox.isChecked) {
            // The precise line lists the units below the one shown in the main text
            val hoursPrecise = resources.getQuantityString(R.plurals.hours_capital, timeRemaining.hours, timeRemaining.hours, "")
            val minutesPrecise = resources.getQuantityString(R.plurals.minutes_capital, timeRemaining.minutes, timeRemaining.minutes, "")
            val secondsPrecise = resources.getQuantityString(R.plurals.seconds_capital, timeRemaining.seconds, timeRemaining.seconds, "")
            preciseText.text = when {
                timeRemaining.days > 0 -> "$hoursPrecise, $minutesPrecise, $secondsPrecise"
                timeRemaining.hours > 0 -> "$minutesPrecise, $secondsPrecise"
                timeRemaining.minutes > 0 -> secondsPrecise
                else -> ""
            }

            // Hidden when empty, e.g. with only seconds left, so no blank line takes space.
            preciseText.visibility = if (preciseText.text.isNotEmpty()) View.VISIBLE else View.GONE
        } else {
            preciseText.visibility = View.GONE
        }
        countdownUntilText.visibility = if (countdownUntilText.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    internal fun share() {
        // Returns without sharing when the fragment is no longer attached to a context.
        val context = context ?: return

        val message = buildShareMessage()

        // Only contentLayout is captured, so the spinner and the buttons outside it are not in the
        // image.
        ShareHelper("Share Countdown").shareImage(
            context,
            screenShot(contentLayout),
            Constants.MIME_TYPE_JPEG,
            "Change is Coming Soon",
            message
        )
    }

    private fun buildShareMessage(): String {
        val generalEnding = "Shared from the Biden Time app. ${linkProvider.appPromoLink} #Inauguration2021"

        val lineSeparator = System.lineSeparator()
        val timeRemaining = timeRemaining ?: TimeRemaining()
        // Unlike the on-screen texts, these pass "more " as the extra format argument; seconds
        // passes an empty string.
        val days = resources.getQuantityString(R.plurals.days_lowercase, timeRemaining.days, timeRemaining.days, "more ")
        val hours = resources.getQuantityString(R.plurals.hours_lowercase, timeRemaining.hours, timeRemaining.hours, "more ")
        val minutes = resources.getQuantityString(R.plurals.minutes_lowercase, timeRemaining.minutes, timeRemaining.minutes, "more ")
        val seconds = resources.getQuantityString(R.plurals.seconds_lowercase, timeRemaining.seconds, timeRemaining.seconds, "")
        return when {
            // Same largest-unit rule as the screen, e.g. 0 days, 5 hours gives "Only" plus the
            // hours text and "!", then a blank line and the ending.
            timeRemaining.days > 0 -> "Only $days!$lineSeparator$lineSeparator$generalEnding"
            timeRemaining.hours > 0 -> "Only $hours!$lineSeparator$lineSeparator$generalEnding"
            timeRemaining.minutes > 0 -> "Only $minutes!$lineSeparator$lineSeparator$generalEnding"
            timeRemaining.seconds > 0 -> "Only $seconds!!!$lineSeparator$lineSeparator$generalEnding"
            else -> "Joseph R. Biden Jr. is now President of the United States of America!!!$lineSeparator$lineSeparator$generalEnding"
        }
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap, 4 bytes per pixel, so 1080×1920
     * needs about 8.3 MB; a view not yet laid out has zero size, which Bitmap.createBitmap
     * rejects.
     */
    fun screenShot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
