/*
 * Sends one asynchronous version request and compares the server's number with APP_VERSION; only a
 * strictly higher server number opens a dialog. The callback runs after verify has returned, so
 * the dialog is built on the activity given at construction. Each call of verify sends its own
 * request.
 */
package fr.renvebex.mysynchrone.utils

import android.app.Activity
import android.util.Log

import androidx.appcompat.app.AlertDialog

import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.model.version.Version
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.VersionService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the API for the current Android version and tells the user, in a dialog on [activity], when
 * the installed app is behind it. Stays silent when the app is up to date or the API can't be
 * reached.
 */
class VersionChecker(private val activity: Activity) {

    fun verify() {
        MySynchroneRetrofitInstance.versionRetrofitInstance.create(VersionService::class.java)
            .getCurrentVersion().enqueue(object : Callback<Version> {
                override fun onResponse(call: Call<Version>, response: Response<Version>) {
                    val version = response.body()
                    // All three must hold: a successful status, a parsed body and a larger number.
                    // An equal or lower number counts as up to date, so nothing is shown.
                    if (response.isSuccessful && version != null && version.version > APP_VERSION) {
                        AlertDialog.Builder(activity)
                            .setTitle(R.string.version_update_title)
                            .setMessage(R.string.version_update_message)
                            .setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
                            .show()
                    }
                }

                // Network and parsing failures are only logged; the user sees nothing.
                override fun onFailure(call: Call<Version>, t: Throwable) {
                    Log.w(TAG, "verify: ${t.message}")
                }
            })
    }

    companion object {
        private const val TAG = "VersionChecker"

        /**
         * Version code of this app, as sent in the X-Client-Version header.
         */
        const val APP_VERSION = 2030001
    }
}
