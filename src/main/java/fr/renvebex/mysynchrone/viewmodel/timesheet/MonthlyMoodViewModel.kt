/*
 * Collects three rating-bar values. On submit, they are sent together as one MonthlyMood through
 * MonthlyMoodRepository when all three are set; otherwise displayDialog becomes true so the view
 * can show a dialog, and cancelDisplay sets it back to false.
 */
package fr.renvebex.mysynchrone.viewmodel.timesheet

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fr.renvebex.mysynchrone.model.repository.MonthlyMoodRepository
import fr.renvebex.mysynchrone.model.timesheet.MonthlyMood

class MonthlyMoodViewModel : ViewModel() {
    /**
     * Null until the matching bar reports a change. The values are not cleared after submitting,
     * so a second submit resends them.
     */
    private var managerRating: Float? = null
    private var projectRating: Float? = null
    private var workingRating: Float? = null
    private val monthlyMoodRepository = MonthlyMoodRepository
    val displayDialog = MutableLiveData(false)

    fun managerRatingBarChange(rating: Float) {
        managerRating = rating
    }

    fun projectRatingBarChange(rating: Float) {
        projectRating = rating
    }

    fun workingRatingBarChange(rating: Float) {
        workingRating = rating
    }

    fun submitMonthlyMood() {
        if (isRatingDone()) {
            Log.wtf("managerRating", managerRating.toString())
            Log.wtf("projectRating", projectRating.toString())
            Log.wtf("workingRating", workingRating.toString())
            monthlyMoodRepository.sentMonthlyMood(
                MonthlyMood(
                    0,
                    (managerRating!!).toDouble(),
                    (projectRating!!).toDouble(),
                    (workingRating!!).toDouble()
                )
            )
        } else {
            displayDialog.value = true
        }

    }

    fun cancelDisplay() {
        displayDialog.value = false
    }

    /**
     * A rating of 0 still counts as set; only null blocks submission.
     */
    private fun isRatingDone(): Boolean {
        return managerRating != null && projectRating != null && workingRating != null
    }
}
