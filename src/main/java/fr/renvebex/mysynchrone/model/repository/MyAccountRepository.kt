/*
 * Sends account changes (personal email, password) and a sign-in request, keeping each outcome in
 * a MutableLiveData field of this singleton. Each method enqueues its call and immediately returns
 * that same shared field. Its value is therefore empty or stale until the callback fires, and
 * every caller gets the one instance. Email and password changes go through retrofitInstance,
 * while sign-in uses loginRetrofitInstance.
 */
package fr.renvebex.mysynchrone.model.repository

import androidx.lifecycle.MutableLiveData
import fr.renvebex.mysynchrone.model.login.Login
import fr.renvebex.mysynchrone.model.parameters.Password
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.MyAccountService
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object MyAccountRepository : Repository {

	/**
	 * Every httpPatchPersonalEmail call shares this field, so a newer response replaces the older
	 * one.
	 */
	val personalEmailLiveDataMessage = MutableLiveData<Resource<ResponseBody>>()
	fun httpPatchPersonalEmail(personalEmail: String): MutableLiveData<Resource<ResponseBody>> {
		val jsonObject = JSONObject()
		jsonObject.put("personal_email", personalEmail)
		// The body is {"personal_email":...} sent as UTF-8 JSON.
		val body = jsonObject.toString()
			.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

		MySynchroneRetrofitInstance.retrofitInstance.create(MyAccountService::class.java)
			.patchPersonalEmail(body).enqueue(object : Callback<ResponseBody> {
				override fun onResponse(
					call: Call<ResponseBody>,
					response: Response<ResponseBody>
				) {
					if (response.isSuccessful) {
						personalEmailLiveDataMessage.value = Resource.success(response.body())
					} else {
						// A rejected request reports the status code as text plus the error body
						// passed through retrieveErrorInObject. A transport failure instead
						// carries the throwable message and no data.
						personalEmailLiveDataMessage.value =
							Resource.error(response.code().toString(),
								retrieveErrorInObject(response.errorBody()!!.string()))
					}
				}

				override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
					personalEmailLiveDataMessage.value = Resource.error(t.message.toString(), null)

				}
			})
		// This is returned before the request completes, so observe it rather than reading its
		// value right away.
		return personalEmailLiveDataMessage
	}

	val passwordLiveDataMessage = MutableLiveData<Resource<ResponseBody>>()
	fun httpPatchPassword(password: Password): MutableLiveData<Resource<ResponseBody>> {
		val jsonObject = JSONObject()
		jsonObject.put("first", password.first)
		jsonObject.put("second", password.second)
		val passwordObject = JSONObject()
		// Nests the two entries under "password", the same shape LoginRepository.resetPassword
		// sends, though here no token argument is passed.
		passwordObject.put("password", jsonObject)
		val body =
			passwordObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

		MySynchroneRetrofitInstance.retrofitInstance.create(MyAccountService::class.java)
			.patchPassword(body).enqueue(object : Callback<ResponseBody> {
				override fun onResponse(
					call: Call<ResponseBody>,
					response: Response<ResponseBody>
				) {
					if (response.isSuccessful) {
						passwordLiveDataMessage.value = Resource.success(response.body())
					} else {
						passwordLiveDataMessage.value =
							Resource.error(response.code().toString(),
								retrieveErrorInObject(response.errorBody()!!.string()))
					}
				}

				override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
					passwordLiveDataMessage.value = Resource.error(t.message.toString(), null)
				}
			})
		return passwordLiveDataMessage
	}

	val login = MutableLiveData<Resource<Login>>()
	fun login(username: String, password: String): MutableLiveData<Resource<Login>> {
		// Sign-in uses loginRetrofitInstance rather than the retrofitInstance used by the two
		// patch methods.
		val service = MySynchroneRetrofitInstance.loginRetrofitInstance.create(MyAccountService::class.java)
		val jsonObject = JSONObject()
		jsonObject.put("username", username)
		jsonObject.put("password", password)
		val body = jsonObject.toString()
			.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())


		service.login(body).enqueue(object : Callback<Login> {
			override fun onResponse(
				call: Call<Login>,
				response: Response<Login>,
			) {
				// Only a success value is set here, unlike LoginRepository.login, which also posts
				// wasSuccessful. Any non-success status maps to the same fixed
				// incorrect-credentials message.
				if (response.isSuccessful) {
					login.value = Resource.success(response.body())
				} else
					login.value =
						Resource.error("Vos identifiants sont incorrect. Veuillez réessayer.",
							null)
			}

			override fun onFailure(call: Call<Login>, t: Throwable) {
				login.value =
					Resource.error("Échec de la connexion. Veuillez réessayer ultérieurement.",
						null)
			}
		})
		return login
	}
}
