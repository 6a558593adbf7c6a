/*
 * Shows the settings screen, where the user picks the daily notification time, sees the app
 * version and can open the privacy policy. The time picker starts from the values in AppSettings
 * and writes each change straight back to them. When the fragment pauses, AlarmReceiver schedules
 * the notification from those stored values, so scheduling happens once on leaving the screen
 * rather than on every picker change.
 */
package com.quasavan.bidentime.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TimePicker

import androidx.fragment.app.Fragment

import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.BuildConfig
import com.quasavan.bidentime.R
import com.quasavan.bidentime.provider.LinkProvider
import com.quasavan.bidentime.schedule.AlarmReceiver
import com.quasavan.bidentime.schedule.DateProvider

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    @Inject
    lateinit var dateProvider: DateProvider

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var linkProvider: LinkProvider

    lateinit var notificationTimePicker: TimePicker
    lateinit var versionTextView: TextView
    lateinit var privacyPolicyTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @SuppressLint("SetTextI18n") // Put the version programmatically
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        notificationTimePicker = view.findViewById(R.id.notificationTimePicker)
        versionTextView = view.findViewById(R.id.version)
        privacyPolicyTextView = view.findViewById(R.id.privacy_policy)

        // The picker is seeded before its listener is attached, so setting these starting values
        // does not write back into AppSettings through the listener.
        notificationTimePicker.hour = appSettings.notificationHour
        notificationTimePicker.minute = appSettings.notificationMinute
        // Each change is stored at once, with the hour as the picker's 0–23 hour of day, so
        // onPause always schedules from the latest choice.
        notificationTimePicker.setOnTimeChangedListener { _, hour, minute ->
            appSettings.notificationHour = hour
            appSettings.notificationMinute = minute
        }

        versionTextView.text = "Version ${BuildConfig.VERSION_NAME}"

        privacyPolicyTextView.setOnClickListener {
            linkProvider.openUri(uri = linkProvider.privacyPolicyLink, fragment = this@SettingsFragment)
        }
    }

    /**
     * The notification is scheduled here from the stored time; if the fragment has no context (it
     * is detached), scheduling is skipped.
     */
    override fun onPause() {
        super.onPause()
        context?.let { context ->
            AlarmReceiver.scheduleNotification(context = context, dateProvider = dateProvider, appSettings = appSettings)
        }
    }
}
