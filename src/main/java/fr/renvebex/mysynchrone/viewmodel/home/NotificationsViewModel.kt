package fr.renvebex.mysynchrone.viewmodel.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.renvebex.mysynchrone.model.repository.UserRepository
import fr.renvebex.mysynchrone.model.user.Roles

/**
 *  ViewModel for [NotificationsViewModel].
 *  This class hold the different Roles API's data and return them to the NotificationsViewModel
 * @see LiveData
 * @see MutableLiveData
 */
class NotificationsViewModel : ViewModel() {

    private val mUserRepository: UserRepository = UserRepository

    /**
     * Returns an empty list when there is no active user yet or roles is null.
     */
    private fun getUserRoles(): MutableList<String> =
        mUserRepository.getActiveUser().value?.data?.roles as MutableList<String>? ?: mutableListOf()

    /**
     * Anniversaries are hidden for users holding ROLE_CONSULTING_TEAM.
     */
    fun isAnniversariesDisplay(): Boolean =
        !getUserRoles().contains(Roles.ROLE_CONSULTING_TEAM.name)

    /**
     * Wraps a one-time check; the value does not update if the user's roles change later.
     */
    fun isTimesheetPrefDisplay(): LiveData<Boolean> =
        MutableLiveData(!getUserRoles().contains(Roles.ROLE_NOT_CRA.name))
}
