package fr.renvebex.mysynchrone.model.repository

import androidx.lifecycle.MutableLiveData

import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.UserService
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Singleton holding the connected user and the user list; every screen observing these fields
 * sees the latest response, whichever screen asked for it.
 */
object UserRepository : Repository {

    val mActiveUserMutableData = MutableLiveData<Resource<User>>()
    val mUserListMutableData = MutableLiveData<Resource<List<User>>>()

    /**
     * Does not fetch: returns the active user as last loaded by [httpGetActiveUser].
     */
    fun getActiveUser(): MutableLiveData<Resource<User>> = mActiveUserMutableData

    fun httpGetActiveUser() {
        mActiveUserMutableData.value = Resource.loading()
        MySynchroneRetrofitInstance.retrofitInstance.create(UserService::class.java)
            .getActiveUser().enqueue(object : Callback<User> {
                override fun onResponse(call: Call<User>, response: Response<User>) {
                    if (response.isSuccessful) {
                        mActiveUserMutableData.value = Resource.success(response.body())
                    } else {
                        mActiveUserMutableData.value = Resource.error(
                            response.code().toString(),
                            retrieveErrorInObject(response.errorBody()!!.string())
                        )
                    }
                }

                override fun onFailure(call: Call<User>, t: Throwable) {
                    mActiveUserMutableData.value = Resource.error(t.message.toString(), null)
                }
            })
    }

    fun httpGetUserList() {
        mUserListMutableData.value = Resource.loading()
        MySynchroneRetrofitInstance.retrofitInstance.create(UserService::class.java)
            .getUserList().enqueue(object : Callback<List<User>> {
                override fun onResponse(call: Call<List<User>>, response: Response<List<User>>) {
                    if (response.isSuccessful) {
                        mUserListMutableData.value = Resource.success(response.body())
                    } else {
                        mUserListMutableData.value = Resource.error(
                            response.code().toString(),
                            retrieveErrorInObject(response.errorBody()!!.string())
                        )
                    }
                }

                override fun onFailure(call: Call<List<User>>, t: Throwable) {
                    mUserListMutableData.value = Resource.error(t.message.toString(), null)
                }
            })
    }
}
