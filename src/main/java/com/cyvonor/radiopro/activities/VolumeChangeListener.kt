/*
 * Sets the music stream volume to the seek bar's progress on every change, whether the user or
 * code moved it.
 */
package com.cyvonor.radiopro.activities

import android.media.AudioManager
import android.widget.SeekBar

class VolumeChangeListener(private val am: AudioManager) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress is used directly as the volume index, and flags 0 means no system volume UI is
        // shown.
        am.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            progress,
            0
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
