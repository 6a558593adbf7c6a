package com.quasavan.bidentime.schedule

import android.content.Context
import android.content.Intent
import com.quasavan.bidentime.AppSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeviceBootReceiver : Hilt_DeviceBootReceiver() {

    @Inject lateinit var appSettings: AppSettings
    @Inject lateinit var dateProvider: DateProvider

    override fun onReceive(context: Context?, intent: Intent?) {
        // Must come first: it fills appSettings and dateProvider, which are read below.
        super.onReceive(context, intent)

        // Alarms are cleared when the device restarts, so the daily one is scheduled again here.
        if (context != null && intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            AlarmReceiver.scheduleNotification(context, dateProvider, appSettings)
        }
    }
}
