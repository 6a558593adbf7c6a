// Stand-in for Play Core's Task (com.google.android.play.core.tasks): a stand-in task that is
// already complete and successful; listeners are called on the main thread.
package com.google.android.play.core.tasks

import android.os.Handler
import android.os.Looper

class Task<ResultT>(val result: ResultT) {
    val isSuccessful = true

    fun addOnCompleteListener(listener: OnCompleteListener<ResultT>): Task<ResultT> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }
}

fun interface OnCompleteListener<ResultT> {
    fun onComplete(task: Task<ResultT>)
}
