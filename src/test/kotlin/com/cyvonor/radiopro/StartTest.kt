/*
 * Start-up tests for the station screen. AppRun.launch() returns the intent that opens
 * MainActivity, carrying a RadioModel under RADIO_REMOTE. From that model the screen sets its
 * titles, background colour, social shortcuts and drawer entries, hiding a link when its field is
 * empty or null. Without the extra, MainActivity shows an error toast and finishes in onCreate.
 * With the backend stopped, SplashActivity reports it and finishes without starting any activity.
 */
package com.cyvonor.radiopro

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import backend.StationBackend
import com.cyvonor.radiopro.activities.MainActivity
import com.cyvonor.radiopro.activities.SplashActivity
import com.cyvonor.radiopro.Remote.RadioModel
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensTheStationFromTheBackend() {
        // Runs the launcher flow and returns the intent it would start.
        val intent = AppRun.launch()
        val radio = intent.getParcelableExtra<RadioModel>(MainActivity.RADIO_REMOTE)!!
        assertEquals(31, radio.id)
        // setup() takes the activity through create, start, resume and visible.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val title = main.findViewById<TextView>(R.id.textTitRadio).text
        val subtitle = main.findViewById<TextView>(R.id.textSubtitRadio).text
        val colour = (main.findViewById<RelativeLayout>(R.id.relative_radio).background as ColorDrawable).color
        val drawer = main.findViewById<NavigationView>(R.id.nav_view).menu
        // Only logs the screen for reading. The assertions follow.
        println("Radio screen: '$title' / '$subtitle', background #${Integer.toHexString(colour)}, drawer: " +
            (0 until drawer.size()).filter { drawer.getItem(it).isVisible }.joinToString { drawer.getItem(it).title })
        assertEquals("Radio Ejemplo", title.toString())
        assertEquals("La radio de todos", subtitle.toString())
        // The background is an opaque ARGB colour, and the Long literal is converted to the Int
        // that ColorDrawable returns.
        assertEquals(0xFF1A237E.toInt(), colour)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layout_whatsapp).visibility)
        assertTrue(drawer.findItem(R.id.drawer_youtube).isVisible)
    }

    @Test
    fun shortcutsAndDrawerEntriesFollowTheStationsLinks() {
        val intent = AppRun.launch()
        val radio = intent.getParcelableExtra<RadioModel>(MainActivity.RADIO_REMOTE)!!
        // An empty string and a null are both treated as no link.
        radio.radio_whatsapp = ""
        radio.radio_youtube = null
        // The changed model is stored back under the same key before the activity is built.
        intent.putExtra(MainActivity.RADIO_REMOTE, radio)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val drawer = main.findViewById<NavigationView>(R.id.nav_view).menu
        assertEquals(View.GONE, main.findViewById<View>(R.id.layout_whatsapp).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.layout_youtube).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layout_instagram).visibility)
        // Each shortcut is matched by a drawer item that appears and hides with it.
        assertTrue(!drawer.findItem(R.id.drawer_whatsapp).isVisible && !drawer.findItem(R.id.drawer_youtube).isVisible)
        assertTrue(drawer.findItem(R.id.drawer_instagram).isVisible)
    }

    @Test
    fun theRadioScreenWithoutAStationReportsAndCloses() {
        // Only create() is run: the activity must decide to finish during onCreate.
        val run = Robolectric.buildActivity(MainActivity::class.java).create()
        assertTrue(run.get().isFinishing)
        assertEquals("Error en la radio", ShadowToast.getTextOfLatestToast())
        // Destroys the finishing activity to end its lifecycle.
        run.destroy()
    }

    @Test
    fun anUnreachableBackendIsReported() {
        // Stops the backend so the splash's request fails.
        StationBackend.stop()
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            assertTrue(AppRun.idleUntil { splash.isFinishing })
            assertEquals(splash.getString(R.string.error_load_radio), ShadowToast.getTextOfLatestToast())
            // Nothing is launched after the failure.
            assertEquals(null, shadowOf(splash).nextStartedActivity)
        } finally {
            // Restarted in finally so a failing assertion cannot leave later tests without a
            // backend.
            StationBackend.start(StationBackend.DEFAULT_PORT)
        }
    }
}
