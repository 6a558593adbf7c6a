/*
 * Shows one day's illustrated quote and the actions around it. When the view is created, the day's
 * schedule entry is looked up on the IO dispatcher, then the buttons are wired and the
 * illustration is loaded on the main thread. The loaded bitmap is displayed and kept in
 * illustrationBitmap, so sharing sends the image when it is there and plain text when it is not. A
 * back callback returns to home_dest and is enabled only while the fragment is resumed. onResume
 * may start an in-app review request, and the menu item fetches the illustration again at screen
 * size to set it as the lock-screen wallpaper.
 */
package com.quasavan.bidentime.fragment

import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.Constants
import com.quasavan.bidentime.GlideApp
import com.quasavan.bidentime.LogTags
import com.quasavan.bidentime.R
import com.quasavan.bidentime.manifest.ManifestRepository
import com.quasavan.bidentime.provider.DeviceDetailsProvider
import com.quasavan.bidentime.provider.LinkProvider
import com.quasavan.bidentime.provider.NetworkStatusProvider
import com.quasavan.bidentime.schedule.DateProvider
import com.quasavan.bidentime.schedule.Day
import com.quasavan.bidentime.util.ShareHelper
import com.quasavan.bidentime.util.ZoomableImageView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment showing the illustrated quote for a single day.
 */
@AndroidEntryPoint
class DayFragment : Hilt_DayFragment() {

    /**
     * Hilt fills these in by field injection, so reading them before the fragment is attached
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var appSettings: AppSettings
    @Inject lateinit var dateProvider: DateProvider
    @Inject lateinit var deviceDetailsProvider: DeviceDetailsProvider
    @Inject lateinit var linkProvider: LinkProvider
    @Inject lateinit var manifestRepository: ManifestRepository
    @Inject lateinit var networkStatusProvider: NetworkStatusProvider

    /**
     * The day number comes from the navigation arguments; schedule lookups, the rating check and
     * the lock-screen action all use it.
     */
    private val dayFragmentArgs by navArgs<DayFragmentArgs>()
    /**
     * Created in onViewCreated; onPause and onResume toggle it, so they depend on the view having
     * been created first.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private lateinit var sceneRoot: ViewGroup
    /**
     * Set only when the display load delivers a bitmap; while it is null, onShare falls back to
     * sharing text.
     */
    private var illustrationBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let {
            // The platform move transition animates the shared element from the previous screen
            // into place.
            sharedElementEnterTransition =
                TransitionInflater.from(it).inflateTransition(android.R.transition.move)
        }
        // Without this, onCreateOptionsMenu is never called and the lock-screen menu item does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.day_fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_day, container, false)

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback starts disabled and onResume enables it, so back presses are intercepted
        // only while resumed. Popping with inclusive false keeps home_dest on the stack, and the
        // callback then disables itself so it cannot fire twice.
        onBackPressedCallback = object: OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack(R.id.home_dest, false)
                isEnabled = false
            }
        }
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        sceneRoot = view.findViewById(R.id.scene_root)

        // The schedule is read on the IO dispatcher, and the nested launch below moves back to
        // Main for all view work.
        lifecycleScope.launch(Dispatchers.IO) {
            val schedule = manifestRepository.getSchedule(dateProvider)
            val dayNumber = dayFragmentArgs.dayNumber
            val day = schedule.getDay(dayNumber)

            lifecycleScope.launch (Dispatchers.Main) {
                prepareButtons(view.context, sceneRoot, day)

                // Show the image if it's available, then prepare it for sharing.
                val illustration = day.illustration

                val illustratedQuote = sceneRoot.findViewById<ZoomableImageView>(R.id.illustrated_quote)
                // Caps pinch zoom at three times the fitted size.
                illustratedQuote.setMaxZoom(3.0f)

                // If, for some reason, we don't have an illustration for the object then nothing else
                // needs to be done.
                if (illustration == null)
                    return@launch

                // The load goes through GlideApp.with(this) and requireContext on failure, so it
                // runs only while an activity is attached.
                if (activity != null) {
                    try {
                        loadImageAndPrepareForSharing(dayNumber, illustration, illustratedQuote)
                    } catch (e: Exception) {
                        // A failed load leaves the quote visible without an image to share.
                        Log.w(LogTags.Animation, "Error loading image and preparing for share", e)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        onBackPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        onBackPressedCallback.isEnabled = true

        // Only non-empty entries count. For example, four entries with one empty one give 3, which
        // meets both rating thresholds below.
        val seenDaysCount = appSettings.seenDays.count { it.isNotEmpty() }
        Log.v(LogTags.Promotion, "seenDays: ${appSettings.seenDays} (count=$seenDaysCount)")

        // The flag is set only in onSuccess, after the review flow completes. If the request
        // fails, the flag stays false and the prompt is tried again on the next resume.
        if (dayFragmentArgs.dayNumber == 20 && seenDaysCount >= 3 && !appSettings.hasShownRateAppOnLastDay) {
            requestAppRating("Thanks For Following Along!") {
                appSettings.hasShownRateAppOnLastDay = true
            }
        }

        // Only runs when the day-20 request above did not start, so one resume starts at most
        // one review request.
        else if ((seenDaysCount >= 3) && !appSettings.hasShownRateAppAfterThreeDoors) {
            // This flag is also set only after a completed review flow, so both prompts can appear
            // in sequence: first the one after three days, then the one on day 20.
            requestAppRating("Help Others Find the App") {
                appSettings.hasShownRateAppAfterThreeDoors = true
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_set_as_lockscreen -> {
            setAsLockScreen()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing when there is no context or activity. Once the ReviewInfo request succeeds, it
     * either shows the one-time explainer, whose confirm callback launches the flow, or launches
     * the flow directly. A failed request is only logged, and onSuccess is not called.
     */
    private fun requestAppRating(title: String, onSuccess: () -> Unit) {
        context?.let { context ->
            val activity = activity ?: return@let

            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()

            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (!appSettings.hasShownRateAppExplainer) {
                        RatingsExplainerDialogFragment.newInstance(
                            title,
                        ) {
                            launchReviewFlow(task, manager, activity, onSuccess)
                        }.show(activity.supportFragmentManager, "dialog")
                        // The flag is set as soon as the dialog is shown, not when it is
                        // confirmed, so the explainer appears at most once even if the user never
                        // goes on to the review.
                        appSettings.hasShownRateAppExplainer = true
                    } else {
                        launchReviewFlow(task, manager, activity, onSuccess)
                    }
                } else {
                    Log.i(LogTags.Promotion, "Review flow failed")
                }
            }
        }
    }

    private fun launchReviewFlow(
        task: Task<ReviewInfo>,
        manager: ReviewManager,
        activity: FragmentActivity,
        onSuccess: () -> Unit,
    ) {
        // task.result holds the ReviewInfo and is read only after requestAppRating has checked
        // isSuccessful. The completion listener fires when the flow ends and does not reveal
        // whether a review was actually left, so onSuccess marks the prompt as shown either way.
        manager.launchReviewFlow(activity, task.result).also { flow ->
            flow.addOnCompleteListener {
                Log.i(LogTags.Promotion, "Review flow completed")
                onSuccess()
            }
        }
    }

    /**
     * The message depends on network availability at the moment of failure. The dialog is shown
     * with the passed context before navigating to home_dest.
     */
    private fun onIllustrationFailedToLoad(context: Context, dayNumber: Int, illustrationUrlString: String) {
        val isNetworkAvailable = networkStatusProvider.isNetworkAvailable()
        val message = if (isNetworkAvailable) "Oops! Illustration could not be loaded. Come back and try again later." else "It looks like you have no network connection. Please connect and try again."
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.show()

        findNavController().navigate(R.id.home_dest)
        Log.d(LogTags.NetworkIO, "Failed to load illustration for day $dayNumber: $illustrationUrlString")
    }

    /**
     * GlideApp.with(this) ties the request to the fragment's lifecycle. The listener only reacts
     * and logs; the CustomTarget below does the displaying and caching.
     */
    private fun loadImageAndPrepareForSharing(dayNumber: Int, illustrationUrlString: String, illustratedQuote: ZoomableImageView) {
        // Load the illustration for the day and prepare it for sharing
        GlideApp.with(this)
            .asBitmap()
            .addListener(object: RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // requireContext throws if the fragment has detached by the time the failure
                    // arrives.
                    val context = requireContext()
                    onIllustrationFailedToLoad(context, dayNumber, illustrationUrlString)
                    // Returning false lets Glide go on to notify the target of the failure as
                    // well.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.d(LogTags.Animation, "Loaded resource for day $dayNumber: $illustrationUrlString")
                    // Returning false lets the CustomTarget's onResourceReady receive the bitmap;
                    // returning true would stop it.
                    return false
                }

            })
            .load(illustrationUrlString)
            .into(object: CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The same bitmap that is displayed is stored for onShare, so what gets shared
                    // matches what is on screen.
                    illustrationBitmap = resource

                    illustratedQuote.setImageBitmap(resource)
                }

            })
    }

    /**
     * Wires the merch, share and donation buttons. Donation uses the day's donateLink when
     * present; otherwise even days get the tip jar and odd days hide the button. For example, day
     * 4 without a link goes to the tip jar, while day 5 without a link has no button.
     */
    private fun prepareButtons(context: Context, sceneRoot: ViewGroup, day: Day) {
        sceneRoot.findViewById<View>(R.id.day_button_merch_layout).setOnClickListener {
            linkProvider.openUri(linkProvider.merchGeneralStoreLink, this)
        }

        sceneRoot.findViewById<View>(R.id.day_button_share_layout).setOnClickListener {
            onShare(context, day)
        }

        val donationButtonLayout = sceneRoot.findViewById<View>(R.id.day_button_donate_layout)
        val donationButtonLabel = sceneRoot.findViewById<TextView>(R.id.day_button_donate_label)
        if (day.donateLink != null) {
            donationButtonLabel.text = resources.getString(R.string.donate_button)
            donationButtonLayout.setOnClickListener {
                val request = DayFragmentDirections.actionDayDestToDonateDest(day.dayNumber)
                findNavController().navigate(request)
            }
        } else {
            // For even days, offer the tip jar. Otherwise, hide the layout.
            if (day.dayNumber % 2 == 0) {
                donationButtonLabel.text = resources.getString(R.string.tip_jar_button)
                donationButtonLayout.setOnClickListener {
                    val direction = DayFragmentDirections.actionDayDestToTipJarFragment(day.dayNumber)
                    findNavController().navigate(direction)
                }
            } else {
                donationButtonLayout.visibility = View.GONE
            }
        }
    }

    /**
     * When the bitmap is present, image sharing is attempted with a caption built from the quote,
     * attribution and promo link. A null bitmap or a false result from shareImage shows a toast
     * and then shares the same caption as text.
     */
    private fun onShare(context: Context, day: Day) {
        val shareHelper = ShareHelper("Share Quote")
        val imageShared = illustrationBitmap?.let { bitmap ->
            val newLine = System.lineSeparator()
            val text = "\"${day.quote?.text}\" —${day.quote?.attribution}$newLine$newLine" +
                    "Shared from the Biden Time app. ${linkProvider.appPromoLink} #Inauguration2021"
            shareHelper.shareImage(
                context,
                bitmap,
                Constants.MIME_TYPE_JPEG,
                "Illustrated Quote from the Biden Time app",
                text
            )
        } ?: false

        // This also covers the case where the illustration has not finished loading yet, since the
        // bitmap is still null then.
        if (!imageShared) {
            Toast.makeText(context, "Oops! Unable to share image on this device.", Toast.LENGTH_LONG).show()

            shareHelper.shareText(context,
                Constants.MIME_TYPE_TEXT_PLAIN,
                "Quote from the Biden Time app",
                "\"${day.quote?.text}\" —${day.quote?.attribution}\n\n" +
                        "Shared from the Biden Time app. ${linkProvider.appPromoLink} #Inauguration2021")
        }
    }

    @Suppress("DEPRECATION")
    private fun setAsLockScreen() {
        // The schedule is read again on the IO dispatcher so the illustration URL is fresh. The
        // image is requested at the screen size with centerCrop so it fills the lock screen. A
        // failed load is silent, because the listener only returns false and the target ignores
        // failures.
        context?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                val schedule = manifestRepository.getSchedule(dateProvider)
                val dayNumber = dayFragmentArgs.dayNumber
                val day = schedule.getDay(dayNumber)
                val illustrationUrlString = day.illustration

                // Uses the display's size from deviceDetailsProvider when the view's context has a
                // display. Otherwise it uses the scene root's laid-out size; for example, a 1080
                // by 2000 root requests a 1080 by 2000 crop.
                val screenRect = view?.context?.display?.let { display ->
                    deviceDetailsProvider.getScreenRect(display)
                } ?: Rect(0, 0, sceneRoot.width, sceneRoot.height)
                val glide = GlideApp.with(this@DayFragment)
                    .asBitmap()
                    .apply(RequestOptions().override(screenRect.width(), screenRect.height()))
                    .centerCrop()

                glide
                    .addListener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ) = false

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            Log.d(LogTags.Animation, "Loaded resource for day $dayNumber: $illustrationUrlString")
                            return false
                        }

                    })
                    .load(illustrationUrlString)
                    .into(object: CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            val wallpaperManager = WallpaperManager.getInstance(context)
                            try {
                                // A null crop hint uses the whole bitmap, true allows backup, and
                                // FLAG_LOCK changes only the lock-screen wallpaper. Only
                                // IOException is caught here.
                                wallpaperManager.setBitmap(resource, null, true, WallpaperManager.FLAG_LOCK)
                                lifecycleScope.launch(Dispatchers.Main) {
                                    // Both toasts are posted to Main through lifecycleScope, so
                                    // they are dropped if the fragment's lifecycle has already
                                    // been destroyed.
                                    Toast.makeText(context, "Lockscreen set!", Toast.LENGTH_SHORT).show()
                                }
                            } catch (e: IOException) {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                    })
            }
        }
    }
}
