/*
 * Passes account actions straight to the MyAccountRepository object: changing the personal email,
 * changing the password and logging in. The view model keeps no state of its own. Each method
 * returns the repository's MutableLiveData wrapped in Resource, and the caller observes it to
 * follow progress and read the outcome.
 */
package fr.renvebex.mysynchrone.viewmodel.parameters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.renvebex.mysynchrone.model.login.Login
import fr.renvebex.mysynchrone.model.parameters.Password
import fr.renvebex.mysynchrone.model.repository.MyAccountRepository
import fr.renvebex.mysynchrone.utils.state.Resource

import okhttp3.ResponseBody

class MyAccountViewModel : ViewModel() {

    private var myAccountRepository = MyAccountRepository

    /**
     * The email string is forwarded unchanged, with no check made here.
     */
    fun patchPersonalEmail(personalEmail: String): MutableLiveData<Resource<ResponseBody>> {
        return myAccountRepository.httpPatchPersonalEmail(personalEmail)
    }

    fun patchPassword(password: Password): MutableLiveData<Resource<ResponseBody>> {
        return myAccountRepository.httpPatchPassword(password)
    }

    fun tryLogin(username: String, password: String): MutableLiveData<Resource<Login>> {
        return myAccountRepository.login(username, password)
    }


}
