/*
 * Robolectric tests that open the timesheet screen through `openTimesheet`, then work it the way a
 * user would: they tap calendar cells, go through the add and modify dialogs, and read the rows
 * listed for a day. The private helpers find views inside the calendar's own layout and wait with
 * `drive` until data is loaded and bound. The checks then compare cell colours, badge visibility,
 * toasts and dialog texts with what `ApiStub` recorded as requests, events and overtimes. Dates
 * are written as seeds such as "M0:6", which `ApiStub.state.resolveDate` turns into a date, so the
 * tests never depend on today's date.
 */
package fr.renvebex.mysynchrone

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.DayOwner
import fr.renvebex.mysynchrone.apistub.ApiStub
import fr.renvebex.mysynchrone.apistub.Cal
import fr.renvebex.mysynchrone.apistub.PARIS
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.ui.timesheet.fragment.CalendarFragment
import fr.renvebex.mysynchrone.viewmodel.timesheet.ModifyEventViewModel
import fr.renvebex.mysynchrone.viewmodel.timesheet.TypeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/**
 * Timesheet, part 1: the month calendar, a day's detail, declaring, modifying and deleting events,
 * declaring and deleting overtime, each from Launcher → Home → Timesheet card; then the rules they rest on.
 */
class TimesheetTest : AppTest() {

    /**
     * Looked up by tag, so this is null while the fragment is not attached; that is why
     * `backOnCalendar` uses safe calls on it.
     */
    private fun TimesheetActivity.calendar() = supportFragmentManager.findFragmentByTag("calendar") as CalendarFragment?

    /** The cell of [seed] ("M0:6" = 6th working day of this month) in the month the calendar shows. */
    private fun TimesheetActivity.day(seed: String): View = day(ApiStub.state.resolveDate(seed))

    /**
     * The date must belong to the month currently shown, because only that month's days (owner
     * THIS_MONTH) are matched and the cell is taken from the first visible page.
     */
    private fun TimesheetActivity.day(day: LocalDate): View {
        val date = day.toString()
        val cv = calendar()!!.cView!!
        // All weeks are flattened into one list of seven days per row, so the index gives both the
        // week (`i / 7`) and the weekday (`i % 7`).
        val i = cv.findFirstVisibleMonth()!!.weekDays.flatten()
            .indexOfFirst { it.owner == DayOwner.THIS_MONTH && it.date.toString() == date }
        val lm = cv.layoutManager as LinearLayoutManager
        val page = lm.findViewByPosition(lm.findFirstVisibleItemPosition()) as ViewGroup
        // Child 0 of the page is skipped and weeks start at child 1. For example, i = 9 gives week
        // child 2 and cell 2 within it.
        return (page.getChildAt(1 + i / 7) as ViewGroup).getChildAt(i % 7)
    }

    /** The colour of the morning border of [seed]'s cell. */
    private fun TimesheetActivity.morning(seed: String) = (day(seed).findViewById<View>(R.id.topView).background as ColorDrawable).color

    /** Waits for the calendar to be shown (again) with its day binder, then for [done]. */
    private fun TimesheetActivity.backOnCalendar(done: () -> Boolean) =
        drive { calendar()?.isResumed == true && calendar()?.mTimesheetViewModel?.isCalendarReadyToBind() == false && done() }

    /**
     * Waits until the view is both present and shown before clicking, so a step that is still
     * opening is not clicked too early.
     */
    private fun TimesheetActivity.click(id: Int) {
        drive { findViewById<View>(id)?.isShown == true }
        findViewById<View>(id).performClick()
    }

    /** Taps [seed]'s day (out of edition mode) and returns the rows listed under the month. */
    private fun TimesheetActivity.dayRows(seed: String) = dayRows(ApiStub.state.resolveDate(seed))

    private fun TimesheetActivity.dayRows(date: LocalDate): RecyclerView {
        day(date).performClick()
        val rows = findViewById<RecyclerView>(R.id.dayContentRV)
        // Rows are read through the children, so this waits until every adapter item has been laid
        // out as a child view.
        drive { rows.adapter != null && rows.childCount == rows.adapter!!.itemCount }
        return rows
    }

    /**
     * Each row becomes "moment | description". A row with an empty moment, such as an overtime
     * row, reads " | Astreinte : 1".
     */
    private fun rowTexts(rows: RecyclerView) = (0 until rows.childCount).map { i ->
        val row = rows.getChildAt(i)
        listOf(R.id.day_moment, R.id.description).joinToString(" | ") { row.findViewById<TextView>(it).text.toString() }
    }

    /** Clicks [which] of the latest dialog. */
    private fun TimesheetActivity.dialogButton(which: Int) {
        drive { true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    }

    /** From the add button: [first]..[last] → first activity type → full days → summary ([remote] switched on). */
    private fun TimesheetActivity.declareActivity(first: String, last: String, remote: Boolean = false) {
        // The add button switches the calendar to edition mode. Tapping the first and then the
        // last day selects the period.
        findViewById<View>(R.id.fab).performClick()
        day(first).performClick()
        day(last).performClick()
        val types = ViewModelProvider(this).get(TypeViewModel::class.java)
        // The working-days choice is only tapped once the presence codes have loaded.
        drive { types.eventTypePresenceCodeList.isNotEmpty() }
        click(R.id.workings_days)
        click(R.id.first_activity)
        // The Dates step's month bar names the month it shows.
        val shown = YearMonth.from(ApiStub.state.resolveDate(first))
        // The expected title is the French full month name followed by the year, in the same
        // format that `move` expects.
        val monthTitle = "${shown.month.getDisplayName(TextStyle.FULL, Locale.FRENCH)} ${shown.year}"
        drive { findViewById<View>(R.id.fix_calendar)?.findViewById<TextView>(R.id.monthYearText)?.text.toString() == monthTitle }
        click(R.id.fix_calendar_button_submit)
        // The remote switch is toggled only when asked for; otherwise its default state is kept.
        if (remote) click(R.id.remote_working_switch)
        click(R.id.summary_button_submit)
    }

    private fun TimesheetActivity.title() = findViewById<TextView>(R.id.monthYearText).text.toString()

    /** Moves one month with [arrow] and waits for that month to be loaded and bound. */
    private fun TimesheetActivity.move(arrow: Int, to: YearMonth) {
        // The move counts as done only when the title, the view model's month, the binder state
        // and the hidden loader all agree on the new month.
        val title = "${to.month.getDisplayName(TextStyle.FULL, Locale.FRENCH)} ${to.year}"
        click(arrow)
        drive { title() == title && calendar()!!.mTimesheetViewModel.getMonth().month == to.monthValue &&
            !calendar()!!.mTimesheetViewModel.isCalendarReadyToBind() && findViewById<View>(R.id.loader).visibility == View.GONE }
    }

    /** The first Saturday of this month: an on-call weekend. */
    private val saturday = firstSaturday(YearMonth.now(PARIS))

    /**
     * For example, a month whose first day is a Wednesday gives day 4.
     */
    private fun firstSaturday(month: YearMonth) = month.atDay(1).with(TemporalAdjusters.firstInMonth(DayOfWeek.SATURDAY))

    /** From the add button: the Saturday → overtime ("hno") → the ACME mission → [kind] → its first code. */
    private fun TimesheetActivity.openOvertime(kind: Int) {
        findViewById<View>(R.id.fab).performClick()
        // Tapping the same Saturday twice makes a one-day period, with that day as both start and
        // end.
        day(saturday).performClick()
        day(saturday).performClick()
        click(R.id.hno)
        val list = { findViewById<RecyclerView>(R.id.overtime_what_recycler_view) }
        // Exactly one row, the mission, is expected before it is tapped.
        drive { list()?.childCount == 1 }
        list().getChildAt(0).performClick()
        // The kind buttons sit in a dialog, so the wait checks the latest dialog rather than the
        // activity.
        drive { ShadowDialog.getLatestDialog()?.findViewById<View>(kind)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(kind).performClick()
        // While the list is null, the count falls back to 0, so the wait goes on until the codes
        // appear.
        drive { list()?.childCount ?: 0 > 0 }
        list().getChildAt(0).performClick()
    }

    /** Taps the row of [rv] showing [text] (its rows answer touches, not clicks). */
    private fun TimesheetActivity.tapRow(rv: RecyclerView, text: String) {
        drive { rv.childCount > 0 }
        // `first` throws if no visible row contains exactly [text] in any of its TextViews.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { row ->
            (row as ViewGroup).allTexts().any { it == text }
        }
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        // A DOWN event and an UP event 50 ms later, both at the row's centre, are sent to the
        // RecyclerView itself.
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView; other leaf views
     * add nothing.
     */
    private fun View.allTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allTexts() }
        else -> emptyList()
    }

    @Test
    fun monthCalendar() {
        // The event codes come last: the half-days are still coloured by their event's type. Overtime days marked.
        ApiStub.slowPath = "/event-code"
        val ts = openTimesheet()
        // The first and eighth working days show different event-type colours, even though the
        // event codes are still missing.
        assertEquals(Color.parseColor("#25B9D6"), ts.morning("M0:1"))
        assertEquals(Color.parseColor("#A51160"), ts.morning("M0:8"))
        assertEquals(View.VISIBLE, ts.day("M0:2").findViewById<View>(R.id.hno_circle).visibility)
        assertEquals(View.GONE, ts.day("M0:3").findViewById<View>(R.id.hno_circle).visibility)
        // the arrows go back to the last Pentecost Monday's month, where that public holiday shows worked (black
        // figure, not the holidays' grey), then forth again
        val now = YearMonth.now(PARIS)
        // If this year's Pentecost Monday falls in a later month than now, last year's is used
        // instead.
        val pentecost = Cal.pentecostMonday(now.year).takeIf { !YearMonth.from(it).isAfter(now) } ?: Cal.pentecostMonday(now.year - 1)
        var month = now
        // The calendar steps back one month at a time, and each `move` waits for that month to
        // load before the next step.
        while (month != YearMonth.from(pentecost)) { month = month.minusMonths(1); ts.move(R.id.previousMonthImage, month) }
        assertEquals(ts.getColor(R.color.black), ts.day(pentecost).findViewById<TextView>(R.id.dayText).currentTextColor)
        ts.move(R.id.nextMonthImage, month.plusMonths(1))
        // Moving forward again must fetch the next month from the API, which the stub records as a
        // GET request.
        assertTrue(ApiStub.requests.contains("GET /api/timesheet/month/${month.plusMonths(1).monthValue}/${month.plusMonths(1).year}"))
    }

    @Test
    fun dayDetail() {
        val ts = openTimesheet()
        // A working day with the mission in both halves plus one on-call overtime gives three
        // rows.
        assertEquals(listOf("Matin | Mission ACME", "Après-midi | Mission ACME", " | Astreinte : 1"), rowTexts(ts.dayRows("M0:2")))
    }

    @Test
    fun declareEvent() {
        val ts = openTimesheet()
        // Three working days: the one in between is free, so the period is accepted.
        ts.declareActivity("M0:5", "M0:7")
        // Each declaration is checked on the calendar before the next one starts, so the two flows
        // do not overlap.
        ts.backOnCalendar { ts.morning("M0:7") == Color.parseColor("#25B9D6") }
        ts.declareActivity("M0:9", "M0:9", remote = true)
        ts.backOnCalendar { ts.morning("M0:9") == Color.parseColor("#25B9D6") }
        // Only start, end and code id are compared, so other fields of the posted events do not
        // affect this check.
        val posted = ApiStub.events("consultant").map { Triple(it.start, it.end, it.codeId) }
        listOf("M0:5" to "M0:7", "M0:9" to "M0:9").forEach { (a, b) ->
            assertTrue(Triple(ApiStub.state.resolveDate(a), ApiStub.state.resolveDate(b), 1) in posted)
        }
        // `single` also checks that exactly one stored event starts on that day.
        assertTrue(ApiStub.events("consultant").single { it.start == ApiStub.state.resolveDate("M0:9") }.remote)
    }

    /** Opens the event of M0:4 for modifying, taps its end moment and sends it. */
    private fun TimesheetActivity.moveEndOfTheEventOnM04ToNoon() {
        // Tapping the day's first row opens a dialog, and its positive button leads to the modify
        // screen.
        dayRows("M0:4").getChildAt(0).performClick()
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        val vm = ViewModelProvider(this).get(ModifyEventViewModel::class.java)
        // Waits until reading the boundaries no longer throws, meaning the surrounding events have
        // been loaded.
        drive { runCatching { vm.currentBoundariesEvents }.isSuccess }
        click(R.id.modify_event_date_time_to)
        click(R.id.modify_event_button_submit)
    }

    @Test
    fun modifyEvent() {
        val ts = openTimesheet()
        ts.moveEndOfTheEventOnM04ToNoon()
        // The safe cast lets a background that is not a ColorDrawable count as changed.
        ts.backOnCalendar { (ts.day("M0:4").findViewById<View>(R.id.bottomView).background as? ColorDrawable)?.color != Color.parseColor("#25B9D6") }
        // After the change, the event ends at noon ("am") instead of covering the whole day.
        assertEquals("am", ApiStub.events("consultant").single { it.start == ApiStub.state.resolveDate("M0:4") }.endMoment)
        // The afternoon is free now: the day offers the month's default activity there.
        assertEquals("Après-midi | Mission ACME (autogénéré)", rowTexts(ts.dayRows("M0:4"))[1])
    }

    @Test
    fun modifyEventWithNoEventAroundMovesItsEnd() {
        // The manager account's stub data has no other event around this one, so the whole modify
        // flow must still work.
        val ts = openTimesheet("manager", "Manager1!")
        ts.moveEndOfTheEventOnM04ToNoon()
        // `single` requires the manager to still have exactly one event, now with its end moved.
        ts.drive { ApiStub.events("manager").single().endMoment == "am" }
    }

    @Test
    fun deleteEvent() {
        val ts = openTimesheet()
        ts.dayRows("M0:4").getChildAt(0).performClick()
        // The negative button of the row dialog starts the deletion, and the positive button of
        // the next dialog confirms it.
        ts.dialogButton(AlertDialog.BUTTON_NEGATIVE)
        ts.dialogButton(AlertDialog.BUTTON_POSITIVE)
        ts.backOnCalendar { ts.morning("M0:4") != Color.parseColor("#25B9D6") }
        assertTrue(ApiStub.events("consultant").none { it.start == ApiStub.state.resolveDate("M0:4") })
    }

    @Test
    fun deleteOvertime() {
        val ts = openTimesheet()
        // Child 2 is the overtime row, the third row listed in `dayDetail`.
        ts.dayRows("M0:2").getChildAt(2).performClick()
        ts.dialogButton(AlertDialog.BUTTON_NEGATIVE)
        ts.dialogButton(AlertDialog.BUTTON_POSITIVE)
        ts.backOnCalendar { ts.day("M0:2").findViewById<View>(R.id.hno_circle).visibility == View.GONE }
        // Only the morning and afternoon rows remain.
        assertEquals(2, ts.dayRows("M0:2").childCount)
        assertTrue(ApiStub.overtimes("consultant").isEmpty())
    }

    @Test
    fun declareOvertime() {
        val ts = openTimesheet()
        ts.openOvertime(R.id.overtime_type_availability_btn)
        ts.drive { ts.findViewById<View>(R.id.constraint_number_container)?.isShown == true }
        // One constraint, with a comment, is filled into the form's fields.
        ts.findViewById<TextView>(R.id.constraint_number_container).text = "1"
        ts.findViewById<TextView>(R.id.constraint_comment_container).text = "Astreinte week-end"
        ts.click(R.id.overtime_constraint_submit)
        ts.backOnCalendar { ts.day(saturday).findViewById<View>(R.id.hno_circle).visibility == View.VISIBLE }
        val posted = ApiStub.overtimes("consultant").single { it.start == saturday }
        // The posted overtime keeps the "constraint" type, the count and the comment as typed.
        assertEquals(listOf("constraint", 1, "Astreinte week-end"), listOf(posted.type, posted.constraintCount, posted.comment))
        // The new overtime shows as the last row of that Saturday.
        assertEquals(" | Astreinte : 1", rowTexts(ts.dayRows(saturday)).last())
    }

    /** The screen recreated as a rotation recreates it, back on its calendar. */
    private fun recreated(): TimesheetActivity {
        val ts = started.last().recreate().get() as TimesheetActivity
        // The recreated screen is used only after its calendar is back and its loader is hidden.
        ts.backOnCalendar { ts.findViewById<View>(R.id.loader).visibility == View.GONE }
        return ts
    }

    @Test
    fun eachStepComesBackAfterARotation() {
        var ts = openTimesheet()
        ts = recreated()
        // Recreates on the calendar first, then while the modify screen is open, then with the
        // overtime step showing.
        ts.dayRows("M0:4").getChildAt(0).performClick()
        ts.dialogButton(AlertDialog.BUTTON_POSITIVE)
        // Waits for the modify screen, so that the next recreation happens while it is displayed.
        ts.drive { ts.findViewById<View>(R.id.modify_event_date_time_to)?.isShown == true }
        ts = recreated()
        ts.findViewById<View>(R.id.fab).performClick()
        ts.day(saturday).performClick()
        ts.day(saturday).performClick()
        ts.click(R.id.hno)
        ts.drive { ts.findViewById<RecyclerView>(R.id.overtime_what_recycler_view)?.childCount == 1 }
        // The type step stays below the overtime step: both are recreated.
        ts = recreated()
        // After the final recreation the day detail still lists the same three rows as
        // `dayDetail`.
        assertEquals(listOf("Matin | Mission ACME", "Après-midi | Mission ACME", " | Astreinte : 1"), rowTexts(ts.dayRows("M0:2")))
    }

    // ----- the rules the jobs rest on -----

    @Test
    fun overlapRefusedShowsTheApiError() {
        val ts = openTimesheet()
        // M0:8 already carries an event, as its colour in `monthCalendar` shows, so declaring it
        // again overlaps.
        ts.declareActivity("M0:8", "M0:8")
        val errors = { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.error_recycler_view) }
        // Exactly one error row is expected in the latest dialog.
        ts.drive { errors()?.childCount == 1 }
        assertTrue(errors()!!.getChildAt(0).findViewById<TextView>(R.id.error_message).text.startsWith("Cette période chevauche un évènement existant"))
    }

    @Test
    fun submittedMonthCanOnlyBeConsulted() {
        val ts = openTimesheet("expiring", "Expiring1!")
        // For this account the month has been submitted, so the send button only offers to consult
        // it.
        assertEquals("Consulter mon CRA", ts.findViewById<TextView>(R.id.send_cra_button).text.toString())
        ts.findViewById<View>(R.id.fab).performClick()
        // The add button does not enter edition mode here, so its explanation stays hidden.
        assertEquals(View.GONE, ts.findViewById<View>(R.id.explanation).visibility)
    }

    @Test
    fun overtimeHoursAreRequired() {
        val ts = openTimesheet()
        ts.openOvertime(R.id.overtime_type_intervention_btn)
        // Submitting without filling any hour range is refused with a toast.
        ts.click(R.id.overtime_hours_submit)
        ts.drive { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Il semble que vos plages horaires soient incorrectes. Merci de les vérifier.", ShadowToast.getTextOfLatestToast())
        // Only the overtime already seeded remains, so nothing new was posted.
        assertEquals(1, ApiStub.overtimes("consultant").size)
    }

    @Test
    fun contractorIsWarnedOfWeekendsAndGetsNoAbsence() {
        val ts = openTimesheet("contractor", "Contractor1!")
        // Next month is used so that the tested days have no events yet.
        val next = YearMonth.now(PARIS).plusMonths(1)
        ts.move(R.id.nextMonthImage, next)
        ts.findViewById<View>(R.id.fab).performClick()
        ts.day(firstSaturday(next)).performClick()
        ts.day(firstSaturday(next)).performClick()
        // Selecting a Saturday shows the weekend warning in the explanation text.
        assertEquals(ts.getString(R.string.weekend_warning), ts.findViewById<TextView>(R.id.explanation).text.toString())
        ts.day(ApiStub.state.resolveDate("M1:3")).performClick()
        ts.day(ApiStub.state.resolveDate("M1:3")).performClick()
        // After a weekday is selected, the type choices appear, and the absence choice is hidden
        // for this account.
        ts.drive { ts.findViewById<View>(R.id.workings_days)?.isShown == true }
        assertEquals(View.GONE, ts.findViewById<View>(R.id.absence).visibility)
    }

    @Test
    fun remainderLeaveNeedsEnoughBalance() {
        val ts = openTimesheet("expiring", "Expiring1!")
        val next = YearMonth.now(PARIS).plusMonths(1)
        ts.move(R.id.nextMonthImage, next)
        ts.findViewById<View>(R.id.fab).performClick()
        ts.day(ApiStub.state.resolveDate("M1:3")).performClick()
        ts.day(ApiStub.state.resolveDate("M1:3")).performClick()
        val types = ViewModelProvider(ts).get(TypeViewModel::class.java)
        // The wait requires more than two absence codes, so the list behind the "more" button is
        // filled.
        ts.drive { types.eventTypeAbsenceCodeList.size > 2 }
        ts.click(R.id.absence)
        ts.click(R.id.absence_more_to_see)
        // The CPR row answers touches, so it is tapped with `tapRow` rather than clicked.
        ts.tapRow(ts.findViewById(R.id.type_recycler_view), "CPR")
        ts.click(R.id.fix_calendar_button_submit)
        ts.drive { ts.findViewById<View>(R.id.summary_button_submit)?.isShown == true }
        // The summary's submit button stays disabled, and the message explains that the balance is
        // too low.
        assertFalse(ts.findViewById<View>(R.id.summary_button_submit).isEnabled)
        assertEquals("Votre solde de reliquat est insufisant.", ts.findViewById<TextView>(R.id.submit_error_message).text.toString())
    }
}
