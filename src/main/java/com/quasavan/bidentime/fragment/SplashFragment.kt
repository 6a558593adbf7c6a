package com.quasavan.bidentime.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController

import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.LogTags
import com.quasavan.bidentime.R
import com.quasavan.bidentime.manifest.ManifestRepository
import com.quasavan.bidentime.provider.ImageCacheProvider
import com.quasavan.bidentime.schedule.DateProvider

import dagger.hilt.android.AndroidEntryPoint

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    @Inject
    lateinit var manifestRepository: ManifestRepository

    @Inject
    lateinit var dateProvider: DateProvider

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var imageCacheProvider: ImageCacheProvider

    lateinit var loadingProgressBar: ProgressBar

    /**
     * We want the splash to be on screen for two things to happen:
     *
     * - Some delay needs to happen so that if everything goes perfect we
     *   won't have just a very slight jump scare from seeing the splash.
     * - We need to make sure that the image for today is preloaded so that
     *   the home screen can show it instantly
     *
     * Navigation to the home screen should happen only once those two events have happened.
     */
    var loadingJob: Job? = null

    /**
     * Navigation waits on both the minimum delay and the preloaded images; either finishing alone
     * leaves isDone false.
     */
    private val splashSync = Sync()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingProgressBar = view.findViewById(R.id.progressBar)

        // Navigation happens only once both flags are true; false values are logged and ignored.
        splashSync.isDone.observe(viewLifecycleOwner) {
            Log.d(LogTags.Navigation, "splashSync isDone = $it")
            if (it) {
                findNavController().navigate(SplashFragmentDirections.actionSplashFragmentToHomeDest())
            }
        }

        // The job runs on the view lifecycle scope, so leaving the screen cancels it before
        // isDataPrepared is set.
        loadingJob = viewLifecycleOwner.lifecycle.coroutineScope.launch(context = Dispatchers.IO) {
            val today = manifestRepository.getSchedule(dateProvider).getToday()
            val dayNumber = today.dayNumber

            imageCacheProvider.preCacheImage(dayNumber = dayNumber, imageUrlString = today.illustration, context = view.context)
            imageCacheProvider.preCacheImage(dayNumber = dayNumber, imageUrlString = today.openDoorPortrait, context = view.context)

            // A cancelled job may still return from preCacheImage; this check keeps it from
            // marking data as prepared.
            if (isActive) {
                splashSync.isDataPrepared = true
            }
        }

        // Make sure we have a minimum time that the splash will be on screen
        Timer("Splash delay", false).schedule(object : TimerTask() {
            override fun run() {
                Log.d(LogTags.Navigation, "Splash sync waiting job got the signal that it has waited long enough")
                // It's ok to do it from here without UI thread because there's no UI specific info read or written here.
                splashSync.hasWaitedLongEnough = true
                // Progress is shown only after the one second delay, so a fast load never flashes
                // it; with no activity it is skipped.
                this@SplashFragment.activity?.runOnUiThread {
                    loadingProgressBar.visibility = View.VISIBLE
                }
            }
        }, 1000)
    }

    /**
     * Each setter recomputes the combined state, so the order the two flags arrive in does not
     * matter.
     */
    private class Sync {
        private val _isDone = MutableLiveData<Boolean>(false)
        val isDone: LiveData<Boolean> = _isDone

        var hasWaitedLongEnough = false
            set(value) {
                field = value
                updateState()
            }

        var isDataPrepared = false
            set(value) {
                field = value
                updateState()
            }

        @Synchronized
        private fun updateState() {
            // postValue rather than setValue because the setters run on the IO dispatcher and the
            // timer thread, never the main thread; the lock makes the later of the two see both
            // flags and post last.
            _isDone.postValue(hasWaitedLongEnough && isDataPrepared)
        }
    }
}
