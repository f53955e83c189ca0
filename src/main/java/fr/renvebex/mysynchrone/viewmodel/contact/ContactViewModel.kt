/*
 * Supplies the contact screen with contacts, the consulting team, interlocutors and the active
 * user, all read from shared repository objects. Each observe method first starts an HTTP fetch in
 * ContactRepository and then returns that repository's long-lived LiveData field, which the fetch
 * fills. Because the LiveData lives in the repository and not in this view model, every observer
 * sees the same latest value, and each call to an observe method starts a new request.
 */
package fr.renvebex.mysynchrone.viewmodel.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import fr.renvebex.mysynchrone.model.contact.ConsultingTeam
import fr.renvebex.mysynchrone.model.contact.Contact
import fr.renvebex.mysynchrone.model.contact.Interlocutors
import fr.renvebex.mysynchrone.model.repository.ContactRepository
import fr.renvebex.mysynchrone.model.repository.UserRepository
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.utils.state.Resource

/**
 * ViewModel for [ContactViewModel].
 * This class hold the different Contact API's data and return them to the ContactFragment
 * @see LiveData
 * @see MutableLiveData
 * */
class ContactViewModel : ViewModel() {

    /**
     * Both repositories are Kotlin objects, so their LiveData fields outlive this view model.
     */
    private val mContactRepository: ContactRepository = ContactRepository
    private val mUserRepository: UserRepository = UserRepository

    fun observeContacts(): LiveData<Resource<List<Contact>>> {
        mContactRepository.httpGetContacts()
        return mContactRepository.mContactsMutableData
    }

    fun observeConsultingTeam(): LiveData<Resource<List<ConsultingTeam>>> {
        mContactRepository.httpGetConsultingTeam()
        return mContactRepository.mConsultingTeamMutableData
    }

    fun observeInterlocutors(): LiveData<Resource<List<Interlocutors>>> {
        mContactRepository.httpGetInterlocutors()
        return mContactRepository.mInterlocutorMutableData
    }

    /**
     * Unlike the observe methods, this starts no request. It only reflects the user already loaded
     * into UserRepository, for example by HomeViewModel.observeActiveUser.
     */
    fun getUser(): LiveData<Resource<User>> =
        mUserRepository.mActiveUserMutableData
}
