// Stand-in for Play Core's in-app review API (com.google.android.play.core.review). A stand-in: the
// review service lives in the Play Store, which is not here. The request succeeds and the launch
// completes without showing anything, as the Play Store does when it decides not to show a review.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.tasks.Task

class ReviewInfo

interface ReviewManager {
    fun requestReviewFlow(): Task<ReviewInfo>
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?>
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = object : ReviewManager {
        override fun requestReviewFlow() = Task(ReviewInfo())
        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo) = Task<Void?>(null)
    }
}
