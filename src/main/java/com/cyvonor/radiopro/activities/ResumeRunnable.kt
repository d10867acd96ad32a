/*
 * Calls startResume on the activity now, then again about 10 ms later through
 * DelayedResumeRunnable.
 */
package com.cyvonor.radiopro.activities

import android.os.Handler

class ResumeRunnable(internal val activity: MainActivity) : Runnable {
    override fun run() {
        activity.startResume()
        Handler().postDelayed(DelayedResumeRunnable(this), 10)
    }
}
