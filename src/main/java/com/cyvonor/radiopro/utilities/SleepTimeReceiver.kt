package com.cyvonor.radiopro.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyvonor.radiopro.services.RadioManager

/** The sleep timer's alarm: stops the radio and clears the timer. */
class SleepTimeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        RadioManager.with().stopServices()
        SharedPref(context).setSleepTime(false, 0, 0)
    }
}
