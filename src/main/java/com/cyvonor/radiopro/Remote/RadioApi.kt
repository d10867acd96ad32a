package com.cyvonor.radiopro.Remote

import android.content.Context
import com.cyvonor.radiopro.R
import com.cyvonor.radiopro.programa.ProgramaModel
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Client of the station's backend, whose base URL is the string resource base_url. The calls
 * block, so callers run them off the main thread; any failure is thrown.
 */
class RadioApi(context: Context) {
    private val baseUrl = context.getString(R.string.base_url)
    private val gson = Gson()

    fun getRadio(id: Int): RadioModel {
        return gson.fromJson(get("radio/$id"), RadioModel::class.java)
            ?: throw IOException("No radio $id")
    }

    fun getProgramas(id: Int): ArrayList<ProgramaModel> {
        val list = gson.fromJson(get("programas/$id"), Array<ProgramaModel>::class.java)
            ?: throw IOException("No programas for $id")
        return list.toCollection(ArrayList())
    }

    private fun get(path: String): String {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode} for $path")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
