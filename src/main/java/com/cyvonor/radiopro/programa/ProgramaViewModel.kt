package com.cyvonor.radiopro.programa

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cyvonor.radiopro.Remote.RadioApi

/**
 * The station's programmes, shared by MainActivity and the schedule's pages.
 */
class ProgramaViewModel(application: Application) : AndroidViewModel(application) {
    val progs = MutableLiveData<ArrayList<ProgramaModel>>()
    val errorP = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Called on the main thread. Loads on a background thread and posts progs, or errorP when
     * the load fails.
     */
    fun getProgramas(id: Int) {
        loading.value = true
        val api = RadioApi(getApplication())
        Thread {
            try {
                progs.postValue(api.getProgramas(id))
            } catch (e: Exception) {
                errorP.postValue(true)
            }
            loading.postValue(false)
        }.start()
    }
}
