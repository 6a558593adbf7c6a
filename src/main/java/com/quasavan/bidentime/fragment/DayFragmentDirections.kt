/*
 * Builds the navigation actions that leave the day screen for the donate screen or the tip jar,
 * and each action packs dayNumber into its argument Bundle. Callers see only the NavDirections
 * interface, because both action classes are private.
 */
package com.quasavan.bidentime.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quasavan.bidentime.R

public class DayFragmentDirections private constructor() {
  private data class ActionDayDestToDonateDest(
    public val dayNumber: Int = -1
  ) : NavDirections {
    public override val actionId: Int = R.id.action_day_dest_to_donate_dest

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on every read, and it carries -1 when the caller passed no
        // dayNumber.
        result.putInt("dayNumber", this.dayNumber)
        return result
      }
  }

  private data class ActionDayDestToTipJarFragment(
    public val dayNumber: Int = -1
  ) : NavDirections {
    public override val actionId: Int = R.id.action_day_dest_to_tipJarFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("dayNumber", this.dayNumber)
        return result
      }
  }

  public companion object {
    public fun actionDayDestToDonateDest(dayNumber: Int = -1): NavDirections =
        ActionDayDestToDonateDest(dayNumber)

    public fun actionDayDestToTipJarFragment(dayNumber: Int = -1): NavDirections =
        ActionDayDestToTipJarFragment(dayNumber)
  }
}
