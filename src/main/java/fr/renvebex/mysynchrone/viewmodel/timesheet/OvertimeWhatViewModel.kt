/*
 * Exposes the repository's overtime-code and event-code LiveData and records the user's choices
 * for a new overtime. The chosen event code is written to the repository and mirrored in a local
 * LiveData. The chosen overtime code is stored and its id copied onto the pending overtime. Two
 * flags record whether any received code has the availability or intervention category.
 */
package fr.renvebex.mysynchrone.viewmodel.timesheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.utils.state.Resource

import java.util.ArrayList

class OvertimeWhatViewModel : EventManagerVMAbstract() {

    private val mChosenEventCode = MutableLiveData<EventCode>()
    private var isAvailability = false
    private var isIntervention = false

    fun observeOvertimeCodes(): LiveData<Resource<List<OvertimeCode>>>{
        return timesheetRepository.mHttpOvertimeCodeLiveData
    }

    fun observeEventCodes(): LiveData<Resource<List<EventCode>>>{
        return timesheetRepository.mHttpEventsCodesLiveData
    }

    fun setChosenEventCode(eventCode: EventCode){
        timesheetRepository.mUserCreatedOvertimeEventCode = eventCode
        mChosenEventCode.value = eventCode
    }

    fun observeChosenEventCode(): LiveData<EventCode>{
        return mChosenEventCode
    }

    fun setUserCreatedOvertimeData(overtimeCode: OvertimeCode) {
        timesheetRepository.mUserCreatedOvertimeCode = overtimeCode
        // Skipped when the repository holds no pending overtime.
        timesheetRepository.mUserCreatedOvertime?.code = overtimeCode.id
    }

    /**
     * Flags are only ever set to true here, so an empty or later list never clears an earlier
     * result.
     */
    fun checkForAvailabilityAndIntervention(overtimeCodes: ArrayList<OvertimeCode>){
        for (code in overtimeCodes) {
            if (code.category == "availability") {
                isAvailability = true
            }
            if (code.category == "intervention") {
                isIntervention = true
            }
        }
    }

    fun displayAvailability(): Boolean {
        return isAvailability
    }

    fun displayIntervention(): Boolean {
        return isIntervention
    }

}
