package com.quasavan.bidentime.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Encapsulates the logic for when a day is considered "done" and ready to advance.
 */
internal class AutoAdvanceSync {

    /**
     * Starts false, so observers see "not done" until one of the two flags is set.
     */
    private val _isDone = MutableLiveData(false)
    val isDone: LiveData<Boolean> = _isDone

    var hasWaitedLongEnough: Boolean = false
        set(value) {
            field = value
            updateState()
        }

    var didUserClick: Boolean = false
        set(value) {
            field = value
            updateState()
        }

    /**
     * Done when either condition holds; resetting one flag to false leaves it true while the other
     * is still set.
     */
    private fun updateState() {
        // Post the new value to LiveData. This is thread-safe.
        _isDone.postValue(hasWaitedLongEnough || didUserClick)
    }
}
