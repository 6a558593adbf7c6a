/*
 * Posts the daily quote notification for today's schedule day. fire asks prepareBuilder for a
 * builder, which exists only when the system NotificationManager is available and which carries a
 * deep link into the home destination for that day. Nothing is posted when today has no
 * notification with a non-empty title, or when today is already marked seen. Otherwise the title
 * and body are set, and a day picture from DayUiSpec replaces the text style when one resolves.
 * Every post uses ID 1, so a new notification replaces the previous one.
 */
package com.quasavan.bidentime.notification

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.NavDeepLinkBuilder
import com.quasavan.bidentime.LogTags
import com.quasavan.bidentime.R
import com.quasavan.bidentime.fragment.HomeFragmentArgs
import com.quasavan.bidentime.schedule.DateProvider
import com.quasavan.bidentime.schedule.DayUiSpec
import com.quasavan.bidentime.schedule.Schedule

class AppNotification(
    private val context: Context,
    private val dateProvider: DateProvider
) {
    /**
     * Null when the service cannot be obtained; prepareBuilder then returns null and fire posts
     * nothing.
     */
    private val notificationManager: NotificationManager? =
        ContextCompat.getSystemService(context, NotificationManager::class.java)

    private fun prepareBuilder(
        dayNumber: Int
    ): NotificationCompat.Builder? {
        val builder : NotificationCompat.Builder? =
            notificationManager?.let {
                /* Construct a navigation Pending Intent for the quote notification click,
                   based on the nav_graph for the activity and the latest (today's) schedule
                   day */
                val args = HomeFragmentArgs(true, dayNumber)
                val pendingIntent = NavDeepLinkBuilder(context)
                        .setGraph(R.navigation.nav_graph)
                        .setArguments(args.toBundle())
                        .setDestination(R.id.home_dest)
                        .createPendingIntent()
                // The builder targets the channel ID "dailyQuote".
                NotificationCompat.Builder(context, "dailyQuote")
                        // Dismiss notification once the user touches it
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis()) // Show the time sent
                        .setSmallIcon(R.drawable.ic_notification)
                        // Set the pending intent to be initiated when notification is tapped
                        .setContentIntent(pendingIntent)
            }
        return builder
    }

    fun fire(
        schedule: Schedule
    ) {
        val today = schedule.getToday()
        // Using also keeps the whole flow inside the lambda, so a null builder skips everything,
        // including the "No notification today" log.
        prepareBuilder(today.dayNumber)?.also { builder ->
            val notificationText = today.notification
            if (notificationText != null && notificationText.title.isNotEmpty()) {
                if (today.isSeen()) {
                    Log.i(
                        LogTags.Notification, "User has already viewed today's illustration " +
                            "(day ${today.dayNumber})"
                    )
                    // Leaves only this lambda, so no notification is posted for a day the user has
                    // already seen.
                    return@also
                } else {
                    builder.setContentTitle(notificationText.title)
                    builder.setContentText(notificationText.body)
                    // BigTextStyle lets the body expand; it stays in place if no picture resolves
                    // below.
                    builder.setStyle(NotificationCompat.BigTextStyle())
                }
                // Image
                if (today.dayNumber >= 1) {
                    // Day numbers below 1 never get a picture, and a missing spec or drawable also
                    // leaves the text style set.
                    DayUiSpec.getSpec(today.dayNumber)?.also { daySpec ->
                        ContextCompat.getDrawable(context, daySpec.notificationPictureResourceId).also {
                            it?.run {
                                // Use BigPictureStyle to set large icon and expand icon for day quote
                                // notification
                                val ps = NotificationCompat.BigPictureStyle()
                                // The drawable is rendered to a bitmap; BigPictureStyle then
                                // replaces BigTextStyle, so only one style applies.
                                ps.bigPicture(toBitmap())
                                builder.setStyle(ps)
                            }
                        }
                    }
                }
                // notificationManager is non-null here because the builder came from it; the fixed
                // ID 1 overwrites any earlier quote notification.
                notificationManager?.notify(1, builder.build())
            } else {
                Log.i(LogTags.Notification, "No notification today")
            }
        }
    }
}
