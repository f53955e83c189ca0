/*
 * Exposes team-planning data to a screen by passing each request straight to the shared
 * TeamPlanningRepository object and returning the MutableLiveData it hands back, wrapped in
 * Resource. The view model keeps no state of its own, and every getter forwards its arguments
 * unchanged. The caller observes the returned LiveData for the outcome. The month lookup is keyed
 * by month, year and user matricule, while the event, day and half-day lookups are keyed by
 * matricule and a monthId.
 */
package fr.renvebex.mysynchrone.viewmodel.admin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserDays
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserEvents
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserHalfDays
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserMonth
import fr.renvebex.mysynchrone.model.repository.TeamPlanningRepository
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.utils.state.Resource

/**
 * ViewModel for TeamPlanning.
 * This class hold the different TeamPlanning API's data and return them to the TeamPlanningActivity
 * @see MutableLiveData or LiveData
 * */
class TeamPlanningActivityViewModel: ViewModel() {

    /**
     * This is a Kotlin object, so every instance of this view model talks to the same repository
     * instance.
     */
    private val teamPlanningRepository: TeamPlanningRepository = TeamPlanningRepository

    fun getCurrentAdmin(): MutableLiveData<Resource<User>> {
        return teamPlanningRepository.httpGetCurrentAdminUser()
    }

    /**
     * The period string is forwarded as given; this method does not check or reformat it.
     */
    fun getTeamUser(period: String): MutableLiveData<Resource<List<User>>> {
        return teamPlanningRepository.httpGetTeam(period)
    }

    fun getAllEventCode(): MutableLiveData<Resource<List<EventCode>>> {
        return teamPlanningRepository.httpGetAllEventsCodes()
    }

    /**
     * Month and year come before the matricule here, unlike the three methods below, which take
     * the matricule first and then a monthId.
     */
    fun getTeamUserMonth(
        month: Int,
        year: Int,
        userMatricule: String
    ): MutableLiveData<Resource<TeamUserMonth>> {
        return teamPlanningRepository.httpGetTeamUserMonth(month, year, userMatricule)
    }

    fun getTeamUserEventOfMonth(
        userMatricule: String,
        monthId: Int
    ): MutableLiveData<Resource<TeamUserEvents>> {
        return teamPlanningRepository.httpGetTeamUserEventsOfMonth(userMatricule, monthId)
    }

    /**
     * Same call shape as getTeamUserEventOfMonth, but it asks for the user's days of that month
     * instead of events.
     */
    fun getTeamUserDay(
        userMatricule: String,
        monthId: Int
    ): MutableLiveData<Resource<TeamUserDays>> {
        return teamPlanningRepository.httpGetTeamUserDaysOfMonth(userMatricule, monthId)
    }

    /**
     * Half-day counterpart of getTeamUserDay, using the same matricule and monthId pair.
     */
    fun getTeamUserHalfday(
        userMatricule: String,
        monthId: Int
    ): MutableLiveData<Resource<TeamUserHalfDays>> {
        return teamPlanningRepository.httpGetTeamUserHalfDaysOfMonth(userMatricule, monthId)
    }

}
