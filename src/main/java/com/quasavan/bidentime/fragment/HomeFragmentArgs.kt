/*
 * Holds the two optional arguments for the home screen and converts them to and from a Bundle or a
 * SavedStateHandle. Each reader falls back to false and -1 when a key is absent, matching the
 * constructor defaults, so an empty Bundle yields HomeFragmentArgs(false, -1). The Bundle reader
 * sets the class loader before reading. The SavedStateHandle reader throws when a key is present
 * but holds null.
 */
package com.quasavan.bidentime.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HomeFragmentArgs(
  val isFromNotification: Boolean = false,
  val notificationDayNumber: Int = -1
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFromNotification", this.isFromNotification)
    result.putInt("notificationDayNumber", this.notificationDayNumber)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["isFromNotification"] = this.isFromNotification
    result["notificationDayNumber"] = this.notificationDayNumber
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HomeFragmentArgs {
      bundle.setClassLoader(HomeFragmentArgs::class.java.classLoader)
      val __isFromNotification : Boolean
      if (bundle.containsKey("isFromNotification")) {
        __isFromNotification = bundle.getBoolean("isFromNotification")
      } else {
        __isFromNotification = false
      }
      val __notificationDayNumber : Int
      if (bundle.containsKey("notificationDayNumber")) {
        __notificationDayNumber = bundle.getInt("notificationDayNumber")
      } else {
        __notificationDayNumber = -1
      }
      return HomeFragmentArgs(__isFromNotification, __notificationDayNumber)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeFragmentArgs {
      val __isFromNotification : Boolean?
      if (savedStateHandle.contains("isFromNotification")) {
        __isFromNotification = savedStateHandle["isFromNotification"]
        // A stored null throws here instead of falling back to false, because the non-null Boolean
        // constructor parameter cannot hold it.
        if (__isFromNotification == null) {
          throw IllegalArgumentException("Argument \"isFromNotification\" of type boolean does not support null values")
        }
      } else {
        __isFromNotification = false
      }
      val __notificationDayNumber : Int?
      if (savedStateHandle.contains("notificationDayNumber")) {
        __notificationDayNumber = savedStateHandle["notificationDayNumber"]
        if (__notificationDayNumber == null) {
          throw IllegalArgumentException("Argument \"notificationDayNumber\" of type integer does not support null values")
        }
      } else {
        __notificationDayNumber = -1
      }
      return HomeFragmentArgs(__isFromNotification, __notificationDayNumber)
    }
  }
}
