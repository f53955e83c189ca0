/*
 * Styles each day cell of the calendar: it writes the day number, then colors borders and
 * backgrounds from the half-days, month, user and overtimes held in the fields. One of the
 * secondary constructors fills those fields once, and every bind call reads them; with the primary
 * constructor alone they stay empty, so bind only greys other-month days and weekends. For a day
 * of the shown month, setDefaultActivity first draws a grey frame. Each half-day matching the date
 * then overlays the upper half (top and left borders) or the lower half (bottom and right), and
 * weekends and holidays clear it. Overtime ranges covering the date show a circle.
 */
package fr.renvebex.mysynchrone.binder.timesheet

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.ui.timesheet.container.DayViewContainer
import fr.renvebex.mysynchrone.utils.getSimpleDateFormatDependingOnVersion
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.setTextColorRes
import fr.renvebex.mysynchrone.utils.stringToDate_yyyy_mm_dd
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DayBinder(private val calendarView: CalendarView, private val context: Context) :
    com.kizitonwose.calendarview.ui.DayBinder<DayViewContainer> {

    /**
     * Half-day entries from the API; while empty, bind skips all per-day coloring and only greys
     * weekends and other-month days.
     */
    private var mHalfDays: List<HalfDay> =  emptyList()
    private var mEventCodes: List<EventCode> =  emptyList()
    private var mEvents: List<Event> = emptyList()
    private var mOvertimeCodes: ArrayList<OvertimeCode> = arrayListOf()
    /**
     * Overtime periods whose startAt/endAt, parsed as yyyy-MM-dd, decide where the circle shows;
     * empty skips that pass.
     */
    private var mOvertimes: ArrayList<Overtime> = arrayListOf()
    private var defaultEventCode: EventCode? = null
    /**
     * Left null, or set to a non-autofillable month, setDefaultActivity draws no default frame.
     */
    private var currentMonth : Month? = null
    /**
     * Handed to every DayViewContainer; when set, its seniority and endAt dates grey the days
     * outside employment.
     */
    private var mUser: User? = null

    /**
     * Leaves month, user and overtimes unset, so setDefaultActivity draws nothing and no overtime
     * circle can appear.
     */
    constructor(
        halfDays: List<HalfDay>,
        cv: CalendarView,
        eventCodes: List<EventCode>,
        events: List<Event>,
        ctx: Context
    ) : this(cv, ctx) {
        mHalfDays = halfDays
        mEventCodes = eventCodes
        mEvents = events
    }

    constructor(
        month: Month,
        halfDays: List<HalfDay>,
        cv: CalendarView,
        eventCodes: List<EventCode>,
        events: List<Event>,
        overtimeCodes: ArrayList<OvertimeCode>,
        overtimes: ArrayList<Overtime>,
        ctx: Context,
        user: User
    ) : this(cv, ctx) {
        mHalfDays = halfDays
        mEventCodes = eventCodes
        mEvents = events
        currentMonth = month
        mOvertimeCodes = overtimeCodes
        mOvertimes = overtimes
        mUser = user
    }

    override fun create(view: View): DayViewContainer {
        // The context is cast to AppCompatActivity, so the binder must be built with an activity;
        // any other Context throws ClassCastException here.
        return DayViewContainer(view, calendarView, context as AppCompatActivity, mUser)
    }

    override fun bind(container: DayViewContainer, day: CalendarDay) {
        Log.wtf("temphalfday Binder", mHalfDays.size.toString())
        container.day = day
        var tvDay = container.tvDay
        val layout = container.layout

        tvDay.text = day.date.dayOfMonth.toString()

        // Each bind starts from black text, and later branches switch it to grey.
        tvDay.setTextColorRes(R.color.black)

        if(mHalfDays.isNotEmpty()){
            if (day.owner == DayOwner.THIS_MONTH) {
                // The default grey frame is drawn first so that half-day colors painted next
                // overwrite it.
                setDefaultActivity(container, day, tvDay)

                for (halfDay in mHalfDays) {
                    // dateAt arrives in the API format and is rewritten as yyyy-MM-dd, the ISO
                    // form that LocalDate.toString() produces, so the two strings compare
                    // directly.
                    if (formatApiDate(halfDay.dateAt) == day.date.toString()) {
                        var tempEventCode: EventCode? = halfDay.tempEventCode
                        var moment: String? = halfDay.moment

                        // "am" styles the upper half, "pm" the lower half, and any other value,
                        // null included, the whole cell.
                        when (moment) {
                            "am" -> {
                                // Sickness and maternity codes show a dedicated upper background
                                // and hide the top and left borders instead of coloring them.
                                if(tempEventCode?.type == "sickness" || tempEventCode?.type == "maternity"){
                                    container.upperSicknessBg.makeVisible()
                                    unSetTopDayBorders(container)
                                }else {
                                    if (!halfDay.color.isNullOrEmpty()) {
                                        // Only colors starting with '#' reach Color.parseColor;
                                        // any other string applies no color to this half.
                                        if (halfDay.color[0].toString() == "#") {
                                            setTopDayColor(
                                                halfDay,
                                                Color.parseColor(halfDay.color),
                                                container
                                            )
                                        }
                                    }
                                }
                            }
                            "pm" -> {
                                if(tempEventCode?.type == "sickness" || tempEventCode?.type == "maternity"){
                                    container.underSicknessBg.makeVisible()
                                    unSetBottomDayBorders(container)
                                }else{
                                    if (!halfDay.color.isNullOrEmpty()) {
                                        if (halfDay.color[0].toString() == "#") {
                                            setBottomDayColor(
                                                halfDay,
                                                Color.parseColor(halfDay.color),
                                                container
                                            )
                                        }
                                    }
                                }
                            }
                            else -> {
                                // The full-day frame is painted with the sy_clear_gray resource;
                                // halfDay.color only decides whether it is drawn.
                                if (!halfDay.color.isNullOrEmpty()) {
                                    if (halfDay.color[0].toString() == "#") {
                                        setFullDayColor(
                                            halfDay, ContextCompat.getColor(
                                                context,
                                                R.color.sy_clear_gray
                                            ), container
                                        )
                                    }
                                }
                            }
                        }

                        // Weekends and public holidays grey the number and drop the layout
                        // background. Borders are removed only when no event code is attached, so
                        // a booked holiday keeps its frame.
                        if ((halfDay.workingState == "weekend") || halfDay.workingState == "public_holiday") {
                                if(tempEventCode == null) {
                                    unSetDayBorders(container)
                                }
                                tvDay.setTextColorRes(R.color.sy_clear_gray)
                                layout.background = null
                            }
                    }
                }
            } else {
                //Les jours des autres mois en gris
                tvDay.setTextColorRes(R.color.sy_clear_gray)
                // Days of adjacent months lose their borders and background whatever half-days
                // exist.
                this.unSetDayBorders(container)
                layout.background = null
            }

        } else {
            if (day.owner != DayOwner.THIS_MONTH) {
                //Les jours des autres mois en gris
                tvDay.setTextColorRes(R.color.sy_clear_gray)
                this.unSetDayBorders(container)
            } else if (day.date.dayOfWeek.ordinal == 5 || day.date.dayOfWeek.ordinal == 6) { //Les samedi et dimanche en gris
                tvDay.setTextColorRes(R.color.sy_clear_gray)
                this.unSetDayBorders(container)
            }
        }

        //circle for overtimes checked by HNO
        if(mOvertimes.isNotEmpty()) {
            if (day.owner == DayOwner.THIS_MONTH) {
                for (overtime in mOvertimes) {
                    var startDay: Date = stringToDate_yyyy_mm_dd(overtime.startAt)
                    var endDay: Date = stringToDate_yyyy_mm_dd(overtime.endAt)
                    var dayApi: Date = stringToDate_yyyy_mm_dd(day.date.toString())

                    // A day matches when it lies strictly inside the range or equals either end,
                    // so a one-day overtime with startAt equal to endAt still shows the circle.
                    // All three dates go through the same parser, so the Date comparison compares
                    // like with like.
                    if ((startDay.before(dayApi) && endDay.after(dayApi)) || (dayApi == startDay) || (dayApi == endDay)) {
                        container.hnoCircle.makeVisible()
                    }
                }
            }
        }
    }

    /**
     * Paints the grey frame for autofillable months, then removes it and greys the number on
     * weekends and on days outside the user's employment; without a user only the weekend rule
     * applies. tvDayNumber is asserted non-null only when one of these rules fires.
     */
    private fun setDefaultActivity(container: DayViewContainer, day: CalendarDay, tvDayNumber: TextView?) {
        mUser?.let { user ->
            var seniority = stringToDate_yyyy_mm_dd(user.seniority)
            // A null or blank endAt leaves disabledAt null, so only the seniority bound applies.
            var disabledAt: Date? = user.endAt.takeIf { !it.isNullOrEmpty() }?.let { stringToDate_yyyy_mm_dd(it) }

            currentMonth?.let { month ->
                if (month.autofillable) {

                    setFullDottedDayColor(Color.parseColor("#d4d4d4"), container)

                    if(disabledAt == null) {
                        // seniority.after(day) holds only for days strictly before the seniority
                        // date, so that day itself keeps its frame.
                        if (seniority.after(stringToDate_yyyy_mm_dd(day.date.toString()))) {
                            tvDayNumber!!.setTextColorRes(R.color.sy_clear_gray)
                            unSetDayBorders(container)
                        }
                    }else{
                        // disabledAt.before(day) greys only days strictly after the end date; the
                        // end day stays framed.
                        if ((seniority.after(stringToDate_yyyy_mm_dd(day.date.toString())))  || (disabledAt.before(stringToDate_yyyy_mm_dd(day.date.toString())))) {
                            tvDayNumber!!.setTextColorRes(R.color.sy_clear_gray)
                            unSetDayBorders(container)
                        }
                    }
                    if(day.date.dayOfWeek.ordinal == 5 || day.date.dayOfWeek.ordinal == 6)
                    {
                        tvDayNumber!!.setTextColorRes(R.color.sy_clear_gray)
                        unSetDayBorders(container)
                    }
                }
            }

        } ?: run {
            currentMonth?.let { month ->
                if (month.autofillable) {
                    setFullDottedDayColor(Color.parseColor("#d4d4d4"), container)

                    if(day.date.dayOfWeek.ordinal == 5 || day.date.dayOfWeek.ordinal == 6)
                    {
                        tvDayNumber!!.setTextColorRes(R.color.sy_clear_gray)
                        unSetDayBorders(container)
                    }
                }
            }
        }
    }

    /**
     * Parses with the format from getSimpleDateFormatDependingOnVersion and prints the result as
     * the Paris calendar day in yyyy-MM-dd. SimpleDateFormat.parse throws ParseException on text
     * it cannot read, and that exception escapes bind.
     */
    fun formatApiDate(apiDate: String): String {
        val format: SimpleDateFormat = getSimpleDateFormatDependingOnVersion()
        val date: Date = format.parse(apiDate)

        val newFormat = SimpleDateFormat("yyyy-MM-dd",Locale.FRANCE)
        newFormat.timeZone = TimeZone.getTimeZone("Europe/Paris")

        return newFormat.format(date)
    }

    /**
     * Hides all four border views; the full-color helpers below make them visible again.
     */
    private fun unSetDayBorders(container: DayViewContainer) {
        container.topView.makeGone()
        container.leftView.makeGone()
        container.bottomView.makeGone()
        container.rightView.makeGone()
    }

    /**
     * The lower half of a cell is drawn by the bottom and right borders and the upper half by the
     * top and left; each of these helpers hides one half.
     */
    private fun unSetBottomDayBorders(container: DayViewContainer) {
        container.bottomView.makeGone()
        container.rightView.makeGone()
    }

    private fun unSetTopDayBorders(container: DayViewContainer) {
        container.topView.makeGone()
        container.leftView.makeGone()
    }

    /**
     * Paints the full frame when there is no event, or when the event is validated1 or submitted;
     * any other state leaves the cell as the default frame drew it.
     */
    private fun setFullDayColor(halfDay: HalfDay, color: Int, container: DayViewContainer) {
        if (halfDay.tempEvent != null) {
            when (halfDay.tempEvent!!.state) {
                "validated1" -> {
                    setFullUnDottedDayColor(color,container)
                }
                "submitted" -> {
                    setFullUnDottedDayColor(color,container)
                }
                else -> { }
            }
        } else {
            setFullUnDottedDayColor(color,container)
        }
    }

    /**
     * validated1 and validated2 events switch to a filled upper background, while submitted
     * events, other states and no event draw colored top and left borders.
     */
    private fun setTopDayColor(halfDay: HalfDay, color: Int, container: DayViewContainer) {
        if (halfDay.tempEvent != null) {
            when (halfDay.tempEvent!!.state) {
                "validated1" -> {
                    setTopValidated2DayColor(color,container)
                }
                "validated2" -> {
                    setTopValidated2DayColor(color,container)
                }
                "submitted" -> {
                    setTopUnDottedHalfDayColor(color,container)
                }
                else -> {
                    setTopUnDottedHalfDayColor(color,container)
                }
            }
        } else {
            setTopUnDottedHalfDayColor(color,container)
        }
    }

    /**
     * Mirrors setTopDayColor for the lower half: the validated states fill the background, and
     * every other case draws the bottom and right borders.
     */
    private fun setBottomDayColor(halfDay: HalfDay, color: Int, container: DayViewContainer) {
        if (halfDay.tempEvent != null) {
            when (halfDay.tempEvent!!.state) {
                "validated1" -> {
                    setBottomValidated2DayColor(color,container)
                }
                "validated2" -> {
                    setBottomValidated2DayColor(color,container)
                }
                "submitted" -> {
                    setBottomUnDottedHalfDayColor(color,container)
                }
                else -> {
                    setBottomUnDottedHalfDayColor(color,container)
                }
            }
        } else {
            setBottomUnDottedHalfDayColor(color,container)
        }
    }

    /**
     * An exact match with the fixed color selects underValidatedBg, and any other color selects
     * underValidatedActivityBg. The lower borders are then hidden so only the background shows.
     */
    private fun setBottomValidated2DayColor(color: Int, container: DayViewContainer) {
        if (color == Color.parseColor("#A51160")) {
            container.underValidatedBg.makeVisible()
        } else {
            container.underValidatedActivityBg.makeVisible()
        }
        unSetBottomDayBorders(container)
    }

    /**
     * Same choice for the upper half, between upperValidatedBg and upperValidatedActivityBg, then
     * the top and left borders are hidden.
     */
    private fun setTopValidated2DayColor(color: Int, container: DayViewContainer) {
        if (color == Color.parseColor("#A51160")) {
            container.upperValidatedBg.makeVisible()
        } else {
            container.upperValidatedActivityBg.makeVisible()
        }
        unSetTopDayBorders(container)
    }

    /**
     * Shows all four borders and gives each the same color; setFullDottedDayColor runs the same
     * steps.
     */
    private fun setFullUnDottedDayColor(color: Int, container: DayViewContainer) {
        container.topView.makeVisible()
        container.leftView.makeVisible()
        container.bottomView.makeVisible()
        container.rightView.makeVisible()
        container.topView.setBackgroundColor(color)
        container.leftView.setBackgroundColor(color)
        container.bottomView.setBackgroundColor(color)
        container.rightView.setBackgroundColor(color)
    }

    private fun setFullDottedDayColor(color: Int, container: DayViewContainer) {
        container.topView.makeVisible()
        container.leftView.makeVisible()
        container.bottomView.makeVisible()
        container.rightView.makeVisible()
        container.topView.setBackgroundColor(color)
        container.leftView.setBackgroundColor(color)
        container.bottomView.setBackgroundColor(color)
        container.rightView.setBackgroundColor(color)
    }

    /**
     * Touches only the top and left borders, so whatever the lower half already shows is kept.
     */
    private fun setTopUnDottedHalfDayColor(color: Int, container: DayViewContainer) {
        container.topView.makeVisible()
        container.leftView.makeVisible()
        container.topView.setBackgroundColor(color)
        container.leftView.setBackgroundColor(color)
    }

    private fun setBottomUnDottedHalfDayColor(color: Int, container: DayViewContainer) {
        container.bottomView.makeVisible()
        container.bottomView.setBackgroundColor(color)
        container.rightView.makeVisible()
        container.rightView.setBackgroundColor(color)
    }
}
