/*
 * Backs one day cell of the calendar by looking up the cell's views once, so they can be styled
 * from outside, and by handling taps on the cell. A tap is acted on only inside a
 * TimesheetActivity with a user given, only for days of the shown month, and only within the
 * user's seniority and end dates. An accepted tap makes the calendar redraw that date and passes
 * it to the fragment tagged "calendar", unless the fixed-date fragment is on screen. The day field
 * must be set before any tap, because the listener reads it.
 */
package fr.renvebex.mysynchrone.ui.timesheet.container

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer

import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.ui.timesheet.fragment.CalendarFragment
import fr.renvebex.mysynchrone.utils.stringToDate_yyyy_mm_dd

import java.util.Date

import org.threeten.bp.LocalDate

class DayViewContainer(
        view: View,
        calendarView: CalendarView,
        context: AppCompatActivity,
        mUser: User? = null

) : ViewContainer(view) {
    private var selectedDate: LocalDate? = null

    // Will be set when this container is bound.
    // We can access it inside the onClickListener to know on which day
    // the user clicked.
    lateinit var day: CalendarDay

    val tvDay: TextView = view.findViewById(R.id.dayText)
    val layout: ConstraintLayout = view.findViewById(R.id.dayLayout)

    val topView: View = view.findViewById(R.id.topView)
    val bottomView: View = view.findViewById(R.id.bottomView)

    val rightView: View = view.findViewById(R.id.rightView)
    val leftView: View = view.findViewById(R.id.leftView)

    val hnoCircle: ImageView = view.findViewById(R.id.hno_circle)

    val upperSicknessBg : View = view.findViewById(R.id.upper_sickness_bg)
    val underSicknessBg : View = view.findViewById(R.id.under_sickness_bg)

    val upperValidatedBg : View = view.findViewById(R.id.upper_validated_bg)
    val underValidatedBg : View = view.findViewById(R.id.under_validated_bg)

    val upperValidatedActivityBg : View = view.findViewById(R.id.upper_activity_validated_bg)
    val underValidatedActivityBg : View = view.findViewById(R.id.under_activity_validated_bg)




    init {
        view.setOnClickListener {

            // Taps are ignored when the host is another activity or when no user was passed in.
            if (context is TimesheetActivity && mUser != null) {
                val startDate = stringToDate_yyyy_mm_dd(mUser.seniority)
                var endDate: Date? = null
                // LocalDate.toString gives the ISO yyyy-MM-dd form, so the tapped day is parsed by
                // the same helper as the user's dates.
                val str = day.date.toString()
                val dayDate = stringToDate_yyyy_mm_dd(str)

                // In-dates and out-dates that belong to neighboring months cannot be selected.
                if (this.day.owner === DayOwner.THIS_MONTH) {
                    if (!mUser.endAt.isNullOrEmpty()) {
                        endDate = stringToDate_yyyy_mm_dd(mUser.endAt)
                    }
                    if (endDate == null) {
                        // Without an end date, the day must be on or after the seniority day.
                        if (startDate.before(dayDate) || startDate == dayDate) {
                            dayClickLogic(calendarView, context, it)
                        }
                    }
                    else {
                        // Both bounds are inclusive: with seniority on the 10th and an end on the
                        // 20th, the 10th and the 20th pass by equality, the 15th passes the strict
                        // test and the 21st fails.
                        if ((startDate.before(dayDate) && endDate.after(dayDate)) || (startDate == dayDate || endDate == dayDate)) {
                            dayClickLogic(calendarView, context, it)
                        }
                    }
                }
            }
        }
    }

    private fun dayClickLogic(calendarView: CalendarView, context: TimesheetActivity, view: View) {
        val fragment =
                context.supportFragmentManager.findFragmentByTag("calendar") as CalendarFragment?
        val fixFragment = context.getFixDateFrag()
        // Nothing happens if no fragment has the tag "calendar" or if the fixed-date fragment is
        // visible.
        if(fragment != null){
            if(fixFragment == null){
                calendarClickLogic(calendarView, fragment, view)
            } else if(!fixFragment.isVisible) {
                calendarClickLogic(calendarView, fragment, view)
            }
        }
    }

    private fun calendarClickLogic(calendarView: CalendarView, calFragment: CalendarFragment, view: View) {
        calendarView.notifyDateChanged(day.date)
        calFragment.alertSelectedDate(day.date)
        calFragment.setSelectedDayColor(view)
        calFragment.restorePreviousSelectedDay(view)
        calFragment.storeCurrentSelectedDay(view)
    }
}
