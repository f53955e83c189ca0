/*
 * Receives the server's answer to a request for one user's month and publishes it in the live data
 * shared through TeamPlanningRepository, pairing the month with the user name given at
 * construction. Success, HTTP error and network failure each replace that live data's value with a
 * Resource.
 */
package fr.renvebex.mysynchrone.model.repository

import android.util.Log
import fr.renvebex.mysynchrone.model.admin.teamplanning.TeamUserMonth
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Class TeamUserMonthCallback : retourne une réponse du serveur.
 */
class TeamUserMonthCallback(private val user: String) : Callback<Month> {
    override fun onResponse(call: Call<Month>, response: Response<Month>) {
        if (response.isSuccessful) {
            Log.wtf("httpGetMonth", response.body().toString())
            // Two values are set in a row, so observers see success first and then wasSuccessful
            // for the same month.
            TeamPlanningRepository.mMonthTeamUserLiveData.value = Resource.success(TeamUserMonth(user,response.body()!!))
            TeamPlanningRepository.mMonthTeamUserLiveData.value = Resource.wasSuccessful(TeamUserMonth(user,response.body()!!))
        } else {
            // The HTTP status code becomes the error message, and the error body is read as a
            // string for retrieveErrorInObject.
            TeamPlanningRepository.mMonthTeamUserLiveData.value = Resource.error(
                response.code().toString(),
                retrieveErrorInObject(response.errorBody()!!.string())
            )
        }
    }
    override fun onFailure(call: Call<Month>, t: Throwable) {
        // A null throwable message becomes the text "null" through toString.
        TeamPlanningRepository.mMonthTeamUserLiveData.value =
            Resource.error(t.message.toString(), null)
    }
}
