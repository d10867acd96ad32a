/*
 * Reads the theme's two colours from resources and keeps the sleep timer's on flag, end time and
 * id in one private preferences store. setSleepTime writes all three values together, and
 * setCheckSleepTime resets them once the stored time is no later than now.
 */
package com.cyvonor.radiopro.utilities

import android.content.Context
import androidx.core.content.ContextCompat
import com.cyvonor.radiopro.R

/** The app's colours and the sleep timer's state, kept in the app's preferences. */
class SharedPref(private val context: Context) {
    private val prefs = context.getSharedPreferences("radio_settings", Context.MODE_PRIVATE)

    val firstColor: Int
        get() = ContextCompat.getColor(context, R.color.colorPrimary)
    val secondColor: Int
        get() = ContextCompat.getColor(context, R.color.colorAccent)
    val isSleepTimeOn: Boolean
        get() = prefs.getBoolean("sleep_on", false)
    val sleepTime: Long
        get() = prefs.getLong("sleep_time", 0)
    val sleepID: Int
        get() = prefs.getInt("sleep_id", 0)

    fun setSleepTime(on: Boolean, time: Long, id: Int) {
        // The three values go into one editor, and apply saves them as a single edit without
        // waiting for the disk write.
        prefs.edit().putBoolean("sleep_on", on).putLong("sleep_time", time).putInt("sleep_id", id).apply()
    }

    /** Clears a timer whose time has passed. */
    fun setCheckSleepTime() {
        // A timer that is off is left alone even if its stored time has passed. An on timer whose
        // time equals the current millisecond counts as passed.
        if (isSleepTimeOn && sleepTime <= System.currentTimeMillis()) {
            setSleepTime(false, 0, 0)
        }
    }
}
