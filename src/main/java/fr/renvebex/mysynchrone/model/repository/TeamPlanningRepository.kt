/*
 * Loads what the team planning screen needs: the active user, the team of a month, all event
 * codes, and for each team member the month, its events, days and half-days. The user, team and
 * code fetches return a new LiveData per call, while the per-member fetches write into four shared
 * fields and return them, each result wrapped with the matricule and month it was asked for. Most
 * requests go through ResourceCallback, which transforms the body before posting success, or posts
 * an error.
 */
package fr.renvebex.mysynchrone.model.repository

import androidx.lifecycle.MutableLiveData

import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserDays
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserEvents
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserHalfDays
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserMonth
import fr.renvebex.mysynchrone.model.timesheet.Day
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.AdminService
import fr.renvebex.mysynchrone.network.service.TimeSheetService
import fr.renvebex.mysynchrone.network.service.UserService
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Data of the team planning: the manager, the team, the event codes and, for each selected team
 * member, the month with its events, days and half-days. The per-member results share one
 * LiveData each and carry the member's matricule and month, so the screen tells them apart.
 */
object TeamPlanningRepository : Repository {

    /**
     * Shared by all members: fetching several members in a row leaves only the latest response
     * here, and an observer inactive while they arrive receives only the last, so the matricule
     * inside each result says whose it is.
     */
    val mMonthTeamUserLiveData = MutableLiveData<Resource<TeamUserMonth>>()
    val mEventsTeamUserLiveData = MutableLiveData<Resource<TeamUserEvents>>()
    val mDaysTeamUserLiveData = MutableLiveData<Resource<TeamUserDays>>()
    val mHalfDaysTeamUserLiveData = MutableLiveData<Resource<TeamUserHalfDays>>()

    /**
     * A getter, so each access creates a new service proxy from the shared Retrofit instance.
     */
    private val timeSheetService: TimeSheetService
        get() = MySynchroneRetrofitInstance.retrofitInstance.create(TimeSheetService::class.java)

    fun httpGetCurrentAdminUser(): MutableLiveData<Resource<User>> {
        // Created already holding loading, so the caller sees that state before the request is
        // queued.
        val responseLiveData = MutableLiveData<Resource<User>>(Resource.loading())
        MySynchroneRetrofitInstance.retrofitInstance.create(UserService::class.java)
            .getActiveUser().enqueue(ResourceCallback(responseLiveData) { it })
        return responseLiveData
    }

    /**
     * The team of the period, in the format yyyy-MM.
     */
    fun httpGetTeam(period: String): MutableLiveData<Resource<List<User>>> {
        val responseLiveData = MutableLiveData<Resource<List<User>>>(Resource.loading())
        MySynchroneRetrofitInstance.retrofitInstance.create(AdminService::class.java)
            .getAllTeamUsers(period).enqueue(ResourceCallback(responseLiveData) { it })
        return responseLiveData
    }

    fun httpGetAllEventsCodes(): MutableLiveData<Resource<List<EventCode>>> {
        val responseLiveData = MutableLiveData<Resource<List<EventCode>>>(Resource.loading())
        timeSheetService.getAllEventsCodes()
            .enqueue(ResourceCallback<MutableList<EventCode>, List<EventCode>>(responseLiveData) { it })
        return responseLiveData
    }

    fun httpGetTeamUserMonth(month: Int, year: Int, userMatricule: String): MutableLiveData<Resource<TeamUserMonth>> {
        // Loading replaces the previous month here, even when that month belonged to another
        // member.
        mMonthTeamUserLiveData.value = Resource.loading()
        timeSheetService.getCraUser(month, year, userMatricule).enqueue(TeamUserMonthCallback(userMatricule))
        return mMonthTeamUserLiveData
    }

    fun httpGetTeamUserEventsOfMonth(userMatricule: String, monthId: Int): MutableLiveData<Resource<TeamUserEvents>> {
        mEventsTeamUserLiveData.value = Resource.loading()
        timeSheetService.getUserEvents(monthId, userMatricule)
            .enqueue(ResourceCallback<MutableList<Event>, TeamUserEvents>(mEventsTeamUserLiveData) {
                // Wraps the list with what was asked for, e.g. matricule A12 and month id 7 give
                // TeamUserEvents(A12, 7, events), so observers can match the result to the member.
                TeamUserEvents(userMatricule, monthId, it)
            })
        return mEventsTeamUserLiveData
    }

    fun httpGetTeamUserDaysOfMonth(userMatricule: String, monthId: Int): MutableLiveData<Resource<TeamUserDays>> {
        mDaysTeamUserLiveData.value = Resource.loading()
        timeSheetService.getUserDays(monthId, userMatricule)
            .enqueue(ResourceCallback<MutableList<Day>, TeamUserDays>(mDaysTeamUserLiveData) {
                // Tagged like the events, so a days result can be matched to its member and month.
                TeamUserDays(userMatricule, monthId, it)
            })
        return mDaysTeamUserLiveData
    }

    fun httpGetTeamUserHalfDaysOfMonth(userMatricule: String, monthId: Int): MutableLiveData<Resource<TeamUserHalfDays>> {
        mHalfDaysTeamUserLiveData.value = Resource.loading()
        timeSheetService.getUserHalfDays(monthId, userMatricule)
            .enqueue(ResourceCallback<MutableList<HalfDay>, TeamUserHalfDays>(mHalfDaysTeamUserLiveData) {
                // Tagged like the events, so a half-days result can be matched to its member and
                // month.
                TeamUserHalfDays(userMatricule, monthId, it)
            })
        return mHalfDaysTeamUserLiveData
    }

    /**
     * Posts the body, turned into what the screen reads by [transform], into [liveData] on
     * success, or the API's error on failure.
     */
    private class ResourceCallback<B, T>(
        private val liveData: MutableLiveData<Resource<T>>,
        private val transform: (B) -> T
    ) : Callback<B> {

        override fun onResponse(call: Call<B>, response: Response<B>) {
            if (response.isSuccessful) {
                // The transform runs only on a non-null body; a null body posts success with null
                // data and no member wrapper is built.
                liveData.value = Resource.success(response.body()?.let(transform))
            } else {
                // The HTTP code becomes the error text and the error body is passed through
                // retrieveErrorInObject as the data.
                liveData.value = Resource.error(
                    response.code().toString(),
                    retrieveErrorInObject(response.errorBody()!!.string())
                )
            }
        }

        override fun onFailure(call: Call<B>, t: Throwable) {
            // Network and conversion failures post an error whose text is the throwable's message,
            // or "null" when it has none.
            liveData.value = Resource.error(t.message.toString(), null)
        }
    }
}
