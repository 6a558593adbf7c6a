/*
 * Moves the five door-screen arguments between a DoorFragmentArgs instance and a Bundle or
 * SavedStateHandle, each stored under a key equal to its property name. No argument has a default:
 * reading requires every key to be present, or an IllegalArgumentException names the missing one.
 * Non-null properties also reject a stored null. Only illustrationUrlString accepts null, but its
 * key must still exist. Writers and readers use the same keys, so an instance written by toBundle
 * reads back equal through fromBundle, and likewise for the SavedStateHandle pair.
 */
package com.quasavan.bidentime.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class, two instances are equal only when all five fields match, including a null
 * illustrationUrlString.
 */
data class DoorFragmentArgs(
  val dayNumber: Int,
  val transitionName: String,
  val iconResourceId: Int,
  val isSeen: Boolean,
  val illustrationUrlString: String?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("dayNumber", this.dayNumber)
    result.putString("transitionName", this.transitionName)
    result.putInt("iconResourceId", this.iconResourceId)
    result.putBoolean("isSeen", this.isSeen)
    // A null URL is still written under its key, so containsKey is true when reading; fromBundle
    // needs that to avoid throwing.
    result.putString("illustrationUrlString", this.illustrationUrlString)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("dayNumber", this.dayNumber)
    result.set("transitionName", this.transitionName)
    result.set("iconResourceId", this.iconResourceId)
    result.set("isSeen", this.isSeen)
    // SavedStateHandle.contains also reports a key whose value is null, which fromSavedStateHandle
    // relies on for a null URL.
    result.set("illustrationUrlString", this.illustrationUrlString)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DoorFragmentArgs {
      bundle.classLoader = DoorFragmentArgs::class.java.classLoader
      val __dayNumber : Int
      if (bundle.containsKey("dayNumber")) {
        // Only the key's presence is checked; a value of another type under this key reads as 0
        // through Bundle.getInt.
        __dayNumber = bundle.getInt("dayNumber")
      } else {
        throw IllegalArgumentException("Required argument \"dayNumber\" is missing and does not have an android:defaultValue")
      }
      val __transitionName : String?
      if (bundle.containsKey("transitionName")) {
        __transitionName = bundle.getString("transitionName")
        // Bundle.putString accepts null, so the presence check alone does not guarantee a non-null
        // transitionName.
        if (__transitionName == null) {
          throw IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue")
      }
      val __iconResourceId : Int
      if (bundle.containsKey("iconResourceId")) {
        __iconResourceId = bundle.getInt("iconResourceId")
      } else {
        throw IllegalArgumentException("Required argument \"iconResourceId\" is missing and does not have an android:defaultValue")
      }
      val __isSeen : Boolean
      if (bundle.containsKey("isSeen")) {
        // As with getInt, a value of another type under this key reads as false rather than
        // throwing.
        __isSeen = bundle.getBoolean("isSeen")
      } else {
        throw IllegalArgumentException("Required argument \"isSeen\" is missing and does not have an android:defaultValue")
      }
      val __illustrationUrlString : String?
      if (bundle.containsKey("illustrationUrlString")) {
        // No null check follows, because null is a valid URL value; only a missing key is an
        // error.
        __illustrationUrlString = bundle.getString("illustrationUrlString")
      } else {
        throw IllegalArgumentException("Required argument \"illustrationUrlString\" is missing and does not have an android:defaultValue")
      }
      // The constructor arguments are passed in declaration order: day, transition name, icon,
      // seen flag, URL.
      return DoorFragmentArgs(__dayNumber, __transitionName, __iconResourceId, __isSeen,
          __illustrationUrlString)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DoorFragmentArgs {
      val __dayNumber : Int?
      if (savedStateHandle.contains("dayNumber")) {
        __dayNumber = savedStateHandle["dayNumber"]
        // SavedStateHandle values are read as nullable, so even the Int and Boolean arguments need
        // an explicit null check.
        if (__dayNumber == null) {
          throw IllegalArgumentException("Argument \"dayNumber\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dayNumber\" is missing and does not have an android:defaultValue")
      }
      val __transitionName : String?
      if (savedStateHandle.contains("transitionName")) {
        __transitionName = savedStateHandle["transitionName"]
        if (__transitionName == null) {
          throw IllegalArgumentException("Argument \"transitionName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transitionName\" is missing and does not have an android:defaultValue")
      }
      val __iconResourceId : Int?
      if (savedStateHandle.contains("iconResourceId")) {
        __iconResourceId = savedStateHandle["iconResourceId"]
        if (__iconResourceId == null) {
          throw IllegalArgumentException("Argument \"iconResourceId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"iconResourceId\" is missing and does not have an android:defaultValue")
      }
      val __isSeen : Boolean?
      if (savedStateHandle.contains("isSeen")) {
        __isSeen = savedStateHandle["isSeen"]
        if (__isSeen == null) {
          throw IllegalArgumentException("Argument \"isSeen\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isSeen\" is missing and does not have an android:defaultValue")
      }
      val __illustrationUrlString : String?
      if (savedStateHandle.contains("illustrationUrlString")) {
        // As in fromBundle, a stored null is accepted for the URL, and only an absent key throws.
        __illustrationUrlString = savedStateHandle["illustrationUrlString"]
      } else {
        throw IllegalArgumentException("Required argument \"illustrationUrlString\" is missing and does not have an android:defaultValue")
      }
      return DoorFragmentArgs(__dayNumber, __transitionName, __iconResourceId, __isSeen,
          __illustrationUrlString)
    }
  }
}
