/*
 * Builds the navigation action from the door screen to a day screen: the companion factory wraps a
 * day number in a private NavDirections whose arguments Bundle carries it under the key dayNumber.
 */
package com.quasavan.bidentime.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quasavan.bidentime.R

class DoorFragmentDirections private constructor() {
  private data class ActionDoorFragmentToDayDest(
    val dayNumber: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_doorFragment_to_day_dest

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("dayNumber", this.dayNumber)
        return result
      }
  }

  companion object {
    fun actionDoorFragmentToDayDest(dayNumber: Int): NavDirections =
        ActionDoorFragmentToDayDest(dayNumber)
  }
}
