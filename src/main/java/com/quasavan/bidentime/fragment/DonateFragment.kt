/*
 * Shows the donation prompt for one day. When the view is created it shows a progress bar and
 * loads the schedule on the IO dispatcher, using the injected repository and date provider. It
 * picks the day named by the navigation argument, then switches to the main dispatcher to hide the
 * progress bar. From there it fills the intro text and the button's click action from that day's
 * donate link.
 */
package com.quasavan.bidentime.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.quasavan.bidentime.R
import com.quasavan.bidentime.manifest.ManifestRepository
import com.quasavan.bidentime.provider.LinkProvider
import com.quasavan.bidentime.schedule.DateProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DonateFragment : Hilt_DonateFragment() {

    /**
     * Read lazily from the fragment's arguments through DonateFragmentArgs.fromBundle semantics,
     * so a missing dayNumber becomes -1.
     */
    private val donateFragmentArgs by navArgs<DonateFragmentArgs>()

    @Inject
    lateinit var manifestRepository: ManifestRepository

    @Inject
    lateinit var dateProvider: DateProvider

    @Inject
    lateinit var linkProvider: LinkProvider

    /**
     * Assigned in onViewCreated; any read before that throws because the property is lateinit.
     */
    lateinit var loadingIndicator: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_donate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingIndicator = view.findViewById(R.id.progressBar)

        loadingIndicator.visibility = View.VISIBLE
        // The schedule lookup runs off the main thread in lifecycleScope, so it is cancelled when
        // the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO){
            val schedule = manifestRepository.getSchedule(dateProvider)
            // With no dayNumber argument this lookup receives -1.
            val day = schedule.getDay(donateFragmentArgs.dayNumber)

            // View changes must happen on the main thread, hence the nested launch back onto
            // Dispatchers.Main.
            lifecycleScope.launch(Dispatchers.Main) {
                loadingIndicator.visibility = View.GONE
                val donateIntroTextView = view.findViewById<TextView>(R.id.donate_intro)
                val donateButton = view.findViewById<Button>(R.id.donate_button)
                // With a null donateLink the progress bar is still hidden, but the intro text
                // keeps its layout value and the button gets no click listener.
                day.donateLink?.let { donateLink ->
                    donateIntroTextView.text = donateLink.text
                    donateButton?.setOnClickListener {
                        // The qualified this passes the fragment itself; a bare this inside these
                        // lambdas would not refer to the fragment.
                        linkProvider.openUri(donateLink.url, this@DonateFragment)
                    }
                }
            }
        }
    }
}
