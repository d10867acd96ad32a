package com.cyvonor.radiopro.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cyvonor.radiopro.R
import com.cyvonor.radiopro.Remote.RadioApi

/**
 * The launcher. Loads the station from the backend off the main thread, then opens MainActivity
 * with it under RADIO_REMOTE and finishes. A failed load shows a toast and finishes.
 */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = RadioApi(this)
        Thread {
            try {
                val radio = api.getRadio(RADIO_ID)
                runOnUiThread {
                    startActivity(Intent(this, MainActivity::class.java).putExtra(MainActivity.RADIO_REMOTE, radio))
                    finish()
                }
            } catch (e: Exception) {
                Log.e("SplashActivity", "Radio $RADIO_ID not loaded", e)
                runOnUiThread {
                    Toast.makeText(this, R.string.error_load_radio, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }.start()
    }

    companion object {
        const val RADIO_ID = 31
    }
}
