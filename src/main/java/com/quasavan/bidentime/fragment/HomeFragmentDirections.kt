/*
 * Builds the navigation action from the home screen to the door screen. The companion factory
 * packs a day number, transition name, icon resource id, seen flag and optional illustration URL
 * into a private NavDirections. Its arguments getter writes them all into a new Bundle on every
 * read.
 */
package com.quasavan.bidentime.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quasavan.bidentime.R

class HomeFragmentDirections private constructor() {
  private data class ActionHomeDestToDoorFragment(
    val dayNumber: Int,
    val transitionName: String,
    val iconResourceId: Int,
    val isSeen: Boolean,
    val illustrationUrlString: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_dest_to_doorFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("dayNumber", this.dayNumber)
        result.putString("transitionName", this.transitionName)
        result.putInt("iconResourceId", this.iconResourceId)
        result.putBoolean("isSeen", this.isSeen)
        // A null URL is written as a null string value under the key, not left out of the Bundle.
        result.putString("illustrationUrlString", this.illustrationUrlString)
        return result
      }
  }

  companion object {
    fun actionHomeDestToDoorFragment(
      dayNumber: Int,
      transitionName: String,
      iconResourceId: Int,
      isSeen: Boolean,
      illustrationUrlString: String?
    ): NavDirections = ActionHomeDestToDoorFragment(dayNumber, transitionName, iconResourceId, isSeen,
        illustrationUrlString)
  }
}
