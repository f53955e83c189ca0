/*
 * Declares the Retrofit endpoints a manager uses to list team members, their month validations and
 * absences, post validation actions, and fetch timesheet download links and the current period.
 * Each method only builds a Call; nothing is sent until the caller executes or enqueues it.
 */
package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.admin.AdminAbsence
import fr.renvebex.mysynchrone.model.admin.AdminUser
import fr.renvebex.mysynchrone.model.admin.CraMonthAction
import fr.renvebex.mysynchrone.model.admin.CurrentPeriod
import fr.renvebex.mysynchrone.model.admin.DownloadUrl
import fr.renvebex.mysynchrone.model.user.User

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface to get all validation for a manager.
 */
interface AdminService {
    /**
     * Only period and manager are required. The defaults ask for the first page of up to 100
     * submitted users of all types, so callers who need more must pass page or maxResults.
     */
    @GET("api/validation/month/user")
    fun getUsersValidation(@Query("period") period:String,
                           @Query("manager") manager:String,
                           @Query("states") states:String = "submitted",
                           @Query("types") types:String = "all",
                           @Query("maxResults") max:Int= 100,
                           @Query("page") page:Int = 1):
            Call<List<User>>

    /**
     * The matricule argument is sent under the matricules query key. States has no default and
     * must always be given.
     */
    @GET("/api/validation/event/absence")
    fun getAbsence(@Query("matricules") matricule:String,
                   @Query("states") states:String,
                   @Query("maxResults") max:Int= 100):
            Call<List<AdminAbsence>>

    @GET("/api/validation/event/absence/user")
    fun getAbsenceUser(@Query("manager") manager:String,
                   @Query("states") states:String,
                   @Query("maxResults") max:Int= 100):
            Call<List<AdminUser>>

    @GET("/api/validation/planning")
    fun getAllTeamUsers(@Query("period") period:String): Call<List<User>>

    @GET("api/user")
    fun getTeamUsers(@Query("manager") manager:String): Call<List<User>>

    @POST("/api/validation/event-action")
    fun postEventAction(@Body body : RequestBody): Call<AdminAbsence>

    /**
     * Returns the raw ResponseBody, so the caller reads and closes the body itself rather than
     * getting a converted object.
     */
    @POST("/api/validation/month-action")
    fun postValidationCra(@Body body : RequestBody): Call<ResponseBody>

    @GET("/api/validation/month-action/{monthId}")
    fun getMonthAction(@Path("monthId") monthId: Int): Call<List<CraMonthAction>>


    @GET("api/timesheet/month/file/{year}/{month}/request-download")
    fun getCraUrlDownload(@Path("year") year: Int,
                          @Path("month") month: Int,
                          @Query("user") user: String): Call<DownloadUrl>

    @GET("api/timesheet/period/current")
    fun getLastPeriod(): Call<CurrentPeriod>

}
