/*
 * Supplies the activity's default ViewModel factory as a function, reading it from the activity on
 * each call.
 */
package com.cyvonor.radiopro.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
