/*
 * Fetches the event codes valid between two dates and reports progress through a fresh LiveData
 * per request: loading at once, then success with the list or an error carrying the HTTP code and
 * the processed error body. The Retrofit call is queued asynchronously, so the caller gets the
 * LiveData back before any response and must observe it to see the result.
 */
package fr.renvebex.mysynchrone.model.repository

import androidx.lifecycle.MutableLiveData

import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.EventService
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Event codes available between two dates. Each call returns its own LiveData, so two requests
 * never overwrite each other.
 */
object CodeEventRepository : Repository {

    /**
     * Dates in the format yyyy-MM-dd.
     */
    fun httpGetEventsCodes(startAt: String, endAt: String): MutableLiveData<Resource<ArrayList<EventCode>>> {
        val responseLiveData = MutableLiveData<Resource<ArrayList<EventCode>>>()
        // Set before enqueue so an observer attached right after the call first sees loading;
        // value is set directly, so this method must be called on the main thread.
        responseLiveData.value = Resource.loading()
        MySynchroneRetrofitInstance.retrofitInstance.create(EventService::class.java)
            .getEventsCodes(startAt, endAt).enqueue(object : Callback<MutableList<EventCode>> {
                override fun onResponse(
                    call: Call<MutableList<EventCode>>,
                    response: Response<MutableList<EventCode>>
                ) {
                    if (response.isSuccessful) {
                        // The body is copied into an ArrayList to match the declared type; a null
                        // body gives success with null data.
                        responseLiveData.value = Resource.success(response.body()?.let { ArrayList(it) })
                    } else {
                        responseLiveData.value = Resource.error(
                            response.code().toString(),
                            retrieveErrorInObject(response.errorBody()!!.string())
                        )
                    }
                }

                override fun onFailure(call: Call<MutableList<EventCode>>, t: Throwable) {
                    // On a network or conversion failure the message becomes the error text; a
                    // null message turns into the text "null" through toString, with no data.
                    responseLiveData.value = Resource.error(t.message.toString(), null)
                }
            })
        return responseLiveData
    }
}
