/*
 * Carries the required integer dayNumber into the day screen and converts it to and from a Bundle
 * or a SavedStateHandle, always under the key "dayNumber". Both reading paths throw
 * IllegalArgumentException when the key is missing, because the argument has no default.
 */
package com.quasavan.bidentime.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class DayFragmentArgs(
  public val dayNumber: Int
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("dayNumber", this.dayNumber)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("dayNumber", this.dayNumber)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DayFragmentArgs {
      // Sets the class loader before any read, so the bundle unparcels with this app's classes.
      bundle.setClassLoader(DayFragmentArgs::class.java.classLoader)
      val __dayNumber : Int
      if (bundle.containsKey("dayNumber")) {
        // getInt returns 0 for an absent key, so presence is checked first to keep a missing
        // argument from passing as day 0.
        __dayNumber = bundle.getInt("dayNumber")
      } else {
        throw IllegalArgumentException("Required argument \"dayNumber\" is missing and does not have an android:defaultValue")
      }
      return DayFragmentArgs(__dayNumber)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DayFragmentArgs {
      val __dayNumber : Int?
      if (savedStateHandle.contains("dayNumber")) {
        __dayNumber = savedStateHandle["dayNumber"]
        // A present key can still map to null in a SavedStateHandle, and an Int argument cannot
        // accept it.
        if (__dayNumber == null) {
          throw IllegalArgumentException("Argument \"dayNumber\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dayNumber\" is missing and does not have an android:defaultValue")
      }
      return DayFragmentArgs(__dayNumber)
    }
  }
}
