/*
 * Serializes a MonthlyMood with Gson and posts it once, asynchronously, through MonthlyMoodService
 * on retrofitInstance. Nothing is returned or stored, so callers cannot observe the outcome.
 */
package fr.renvebex.mysynchrone.model.repository

import android.util.Log
import com.google.gson.Gson
import fr.renvebex.mysynchrone.model.timesheet.MonthlyMood
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.MonthlyMoodService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object MonthlyMoodRepository : Repository {

	private const val TAG = "MonthlyMoodRepository"

	/**
	 * Posts the three ratings through MonthlyMoodService; the result is only logged.
	 */
	fun sentMonthlyMood(monthlyMood: MonthlyMood) {
		// A new Gson instance is created on each call, and the JSON field names follow
		// MonthlyMood's properties or their annotations.
		val body = Gson().toJson(monthlyMood).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
		MySynchroneRetrofitInstance.retrofitInstance.create(MonthlyMoodService::class.java)
			.postMonthlyMood(body).enqueue(object : Callback<MonthlyMood> {
				// Every HTTP response, error statuses included, lands here and is only logged with
				// its code.
				override fun onResponse(call: Call<MonthlyMood>, response: Response<MonthlyMood>) {
					Log.d(TAG, "monthly mood sent: ${response.code()}")
				}

				override fun onFailure(call: Call<MonthlyMood>, t: Throwable) {
					Log.e(TAG, "monthly mood not sent: ${t.message}")
				}
			})
	}
}
