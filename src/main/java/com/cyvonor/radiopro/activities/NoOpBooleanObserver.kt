/*
 * A shared Boolean LiveData observer that ignores every change.
 */
package com.cyvonor.radiopro.activities

import androidx.lifecycle.Observer

object NoOpBooleanObserver : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {}
}
