/*
 * Supplies the activity's ViewModelStore as a function, reading it from the activity on each call.
 */
package com.cyvonor.radiopro.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
