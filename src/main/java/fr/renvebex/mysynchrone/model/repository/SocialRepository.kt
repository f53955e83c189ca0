/*
 * Loads the social page document and one syndic by id into two shared LiveData fields. Each method
 * posts loading into its field, queues the Retrofit request and lets the callback post success
 * with the body or an error carrying the HTTP code and the error body passed through
 * retrieveErrorInObject. Callers observe the fields rather than a return value, so a result is
 * told apart from an earlier one only by arrival order.
 */
package fr.renvebex.mysynchrone.model.repository

import androidx.lifecycle.MutableLiveData

import fr.renvebex.mysynchrone.model.social.SocialDocument
import fr.renvebex.mysynchrone.model.social.Syndic
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.SocialService
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Singleton holding the social page and the last syndic asked for; results are posted into the
 * shared fields, not returned.
 */
object SocialRepository : Repository {

    /**
     * Holds one syndic at a time: asking for id 3 then id 5 leaves whichever response came back
     * last.
     */
    val socialDocumentLiveData = MutableLiveData<Resource<SocialDocument>>()
    val socialSyndicLiveData = MutableLiveData<Resource<Syndic>>()

    fun getSocialDocument() {
        // Set synchronously before the request, so the caller must be on the main thread, as
        // setting value requires.
        socialDocumentLiveData.value = Resource.loading()
        MySynchroneRetrofitInstance.retrofitInstance.create(SocialService::class.java)
            .getSocialDocument().enqueue(object : Callback<SocialDocument> {
                override fun onResponse(call: Call<SocialDocument>, response: Response<SocialDocument>) {
                    if (response.isSuccessful) {
                        // A successful response with no body still posts success, with null data.
                        socialDocumentLiveData.value = Resource.success(response.body())
                    } else {
                        socialDocumentLiveData.value = Resource.error(
                            response.code().toString(),
                            retrieveErrorInObject(response.errorBody()!!.string())
                        )
                    }
                }

                override fun onFailure(call: Call<SocialDocument>, t: Throwable) {
                    // The throwable's message becomes the error text; a null message turns into
                    // the text "null", with no data.
                    socialDocumentLiveData.value = Resource.error(t.message.toString(), null)
                }
            })
    }

    fun getSyndic(id: Int) {
        // Resetting to loading drops the previous syndic at once, so observers stop showing it
        // before the new one arrives.
        socialSyndicLiveData.value = Resource.loading()
        MySynchroneRetrofitInstance.retrofitInstance.create(SocialService::class.java)
            .getSyndic(id).enqueue(object : Callback<Syndic> {
                override fun onResponse(call: Call<Syndic>, response: Response<Syndic>) {
                    if (response.isSuccessful) {
                        socialSyndicLiveData.value = Resource.success(response.body())
                    } else {
                        socialSyndicLiveData.value = Resource.error(
                            response.code().toString(),
                            retrieveErrorInObject(response.errorBody()!!.string())
                        )
                    }
                }

                override fun onFailure(call: Call<Syndic>, t: Throwable) {
                    socialSyndicLiveData.value = Resource.error(t.message.toString(), null)
                }
            })
    }
}
