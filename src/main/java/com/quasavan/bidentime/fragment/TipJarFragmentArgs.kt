/*
 * Passes a single integer argument, dayNumber, to a navigation destination and converts it to and
 * from a Bundle or a SavedStateHandle. Both directions use the "dayNumber" key, so they must agree
 * on it. When the key is absent, each reader falls back to -1, which matches the constructor
 * default.
 */
package com.quasavan.bidentime.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TipJarFragmentArgs(
  val dayNumber: Int = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("dayNumber", this.dayNumber)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("dayNumber", this.dayNumber)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TipJarFragmentArgs {
      bundle.setClassLoader(TipJarFragmentArgs::class.java.classLoader)
      val __dayNumber : Int
      if (bundle.containsKey("dayNumber")) {
        __dayNumber = bundle.getInt("dayNumber")
      } else {
        __dayNumber = -1
      }
      return TipJarFragmentArgs(__dayNumber)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TipJarFragmentArgs {
      val __dayNumber : Int?
      if (savedStateHandle.contains("dayNumber")) {
        __dayNumber = savedStateHandle["dayNumber"]
        if (__dayNumber == null) {
          // A SavedStateHandle can hold the key with a null value, and an Int argument cannot take
          // null, so reading fails here instead of using the default.
          throw IllegalArgumentException("Argument \"dayNumber\" of type integer does not support null values")
        }
      } else {
        __dayNumber = -1
      }
      return TipJarFragmentArgs(__dayNumber)
    }
  }
}
