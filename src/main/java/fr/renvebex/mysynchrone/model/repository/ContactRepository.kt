/*
 * Loads the contacts, the consulting team and the interlocutors into three long-lived LiveData
 * fields on this singleton. Each httpGet method posts loading into its field and queues the
 * request with a ListCallback bound to that same field, which later posts success or error.
 * Screens observe the fields directly, and a second fetch of the same list replaces what the first
 * posted, the last response to arrive winning.
 */
package fr.renvebex.mysynchrone.model.repository

import androidx.lifecycle.MutableLiveData

import fr.renvebex.mysynchrone.model.contact.ConsultingTeam
import fr.renvebex.mysynchrone.model.contact.Contact
import fr.renvebex.mysynchrone.model.contact.Interlocutors
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.ContactService
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Singleton holding the three contact lists (contacts, consulting team, interlocutors); each fetch
 * posts loading, then its result, into the shared field.
 */
object ContactRepository : Repository {

    /**
     * Public and kept for the life of the process, so a new observer at once receives the last
     * posted state.
     */
    val mContactsMutableData = MutableLiveData<Resource<List<Contact>>>()
    val mConsultingTeamMutableData = MutableLiveData<Resource<List<ConsultingTeam>>>()
    val mInterlocutorMutableData = MutableLiveData<Resource<List<Interlocutors>>>()

    /**
     * A getter, so each access creates a new service proxy from the shared Retrofit instance.
     */
    private val service: ContactService
        get() = MySynchroneRetrofitInstance.retrofitInstance.create(ContactService::class.java)

    fun httpGetContacts() {
        // Set synchronously before the request, so callers must be on the main thread.
        mContactsMutableData.value = Resource.loading()
        service.getContacts().enqueue(ListCallback(mContactsMutableData))
    }

    fun httpGetConsultingTeam() {
        mConsultingTeamMutableData.value = Resource.loading()
        service.getCosultingTeam().enqueue(ListCallback(mConsultingTeamMutableData))
    }

    fun httpGetInterlocutors() {
        mInterlocutorMutableData.value = Resource.loading()
        service.getInterlocutors().enqueue(ListCallback(mInterlocutorMutableData))
    }

    /**
     * Posts the list into [liveData] on success, or the API's error on failure.
     */
    private class ListCallback<T>(private val liveData: MutableLiveData<Resource<List<T>>>) :
        Callback<List<T>> {

        override fun onResponse(call: Call<List<T>>, response: Response<List<T>>) {
            if (response.isSuccessful) {
                // A successful response with no body still posts success, carrying null.
                liveData.value = Resource.success(response.body())
            } else {
                liveData.value = Resource.error(
                    response.code().toString(),
                    retrieveErrorInObject(response.errorBody()!!.string())
                )
            }
        }

        override fun onFailure(call: Call<List<T>>, t: Throwable) {
            // The throwable's message becomes the error text, or "null" when it has none.
            liveData.value = Resource.error(t.message.toString(), null)
        }
    }
}
