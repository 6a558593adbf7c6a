/*
 * Debug screen that lets a tester change the app's notion of today, edit stored settings and fire
 * a test notification. Picking a calendar date stores a DateOverride in the shared DateProvider.
 * Each date pick, and each resume, reloads the Schedule through ManifestRepository on the IO
 * dispatcher. The notify button reads the Schedule kept from the most recent load and stays
 * disabled until that load returns to the main thread.
 */
package com.quasavan.bidentime.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CalendarView
import android.widget.ToggleButton
import androidx.lifecycle.lifecycleScope
import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.R
import com.quasavan.bidentime.manifest.ManifestRepository
import com.quasavan.bidentime.notification.AppNotification
import com.quasavan.bidentime.schedule.DateOverride
import com.quasavan.bidentime.schedule.DateProvider
import com.quasavan.bidentime.schedule.Schedule
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Debug screen for overriding the current date, toggling settings and firing a test notification.
 */
@AndroidEntryPoint
class DebugFragment : Hilt_DebugFragment() {

    @Inject lateinit var appSettings: AppSettings
    @Inject lateinit var dateProvider: DateProvider
    @Inject lateinit var manifestRepository: ManifestRepository

    private lateinit var calendar: CalendarView
    private lateinit var clearSeenDaysButton: Button
    private lateinit var clearSettingsButton: Button
    private lateinit var isSupporterButton: ToggleButton
    private lateinit var markAllDaysAsSeenButton: Button
    internal lateinit var notifyMeButton: Button
    /**
     * Null until the first load finishes and overwritten by each bindSchedule, so a click fires
     * with whichever schedule was stored last.
     */
    internal var schedule: Schedule? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_debug, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        calendar = view.findViewById(R.id.debug_calendar_view)
        clearSeenDaysButton = view.findViewById(R.id.clearSeenDaysButton)
        clearSettingsButton = view.findViewById(R.id.clearSettingsButton)
        markAllDaysAsSeenButton = view.findViewById(R.id.markAllDaysAsSeenButton)
        notifyMeButton = view.findViewById(R.id.notifyMeButton)
        isSupporterButton = view.findViewById(R.id.isSupporterToggleButton)

        // Starts the picker on the provider's current date, which may be an override, rather than
        // the device date.
        calendar.setDate(dateProvider.getToday().time)
        calendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val newDate = Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time
            val override = DateOverride(newDate, "debugging")
            dateProvider.updateDate(override)
            bindSchedule()
        }

        isSupporterButton.isChecked = appSettings.isSupporter
        isSupporterButton.setOnCheckedChangeListener { _, isChecked ->
            appSettings.isSupporter = isChecked
            // Resetting this flag whenever supporter status flips lets the star shower be shown
            // again.
            appSettings.hasShownStarShower = false
        }

        clearSettingsButton.setOnClickListener { appSettings.clear() }
        clearSeenDaysButton.setOnClickListener {
            appSettings.seenDays = emptyList()
        }
        markAllDaysAsSeenButton.setOnClickListener {
            // Replaces the stored list with the strings "1" through "20".
            appSettings.seenDays = (1..20).map { it.toString() }
        }
    }

    override fun onResume() {
        super.onResume()

        bindSchedule()
    }

    private fun bindSchedule() {
        // Disabled first so a click cannot fire while the schedule for a newly picked date is
        // still loading.
        notifyMeButton.isEnabled = false

        lifecycleScope.launch(Dispatchers.IO) {
            schedule = manifestRepository.getSchedule(dateProvider)

            // Back to UI
            lifecycleScope.launch(Dispatchers.Main) {
                notifyMeButton.isEnabled = true
                // The listener is reattached after every load; it reads the field at click time
                // and does nothing while the field is null.
                notifyMeButton.setOnClickListener { v ->
                    schedule?.let { AppNotification(v.context, dateProvider).fire(it) }
                }
            }
        }
    }
}
