/*
 * Receives the daily alarm broadcast and, on a coroutine, loads the schedule through the manifest
 * repository and fires the app notification for it; the companion sets up that broadcast.
 * scheduleNotification always cancels the earlier alarm for the same PendingIntent first. It then
 * sets a daily repeating wake-up alarm at the configured hour and minute only while both now and
 * that first firing fall before the provider's endDateTime. The injected fields are filled by the
 * generated Hilt base class in super.onReceive, so they may be read only after that call.
 */
package com.quasavan.bidentime.schedule

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.util.Log
import androidx.core.content.ContextCompat
import com.quasavan.bidentime.AppSettings
import com.quasavan.bidentime.Constants
import com.quasavan.bidentime.LogTags
import com.quasavan.bidentime.RequestCode
import com.quasavan.bidentime.manifest.ManifestRepository
import com.quasavan.bidentime.notification.AppNotification
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AlarmReceiver @Inject constructor() : Hilt_AlarmReceiver() {

    @Inject lateinit var dateProvider: DateProvider
    @Inject lateinit var manifestRepository: ManifestRepository
    @Inject lateinit var appSettings: AppSettings

    /**
     * With a null context nothing happens: goAsync is not called and no notification fires.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        if (context != null) {
            Log.i(
                LogTags.Notification,
                "Received alarm telling me to check to see if a notification should be displayed"
            )
            // The work runs on a coroutine that outlives onReceive, so goAsync keeps the broadcast,
            // and with it the process, alive until the notification has fired.
            val pendingResult = goAsync()
            GlobalScope.launch {
                // Uses the alarm's own manifest expiry constant, so this path can accept different
                // manifest freshness than other getSchedule callers.
                val schedule = manifestRepository.getSchedule(
                    dateProvider,
                    Constants.NOTIFICATION_ALARM_MANIFEST_EXPIRY
                )
                Log.v(LogTags.Notification, "Firing notification for ${dateProvider.getToday()}")
                AppNotification(context, dateProvider).fire(schedule)
                pendingResult.finish()
            }
        }
    }


    companion object {

        fun scheduleNotification(
            context: Context,
            dateProvider: DateProvider,
            appSettings: AppSettings,
        ) {

            val myIntent = Intent(context, AlarmReceiver::class.java)
            // The fixed request code and same target class yield the same PendingIntent on every
            // call, so the cancel below removes an alarm set by an earlier call; FLAG_IMMUTABLE
            // meets the mutability flag that newer Android versions require.
            val pendingIntent = PendingIntent.getBroadcast(
                context, RequestCode.NOTIFICATION_BROADCAST, myIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java) as AlarmManager

            // Cancelling before the end-time checks means that once the end time has passed, any
            // existing alarm is removed and nothing replaces it.
            alarmManager.cancel(pendingIntent)
            if (dateProvider.getToday() < dateProvider.endDateTime) {
                val notificationHour = appSettings.notificationHour
                val notificationMinute = appSettings.notificationMinute

                val nextAlarmTime = Calendar.getInstance()
                // Example with a setting of 20:00: at 20:30 the hour matches and minute 30 >= 0,
                // so it moves to tomorrow; at exactly 20:00 it also moves; at 19:59 it stays
                // today.
                if (isNotificationTimeInThePast(
                        nextAlarmTime,
                        notificationHour,
                        notificationMinute
                    )
                ) {
                    // it's passed the time already, so set it for tomorrow instead
                    nextAlarmTime.add(Calendar.DAY_OF_MONTH, 1)
                }

                // Hour and minute are set after the day shift so the date change is kept while the
                // time of day is replaced.
                nextAlarmTime.set(Calendar.HOUR_OF_DAY, notificationHour)
                nextAlarmTime.set(Calendar.MINUTE, notificationMinute)
                nextAlarmTime.set(Calendar.SECOND, 0)

                // The notification time itself, possibly a day ahead, must come before endDateTime.
                if (nextAlarmTime.time < dateProvider.endDateTime) {
                    // After the first firing the system repeats it every day, and the end-time
                    // check above applies only to that first firing; setRepeating timing is
                    // inexact on modern Android.
                    alarmManager.setRepeating(
                        AlarmManager.RTC_WAKEUP,
                        nextAlarmTime.timeInMillis,
                        AlarmManager.INTERVAL_DAY,
                        pendingIntent
                    )

                    // The minute is zero-padded for the log, so 8 and 5 print as 8:05.
                    Log.d(
                        LogTags.Notification,
                        "New scheduled notification time: $notificationHour:${
                            notificationMinute.toString().padStart(2, '0')
                        } starting at ${
                            DateFormat.getLongDateFormat(context)
                                .format(nextAlarmTime.time)
                        }"
                    )
                } else {
                    Log.d(
                        LogTags.Notification,
                        "Not going to schedule another notification; next one would be after the end time"
                    )
                }
            } else {
                Log.d(
                    LogTags.Notification,
                    "Not going to schedule another notification; we're already past the end time"
                )
            }
        }

        /**
         * Compares only the hour and minute of the calendar, ignoring its date, and counts the
         * exact current minute as past.
         */
        private fun isNotificationTimeInThePast(
            nextAlarmTime: Calendar,
            notificationHour: Int,
            notificationMinute: Int,
        ) = nextAlarmTime.get(Calendar.HOUR_OF_DAY) > notificationHour
                || (nextAlarmTime.get(Calendar.HOUR_OF_DAY) == notificationHour && nextAlarmTime.get(
            Calendar.MINUTE
        ) >= notificationMinute)
    }
}
