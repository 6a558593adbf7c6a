package com.quasavan.bidentime.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Tracks whether the image load has completed; every change is posted to the isDone LiveData.
 */
internal class ImageLoadSync {
    /**
     * Starts false, so observers see not done until the setter runs.
     */
    private val _isDone = MutableLiveData(false)
    val isDone: LiveData<Boolean> = _isDone

    var isImageLoadComplete = false
        set(value) {
            field = value
            updateState()
        }

    private fun updateState() {
        // postValue may be called from any thread; quick successive posts can merge so observers
        // see only the latest value.
        _isDone.postValue(isImageLoadComplete)
    }
}
