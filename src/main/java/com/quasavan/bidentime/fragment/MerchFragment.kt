/*
 * Shows the merch screen. After the view is created it loads the schedule on the IO dispatcher,
 * then either shows a check-back-soon message or hides it and wires the shop button to open the
 * store link. Hilt fills the three injected fields when the fragment attaches, so they are set
 * before onViewCreated reads them.
 */
package com.quasavan.bidentime.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.quasavan.bidentime.R
import com.quasavan.bidentime.manifest.ManifestRepository
import com.quasavan.bidentime.provider.LinkProvider
import com.quasavan.bidentime.schedule.DateProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MerchFragment : Hilt_MerchFragment() {
    @Inject
    lateinit var manifestRepository: ManifestRepository

    @Inject
    lateinit var linkProvider: LinkProvider

    @Inject
    lateinit var dateProvider: DateProvider

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_merch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch(Dispatchers.IO) {
            val schedule = manifestRepository.getSchedule(dateProvider)
            // This single flag decides both the message's visibility and whether the button gets a
            // click listener; while it is false, tapping the button does nothing.
            val shouldDisplayLink = schedule.getToday().isOnOrAfterStartDate()
            // Views may only be touched on the main thread, so the result moves to a new coroutine
            // on Dispatchers.Main in the same lifecycle scope, which is cancelled if the fragment
            // is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                view.findViewById<ViewGroup>(R.id.check_back_soon_layout).visibility =
                    if (shouldDisplayLink) View.GONE else View.VISIBLE
                if (shouldDisplayLink) {
                    // The safe call skips wiring when the layout has no shop button, and does not
                    // crash.
                    view.findViewById<Button>(R.id.shop_now_button)?.setOnClickListener {
                        linkProvider.openUri(
                            linkProvider.merchGeneralStoreLink,
                            this@MerchFragment
                        )
                    }
                }
            }
        }
    }
}
