/*
 * Wraps the default SharedPreferences in typed properties, one key each. Every getter reads the
 * stored value or a fixed default, and every setter writes through one of the private put helpers.
 * Some setters also log the change under a LogTags tag. MainActivity reads and writes these
 * settings after Hilt injects an instance.
 */
package com.quasavan.bidentime

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

/**
 * The context is used only to look up the default preferences file, so the same stored values are
 * seen whichever context is passed.
 */
class AppSettings(context: Context) {

    private val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)


    /**
     * Defaults to true, so a fresh install or a call to clear() reports a first run until
     * something sets it to false.
     */
    var firstTime: Boolean
        get() = prefs.getBoolean("firstTime", true)
        set(value) {
            putBoolean("firstTime", value)
        }

    var isSupporter: Boolean
        get() = prefs.getBoolean("isSupporter", false)
        set(value) {
            Log.i(LogTags.Purchase, "Marking user as a supporter")
            putBoolean("isSupporter", value)
        }

    var hasShownStarShower: Boolean
        get() = prefs.getBoolean("hasShownStarShower", false)
        set(value) {
            putBoolean("hasShownStarShower", value)
        }

    var isPreciseTimeChecked: Boolean
        get() = prefs.getBoolean("isPreciseTimeChecked", false)
        set(value) {
            putBoolean("isPreciseTimeChecked", value)
        }

    /**
     * Defaults to 12 and 0 together, meaning 12:00 when nothing has been stored.
     */
    var notificationHour: Int
        get() = prefs.getInt("notificationHour", 12)
        set(value) {
            putInt("notificationHour", value)
        }

    var notificationMinute: Int
        get() = prefs.getInt("notificationMinute", 0)
        set(value) {
            putInt("notificationMinute", value)
        }

    /*
     * Days the user has seen, stored as one comma-separated string
     */
    var seenDays: List<String>
        get() = prefs.getString("seenDays", "")?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
        set(value) {
            // Round trip example: listOf("a", "b") is stored as "a,b" and split back into [a, b].
            // An empty list is stored as "", which splits to [""] and is filtered to an empty
            // list. An entry that contains a comma comes back as two entries.
            putString("seenDays", value.joinToString(separator = ","))
        }

    var hasShownRateAppExplainer: Boolean
        get() = prefs.getBoolean("hasShownRateAppExplainer", false)
        set(value) {
            Log.i(LogTags.Promotion, "Setting hasShownRateAppExplainer enabled = $value")
            putBoolean("hasShownRateAppExplainer", value)
        }

    var hasShownRateAppAfterThreeDoors: Boolean
        get() = prefs.getBoolean("hasShownRateAppAfterThreeDoors", false)
        set(value) {
            Log.i(LogTags.Promotion, "Setting hasShownRateAppAfterThreeDoors enabled = $value")
            putBoolean("hasShownRateAppAfterThreeDoors", value)
        }

    var hasShownRateAppOnLastDay: Boolean
        get() = prefs.getBoolean("hasShownRateAppOnLastDay", false)
        set(value) {
            Log.i(LogTags.Promotion, "Setting hasShownRateAppOnLastDay = $value")
            putBoolean("hasShownRateAppOnLastDay", value)
        }

    var hasDismissedIllustrationTooltip: Boolean
        get() = prefs.getBoolean("hasDismissedIllustrationTooltip", false)
        set(value) {
            Log.i(LogTags.Promotion, "Setting hasDismissedIllustrationTooltip = $value")
            putBoolean("hasDismissedIllustrationTooltip", value)
        }

    var isDebugEnabled: Boolean
        get() = prefs.getBoolean("isDebugEnabled", false)
        set(value) {
            Log.i(LogTags.Purchase, "Setting debug enabled = $value")
            putBoolean("isDebugEnabled", value)
        }

    /**
     * apply() updates the in-memory preferences at once, so the next getter sees the new value,
     * and writes to disk in the background without reporting errors.
     */
    private fun putBoolean(key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    private fun putInt(key: String, value: Int) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    private fun putString(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * Removes every key, so each property returns to its default on the next read, including
     * firstTime, which becomes true again.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }
}
