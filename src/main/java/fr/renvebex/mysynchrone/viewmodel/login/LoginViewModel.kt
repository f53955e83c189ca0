/*
 * Drives the login, forgotten-password and password-reset flows by forwarding user actions to
 * LoginRepository and exposing that repository's LiveData. The reset flow needs the token set
 * earlier through setToken, and it sends a request only when the two entered passwords pass local
 * validation. Otherwise it pulses displayError. After a successful login, tokenHandle copies the
 * tokens from the login result into TokenRepository and persists them, which works only after
 * getLoginLiveData has pointed resultLogin at the repository's login LiveData.
 */
package fr.renvebex.mysynchrone.viewmodel.login

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import fr.renvebex.mysynchrone.model.login.Authentication
import fr.renvebex.mysynchrone.model.login.Login
import fr.renvebex.mysynchrone.model.repository.LoginRepository
import fr.renvebex.mysynchrone.model.repository.TokenRepository
import fr.renvebex.mysynchrone.utils.state.Resource

/**
 * ViewModel for [LoginViewModel].
 * This class hold the different Login and Authentication API's data and return them to the LoginViewModel
 * @see LiveData
 * @see MutableLiveData
 * */
class LoginViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts empty and is sent as-is by newPasswordClick, so setToken must run before a reset to
     * send a real token.
     */
    private var retrieveToken = ""

    private val tokenRepository: TokenRepository = TokenRepository
    private val loginRepository: LoginRepository = LoginRepository

    private val forgetPasswordResult = MutableLiveData<Resource<String>>()
    private val resetPasswordResult = MutableLiveData<Resource<String>>()

    private val displayError = MutableLiveData(false)
    /**
     * Holds an empty LiveData until getLoginLiveData replaces it with the repository's login
     * LiveData. tokenHandle reads from this field.
     */
    private var resultLogin = MutableLiveData<Resource<Login>>()

    fun getLoginLiveData(): MutableLiveData<Resource<Login>> {
        // Keeps the repository's LiveData in resultLogin so that tokenHandle can later read the
        // login result from it.
        resultLogin = loginRepository.login
        return loginRepository.login
    }

    fun setToken(token: String) {
        retrieveToken = token
    }

    fun getForgetPassword() : MutableLiveData<Resource<String>> {
        return loginRepository.forgetPasswordResult
    }
    fun getResetPasswordResult() : MutableLiveData<Resource<String>> {
        return loginRepository.resetPasswordResult
    }

    fun getDisplayLogin(): MutableLiveData<Boolean> {
        return displayError
    }

    fun forgetPasswordClick(id : String) {
        loginRepository.forgotPassword(id)
    }

    fun newPasswordClick(first : String, second : String) {

        when {
            passIsValid(first, second) -> {
                loginRepository.resetPassword(first, second, retrieveToken)

            }
            else -> {
                // Setting true then false on the main thread notifies active observers of each
                // value in turn, so the error shows once and does not replay as true to later
                // observers.
                displayError.value = true
                displayError.value = false
            }
        }
    }

    /**
     * A password passes only if both entries match, it has at least 9 characters, and it falls
     * into at least three of four classes: digit, listed symbol, uppercase or lowercase. For
     * example, "abcdefgh1" scores 2 and fails, while "Abcdefgh1" scores 3 and passes.
     */
    private fun passIsValid(first: String, second: String) =
        when {
            first != second -> { false }
            first.length <= 8 -> { false }
            else -> {
                var verified = 0

                if (first.contains("[0-9]".toRegex())) { verified ++ }
                // Matches any one of the listed symbol characters; a symbol outside this set does
                // not count toward the score.
                if (first.contains("[&{([|_@)]}<>\$£%!?#^=*]".toRegex())) { verified ++ }
                if (first.contains("[A-Z]".toRegex())) { verified ++ }
                if (first.contains("[a-z]".toRegex())) { verified ++ }

                verified >= 3
            }
        }

    fun validateCredentials(username: String, password: String) {
        // Only an alias for login; no checks are made on the credentials here.
        login(username, password)
    }

    fun login(username: String, password: String) {
        loginRepository.login(username, password)
    }

    fun tokenHandle() {
        val login = resultLogin.value?.data
        // Throws if getLoginLiveData has not run, or if no login result has arrived yet, because
        // the !! then sees null data. The constant 1 is passed as the first Authentication
        // argument.
        tokenRepository.localAuth = Authentication(1, login!!.token, login.refreshToken)
        // localAuth must be set first, since this call persists the repository's current
        // authentication to preferences.
        tokenRepository.storeTokenAuthenticationToPref()
    }
}
