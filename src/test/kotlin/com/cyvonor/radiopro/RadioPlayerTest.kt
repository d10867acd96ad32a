/*
 * Robolectric tests for the radio player screen. They cover play and pause from two buttons and on
 * resume, the labels filled from the stream's ICY title or from placeholders, the volume popup and
 * the sleep timer's dialog and alarm. They also check the time, sleep-time and title-split helpers
 * on their own. Each screen test starts MainActivity through AppRun.start() and reads
 * AppRun.service. Changes that settle later are awaited with AppRun.idleUntil, while idle() only
 * runs what is already queued. The @After hook stops the radio services, so a playing service
 * never leaks into the next test.
 */
package com.cyvonor.radiopro

import android.app.AlarmManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cyvonor.radiopro.activities.MainActivity
import com.cyvonor.radiopro.services.RadioManager
import com.cyvonor.radiopro.services.metadata.Metadata
import com.cyvonor.radiopro.utilities.SharedPref
import com.cyvonor.radiopro.utilities.SleepTimeReceiver
import com.cyvonor.radiopro.utilities.Tools
import com.makeramen.roundedimageview.RoundedDrawable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class RadioPlayerTest {
    /**
     * A getter, so each access reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Runs the tasks already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /** Whether the view shows drawable res (the player button is a RoundedImageView: its drawable wraps the bitmap). */
    private fun shows(main: MainActivity, id: Int, res: Int): Boolean {
        // The view's drawable is either a RoundedDrawable wrapping a bitmap or a plain
        // BitmapDrawable. Any other type fails the cast and so fails the test, rather than
        // returning false.
        val d = main.findViewById<ImageView>(id).drawable
        // Robolectric records which resource a shadowed bitmap was decoded from, so the image is
        // matched by resource id and not by pixels.
        return shadowOf((d as? RoundedDrawable)?.sourceBitmap ?: (d as BitmapDrawable).bitmap).createdFromResId == res
    }
    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /**
     * Runs after every test so the service from one test is not still playing in the next.
     */
    @After
    fun stopRadio() = RadioManager.with().stopServices()

    /** Icons, equalizer and cover follow the service: playing (true) or paused. */
    private fun assertPlayer(main: MainActivity, playing: Boolean) {
        // The service state is checked first, so a mismatch in the views points at the UI and not
        // at playback.
        assertEquals(playing, AppRun.service.isPlaying)
        assertTrue(shows(main, R.id.image_play_radio, if (playing) R.drawable.ic_pause_white else R.drawable.ic_play_white))
        assertTrue(shows(main, R.id.btn_play_pause, if (playing) R.drawable.pause_round else R.drawable.play_round))
        // The equalizer carries an animation only while playing. When paused its animation must be
        // null.
        assertEquals(playing, main.findViewById<View>(R.id.equalizer).animation != null)
    }

    @Test
    fun playAndPauseFromTheButtonAndTheFabAndResumeOnResume() {
        // The controller is kept so the activity can be paused and resumed at the end.
        val controller = AppRun.start()
        val main = controller.get()
        // No click is made: the stream must start from onResume alone.
        assertTrue("onResume starts the stream", AppRun.idleUntil { AppRun.service.isPlaying })
        assertEquals(AppRun.STREAM, AppRun.service.streamUrl)
        assertPlayer(main, true)
        assertNotNull(main.findViewById<View>(R.id.albumArt).animation)
        // Pausing settles within one idle(), but starting the stream is awaited with idleUntil.
        main.findViewById<View>(R.id.image_play_radio).performClick()
        idle()
        assertPlayer(main, false)
        main.findViewById<View>(R.id.btn_play_pause).performClick()
        assertTrue(AppRun.idleUntil { AppRun.service.isPlaying })
        assertPlayer(main, true)
        main.findViewById<View>(R.id.btn_play_pause).performClick()
        idle()
        assertPlayer(main, false)
        // Playback was left paused by the user, yet going through onPause and onResume starts it
        // again.
        controller.pause().resume()
        assertTrue("playback resumes on onResume", AppRun.idleUntil { AppRun.service.isPlaying })
        assertPlayer(main, true)
    }

    @Test
    fun theStreamsOwnTitleFillsTheLabelsElsePlaceholders() {
        val main = AppRun.start().get()
        // titles.txt's first line, sent in the stream's first ICY block.
        assertTrue(AppRun.idleUntil(10000) { text(main, R.id.text_artista_radio) == "Los Andariegos" })
        assertEquals("Camino del Sur", text(main, R.id.text_cancion_radio))
        assertEquals("Los Andariegos", text(main, R.id.now_playing))
        assertEquals("Camino del Sur", text(main, R.id.now_playing_title))

        // The station switches to a stream with no ICY metadata (the backend's JSON answers carry no icy-metaint).
        val plain = "http://localhost:8931/radio/31"
        // Registers the new URL with ShadowMediaPlayer, with a 600000 ms duration and no
        // preparation delay, so preparing it succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(plain), ShadowMediaPlayer.MediaInfo(600000, 0))
        RadioManager.with().play(plain)
        // With no title in the stream, the artist labels fall back to the app name and the song
        // labels fall back to the now_playing string.
        assertTrue(AppRun.idleUntil(10000) { text(main, R.id.text_artista_radio) == main.getString(R.string.app_name) })
        assertEquals(main.getString(R.string.now_playing), text(main, R.id.text_cancion_radio))
        assertEquals(main.getString(R.string.app_name), text(main, R.id.now_playing))
        assertEquals(main.getString(R.string.now_playing), text(main, R.id.now_playing_title))
    }

    @Test
    fun theVolumeSliderSetsTheMusicVolume() {
        val main = AppRun.start().get()
        val audio = main.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The volume button opens a PopupWindow, which is found through the application's shadow.
        main.findViewById<View>(R.id.img_volume).performClick()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        val slider = popup.contentView.findViewById<SeekBar>(R.id.seek_bar_volume)
        // The slider's range and start position mirror the music stream's maximum and current
        // volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), slider.max)
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), slider.progress)
        // The target always differs from the current position. A position of 3 gives 5 and any
        // other gives 3, so the final check proves a change.
        val target = if (slider.progress == 3) 5 else 3
        // A programmatic setProgress is enough to change the volume.
        slider.progress = target
        assertEquals(target, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun sleepTimerSetsAnExactAlarmCountsDownStopsAndStopsTheRadio() {
        val main = AppRun.start().get()
        assertTrue(AppRun.idleUntil { AppRun.service.isPlaying })
        // The shadow AlarmManager exposes the scheduled alarms and can fire them.
        val alarms = shadowOf(main.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val pref = SharedPref(main)
        // Opens the timer dialog, picks a number of minutes and confirms. It then checks that
        // exactly one exact RTC_WAKEUP alarm aimed at SleepTimeReceiver was set, and that its
        // trigger time is saved in SharedPref.
        fun setTimer(minutes: Int) {
            main.findViewById<View>(R.id.img_timer).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The slider is the first child of frameLayout in the dialog. Its range is 0 to 120
            // minutes.
            val slider = dialog.findViewById<FrameLayout>(R.id.frameLayout)!!.getChildAt(0) as SeekBar
            assertEquals(120, slider.max)
            slider.progress = minutes
            assertEquals("$minutes min", dialog.findViewById<TextView>(R.id.txt_minutes)!!.text.toString())
            // The time is taken before the click, so the trigger minus this minus the chosen
            // minutes falls in 0 to 2000 ms. For 75 minutes the trigger is about 4,500,000 ms
            // ahead.
            val before = System.currentTimeMillis()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            // single() also proves that no earlier alarm is still scheduled.
            val alarm = alarms.scheduledAlarms.single()
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
            assertEquals(0L, alarm.windowLengthMs) // exact
            assertTrue(alarm.triggerAtTime - before - minutes * 60000L in 0..2000)
            assertTrue(shadowOf(alarm.operation).isBroadcastIntent)
            assertEquals(SleepTimeReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
            assertTrue(pref.isSleepTimeOn)
            assertEquals(alarm.triggerAtTime, pref.sleepTime)
        }

        // While a timer runs, the timer button shows a countdown dialog instead of the picker.
        setTimer(75)
        main.findViewById<View>(R.id.img_timer).performClick()
        val countdown = ShadowDialog.getLatestDialog() as AlertDialog
        // 75 minutes prints as 01:15:00. Once a second has passed it reads 01:14:59, so both
        // minute values are accepted.
        assertTrue(Regex("01:1[45]:\\d\\d").matches(countdown.findViewById<TextView>(R.id.txt_time)!!.text))
        // The countdown's positive button cancels the timer: it removes the alarm and turns the
        // pref off.
        countdown.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertFalse(pref.isSleepTimeOn)

        setTimer(1)
        // Firing the one-minute alarm delivers its broadcast to SleepTimeReceiver, which must stop
        // playback and clear the pref.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        assertTrue("the alarm stops the radio", AppRun.idleUntil { !AppRun.service.isPlaying })
        assertFalse(pref.isSleepTimeOn)
    }

    @Test
    fun timeLengthsExpiredTimersAndTheIcyTitleSplit() {
        // A null argument is enough for the conversion, which uses no Context. "HH:mm" becomes
        // (hours × 60 + minutes) × 60000, so "01:15" gives 4,500,000.
        val tools = Tools(null)
        assertEquals(75 * 60000L, tools.convertToMilliSeconds("01:15"))
        assertEquals(5 * 60000L, tools.convertToMilliSeconds("00:05"))
        assertEquals(120 * 60000L, tools.convertToMilliSeconds("02:00"))

        val pref = SharedPref(app)
        val now = System.currentTimeMillis()
        // setCheckSleepTime turns off a timer whose time has already passed. A future timer keeps
        // its time and id.
        pref.setSleepTime(true, now - 1000, 7)
        pref.setCheckSleepTime()
        assertFalse("an expired timer is cleared", pref.isSleepTimeOn)
        pref.setSleepTime(true, now + 60000, 8)
        pref.setCheckSleepTime()
        assertTrue("a future timer stays", pref.isSleepTimeOn)
        assertEquals(now + 60000, pref.sleepTime)
        assertEquals(8, pref.sleepID)

        // The title splits at the first " - " only. A hyphen with no spaces, as in "AC-DC", is not
        // a separator, and the rest, still holding " - ", becomes the song.
        val both = Metadata.fromStreamTitle("Banda Azul - Volver a Empezar")
        assertEquals("Banda Azul" to "Volver a Empezar", both.artist to both.song)
        val first = Metadata.fromStreamTitle("AC-DC - Back - Live")
        assertEquals("AC-DC" to "Back - Live", first.artist to first.song)
        // Without a separator the artist is null and the whole title is the song.
        val none = Metadata.fromStreamTitle("Cortina Musical")
        assertNull(none.artist)
        assertEquals("Cortina Musical", none.song)
    }
}
