package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.timesheet.MonthlyMood

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit interface used to submit the moods of an employee.
 */
interface MonthlyMoodService {
    /**
     * Function to add an employee's [MonthlyMood] to the application database.
     * @param monthlyMood The [MonthlyMood] in a JSON format
     */
    @POST("/api/timesheet/")
    fun postMonthlyMood(@Body monthlyMood: RequestBody): Call<MonthlyMood>
}
