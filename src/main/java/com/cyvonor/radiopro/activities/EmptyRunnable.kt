/*
 * A shared Runnable that does nothing when it runs.
 */
package com.cyvonor.radiopro.activities

object EmptyRunnable : Runnable {
    override fun run() {}
}
