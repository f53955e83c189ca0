/*
 * Sends timesheet event requests through Retrofit and publishes each outcome in one of three
 * shared MutableLiveData fields. Each method enqueues its call and returns its field at once; the
 * callbacks fill it in later, so callers must observe it. Repeated calls of a method overwrite
 * what earlier callers of that method observe.
 */
package fr.renvebex.mysynchrone.model.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics

import fr.renvebex.mysynchrone.model.timesheet.BoundariesEvent
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.ModifyEventService
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BoundariesEventRepository : Repository {
	/**
	 * Holds the last result of httpGetBoundariesEvents; boundariesEvents returns this same
	 * instance.
	 */
	val boundariesEventsLiveData = MutableLiveData<Resource<BoundariesEvent>>()
	val boundariesEvents
		get() = boundariesEventsLiveData

	val mHttpModifiedEventLiveData = MutableLiveData<Resource<Event>>()
	val modifiedEvent
		get() = mHttpModifiedEventLiveData

	/**
	 * Result of httpGetBoundariesEventsByDate, reached through this field or that method's return
	 * value.
	 */
	val boundariesEventDateLiveData = MutableLiveData<Resource<BoundariesEvent>>()

	fun httpGetBoundariesEvents(eventId: Int)
			: MutableLiveData<Resource<BoundariesEvent>> {
		MySynchroneRetrofitInstance.retrofitInstance.create(ModifyEventService::class.java).getBoundariesEvent(eventId)
				.enqueue(object : Callback<BoundariesEvent> {
					override fun onResponse(
							call: Call<BoundariesEvent>,
							response: Response<BoundariesEvent>
					) {
						// Unsuccessful HTTP replies set nothing, so observers keep the previous
						// value.
						if (response.isSuccessful) {
							Log.wtf("httpGetMonth", response.body().toString())
							boundariesEventsLiveData.value = Resource.success(response.body())
							// An active observer receives the success state and then the
							// wasSuccessful state for the same body.
							boundariesEventsLiveData.value = Resource.wasSuccessful(response.body())
						}
					}

					override fun onFailure(call: Call<BoundariesEvent>, t: Throwable) {
						boundariesEventsLiveData.value =
								Resource.error(t.message.toString(), null)
					}
				})
		return boundariesEventsLiveData
	}

	fun httpPatchEvent(event: Event): MutableLiveData<Resource<Event>> {
		// Posted before the request so observers can show progress until a callback replaces it.
		mHttpModifiedEventLiveData.value = Resource.loading()
		// Only these fields form the body; the event id travels separately as an argument of
		// patchEventById.
		val eventPatch = JSONObject()
		eventPatch.put("event_code", event.event_code)
		eventPatch.put("start_at", event.startAt)
		eventPatch.put("end_at", event.endAt)
		eventPatch.put("start_moment", event.startMoment)
		eventPatch.put("end_moment", event.endMoment)
		eventPatch.put("remote_working", event.remoteWorking)
		val body = eventPatch.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
		MySynchroneRetrofitInstance.retrofitInstance.create(ModifyEventService::class.java)
			.patchEventById(body, event.id)
			.enqueue(object : Callback<Event> {
				override fun onResponse(call: Call<Event>, response: Response<Event>) {
					if (response.isSuccessful) {
						mHttpModifiedEventLiveData.value = Resource.success(response.body())
					} else {
						// The error body is read once into a string, since it is used both for
						// logging and for building the error data.
						val failedPatchResponse = response.errorBody()!!.string()
						// Adds the server reply to the sent payload so the Crashlytics log holds
						// request and response together.
						eventPatch.put("server_retrun", failedPatchResponse)
						FirebaseCrashlytics.getInstance().log(eventPatch.toString())
						// The message is the status code as text; for example, a 400 reply yields
						// "400".
						mHttpModifiedEventLiveData.value =
							Resource.error(response.code().toString(), retrieveErrorInObject(failedPatchResponse))
					}
				}

				override fun onFailure(call: Call<Event>, t: Throwable) {
					// A null exception message becomes the text "null" through toString.
					mHttpModifiedEventLiveData.value =
						Resource.error(t.message.toString(), null)
				}
			})
		return mHttpModifiedEventLiveData
	}

	fun httpGetBoundariesEventsByDate(date: String) : MutableLiveData<Resource<BoundariesEvent>>{
		MySynchroneRetrofitInstance.retrofitInstance.create(ModifyEventService::class.java).getBoundariesEventDate(date)
				.enqueue(object : Callback<BoundariesEvent> {
					override fun onResponse(
							call: Call<BoundariesEvent>,
							response: Response<BoundariesEvent>
					) {
						// As in httpGetBoundariesEvents, failed HTTP replies leave the LiveData
						// unchanged.
						if (response.isSuccessful) {
							Log.wtf("date", date)
							Log.wtf("httpGetBoundariesEventsByDate", response.body().toString())
							boundariesEventDateLiveData.value = Resource.success(response.body())
						}
					}

					override fun onFailure(call: Call<BoundariesEvent>, t: Throwable) {
						boundariesEventDateLiveData.value =
								Resource.error(t.message.toString(), null)
					}
				})
		return boundariesEventDateLiveData
	}
}
