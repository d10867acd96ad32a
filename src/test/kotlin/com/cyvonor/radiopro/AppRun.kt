package com.cyvonor.radiopro

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import backend.StationBackend
import com.cyvonor.radiopro.activities.MainActivity
import com.cyvonor.radiopro.activities.SplashActivity
import com.cyvonor.radiopro.services.RadioManager
import com.cyvonor.radiopro.services.RadioService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Runs the app as its launcher starts it, against the backend stand-in, with Robolectric as host. */
object AppRun {
    const val STREAM = "http://localhost:8931/stream/31"
    lateinit var service: RadioService

    /** Idles the main looper until [done] holds or [millis] pass (work on other threads may post to it). */
    fun idleUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The launcher's run: SplashActivity loads the station, and the intent it starts MainActivity with. */
    fun launch(): Intent {
        StationBackend.start(StationBackend.DEFAULT_PORT)
        val app = RuntimeEnvironment.getApplication()
        // The host's part: the radio service that bindService reaches, and the stream the device can play.
        RadioManager.with().unbind(app)
        // An earlier test's service would go on telling its stream's titles to every screen.
        if (::service.isInitialized) service.stop()
        service = Robolectric.setupService(RadioService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, RadioService::class.java), service.onBind(null))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), ShadowMediaPlayer.MediaInfo(600000, 0))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        check(idleUntil { shadowOf(splash).peekNextStartedActivity() != null }) { "the launcher opened nothing" }
        return shadowOf(splash).nextStartedActivity
    }

    /** The radio screen as the launcher opens it, resumed. */
    fun start(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch()).setup()
        idleUntil(1000) { false }
        return controller
    }
}
