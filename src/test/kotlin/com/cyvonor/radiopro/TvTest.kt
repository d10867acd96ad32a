/*
 * Tests for the live viewer counter, the TV screen and the release of its player. The counter is
 * the "vistas" field of Contador/contador in Firestore. It goes up when a screen opens and down
 * when that screen pauses or stops, and it never drops below zero. The helpers read and write it
 * in transactions and read the task result straight away. The TV screen is opened either from the
 * radio screen or straight through tvScreen(), with the station under the key "RADIO_REM". One
 * test follows the screen through video playback, the live chat, orientation, picture-in-picture
 * and back navigation.
 */
package com.cyvonor.radiopro

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvonor.radiopro.Remote.RadioModel
import com.cyvonor.radiopro.activities.DecrementViewsTransaction
import com.cyvonor.radiopro.activities.IncrementViewsTransaction
import com.cyvonor.radiopro.activities.MainActivity
import com.cyvonor.radiopro.activities.TvActivity
import com.cyvonor.radiopro.fragments.FragmentChat
import com.cyvonor.radiopro.fragments.TvMainFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TvTest {
    private val db = FirebaseFirestore.getInstance()
    private val contador = db.collection("Contador").document("contador")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Reads the "vistas" field of a document, by default the shared counter, inside a transaction.
     */
    private fun vistas(ref: DocumentReference = contador) = db.runTransaction { it[ref].getLong("vistas") }.result
    /**
     * Replaces the whole counter document with just the given count.
     */
    private fun setVistas(n: Long) = db.runTransaction<Any?> { it.set(contador, mapOf("vistas" to n)); null }
    /** The TV screen opened straight with the station the launcher loads. */
    private fun tvScreen() = Robolectric.buildActivity(TvActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
        TvActivity::class.java).putExtra("RADIO_REM", AppRun.launch().getParcelableExtra<RadioModel>(MainActivity.RADIO_REMOTE))).setup()

    @Test
    fun viewerCounterOnBothScreens() {
        // Resetting to 0 makes every later count exact.
        setVistas(0)
        val mainRun = AppRun.start()
        val main = mainRun.get()
        val mainText = main.findViewById<TextView>(R.id.textConectadoChat)
        // Opening the radio screen joins: 0 becomes 1. The label takes the singular form for 1 and
        // the plural form from 2.
        assertEquals(1L, vistas())
        assertEquals("1 Conectado", mainText.text.toString())
        // Running the same join transaction stands in for another device. The snapshot listener
        // updates the label after idling.
        db.runTransaction(IncrementViewsTransaction(contador)) // another device
        idle()
        assertEquals("2 Conectados", mainText.text.toString())

        // Selecting the video tab starts the TV screen. Pausing the radio screen leaves, so 2 goes
        // back to 1.
        main.findViewById<BottomNavigationView>(R.id.bottomNavMain).selectedItemId = R.id.menu_video
        mainRun.pause()
        assertEquals(1L, vistas())
        // Builds the TV screen from the intent the radio screen started.
        val tvRun = Robolectric.buildActivity(TvActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()
        val tvText = tvRun.get().findViewById<TextView>(R.id.textVistas)
        // The TV screen's own join brings the count to 2.
        assertEquals(2L, vistas())
        assertEquals("2 Conectados", tvText.text.toString())
        db.runTransaction(DecrementViewsTransaction(contador)) // the other device leaves
        idle()
        assertEquals("1 Conectado", tvText.text.toString())
        // Stopping the TV screen leaves, bringing the count to 0, and hides the label.
        tvRun.stop()
        idle()
        assertEquals(0L, vistas())
        assertEquals(View.GONE, tvText.visibility)
    }

    @Test
    fun liveTvFromTheRadioScreen() {
        // The chat starts signed out, so the login button is shown later.
        FirebaseAuth.getInstance().signOut()
        val main = AppRun.start().get()
        // The message is posted before the TV screen exists, and must appear when its chat page
        // loads.
        postChat("En la tele", System.currentTimeMillis())
        // The TV shortcut starts TvActivity with the station under "RADIO_REM" and finishes the
        // radio screen.
        main.findViewById<View>(R.id.layout_tv).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val radio = intent.getParcelableExtra<RadioModel>("RADIO_REM")!!
        assertEquals(TvActivity::class.java.name, intent.component!!.className)
        assertEquals(31, radio.id)
        assertTrue(main.isFinishing)

        val run = Robolectric.buildActivity(TvActivity::class.java, intent).setup()
        idle()
        val tv = run.get()
        assertTrue(tv.supportFragmentManager.findFragmentById(R.id.containerTvMain) is TvMainFragment)
        val playerView = tv.findViewById<PlayerView>(R.id.playerviewTvMain)
        val player = playerView.player!!
        // The player is loaded with the station's radio_video URI.
        assertEquals(radio.radio_video, player.currentMediaItem!!.playbackProperties!!.uri.toString())
        val button = tv.findViewById<FloatingActionButton>(R.id.btn_play_pause2)
        // Play state and the button icon must agree: playing shows the pause icon, paused shows
        // the play icon.
        fun assertPlaying(playing: Boolean) {
            assertEquals(playing, player.playWhenReady)
            assertEquals(if (playing) R.drawable.ic_video_pausa else R.drawable.ic_video_play,
                shadowOf(button.drawable).createdFromResId)
        }
        assertPlaying(true)
        // playWhenReady alone is not enough. This waits until the player is ready and actually
        // playing.
        assertTrue("the video never played", AppRun.idleUntil(15000) { player.playbackState == Player.STATE_READY && player.isPlaying })
        button.performClick()
        assertPlaying(false)
        button.performClick()
        assertPlaying(true)

        // The chat page below the video shows the messages, live.
        val chatPage = (tv.supportFragmentManager.findFragmentById(R.id.containerTvMain) as TvMainFragment)
            .childFragmentManager.fragments.filterIsInstance<FragmentChat>().single()
        val chatList = chatPage.requireView().findViewById<RecyclerView>(R.id.recyclerChat)
        assertEquals("En la tele", chatTexts(chatList).last())
        // The later timestamp puts this message after the first. The live listener appends it once
        // the looper idles.
        postChat("Ahora en vivo", System.currentTimeMillis() + 1)
        idle()
        assertEquals(listOf("En la tele", "Ahora en vivo"), chatTexts(chatList).takeLast(2))
        // Sign in and write from the TV's chat page.
        val page = chatPage.requireView()
        // Signing in reveals the input, and the send button adds the text as the newest message.
        page.findViewById<View>(R.id.buttonLogin).performClick()
        idle()
        val edit = page.findViewById<EditText>(R.id.editChat)
        assertEquals(View.VISIBLE, edit.visibility)
        edit.setText("Desde la tele")
        page.findViewById<View>(R.id.fabChat).performClick()
        idle()
        assertEquals("Desde la tele", chatTexts(chatList).last())

        // Tapping the video asks for landscape.
        playerView.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, tv.requestedOrientation)
        val toolbar = tv.findViewById<View>(R.id.toolbarTvMain)
        for (orientation in listOf(Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT)) {
            // Each simulated change checks that the toolbar shows only in portrait.
            run.configurationChange(Configuration(tv.resources.configuration).apply { this.orientation = orientation })
            assertEquals(orientation == Configuration.ORIENTATION_PORTRAIT, toolbar.visibility == View.VISIBLE)
        }

        // Picture-in-picture needs the feature declared in the shadow package manager. Leaving the
        // screen must then enter it.
        shadowOf(tv.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        run.userLeaving()
        assertTrue(tv.isInPictureInPictureMode)

        // Back goes to MainActivity with the same station under RADIO_REMOTE and finishes the TV
        // screen.
        tv.onBackPressed()
        val back = shadowOf(tv).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        assertEquals(31, back.getParcelableExtra<RadioModel>(MainActivity.RADIO_REMOTE)!!.id)
        assertTrue(tv.isFinishing)
    }

    @Test
    fun theCounterNeverGoesBelowZero() {
        setVistas(0)
        // A leave at 0 keeps the count at 0.
        db.runTransaction(DecrementViewsTransaction(contador))
        assertEquals(0L, vistas())
        // No document: a leave writes nothing, a join creates it at 1.
        val nuevo = db.collection("Contador").document("nuevo" + System.nanoTime())
        db.runTransaction(DecrementViewsTransaction(nuevo))
        assertFalse(db.runTransaction { it[nuevo].exists() }.result)
        db.runTransaction(IncrementViewsTransaction(nuevo))
        assertEquals(1L, vistas(nuevo))
        // The TV screen's own leave, with the count already at 0.
        val tv = tvScreen()
        setVistas(0)
        tv.stop()
        assertEquals(0L, vistas())
    }

    @Test
    fun eachStopReleasesTheVideoPlayer() {
        val tv = tvScreen()
        // Counts live threads with the name ExoPlayer gives its playback thread.
        fun players() = Thread.getAllStackTraces().keys.count { it.isAlive && it.name == "ExoPlayer:Playback" }
        val running = players()
        // Each start builds a player. If stop did not release it, three more playback threads
        // would stay alive.
        repeat(3) { tv.stop(); tv.start() }
        assertTrue("stopped players kept their threads", AppRun.idleUntil { players() == running })
        // After the last start the new player is set to play again.
        assertTrue(tv.get().findViewById<PlayerView>(R.id.playerviewTvMain).player!!.playWhenReady)
    }
}
