/*
 * Runs a home screen of numbered door images with a live countdown text. On each resume it loads
 * the schedule off the main thread, restarts a Countdown whose ticks rewrite the countdown text,
 * and wires each day's door to a shared-element navigation, a shake animation or a one-time denial
 * dialog. Billing connects when the view is created; once prior purchases are consumed and history
 * is queried, a supporter sees a thank-you banner and, the first time only, a shower of falling
 * stars. The countdown and the back callback follow pause and resume: both are stopped on pause
 * and restored on resume.
 */
package com.quasavan.bidentime.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.GlideApp
import com.quasavan.bidentime.LogTags
import com.quasavan.bidentime.R
import com.quasavan.bidentime.manifest.ManifestRepository
import com.quasavan.bidentime.provider.BillingProvider
import com.quasavan.bidentime.provider.DeviceDetailsProvider
import com.quasavan.bidentime.schedule.Countdown
import com.quasavan.bidentime.schedule.DateProvider
import com.quasavan.bidentime.schedule.Day
import com.quasavan.bidentime.schedule.DayUiSpec
import com.quasavan.bidentime.schedule.TimeRemaining

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

  @Inject
  lateinit var dateProvider: DateProvider

  @Inject
  lateinit var appSettings: AppSettings

  @Inject
  lateinit var deviceDetailsProvider: DeviceDetailsProvider

  @Inject
  lateinit var manifestRepository: ManifestRepository

  /**
   * Assigned in onViewCreated; it is also the container stars are added to, and its width and
   * height bound where they fall.
   */
  internal lateinit var homeLayout: ViewGroup
  private lateinit var thankYouLayout: ViewGroup
  private lateinit var countdownView: TextView
  private lateinit var thankYouText: TextView
  /**
   * Replaced on each bindToSchedule, which cancels the previous instance first so only one
   * countdown updates the text at a time.
   */
  internal var countdown: Countdown? = null
  /**
   * After the first denial dialog, later taps on locked doors shake the door instead; this resets
   * only when the fragment instance is recreated.
   */
  private var showedDenial = false
  private lateinit var onBackPressedCallback: OnBackPressedCallback
  private var manifestJob: Job? = null
  /**
   * The nav args stay the same across every resume, so this flag keeps the notification animation
   * to one run per fragment instance.
   */
  private var isNotificationHandled = false
  private val fragmentArgs by navArgs<HomeFragmentArgs>()

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    setHasOptionsMenu(true)
    return inflater.inflate(R.layout.fragment_home, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Created disabled and enabled only in onResume, so back finishes the activity only while this
    // screen is resumed.
    onBackPressedCallback = object : OnBackPressedCallback(false) {
      override fun handleOnBackPressed() {
        requireActivity().finish()
        this.isEnabled = false
      }
    }
    val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
    // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and a
    // recreated view registers a fresh one.
    onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

    homeLayout = view.findViewById(R.id.home_container)
    countdownView = view.findViewById(R.id.countdown_text)
    thankYouText = view.findViewById(R.id.thank_you_text)
    thankYouLayout = view.findViewById(R.id.thank_you_layout)
    // Uses the supporter flag already stored in appSettings; the call inside the billing callback
    // repeats the check after purchases are refreshed.
    showThankYouBannerIfAppropriate(activity)
    thankYouLayout.setOnClickListener {
      multiStarShower()
    }
    countdownView.setOnClickListener {
      findNavController().navigate(R.id.countdown_share_dest)
    }

    activity?.apply {
      val billingProvider = BillingProvider(
        context = this,
        coroutineScope = this@HomeFragment.lifecycleScope,
        activity = this,
        appSettings = appSettings
      )
      // Purchase work runs only when the connection reports OK. The banner call can run on IO
      // because showThankYouBannerIfAppropriate moves its view work onto the UI thread.
      billingProvider.connect {
        if (it.responseCode == BillingResponseCode.OK) {
          this@HomeFragment.lifecycleScope.launch(Dispatchers.IO) {
            billingProvider.consumePriorPurchases { sku -> Log.d(LogTags.Purchase, "Found pending purchase: $sku") }
            billingProvider.queryPurchaseHistory()
            showThankYouBannerIfAppropriate(this@apply)
          }
        }
      }
    }
  }

  /**
   * Picks the largest nonzero unit and shows it with every smaller unit, even smaller units that
   * are zero. For example, 0 days, 3 hours, 0 minutes and 5 seconds takes the hours branch and
   * shows hours, minutes and seconds in long form. Short minute and second forms are used only
   * when days are shown, and all zeros give the final message.
   */
  internal fun updateCountdownView(timeRemaining: TimeRemaining) {
    // The separator splits the message into two lines in the text view.
    val newLine = System.lineSeparator()
    val daysString = resources.getQuantityString(R.plurals.days_lowercase, timeRemaining.days, timeRemaining.days, "")
    val hoursString = resources.getQuantityString(R.plurals.hours_lowercase, timeRemaining.hours, timeRemaining.hours, "")
    val minutesString = resources.getQuantityString(R.plurals.minutes_lowercase, timeRemaining.minutes, timeRemaining.minutes, "")
    val minutesShortString =
      resources.getQuantityString(R.plurals.minutes_short_lowercase, timeRemaining.minutes, timeRemaining.minutes, "")
    val secondsString = resources.getQuantityString(R.plurals.seconds_lowercase, timeRemaining.seconds, timeRemaining.seconds, "")
    val secondsShortString =
      resources.getQuantityString(R.plurals.seconds_short_lowercase, timeRemaining.seconds, timeRemaining.seconds, "")
    countdownView.text = when {
      timeRemaining.days > 0 ->
        "$daysString, $hoursString, $minutesShortString, and " +
            "$secondsShortString${newLine}until Biden takes office"
      timeRemaining.hours > 0 ->
        "$hoursString, $minutesString, and $secondsString${newLine}until Biden takes office"
      timeRemaining.minutes > 0 -> "Only $minutesString and $secondsString${newLine}until President-elect Biden takes office"
      timeRemaining.seconds > 0 -> "Only $secondsString until Biden takes office!"
      else -> "Joseph R. Biden Jr. is now${newLine}President of the United States of America!!!"
    }
  }

  /**
   * The schedule is fetched on IO, then view work moves to Main. Days whose number has no
   * DayUiSpec get no door.
   */
  private fun bindToSchedule(view: View) {
    lifecycleScope.launch(Dispatchers.IO) {
      val schedule = manifestRepository.getSchedule(dateProvider)
      lifecycleScope.launch(Dispatchers.Main) {
        countdown?.cancel()
        countdown = Countdown(dateProvider) { timeRemaining -> updateCountdownView(timeRemaining) }
        countdown?.start()
        for (day in schedule.days) {
          val spec = DayUiSpec.getSpec(day.dayNumber) ?: continue
          val doorView = view.findViewById<ImageView>(spec.viewId)
          prepareDoor(doorView, spec.iconTransitionName, spec.iconResourceId, day)
        }
      }
    }
  }

  /**
   * Does nothing unless the user is a supporter and an activity is present. The flag is set before
   * the shower starts, so a second call, such as the one after billing, does not start a second
   * shower.
   */
  internal fun showThankYouBannerIfAppropriate(activity: Activity?) {
    if (appSettings.isSupporter && activity != null) {
      activity.runOnUiThread {
        thankYouLayout.visibility = View.VISIBLE
        if (!appSettings.hasShownStarShower) {
          appSettings.hasShownStarShower = true
          // At zero height every star would be placed and dropped within an empty area, so the
          // shower waits for the first layout pass. The listener removes itself so it fires once.
          if (homeLayout.height == 0) {
            Log.v(LogTags.Animation, "Home layout height is zero, so show animation is being delayed until layout")
            homeLayout.viewTreeObserver.addOnGlobalLayoutListener(
              object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                  multiStarShower()
                  homeLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
              }
            )
          } else {
            multiStarShower()
          }
        }
      }
    }
  }

  override fun onPause() {
    super.onPause()
    Log.v(LogTags.Navigation, "HomeFragment.onPause()")
    // The countdown stops while paused; onResume builds a new one through bindToSchedule.
    onBackPressedCallback.isEnabled = false
    countdown?.cancel()
  }

  override fun onResume() {
    super.onResume()
    Log.v(LogTags.Navigation, "HomeFragment.onResume()")
    // view is null if the view is not created, in which case no schedule is bound.
    view?.also {
      bindToSchedule(it)
    }
    onBackPressedCallback.isEnabled = true
    maybeAnimateDoorFromNotification()
  }

  /**
   * Runs only for a notification launch not yet handled. It uses the vertical shake, unlike the
   * horizontal shake for locked doors.
   */
  private fun maybeAnimateDoorFromNotification() {
    Log.v(LogTags.Navigation, "maybeAnimateDoorFromNotification")
    if (fragmentArgs.isFromNotification && !isNotificationHandled) {
      val dayNumber = fragmentArgs.notificationDayNumber
      Log.d(LogTags.Navigation, "Resuming HomeFragment due to new notification, and door number is $dayNumber")
      if (dayNumber >= 1) {
        val spec = DayUiSpec.getSpec(dayNumber)
        if (spec != null) {
          val doorView = view?.findViewById<ImageView>(spec.viewId)
          if (doorView != null) {
            animateDoor(doorView, shouldVerticalAnim = true)
          } else {
            Log.v(LogTags.Navigation, "couldn't find door view ${spec.viewId}")
          }
        } else {
          Log.v(LogTags.Navigation, "No DayUiSpec for door number $dayNumber")
        }
      }
      // Marked handled even when the day number is below 1 or no door view is found, so a failed
      // lookup is not retried on later resumes.
      isNotificationHandled = true
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    manifestJob?.cancel()
    countdown?.cancel()
  }

  /**
   * A seen day with a portrait shows the portrait; otherwise the icon is shown. A tap opens a
   * viewable day. On a locked day, the first tap shows a dialog and later taps shake the door.
   */
  internal fun prepareDoor(doorView: ImageView, transitionName: String, iconResourceId: Int, day: Day) {
    doorView.transitionName = transitionName
    if (day.isSeen() && day.openDoorPortrait != null) {
      showDoorPortrait(day, iconResourceId, doorView)
    } else {
      doorView.setImageResource(iconResourceId)
    }
    doorView.setOnClickListener {
      if (day.isViewable()) {
        Log.d(LogTags.Animation, "Door transition with transitionName '$transitionName', iconResourceId `$iconResourceId`")
        val action =
          HomeFragmentDirections.actionHomeDestToDoorFragment(day.dayNumber, transitionName, iconResourceId, day.isSeen(), day.illustration)
        // Pairs the tapped view with its transition name so the destination can run a
        // shared-element transition from this door.
        val extras = FragmentNavigatorExtras(doorView to transitionName)
        findNavController().navigate(action, extras)
      } else if (showedDenial) {
        animateDoor(doorView, true)
      } else {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        // The day number is used directly as the January date in the message.
        builder.setMessage("Come back again and open this door on January ${day.dayNumber}.")
        builder.show()
        showedDenial = true
      }
    }
  }

  /**
   * The icon appears as a placeholder while the portrait loads. Both listener methods return
   * false, so Glide still applies its normal handling and sets the result into the view; a failure
   * is only logged in addition.
   */
  private fun showDoorPortrait(day: Day, iconResourceId: Int, doorView: ImageView) {
    GlideApp.with(this)
      .load(day.openDoorPortrait)
      .placeholder(iconResourceId)
      .listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
          Log.w(LogTags.NetworkIO, "Failed to load portrait from ${day.openDoorPortrait} for door ${day.dayNumber}", e)
          return false
        }

        override fun onResourceReady(
          resource: Drawable?,
          model: Any?,
          target: Target<Drawable>?,
          dataSource: DataSource?,
          isFirstResource: Boolean
        ) = false
      })
      .into(doorView)
  }

  /**
   * Each keyframe list swings 0 → 20 → 0 → -20 → 0 twice. Translation is in pixels and rotation in
   * degrees, and both run together over 1400 ms. The vertical variant uses translationY with
   * rotationX, and the horizontal one uses translationX with rotationY.
   */
  private fun animateDoor(doorView: ImageView, shouldVerticalAnim: Boolean) {
    val translationAxis = if (shouldVerticalAnim) View.TRANSLATION_Y else View.TRANSLATION_X
    val rotationAxis = if (shouldVerticalAnim) View.ROTATION_X else View.ROTATION_Y
    val translation = ObjectAnimator.ofFloat(doorView, translationAxis, 0f, 20f, 0f, -20f, 0f, 20f, 0f, -20f, 0f)
    val rotation = ObjectAnimator.ofFloat(doorView, rotationAxis, 0f, 20f, 0f, -20f, 0f, 20f, 0f, -20f, 0f)
    val set = AnimatorSet()
    set.playTogether(translation, rotation)
    set.duration = 1400
    set.start()
  }

  /**
   * Drops up to 50 stars, one about every 50 ms, so the shower spans roughly 2.5 seconds. The
   * timing runs on Default and each star is built on the UI thread. If the activity is gone,
   * cancel() makes isActive false, so the remaining iterations skip both the delay and the star.
   */
  internal fun multiStarShower() {
    lifecycleScope.launch(Dispatchers.Default) {
      for (times in 1..50) {
        val activity = activity
        if (activity != null) {
          if (isActive) {
            delay(50)
          }
          if (isActive) {
            activity.runOnUiThread { shower() }
          }
        } else {
          cancel()
        }
      }
    }
  }

  // Drops a single randomly scaled, rotating star across the home layout.
  private fun shower() {
    // Without a context the fragment is detached and no star is created.
    val context = getContext()
    if (context != null) {
      val showerWidth = homeLayout.width
      val showerHeight = homeLayout.height
      var width = deviceDetailsProvider.convertDipToPixels(36f)
      var height = deviceDetailsProvider.convertDipToPixels(36f)
      val star = AppCompatImageView(context)
      star.setImageResource(R.drawable.ic_star)
      val flyingStarLayout = ViewGroup.LayoutParams(width.toInt(), height.toInt())
      star.layoutParams = flyingStarLayout
      homeLayout.addView(star)
      // Scale falls in [0.5, 2.0). Width and height are multiplied by it to get the drawn size;
      // for example, a 100 px base at scale 1.5 becomes 150 px.
      star.scaleX = Math.random().toFloat() * 1.5f + 0.5f
      star.scaleY = star.scaleX
      width *= star.scaleX
      height *= star.scaleY
      // The offset ranges from -width/2 to showerWidth - width/2, so stars can sit partly past
      // either side.
      star.translationX = Math.random().toFloat() * showerWidth - width / 2
      // The star starts fully above the layout at -height and ends fully below it at showerHeight
      // + height, speeding up as it falls.
      val mover = ObjectAnimator.ofFloat(star, View.TRANSLATION_Y, -height, showerHeight + height)
      mover.interpolator = AccelerateInterpolator(1f)
      // Spins to a random angle of up to 1080 degrees, which is three full turns, at a constant
      // rate.
      val rotator = ObjectAnimator.ofFloat(star, View.ROTATION, (Math.random() * 1080).toFloat())
      rotator.interpolator = LinearInterpolator()
      // Fades to transparent with acceleration, so the star stays mostly visible early and
      // vanishes late in the fall.
      val vanisher = ObjectAnimator.ofFloat(star, View.ALPHA, 0f)
      vanisher.interpolator = AccelerateInterpolator(1f)
      val showerAnimator = AnimatorSet()
      showerAnimator.playTogether(mover, rotator, vanisher)
      // One random duration of 2000 to 3000 ms applies to the fall, spin and fade together.
      showerAnimator.duration = (Math.random() * 1000 + 2000).toLong()
      // Removing the star at the end keeps finished star views from piling up in homeLayout.
      showerAnimator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          homeLayout.removeView(star)
        }
      })
      showerAnimator.start()
    }
  }
}
