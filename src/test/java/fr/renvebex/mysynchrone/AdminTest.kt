/*
 * Drives AdminActivity and TeamPlanningActivity as the manager: each test logs in, opens one of
 * Home's admin cards, acts on lists, dialogs and fragments, then checks both the screen and what
 * ApiStub recorded (events, month states, actions, requests). The private helpers give
 * RecyclerViews a fixed size so their rows exist as views, send raw touch pairs because row taps
 * are read from touches rather than clicks, and fill the latest alert dialog before pressing its
 * button. Fragments are found by tag and awaited until resumed before any of their views is read.
 * Some tests edit ApiStub state or set its slowPath first, so that an answer comes late or is
 * refused.
 */
package fr.renvebex.mysynchrone

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.apistub.ApiStub
import fr.renvebex.mysynchrone.apistub.PARIS
import fr.renvebex.mysynchrone.ui.admin.AdminActivity
import fr.renvebex.mysynchrone.ui.admin.TeamPlanningActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The manager's jobs, from the admin cards of Home: absences, CRAs, a CRA's file and history, team planning. */
class AdminTest : AppTest() {

    /**
     * Logs in as the manager and clicks the card [card] only once Home shows it, then returns the
     * AdminActivity that the click starts, as follow hands it back.
     */
    private fun openAdmin(card: Int): AdminActivity {
        val home = openHome("manager", "Manager1!")
        idleUntil { home.findViewById<View>(card).visibility == View.VISIBLE }
        home.findViewById<View>(card).performClick()
        return follow(home, AdminActivity::class.java)
    }

    /** The rows a RecyclerView shows once its list has arrived. */
    private fun rows(rv: RecyclerView, count: Int): List<View> {
        // Waits until the list is visible and holds exactly [count] items; a missing adapter
        // counts as -1, so a wait for 0 rows never passes before an adapter is set.
        idleUntil { rv.visibility == View.VISIBLE && (rv.adapter?.itemCount ?: -1) == count }
        // Without a measure and layout pass no view holder is attached,
        // findViewHolderForAdapterPosition returns null and the !! below throws. The width is
        // exactly 1080 and the height at most 1920, so only as many rows as fit in 1920 px are
        // laid out, and [count] has to stay within that.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        // Position i maps to its row view, in adapter order, so index 0 is the first item of the
        // list.
        return (0 until count).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** A finger tap on [row], as RecyclerItemClickListener reads it. */
    private fun tap(rv: RecyclerView, row: View) {
        // Both events share the down time t and the up comes 50 ms later, so the pair reads as one
        // short press rather than a long one.
        val t = SystemClock.uptimeMillis()
        // The row's left and top are relative to the RecyclerView, so this x and y put the touch
        // at the row's centre in the coordinates that rv.dispatchTouchEvent expects.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * Returns the text of the TextView [id] found under [v], as a String.
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Fills the comment of the latest dialog and presses its [button]. */
    private fun answerDialog(comment: Int, button: Int, text: String) {
        // [comment] is the id of the dialog's EditText. The text is set before the click, so the
        // button's handler sees it when it reads the field.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(comment).setText(text)
        dialog.findViewById<View>(button).performClick()
    }

    /**
     * The second of two managed people has two absences: validating the first leaves one row,
     * refusing that one leaves none, and ApiStub then holds each decision with its comment.
     */
    @Test
    fun absencesAreValidatedAndRefused() {
        // The card opens the list of managed people; tapping a row puts the "absence" fragment on
        // screen.
        val admin = openAdmin(R.id.absenceValidateCV)
        val managed = admin.findViewById<RecyclerView>(R.id.managed_recycler_view)
        val people = rows(managed, 2)
        assertEquals("Léa Martin", text(people[1], R.id.managed_name))
        tap(managed, people[1])
        idleUntil { admin.supportFragmentManager.findFragmentByTag("absence")?.isResumed == true }
        assertEquals("Léa Martin", text(admin.findViewById(android.R.id.content), R.id.absence_title))
        val list = admin.findViewById<RecyclerView>(R.id.absence_validation_recycler_view)
        var absences = rows(list, 2)
        assertEquals("Congés payés", text(absences[0], R.id.absence_type_title))
        // Back from the background, the loaded list shows again.
        started.last().pause().resume()
        assertEquals(View.VISIBLE, list.visibility)
        absences[0].findViewById<View>(R.id.validate_absence_button).performClick()
        // The name is read from the dialog window's decor view, because the dialog's views are not
        // part of the activity's hierarchy.
        assertEquals("Léa Martin", text(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView, R.id.managed_validate_name))
        answerDialog(R.id.absence_validate_comment_container, R.id.validate_absence_button_dialog, "Bonnes vacances")
        // rows waits for the list to shrink from two rows to one, which shows that the validated
        // absence has left the list.
        absences = rows(list, 1)
        assertEquals("L'absence a été modifiée avec succès", ShadowToast.getTextOfLatestToast())
        assertEquals("RTT", text(absences[0], R.id.absence_type_title))
        absences[0].findViewById<View>(R.id.denied_absence_button).performClick()
        assertTrue(text(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView, R.id.absence_denied_description).endsWith(" matin"))
        answerDialog(R.id.absence_denied_comment_container, R.id.denied_absence_button_dialog, "Mise en production ce jour-là")
        // After the refusal the list has no rows left, so the empty-list message is awaited
        // instead of rows.
        idleUntil { admin.findViewById<View>(R.id.no_absence_to_display).visibility == View.VISIBLE }
        // Only the events with codeId 5 and 6 are kept, and they are sorted by codeId, so the
        // other events of "expiring" and the stub's storage order do not change the pairs
        // compared.
        assertEquals(listOf("validated1" to "Bonnes vacances", "refused" to "Mise en production ce jour-là"),
            ApiStub.events("expiring").filter { it.codeId in 5..6 }.sortedBy { it.codeId }.map { it.state to it.comment })
    }

    /** Opens the CRA of the [index]th of [count] collaborators listed, once its calendar is bound. */
    private fun openCra(admin: AdminActivity, index: Int, count: Int, name: String): View {
        // Awaits the collaborators list ("craValidationManager") on every call, so the helper also
        // works after a CRA screen has closed and the list came back. It checks the name and
        // manager of row [index], taps it, then waits for the "craValidation" fragment and for its
        // loader to be GONE.
        idleUntil { admin.supportFragmentManager.findFragmentByTag("craValidationManager")?.isResumed == true }
        val managed = admin.findViewById<RecyclerView>(R.id.managed_recycler_view)
        val people = rows(managed, count)
        assertEquals(name, text(people[index], R.id.managed_name))
        assertEquals("Mathieu Bernard", text(people[index], R.id.manager_holder_name))
        tap(managed, people[index])
        idleUntil { admin.supportFragmentManager.findFragmentByTag("craValidation")?.isResumed == true }
        // requireView throws when the fragment has no view; the wait just above has seen it
        // resumed.
        val screen = admin.supportFragmentManager.findFragmentByTag("craValidation")!!.requireView()
        idleUntil { screen.findViewById<View>(R.id.loader).visibility == View.GONE }
        return screen
    }

    /**
     * The first of two CRAs is sent back with a comment, leaving one row, then the remaining one
     * is validated with an empty comment, leaving none. ApiStub then shows the first month back at
     * "draft", the second at "validated1", and the rejection comment as the first month's last
     * action.
     */
    @Test
    fun crasAreSentBackAndValidated() {
        val admin = openAdmin(R.id.craValidatedCV)
        var cra = openCra(admin, 0, 2, "Léa Martin")
        cra.findViewById<View>(R.id.cra_reject_button).performClick()
        answerDialog(R.id.return_cra_comment_container, R.id.reject_cra_button_dialog, "Il manque le 12")
        // After the rejection the list holds one row, so the other collaborator is now at index 0.
        cra = openCra(admin, 0, 1, "Hugo Petit")
        cra.findViewById<View>(R.id.cra_validate_button).performClick()
        answerDialog(R.id.cra_validate_comment_container, R.id.validate_cra_button_dialog, "")
        idleUntil { admin.supportFragmentManager.findFragmentByTag("craValidationManager")?.isResumed == true }
        idleUntil { admin.findViewById<View>(R.id.no_one_to_display).visibility == View.VISIBLE }
        assertEquals("draft", ApiStub.monthState("expiring"))
        assertEquals("validated1", ApiStub.monthState("contractor"))
        assertEquals("Il manque le 12", ApiStub.monthActions("expiring").last().comment)
    }

    /**
     * Tapping the download icon on the second CRA starts an ACTION_VIEW intent on ApiStub's
     * download URL, and a request-download call for the current year and month in the PARIS zone
     * reaches ApiStub.
     */
    @Test
    fun craFileOfACollaboratorIsDownloaded() {
        val admin = openAdmin(R.id.craValidatedCV)
        openCra(admin, 1, 2, "Hugo Petit").findViewById<View>(R.id.download_cra_icon).performClick()
        var intent: Intent? = null
        // The intent is assigned inside the condition and the loop stops once one is returned,
        // since the download starts only after the request has been answered.
        idleUntil { intent = shadowOf(admin).nextStartedActivity; intent != null }
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        assertTrue(intent!!.dataString!!.startsWith(ApiStub.baseUrl + "/api/timesheet/month/file/download/"))
        val ym = YearMonth.now(PARIS)
        // Month values are not zero-padded here, so a month such as 3 appears as "/3/" in the
        // expected path.
        assertTrue("GET /api/timesheet/month/file/${ym.year}/${ym.monthValue}/request-download?user=X0004" in ApiStub.requests)

        // Back to the list, another collaborator's CRA: no download starts without a tap.
        admin.onBackPressed()
        openCra(admin, 0, 2, "Léa Martin")
        settle()
        // nextStartedActivity removes each intent it returns, so the intent checked above is
        // already consumed and null here means that no new activity was started.
        assertNull(shadowOf(admin).nextStartedActivity)
    }

    /**
     * The first CRA's history has one row, whose title, author and date prefix come from the
     * month's single action in ApiStub.
     */
    @Test
    fun craHistoryListsItsActions() {
        val admin = openAdmin(R.id.craValidatedCV)
        openCra(admin, 0, 2, "Léa Martin").findViewById<View>(R.id.see_historic_button).performClick()
        idleUntil { admin.supportFragmentManager.findFragmentByTag("history")?.isResumed == true }
        val row = rows(admin.findViewById(R.id.cra_validation_history_recycler_view), 1)[0]
        assertEquals("CRA envoyé : Mois complet", text(row, R.id.cra_comment_title))
        assertEquals("Par Léa Martin", text(row, R.id.cra_comment_author))
        assertTrue(text(row, R.id.cra_comment_date).startsWith("Le "))
    }

    /** Each day of a planning row, bound by its own adapter; how many show the view [id]. */
    private fun daysShowing(planning: TeamPlanningActivity, row: Int, id: Int): Int {
        val rv = planning.findViewById<RecyclerView>(row)
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).count {
            val holder = adapter.createViewHolder(rv, 0).also { h -> adapter.bindViewHolder(h, it) }
            holder.itemView.findViewById<View>(id).visibility == View.VISIBLE
        }
    }

    /** Team planning, opened from Home's card, with its member picker open. */
    private fun openPlanningPicker(): Pair<TeamPlanningActivity, View> {
        // Reaches TeamPlanningActivity through the team planning card of the admin screen.
        val planning = follow(openAdmin(R.id.teamPlanningCV), TeamPlanningActivity::class.java)
        // The loading animation ends only while the window is drawn and time passes.
        planning.drive { planning.findViewById<View>(R.id.planningMotion).visibility == View.GONE }
        // The button opens the "selectTeamUser" dialog fragment; the pair returned holds the
        // activity and that dialog's view.
        planning.findViewById<View>(R.id.select_team_member).performClick()
        idleUntil { planning.supportFragmentManager.findFragmentByTag("selectTeamUser")?.isResumed == true }
        return planning to (planning.supportFragmentManager.findFragmentByTag("selectTeamUser") as DialogFragment).requireView()
    }

    /**
     * The six planning rows, one per member, which matches the limit of six members.
     */
    private val rowsOfPlanning = listOf(R.id.user_month_1, R.id.user_month_2, R.id.user_month_3, R.id.user_month_4, R.id.user_month_5, R.id.user_month_6)

    /**
     * The member found by the search "benali" is selected first; with the query cleared all 7
     * people are listed and six more rows are tapped (index 4 left out). That makes seven
     * attempts, so the last tap is refused with the toast, and the six accepted members fill the
     * six rows. The next month's header and day count are then checked.
     */
    @Test
    fun teamPlanningShowsUpToSixMembersMonthByMonth() {
        val (planning, dialog) = openPlanningPicker()
        val list = dialog.findViewById<RecyclerView>(R.id.user_rv)
        dialog.findViewById<SearchView>(R.id.user_search).setQuery("benali", false)
        tap(list, rows(list, 1)[0])
        dialog.findViewById<SearchView>(R.id.user_search).setQuery("", false)
        val team = rows(list, 7)
        listOf(0, 1, 2, 3, 5, 6).forEach { tap(list, team[it]) }
        assertEquals("Vous ne pouvez saisir que 6 collaborateurs maximum", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.validate_selection_btn).performClick()
        idleUntil { rowsOfPlanning.all { planning.findViewById<View>(it).visibility == View.VISIBLE } }
        assertEquals("Karim Benali", text(planning.window.decorView, R.id.verticalTextView5))
        // Counted in the bound day views: the fifth row shows two sickness days and the fourth one
        // validated day.
        assertEquals(2, daysShowing(planning, R.id.user_month_5, R.id.tp_upper_sickness_bg))
        assertEquals(1, daysShowing(planning, R.id.user_month_4, R.id.tp_upper_validated_bg))
        planning.findViewById<View>(R.id.right_arrow).performClick()
        val next = YearMonth.now(PARIS).plusMonths(1)
        // The header is the month name and year in French with its first letter upper-cased.
        assertEquals(next.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.FRENCH)).replaceFirstChar { it.uppercase() },
            text(planning.window.decorView, R.id.month_header_text))
        idleUntil { rowsOfPlanning.all { planning.findViewById<View>(it).visibility == View.VISIBLE } }
        // Each row has one item per day, so its count equals the length of the next month, for
        // example 30 for a 30-day month.
        assertEquals(next.lengthOfMonth(), planning.findViewById<RecyclerView>(R.id.user_month_1).adapter!!.itemCount)
    }

    /**
     * A late half-day answer for the next month must not replace the current month's days once the
     * user has come back to it.
     */
    @Test
    fun teamPlanningDropsTheAnswerOfAMonthMovedAwayFrom() {
        val (planning, dialog) = openPlanningPicker()
        val list = dialog.findViewById<RecyclerView>(R.id.user_rv)
        tap(list, rows(list, 7)[0])
        dialog.findViewById<View>(R.id.validate_selection_btn).performClick()
        val row = planning.findViewById<RecyclerView>(R.id.user_month_1)
        idleUntil { row.visibility == View.VISIBLE }
        // Next month's half-days come late: the user is back on this month before they arrive.
        val asked = { ApiStub.requests.count { it.startsWith("GET /api/timesheet/halfday?") } }
        val before = asked()
        ApiStub.slowPath = "/api/timesheet/halfday"
        planning.findViewById<View>(R.id.right_arrow).performClick()
        // Waits until the slow request has actually been sent, so the move back happens while that
        // request is still pending.
        idleUntil { asked() > before }
        ApiStub.slowPath = null
        planning.findViewById<View>(R.id.left_arrow).performClick()
        idleUntil { row.visibility == View.VISIBLE }
        // settle(1500) leaves time for the late answer to arrive before the days are read.
        settle(1500)
        val shown = YearMonth.now(PARIS).toString()
        // YearMonth.toString gives the ISO year-month text, which starts every date of that month,
        // so each half-day kept must belong to the month shown.
        assertTrue((row.adapter as fr.renvebex.mysynchrone.ui.admin.adapter.TeamMonthAdapter).halfDays.all { it.dateAt.startsWith(shown) })
    }

    /**
     * Each screen is recreated as a rotation recreates it, and the test waits for the
     * collaborators list and then for the member picker to be resumed again in the new instance.
     */
    @Test
    fun craScreenAndMemberPickerComeBackAfterARotation() {
        openCra(openAdmin(R.id.craValidatedCV), 0, 2, "Léa Martin")
        val admin = started.last().recreate().get() as AdminActivity
        idleUntil { admin.supportFragmentManager.findFragmentByTag("craValidationManager")?.isResumed == true }
        openPlanningPicker()
        val planning = started.last().recreate().get() as TeamPlanningActivity
        idleUntil { planning.supportFragmentManager.findFragmentByTag("selectTeamUser")?.isResumed == true }
    }

    /**
     * ApiStub state is changed before each action so that the API refuses it: the absence row
     * stays listed behind an error dialog, and the CRA screen stays open.
     */
    @Test
    fun actionsTheApiRefusesLeaveTheAbsenceRowAndTheCraScreen() {
        val admin = openAdmin(R.id.absenceValidateCV)
        val managed = admin.findViewById<RecyclerView>(R.id.managed_recycler_view)
        tap(managed, rows(managed, 2)[1])
        idleUntil { admin.supportFragmentManager.findFragmentByTag("absence")?.isResumed == true }
        val list = admin.findViewById<RecyclerView>(R.id.absence_validation_recycler_view)
        val absence = rows(list, 2)[0]
        // The absence with codeId 5 is marked as already validated before the button is pressed.
        ApiStub.events("expiring").first { it.codeId == 5 }.state = "validated1"
        absence.findViewById<View>(R.id.validate_absence_button).performClick()
        answerDialog(R.id.absence_validate_comment_container, R.id.validate_absence_button_dialog, "")
        // Waits for the latest dialog to be an androidx AlertDialog, which is the dialog that
        // holds the error list.
        idleUntil { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val error = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.error_recycler_view)
        assertEquals("Cette absence a déjà été traitée.", text(rows(error, 1)[0], R.id.error_message))
        // Still two rows: the refused action does not remove the absence from the list.
        assertEquals(2, list.adapter!!.itemCount)

        val cras = openAdmin(R.id.craValidatedCV)
        val cra = openCra(cras, 0, 2, "Léa Martin")
        // The month is marked "validated1" in ApiStub before the CRA is validated.
        ApiStub.month("expiring").state = "validated1"
        cra.findViewById<View>(R.id.cra_validate_button).performClick()
        answerDialog(R.id.cra_validate_comment_container, R.id.validate_cra_button_dialog, "")
        settle()
        // After the refused validation the "craValidation" fragment is still the resumed one.
        assertTrue(cras.supportFragmentManager.findFragmentByTag("craValidation")!!.isResumed)
    }
}
