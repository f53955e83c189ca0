/*
 * Wraps the admin endpoints of AdminService in asynchronous Retrofit calls and reports each
 * outcome through LiveData. The outcome is a Resource, or a Boolean for the CRA actions. Every
 * method builds the service from MySynchroneRetrofitInstance.retrofitInstance, enqueues the call
 * and returns at once, so results appear only when a callback fires. The read methods return a
 * fresh LiveData per call, while httpPostAction, postValidationCra, postBackCra and getCraUrl
 * write to shared fields on this singleton, so every observer of a field sees the latest outcome
 * from any caller. In the Resource results, a network failure carries the throwable's message, and
 * an HTTP error carries the status code as text plus the error body parsed by
 * retrieveErrorInObject.
 */
package fr.renvebex.mysynchrone.model.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fr.renvebex.mysynchrone.model.admin.AdminAbsence
import fr.renvebex.mysynchrone.model.admin.AdminUser
import fr.renvebex.mysynchrone.model.admin.CraMonthAction
import fr.renvebex.mysynchrone.model.admin.CurrentPeriod
import fr.renvebex.mysynchrone.model.admin.DownloadUrl
import fr.renvebex.mysynchrone.model.admin.PostAction
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.AdminService
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AdminRepository : Repository {


    /**
     * Holds the outcome of the latest httpPostAction; it starts with no value, so observers get
     * nothing until a first action completes.
     */
    val adminAbsence = MutableLiveData<Resource<AdminAbsence>>()
    /**
     * Starts at false and is shared by every postValidationCra call; AdminActivityViewModel puts it
     * back to false when a CRA is opened, so that CRA doesn't receive the previous outcome.
     */
    val isValidationSuccess = MutableLiveData(false)
    /**
     * Outcome of the latest postBackCra, starting at false; every call returns this same instance,
     * so overlapping calls overwrite each other and the last response to arrive wins.
     */
    val isBackSuccess = MutableLiveData(false)
    /**
     * Written only by getCraUrl; a successful response with an empty body leaves the previous
     * value in place.
     */
    val craUrl = MutableLiveData<Resource<DownloadUrl>>()

    /**
     * Fetches the AdminUser list for the given manager and states; the returned LiveData stays
     * empty until the call completes, then receives one success or one error.
     */
    fun httpGetAbsenceUser(
        manager: String,
        states: String
    ): LiveData<Resource<List<AdminUser>>> {
        val responseLiveData: MutableLiveData<Resource<List<AdminUser>>> = MutableLiveData()

        val request = MySynchroneRetrofitInstance.retrofitInstance.create(AdminService::class.java)

        request.getAbsenceUser(manager, states)
            .enqueue(object : Callback<List<AdminUser>> {
                // A null throwable message becomes the text "null" through toString, so msg is
                // never null here.
                override fun onFailure(call: Call<List<AdminUser>>, t: Throwable) {
                    //Load error
                    responseLiveData.value = Resource.error(msg = t.message.toString(), data = null)
                }

                override fun onResponse(
                    call: Call<List<AdminUser>>,
                    response: Response<List<AdminUser>>
                ) {
                    // Any 2xx status counts as success; the body may still be null, and it is
                    // passed on as is.
                    if (response.isSuccessful) {
                        responseLiveData.value = Resource.success(response.body())
                    } else {


                        // The error body is read into a String once, because an OkHttp body can be
                        // consumed only a single time; msg is the status code, e.g. "403", and
                        // data carries the parsed body.
                        val error = retrieveErrorInObject(response.errorBody()!!.string())
                        responseLiveData.value = Resource.error(
                            msg = response.code().toString(), data = error
                        )
                    }
                }
            })
        return responseLiveData
    }

    /**
     * Same flow as httpGetAbsenceUser, keyed by matricule instead of manager.
     */
    fun httpGetAbsences(
        matricule: String,
        states: String
    ): LiveData<Resource<List<AdminAbsence>>> {
        val responseLiveData: MutableLiveData<Resource<List<AdminAbsence>>> = MutableLiveData()

        val request = MySynchroneRetrofitInstance.retrofitInstance.create(AdminService::class.java)

        request.getAbsence(matricule, states)
            .enqueue(object : Callback<List<AdminAbsence>> {
                override fun onFailure(call: Call<List<AdminAbsence>>, t: Throwable) {
                    //Load error
                    responseLiveData.value = Resource.error(msg = t.message.toString(), data = null)
                }

                override fun onResponse(
                    call: Call<List<AdminAbsence>>,
                    response: Response<List<AdminAbsence>>
                ) {
                    if (response.isSuccessful) {
                        responseLiveData.value = Resource.success(response.body())
                    } else {
                        val error = retrieveErrorInObject(response.errorBody()!!.string())
                        responseLiveData.value = Resource.error(
                            msg = response.code().toString(), data = error
                        )
                    }
                }
            })
        return responseLiveData
    }

    /**
     * Sends an action on an absence as JSON and publishes the returned AdminAbsence to the shared
     * adminAbsence field instead of returning a LiveData.
     */
    fun httpPostAction(action: PostAction) {
        val jsonObject = JSONObject()
        jsonObject.put("event", action.event)
        jsonObject.put("comment", action.comment)
        // dropLast(6) strips the last six characters of updatedAt, e.g. a 25-character value is
        // sent as its first 19; a value of six characters or fewer becomes an empty string.
        jsonObject.put("updated_at", action.updatedAt.dropLast(6))
        jsonObject.put("action", action.action)
        val mediaType = "application/json; charset=utf-8"
        // The body is serialized here, before the call, so the field added to jsonObject in the
        // error callback does not alter what was sent.
        val requestBody: RequestBody =
            jsonObject.toString().toRequestBody(mediaType.toMediaTypeOrNull())


        val request = MySynchroneRetrofitInstance.retrofitInstance.create(AdminService::class.java)
        request.postEventAction(requestBody).enqueue(object : Callback<AdminAbsence> {
            override fun onFailure(call: Call<AdminAbsence>, t: Throwable) {
                //Load error
                adminAbsence.value = Resource.error(msg = t.message.toString(), data = null)
            }

            override fun onResponse(
                call: Call<AdminAbsence>,
                response: Response<AdminAbsence>
            ) {
                if (response.isSuccessful) {
                    adminAbsence.value = Resource.success(response.body())
                } else {

                    // Kept as raw text because it is used twice, once for the log and once for
                    // retrieveErrorInObject, and the body stream can only be read once.
                    val error = response.errorBody()!!.string()

                    // Adds the server reply to the sent fields so the Crashlytics log line holds
                    // both the request and the answer for the failed action.
                    jsonObject.put("server_return", error)
                    FirebaseCrashlytics.getInstance().log(jsonObject.toString())
                    adminAbsence.value = Resource.error(
                        msg = response.code().toString(), data = retrieveErrorInObject(error)
                    )
                }
            }
        })
    }

    /**
     * Fetches the current period; no loading state is posted first, so observers see nothing until
     * the response.
     */
    fun getLastPeriod(): LiveData<Resource<CurrentPeriod>> {
        val responseLiveData: MutableLiveData<Resource<CurrentPeriod>> = MutableLiveData()
        val request = MySynchroneRetrofitInstance.retrofitInstance.create(AdminService::class.java)
        request.getLastPeriod().enqueue(object : Callback<CurrentPeriod> {
            override fun onFailure(call: Call<CurrentPeriod>, t: Throwable) {
                //Load error
                responseLiveData.value = Resource.error(msg = t.message.toString(), data = null)
            }

            override fun onResponse(
                call: Call<CurrentPeriod>, response: Response<CurrentPeriod>
            ) {
                if (response.isSuccessful) {
                    responseLiveData.value = Resource.success(response.body())
                } else {
                    val error = retrieveErrorInObject(response.errorBody()!!.string())
                    responseLiveData.value = Resource.error(
                        msg = response.code().toString(), data = error
                    )
                }
            }
        })
        return responseLiveData
    }


    /**
     * Fetches the users returned by getUsersValidation for a period and manager, and is the only
     * method here that posts a loading state.
     */
    fun getCraUsersList(period: String, manager: String): LiveData<Resource<List<User>>> {
        val responseLiveData: MutableLiveData<Resource<List<User>>> = MutableLiveData()
        // setValue runs synchronously here, so this method must be called on the main thread; an
        // observer first receives loading, then the single success or error from the callback.
        responseLiveData.value = Resource.loading()
        Log.wtf("period", period)
        val request = MySynchroneRetrofitInstance.retrofitInstance.create(AdminService::class.java)
        request.getUsersValidation(period, manager).enqueue(object : Callback<List<User>> {
            override fun onFailure(call: Call<List<User>>, t: Throwable) {
                //Load error
                responseLiveData.value = Resource.error(msg = t.message.toString(), data = null)
            }

            override fun onResponse(
                call: Call<List<User>>, response: Response<List<User>>
            ) {
                if (response.isSuccessful) {
                    responseLiveData.value = Resource.success(response.body())
                } else {
                    val error = retrieveErrorInObject(response.errorBody()!!.string())
                    responseLiveData.value = Resource.error(
                        msg = response.code().toString(), data = error
                    )
                }
            }
        })
        return responseLiveData
    }

    /**
     * Sends the "validated1" action for a month; the result goes to isValidationSuccess, which is
     * also returned, so the caller observes the same shared LiveData that other calls update.
     */
    fun postValidationCra(
        updatedAt: String, monthId: Int, comment: String?
    ): MutableLiveData<Boolean> {
        val jsonObject = JSONObject()
        jsonObject.put("action", "validated1")
        // With org.json, putting a null value removes the key, so a null comment yields a body
        // without a comment field.
        jsonObject.put("comment", comment)
        jsonObject.put("month", monthId)
        jsonObject.put("updated_at", updatedAt)
        val mediaType = "application/json; charset=utf-8"
        val requestBody: RequestBody =
            jsonObject.toString().toRequestBody(mediaType.toMediaTypeOrNull())
        val request = MySynchroneRetrofitInstance.retrofitInstance.create(AdminService::class.java)
        // No Resource here: a network failure and any non-2xx status both collapse to false, and
        // the error body is not read.
        request.postValidationCra(requestBody).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                isValidationSuccess.value = false
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                isValidationSuccess.value = response.isSuccessful
            }
        })
        return isValidationSuccess
    }

    /**
     * Sends the month back with the "non_submitted" action through the same postValidationCra
     * endpoint; only the action value and the LiveData written differ from postValidationCra.
     */
    fun postBackCra(
        updatedAt: String, monthId: Int, comment: String?
    ): MutableLiveData<Boolean> {
        val jsonObject = JSONObject()
        jsonObject.put("action", "non_submitted")
        jsonObject.put("comment", comment)
        jsonObject.put("month", monthId)
        jsonObject.put("updated_at", updatedAt)
        val mediaType = "application/json; charset=utf-8"
        val requestBody: RequestBody =
            jsonObject.toString().toRequestBody(mediaType.toMediaTypeOrNull())
        val request = MySynchroneRetrofitInstance.retrofitInstance.create(AdminService::class.java)
        request.postValidationCra(requestBody).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                isBackSuccess.value = false
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                isBackSuccess.value = response.isSuccessful
            }
        })
        Log.wtf("postBackCra", isBackSuccess.toString())
        return isBackSuccess
    }

    /**
     * Fetches the CraMonthAction list for one month id, with the same success and error mapping as
     * the other read methods.
     */
    fun getMonthAction(montId: Int): LiveData<Resource<List<CraMonthAction>>> {
        val responseLiveData: MutableLiveData<Resource<List<CraMonthAction>>> = MutableLiveData()
        val request = MySynchroneRetrofitInstance.retrofitInstance.create(AdminService::class.java)
        request.getMonthAction(montId).enqueue(object : Callback<List<CraMonthAction>> {
            override fun onFailure(call: Call<List<CraMonthAction>>, t: Throwable) {
                //Load error
                responseLiveData.value = Resource.error(msg = t.message.toString(), data = null)
            }

            override fun onResponse(
                call: Call<List<CraMonthAction>>, response: Response<List<CraMonthAction>>
            ) {
                if (response.isSuccessful) {
                    responseLiveData.value = Resource.success(response.body())
                } else {
                    val error = retrieveErrorInObject(response.errorBody()!!.string())
                    responseLiveData.value = Resource.error(
                        msg = response.code().toString(), data = error
                    )
                }
            }
        })
        return responseLiveData
    }

    /**
     * Requests a download link for one user's CRA of a year and month and writes it to craUrl;
     * nothing is returned, so callers must observe craUrl.
     */
    fun getCraUrl(year: Int, month: Int, user: String) {
        val request = MySynchroneRetrofitInstance.retrofitInstance.create(AdminService::class.java)
        request.getCraUrlDownload(year, month, user).enqueue(object : Callback<DownloadUrl> {
            override fun onFailure(call: Call<DownloadUrl>, t: Throwable) {
                //Load error
                craUrl.value = Resource.error(msg = t.message.toString(), data = null)
            }

            override fun onResponse(
                call: Call<DownloadUrl>, response: Response<DownloadUrl>
            ) {
                if (response.isSuccessful) {
                    val fileUrl = response.body()
                    // A 2xx reply with no body posts nothing, so observers keep the previous link
                    // or error and get no signal for this call.
                    if (fileUrl != null) {
                        craUrl.value = Resource.success(fileUrl)
                    }

                } else {
                    val error = retrieveErrorInObject(response.errorBody()!!.string())
                    craUrl.value = Resource.error(
                        msg = response.code().toString(), data = error
                    )
                }
            }
        })
    }
}
