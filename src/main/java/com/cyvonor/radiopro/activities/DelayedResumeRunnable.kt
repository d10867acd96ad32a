/*
 * Calls startResume on the activity held by the parent ResumeRunnable.
 */
package com.cyvonor.radiopro.activities

class DelayedResumeRunnable(private val parent: ResumeRunnable) : Runnable {
    override fun run() {
        parent.activity.startResume()
    }
}
