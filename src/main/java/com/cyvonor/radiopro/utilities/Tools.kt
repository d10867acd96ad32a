/*
 * Converts "HH:mm" text to milliseconds and keeps one process-wide list of listeners for the radio
 * service's events. A listener is added only once, and each onEvent, onAudioSessionId or
 * onMetaDataReceived call is passed to every registered listener in the order they registered.
 */
package com.cyvonor.radiopro.utilities

import android.app.Activity
import android.graphics.Bitmap
import com.cyvonor.radiopro.R
import com.cyvonor.radiopro.services.metadata.Metadata
import java.util.concurrent.TimeUnit

class Tools(activity: Activity?) {

    /** "HH:mm" as a length of time, e.g. "01:15" is 75 minutes. */
    fun convertToMilliSeconds(time: String): Long {
        val parts = time.split(":")
        // For example "01:15" splits into "01" and "15", giving 3,600,000 + 900,000 = 4,500,000
        // ms. Text with no colon throws IndexOutOfBoundsException, and a part that is not a whole
        // number throws NumberFormatException.
        return TimeUnit.HOURS.toMillis(parts[0].trim().toLong()) + TimeUnit.MINUTES.toMillis(parts[1].trim().toLong())
    }

    /** What the radio service tells the screens. */
    interface EventListener {
        fun onEvent(status: String)
        fun onAudioSessionId(i: Int)
        fun onMetaDataReceived(meta: Metadata?, art: Bitmap?)
    }

    companion object {
        const val BACKGROUND_IMAGE_ID = R.drawable.radio_background
        const val BACKGROUND_IMAGE_BG = R.drawable.album_art
        const val BACKGROUND_IMAGE_MINI = R.drawable.album_art_mini
        private val listeners = ArrayList<EventListener>()

        @JvmStatic
        fun registerAsListener(listener: EventListener) {
            // The contains check uses equals, so registering the same listener twice still
            // delivers each event to it once.
            if (!listeners.contains(listener)) listeners.add(listener)
        }

        @JvmStatic
        fun unregisterAsListener(listener: EventListener) {
            listeners.remove(listener)
        }

        @JvmStatic
        fun onEvent(status: String) = ArrayList(listeners).forEach { it.onEvent(status) }

        @JvmStatic
        fun onAudioSessionId(id: Int) = ArrayList(listeners).forEach { it.onAudioSessionId(id) }

        @JvmStatic
        fun onMetaDataReceived(meta: Metadata?, art: Bitmap?) = ArrayList(listeners).forEach { it.onMetaDataReceived(meta, art) }
    }
}
