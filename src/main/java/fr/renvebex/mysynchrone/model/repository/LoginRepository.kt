/*
 * Runs the sign-in, forgotten-password and password-reset calls through loginRetrofitInstance.
 * Each outcome goes into its own MutableLiveData held by this singleton. Each method builds a JSON
 * request body, enqueues the call and returns at once, so callers learn the result by observing
 * the matching field. Because the fields live on the object, a later call overwrites whatever an
 * earlier one posted.
 */
package fr.renvebex.mysynchrone.model.repository

import androidx.lifecycle.MutableLiveData
import fr.renvebex.mysynchrone.model.login.Login
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.LoginService
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object LoginRepository : Repository {

	val login = MutableLiveData<Resource<Login>>()
	val forgetPasswordResult = MutableLiveData<Resource<String>>()
	val resetPasswordResult = MutableLiveData<Resource<String>>()

	fun forgotPassword(id: String) {
		val jsonObject = JSONObject()
		jsonObject.put("username", id)
		// The body is a single-field object such as {"username":"abc"}, sent as UTF-8 JSON.
		val body = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

		MySynchroneRetrofitInstance.loginRetrofitInstance.create(LoginService::class.java)
			.forgotPassword(body).enqueue(object : Callback<Any> {
				override fun onResponse(call: Call<Any>, response: Response<Any>) {
					if (response.isSuccessful) {
						forgetPasswordResult.value = Resource.success("")
					} else {
						// A rejected request yields the HTTP status as text, e.g. "400", plus the
						// error body text passed through retrieveErrorInObject.
						forgetPasswordResult.value =
							Resource.error(response.code().toString(),
								retrieveErrorInObject(response.errorBody()!!.string()))
					}
				}

				override fun onFailure(call: Call<Any>, t: Throwable) {
					// When the throwable has no message, toString on the null gives the text
					// "null".
					forgetPasswordResult.value = Resource.error(t.message.toString(), null)
				}
			})
	}

	fun resetPassword(first: String, second: String, token: String) {
		val jsonObject = JSONObject()
		jsonObject.put("first", first)
		jsonObject.put("second", second)
		val password = JSONObject()
		// Wrapping the two entries makes the body read {"password":{"first":...,"second":...}},
		// while the token is passed to resetPassword as a separate argument.
		password.put("password", jsonObject)
		val body = password.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

		MySynchroneRetrofitInstance.loginRetrofitInstance.create(LoginService::class.java)
			.resetPassword(token, body).enqueue(object : Callback<Any> {
				override fun onResponse(call: Call<Any>, response: Response<Any>) {
					if (response.isSuccessful) {
						resetPasswordResult.value = Resource.success("")
					} else {
						// Unlike forgotPassword, this branch reports only the status code and
						// never reads the error body.
						resetPasswordResult.value =
							Resource.error(response.code().toString(), null)
					}
				}

				override fun onFailure(call: Call<Any>, t: Throwable) {
					resetPasswordResult.value = Resource.error(t.message.toString(), null)
				}
			})
	}

	fun login(username: String, password: String) {
		val service = MySynchroneRetrofitInstance.loginRetrofitInstance.create(LoginService::class.java)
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
				if (response.isSuccessful) {
					login.value = Resource.success(response.body())
					// Two values are set in a row, and setValue dispatches synchronously, so
					// active observers receive the success value and then the wasSuccessful value.
					login.value = Resource.wasSuccessful(response.body())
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
	}
}
