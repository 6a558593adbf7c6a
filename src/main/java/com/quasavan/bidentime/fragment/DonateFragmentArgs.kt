/*
 * Converts the single optional dayNumber argument between a DonateFragmentArgs value and a Bundle
 * or SavedStateHandle. It uses the key "dayNumber" in both directions, and a missing key reads
 * back as -1, the same as the constructor default.
 */
package com.quasavan.bidentime.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DonateFragmentArgs(
  val dayNumber: Int = -1
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("dayNumber", this.dayNumber)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("dayNumber", this.dayNumber)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DonateFragmentArgs {
      // The class loader is set before any read so that values unparcelled from this bundle
      // resolve their classes through this class's loader.
      bundle.classLoader = DonateFragmentArgs::class.java.classLoader
      val __dayNumber : Int
      if (bundle.containsKey("dayNumber")) {
        __dayNumber = bundle.getInt("dayNumber")
      } else {
        // An absent key falls back to the default, so toBundle of a default instance reads back
        // equal here.
        __dayNumber = -1
      }
      return DonateFragmentArgs(__dayNumber)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DonateFragmentArgs {
      val __dayNumber : Int?
      if (savedStateHandle.contains("dayNumber")) {
        __dayNumber = savedStateHandle["dayNumber"]
        // A key that is present but mapped to null is rejected, while an absent key falls back to
        // -1.
        if (__dayNumber == null) {
          throw IllegalArgumentException("Argument \"dayNumber\" of type integer does not support null values")
        }
      } else {
        __dayNumber = -1
      }
      return DonateFragmentArgs(__dayNumber)
    }
  }
}
