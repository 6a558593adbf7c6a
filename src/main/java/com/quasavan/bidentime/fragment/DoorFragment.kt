/*
 * Shows a door with the day's number, then swaps in a second scene with the day's illustration,
 * and opens the day screen when the illustration is tapped. onViewCreated sets up the shared day
 * number view. A day already marked seen in the navigation arguments goes straight to scene 2; any
 * other day waits for autoAdvanceSync, which is fed by a tap and by a 1500 ms timer. An IO
 * coroutine also loads the schedule and pre-caches two images. goToScene2 wires the tap, the
 * progress bar, the Glide load and the tooltip once its transition ends. imageLoadSync links the
 * Glide callbacks to the progress bar and tooltip, and a failed load shows a dialog and returns
 * home.
 */
package com.quasavan.bidentime.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.AutoTransition
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.GlideApp
import com.quasavan.bidentime.LogTags
import com.quasavan.bidentime.MainActivity
import com.quasavan.bidentime.R
import com.quasavan.bidentime.manifest.ManifestRepository
import com.quasavan.bidentime.provider.ImageCacheProvider
import com.quasavan.bidentime.provider.NetworkStatusProvider
import com.quasavan.bidentime.schedule.DateProvider
import com.quasavan.bidentime.util.ZoomableImageView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A [Fragment] subclass that displays the day number on a door, then the day's illustration.
 **/
@AndroidEntryPoint
class DoorFragment : Hilt_DoorFragment() {
    /**
     * Container whose contents Scene.getSceneForLayout replaces with the day_scene_2 layout; every
     * scene 2 view is looked up through it after that swap.
     */
    private lateinit var sceneRoot: ViewGroup
    /**
     * The three tooltip views exist only in the scene 2 layout, so they are assigned in
     * goToScene2's transition-end callback and must not be read before it runs.
     */
    private lateinit var tooltip: ViewGroup
    private lateinit var tooltipText: TextView
    private lateinit var tooltipDismiss: View
    /**
     * Gets its transitionName from the navigation arguments so the shared element enter transition
     * can pair it with the matching view on the previous screen.
     */
    lateinit var dayNumberView: ImageView
    private val doorFragmentArgs by navArgs<DoorFragmentArgs>()

    @Inject lateinit var manifestRepository: ManifestRepository
    @Inject lateinit var appSettings: AppSettings
    @Inject lateinit var dateProvider: DateProvider
    @Inject lateinit var imageCacheProvider: ImageCacheProvider
    @Inject lateinit var networkStatusProvider: NetworkStatusProvider
    /**
     * imageLoadSync is marked by the Glide callbacks in loadIllustration and observed in
     * showProgressBarAfterDelay; autoAdvanceSync collects the tap and timer signals that move an
     * unseen day to scene 2.
     */
    internal val imageLoadSync = ImageLoadSync()
    internal val autoAdvanceSync = AutoAdvanceSync()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared element transition for the day number
        context?.let {
            // The platform move transition animates the day number from its place on the previous
            // screen into this layout, using the transitionName set in onViewCreated.
            sharedElementEnterTransition = TransitionInflater.from(it)
                .inflateTransition(android.R.transition.move)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_door, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sceneRoot = view.findViewById(R.id.scene_root)
        dayNumberView = view.findViewById(R.id.day_number)
        dayNumberView.transitionName = doorFragmentArgs.transitionName
        val dayNumberResourceId = doorFragmentArgs.iconResourceId
        // Copies the nullable fragment context into a local so the null check smart casts it; the
        // branches below reuse this local.
        val context = context
        if (context != null) {
            // A resource id that yields no drawable leaves the image view as the layout defines
            // it.
            ContextCompat.getDrawable(context, dayNumberResourceId)?.let {
                dayNumberView.setImageDrawable(it)
            }
        }

        // If day has been loaded before, advance to next scene immediately
        if (doorFragmentArgs.isSeen) {
            context?.let {
                goToScene2(
                    it,
                    doorFragmentArgs.dayNumber,
                    doorFragmentArgs.illustrationUrlString
                )
            }
            // If day hasn't been loaded before, transition to next scene after a delay
        } else {
            // Fires when autoAdvanceSync reports done; for an unseen day the timer and the click
            // listener set in the IO coroutine are what drive it to true.
            autoAdvanceSync.isDone.observe(viewLifecycleOwner) {
                if (it) {
                    // A tap and the timer each report done; only the first enters scene 2.
                    autoAdvanceSync.isDone.removeObservers(viewLifecycleOwner)
                    context?.let {
                        goToScene2(
                            it,
                            doorFragmentArgs.dayNumber,
                            doorFragmentArgs.illustrationUrlString
                        )
                    }
                }
            }
        }

        // Preload image assets for this day
        lifecycleScope.launch(Dispatchers.IO) {
            // The schedule is read on the IO dispatcher; the caching calls and the click listener
            // are posted back to Main because they touch views.
            val schedule = manifestRepository.getSchedule(dateProvider)
            val dayNumber = doorFragmentArgs.dayNumber
            val day = schedule.getDay(dayNumber)
            lifecycleScope.launch(Dispatchers.Main) {
                imageCacheProvider.preCacheImage(
                    dayNumber,
                    day.illustration,
                    view.context
                )
                imageCacheProvider.preCacheImage(
                    dayNumber,
                    day.openDoorPortrait,
                    view.context
                )

                // Uses the schedule's own seen state, which can differ from the isSeen navigation
                // argument; only a day the schedule reports unseen gets the tap that can cut the
                // wait short.
                if (!day.isSeen()) {
                    dayNumberView.setOnClickListener {
                        autoAdvanceSync.didUserClick = true
                    }
                }
            }

            // Allow advancing to scene 2 after a fixed delay
            val timer = Timer("Scene 2 delay", false)
            timer.schedule(object : TimerTask() {
                override fun run() {
                    Log.d(LogTags.Navigation, "Advance sync ready to automatically advance ot scene 2")
                    autoAdvanceSync.hasWaitedLongEnough = true
                    // The task runs on the timer's own background thread; cancelling after its
                    // single run ends that thread.
                    timer.cancel()
                }
            }, 1500)
        }
    }

    /**
     * Inflates day_scene_2 into sceneRoot and animates to it. The new scene's views can only be
     * found once the transition has finished, so all the wiring happens in onTransitionEnd, with
     * dayNumber and the URL captured for the tap and the load.
     */
    private fun goToScene2(context: Context, dayNumber: Int, illustrationUrlString: String?) {
        val scene2 = Scene.getSceneForLayout(sceneRoot, R.layout.day_scene_2, context)
        val autoTransition = AutoTransition()
        autoTransition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)
                Log.d(LogTags.Animation, "onTransitionEnd = goToScene2")
                val illustratedQuote: ZoomableImageView =
                    sceneRoot.findViewById(R.id.illustrated_quote)
                // The listener clears itself before navigating, so a second tap while navigation
                // is under way does not call navigate again.
                illustratedQuote.setOnClickListener {
                    (activity as? MainActivity)?.showSystemUI()
                    illustratedQuote.setOnClickListener(null)
                    goToDayFragment(dayNumber)
                }

                val progressBar: ProgressBar = sceneRoot.findViewById(R.id.progressBar)
                // Runs before loadIllustration so the imageLoadSync observer is registered before
                // any Glide callback can mark the load complete.
                showProgressBarAfterDelay(progressBar)
                loadIllustration(illustratedQuote, illustrationUrlString, dayNumber, context)

                // Setup the tooltip
                tooltip = sceneRoot.findViewById(R.id.tooltip)
                tooltipText = tooltip.findViewById(R.id.tooltip_text)
                tooltipDismiss = tooltip.findViewById(R.id.tooltip_dismiss)
                tooltipDismiss.setOnClickListener {
                    tooltip.visibility = View.GONE
                    appSettings.hasDismissedIllustrationTooltip = true
                }
                tooltipText.text = "Use two fingers to zoom. Tap the illustration to continue."
            }
        })
        TransitionManager.go(scene2, autoTransition)
    }

    /**
     * The bar appears only if the load takes longer than 250 ms. A load done at 100 ms cancels the
     * timer before it fires, so the bar never shows; one done at 600 ms shows it from 250 to 600
     * ms. On completion the observer also fades in the tooltip unless it was dismissed before.
     */
    fun showProgressBarAfterDelay(progressBar: ProgressBar) {
        // Display progress bar after delay in case image load is quick
        val timer = Timer("Illustration delay", false)
        val displayProgressBarTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs off the main thread, so the visibility change is posted to the UI
                // thread; with no attached activity the bar is not shown.
                activity?.runOnUiThread {
                    progressBar.visibility = View.VISIBLE
                }
                timer.cancel()
            }
        }
        timer.schedule(displayProgressBarTask, 250)

        imageLoadSync.isDone.observe(viewLifecycleOwner) {
            if (it) {
                timer.cancel()
                progressBar.visibility = View.GONE
                if (!appSettings.hasDismissedIllustrationTooltip) {
                    fadeInTooltip()
                }
            }
        }
    }

    fun fadeInTooltip() {
        // Fades the tooltip from transparent to opaque over 500 ms; it reads tooltip, so it
        // depends on goToScene2 having assigned it.
        val fadeIn = ObjectAnimator.ofFloat(tooltip, View.ALPHA, 0f, 1f)
        fadeIn.duration = 500
        fadeIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Visibility and alpha are set when the animation starts so the tooltip is not
                // drawn at full opacity before the first frame.
                tooltip.visibility = View.VISIBLE
                tooltip.alpha = 0f
            }
        })
        fadeIn.start()
    }

    private fun loadIllustration(
        illustratedQuote: ZoomableImageView,
        illustrationUrlString: String?,
        dayNumber: Int,
        context: Context
    ) {
        // Limits pinch zoom to three times the fitted size.
        illustratedQuote.setMaxZoom(3f)

        // With a null URL no request is made, so neither Glide callback runs and imageLoadSync is
        // not marked complete here.
        if (illustrationUrlString != null) {
            GlideApp.with(this)
                .load(illustrationUrlString)
                .transition(DrawableTransitionOptions.withCrossFade(1500))
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Marked before the error flow so the observer hides the progress bar.
                        imageLoadSync.isImageLoadComplete = true
                        onIllustrationFailedToLoad(context, dayNumber, illustrationUrlString)
                        // Returning false lets Glide go on to update the target as usual, both
                        // here and in onResourceReady.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        Log.d(LogTags.Animation, "Loaded resource for day $dayNumber: $illustrationUrlString")
                        imageLoadSync.isImageLoadComplete = true
                        // Add this day to the list of seen days if it isn't already there
                        val currentlySeenDays = mutableListOf<String>().apply {
                            addAll(appSettings.seenDays)
                        }
                        val dayIndex = dayNumber.toString()
                        if (!currentlySeenDays.contains(dayIndex)) {
                            currentlySeenDays.add(dayIndex)
                            Log.d(LogTags.UserState, "Saved seen day: $dayNumber. " +
                                    "Complete list is now: ${currentlySeenDays.joinToString(",")}")
                        }
                        appSettings.seenDays = currentlySeenDays
                        return false
                    }
                })
                .into(illustratedQuote)
        }
    }

    internal fun onIllustrationFailedToLoad(
        context: Context,
        dayNumber: Int,
        illustrationUrlString: String?
    ) {
        // The network state read at failure time only selects the message text.
        val networkAvailable = networkStatusProvider.isNetworkAvailable()
        // Show error alert
        AlertDialog.Builder(context)
            .setMessage(
                if (networkAvailable) {
                    "Oops! Illustration could not be loaded. Come back and try again later."
                } else {
                    "It looks like you have no network connection. Please connect and try again."
                }
            )
            .show()
        // Return to the home screen
        val navController = findNavController()
        // Navigation to home happens right after the dialog is shown; the dialog is built on the
        // context passed in, not on this fragment's.
        navController.navigate(R.id.home_dest)
        Log.d(LogTags.NetworkIO, "Failed to load illustration for day $dayNumber: $illustrationUrlString")
    }

    private fun goToDayFragment(dayNumber: Int) {
        // The generated directions carry dayNumber as the argument for the day destination.
        val action = DoorFragmentDirections.actionDoorFragmentToDayDest(dayNumber)
        findNavController().navigate(action)
    }
}
