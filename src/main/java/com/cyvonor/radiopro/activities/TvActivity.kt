/*
 * Hosts the TV fragment for the station carried by the intent and keeps its layout in step with
 * orientation and picture-in-picture. isPIP, set in onPictureInPictureModeChanged, makes
 * onConfigurationChanged keep the full-screen layout even in portrait while the window is small.
 * Leaving the app with Home enters picture-in-picture where the device supports it.
 */
package com.cyvonor.radiopro.activities

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cyvonor.radiopro.R
import com.cyvonor.radiopro.Remote.RadioModel
import com.cyvonor.radiopro.databinding.ActivityTvMainBinding
import com.cyvonor.radiopro.fragments.TvMainFragment

/**
 * The live TV screen: TvMainFragment under the toolbar. Landscape and picture-in-picture use the
 * full-screen layout; Back returns to MainActivity with the same station.
 */
class TvActivity : AppCompatActivity() {
    private var binding: ActivityTvMainBinding? = null
    private var radioModel: RadioModel? = null
    private var fragment: TvMainFragment? = null
    private var isPIP = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setSupportActionBar(binding!!.toolbarTvMain)
        // radioModel is null when the intent has no "RADIO_REM" extra; it is handed unchanged to
        // the fragment and, on Back, to MainActivity.
        radioModel = intent.getParcelableExtra("RADIO_REM")
        fragment = TvMainFragment.newInstance(radioModel)
        supportFragmentManager.beginTransaction().replace(R.id.containerTvMain, fragment!!).commit()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // hideViews is given isPIP: false for plain landscape, true while in picture-in-picture.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || isPIP) {
            fragment?.setFullScreen(true)
            binding?.toolbarTvMain?.visibility = View.GONE
            fragment?.hideViews(isPIP)
        } else {
            fragment?.setFullScreen(false)
            binding?.toolbarTvMain?.visibility = View.VISIBLE
            fragment?.showViews()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Stored before the views change, because onConfigurationChanged reads it too.
        isPIP = isInPictureInPictureMode
        if (isPIP) {
            fragment?.hideViews(true)
        } else {
            fragment?.showViews()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // onUserLeaveHint runs when the user sends the task to the background, as with Home;
        // picture-in-picture needs API 24 and the system feature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            // From API 26 the params overload is used; the call without arguments is the API 24
            // and 25 form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            } else {
                enterPictureInPictureMode()
            }
        }
    }

    // MainActivity finished itself when it opened this screen, so it is started again.
    override fun onBackPressed() {
        startActivity(
            Intent(this, MainActivity::class.java)
                .putExtra(MainActivity.RADIO_REMOTE, radioModel)
        )
        finish()
    }
}
