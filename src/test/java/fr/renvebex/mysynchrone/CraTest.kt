/*
 * Drives TimesheetActivity as a consultant or a contractor: submitting the monthly CRA, a month
 * without activity, sending and removing client CRA files within their limits, the absence and CRA
 * histories, the monthly mood, and the return to LoginActivity once the session is lost. Each
 * screen is a fragment in calendarContainer, and shown<T>() waits for the fragment of type T to be
 * resumed there before the test touches it. Row texts come from binding a new holder for each
 * position, not from laid-out rows. A picked file reaches the screen as a FileProvider Uri in a
 * simulated activity result, so the provider has to be started first.
 */
package fr.renvebex.mysynchrone

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import fr.renvebex.mysynchrone.apistub.ApiStub
import fr.renvebex.mysynchrone.apistub.CraFileRec
import fr.renvebex.mysynchrone.apistub.PARIS
import fr.renvebex.mysynchrone.apistub.nowParis
import fr.renvebex.mysynchrone.model.repository.TimesheetRepository
import fr.renvebex.mysynchrone.ui.login.LoginActivity
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.ui.timesheet.fragment.CalendarFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.ClientCraFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.CraFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.HistoryAbsencesFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.HistoryCraFragment
import fr.renvebex.mysynchrone.ui.timesheet.fragment.MoodFragment
import fr.renvebex.mysynchrone.utils.state.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.time.YearMonth

/** Timesheet part 2: monthly CRA, client CRA files, histories, monthly mood, forced logout. */
class CraTest : AppTest() {

    /**
     * T is reified so that the wait can check the container's fragment against it and return that
     * fragment already cast.
     */
    private inline fun <reified T : Fragment> TimesheetActivity.shown(): T {
        idleUntil { supportFragmentManager.findFragmentById(R.id.calendarContainer).let { it is T && it.isResumed } }
        return supportFragmentManager.findFragmentById(R.id.calendarContainer) as T
    }

    private fun Activity.view(id: Int): View = findViewById(id)
    /**
     * Gives -1 when the list or its adapter is missing, so a check such as "> 0" fails until the
     * list exists.
     */
    private fun Activity.count(id: Int): Int = findViewById<RecyclerView>(id)?.adapter?.itemCount ?: -1

    /**
     * Walks the view tree depth first and keeps each TextView's text in child order; buttons and
     * edit fields extend TextView, so their texts are kept too.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    /** The texts of every row of the list [id], each bound as the list would bind it. */
    private fun Activity.rows(id: Int): List<String> {
        // Each position gets a new holder of its own view type, bound as the list binds it, and
        // all row texts are flattened into one list, row by row.
        val list = findViewById<RecyclerView>(id)
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).flatMap { i ->
            texts(adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView)
        }
    }

    /** Picks [file] in the client CRA screen's document picker, as the system would hand it back. */
    private fun TimesheetActivity.pick(file: File) {
        // Clicks the picker button, takes the intent it started for a result, and answers it with
        // RESULT_OK and a content Uri for [file].
        view(R.id.client_cra_select_file_button).performClick()
        val request = shadowOf(this).nextStartedActivityForResult.intent
        val uri = FileProvider.getUriForFile(app, "fr.renvebex.mysynchrone.provider", file)
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        // Idling the main looper lets the screen handle the result before the caller checks the
        // file list.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The manifest's FileProvider, which hands the picked documents to the screen. */
    private fun startFileProvider() {
        // Takes the first provider in the manifest with grantUriPermissions set; first throws if
        // there is none. Creating it lets the content Uris built in pick be resolved to the file.
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.first { it.grantUriPermissions }
        Robolectric.buildContentProvider(FileProvider::class.java).create(info)
    }

    /**
     * Writes [size] bytes of 'a' into the app's external files directory, so the file is exactly
     * [size] bytes long, for example 2048.
     */
    private fun file(name: String, size: Int) = File(app.getExternalFilesDir(null), name).apply { writeBytes(ByteArray(size) { 'a'.code.toByte() }) }

    /**
     * The consultant's month is submitted with a comment, and ApiStub then holds it as "submitted"
     * with that comment. The calendar button turns into the consult button, and a submitted month
     * shows the same number of rows each time it is consulted.
     */
    @Test
    fun submitTheMonthlyCra() {
        val ts = openTimesheet("consultant", "Consultant1!")
        ts.view(R.id.send_cra_button).performClick()
        ts.shown<CraFragment>()
        // The month's 4 events and its overtime, plus the runs of free days filled with the main activity.
        idleUntil { ts.count(R.id.cra_recycler_view) > 5 && ts.view(R.id.cra_button_submit).visibility == View.VISIBLE }
        assertTrue(ts.rows(R.id.cra_recycler_view).containsAll(listOf("Mission ACME", "Congés payés", "RTT", "Astreinte ACME")))
        // The month-without-activity switch is GONE on the consultant's month.
        assertEquals(View.GONE, ts.view(R.id.month_without_activity_switch).visibility)
        ts.findViewById<TextInputLayout>(R.id.cra_comment).editText!!.setText("Mois complet, une astreinte")
        ts.view(R.id.cra_button_submit).performClick()
        // Waits until the confirmation text appears in any TextView of the window.
        idleUntil { "Votre CRA a bien été envoyé." in texts(ts.window.decorView) }
        assertEquals("submitted", ApiStub.monthState("consultant"))
        assertEquals("Mois complet, une astreinte", ApiStub.month("consultant").comment)
        ts.shown<CalendarFragment>()
        idleUntil { ts.findViewById<TextView>(R.id.send_cra_button).text == "Consulter mon CRA" }
        // The submitted month, consulted twice, lists the same items each time.
        val counts = (1..2).map {
            ts.view(R.id.send_cra_button).performClick()
            ts.shown<CraFragment>()
            idleUntil { ts.count(R.id.cra_recycler_view) > 0 }
            settle()
            ts.count(R.id.cra_recycler_view).also { ts.onBackPressed(); ts.shown<CalendarFragment>() }
        }
        assertEquals(counts[0], counts[1])
        // Adding is disabled once the calendar shows the month as submitted: the add button no longer starts a
        // declaration.
        idleUntil { ts.findViewById<TextView>(R.id.send_cra_button).text == "Consulter mon CRA" }
        ts.view(R.id.fab).performClick()
        // The explanation does not show the prompt to choose a start date, which shows that no
        // declaration started.
        assertNotEquals(ts.getString(R.string.choose_begin_date), ts.findViewById<TextView>(R.id.explanation).text.toString())
    }

    /**
     * The contractor's previous month, still open for sending, is submitted with the switch on and
     * ends up "submitted" in ApiStub with noPrestation set.
     */
    @Test
    fun contractorSubmitsAMonthWithoutActivity() {
        val ts = openTimesheet("contractor", "Contractor1!")
        ts.view(R.id.previousMonthImage).performClick()
        idleUntil { ts.findViewById<TextView>(R.id.send_cra_button).text == ts.getString(R.string.send_cra) }
        ts.view(R.id.send_cra_button).performClick()
        ts.shown<CraFragment>()
        idleUntil { ts.view(R.id.month_without_activity_switch).visibility == View.VISIBLE && ts.view(R.id.cra_button_submit).visibility == View.VISIBLE }
        val switch = ts.findViewById<CompoundButton>(R.id.month_without_activity_switch)
        // Turned on then off, the switch leaves the submittable month's button in place.
        switch.isChecked = true
        switch.isChecked = false
        assertEquals(View.VISIBLE, ts.view(R.id.cra_button_submit).visibility)
        switch.isChecked = true
        ts.view(R.id.cra_button_submit).performClick()
        val previous = YearMonth.now(PARIS).minusMonths(1)
        idleUntil { ApiStub.monthState("contractor", previous) == "submitted" }
        assertTrue(ApiStub.month("contractor", previous).noPrestation)
    }

    /**
     * A 2048-byte file is picked and sent once the agreement box is ticked, and ApiStub stores it
     * whole. Back on the calendar the reopened screen lists the stored file, and removing it
     * empties both ApiStub and the list.
     */
    @Test
    fun clientCraFilesAreSentAndRemoved() {
        startFileProvider()
        val ts = openTimesheet("contractor", "Contractor1!")
        idleUntil { ts.view(R.id.send_file_button).visibility == View.VISIBLE }
        ts.view(R.id.send_file_button).performClick()
        ts.shown<ClientCraFragment>()
        ts.pick(file("cra-client.pdf", 2048))
        assertEquals(1, ts.count(R.id.client_cra_list))
        ts.findViewById<CompoundButton>(R.id.client_cra_submit_agree).isChecked = true
        ts.view(R.id.client_cra_submit_button).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Votre CRA Client a été soumis avec succès." }
        assertEquals(listOf("cra-client.pdf"), ApiStub.month("contractor").files.map { it.name })
        assertEquals(2048, ApiStub.month("contractor").files[0].bytes.size)
        // Back on the calendar the month comes again with its file, which the screen can remove.
        ts.onBackPressed()
        ts.shown<CalendarFragment>()
        settle()
        ts.view(R.id.send_file_button).performClick()
        ts.shown<ClientCraFragment>()
        idleUntil { ts.count(R.id.client_cra_list) == 1 }
        // findViewById on the RecyclerView returns the first matching view, so this clicks the
        // delete icon of the only row.
        ts.findViewById<RecyclerView>(R.id.client_cra_list).findViewById<View>(R.id.cra_file_delete).performClick()
        idleUntil { ApiStub.month("contractor").files.isEmpty() }
        assertEquals(0, ts.count(R.id.client_cra_list))
        // Awaits the repository's delete result before reading its status.
        idleUntil { TimesheetRepository.mDeleteCraFileLiveData.value != null }
        assertEquals(Status.WAS_SUCCESSFUL, TimesheetRepository.mDeleteCraFileLiveData.value!!.status)
    }

    /**
     * With two files already stored, a file one byte over the size limit is refused and a small
     * one is accepted, bringing the list to three, after which the picker button is hidden.
     * Submitting without the agreement box shows a toast, sends no PATCH, and leaves ApiStub with
     * the two files it had.
     */
    @Test
    fun clientCraRefusesAFourthFileATooLargeFileAndTheUntickedBox() {
        startFileProvider()
        val month = ApiStub.month("contractor")
        // Two 10-byte files are added to ApiStub's month before the screen opens, each with a new
        // id from nextId.
        repeat(2) { month.files += CraFileRec(ApiStub.state.nextId(), "deja-$it.pdf", ByteArray(10), nowParis()) }
        val ts = openTimesheet("contractor", "Contractor1!")
        idleUntil { ts.view(R.id.send_file_button).visibility == View.VISIBLE }
        ts.view(R.id.send_file_button).performClick()
        ts.shown<ClientCraFragment>()
        assertEquals(2, ts.count(R.id.client_cra_list))
        // 5 * 1024 * 1024 + 1 = 5242881 bytes, one byte over 5 MiB.
        ts.pick(file("trop-gros.pdf", 5 * 1024 * 1024 + 1))
        assertEquals(2, ts.count(R.id.client_cra_list))
        ts.pick(file("troisieme.pdf", 100))
        assertEquals(3, ts.count(R.id.client_cra_list))
        // Three files: no fourth can be picked.
        assertEquals(View.GONE, ts.view(R.id.client_cra_select_file_button).visibility)
        ts.view(R.id.client_cra_submit_button).performClick()
        assertEquals("Vous devez confirmer l'exactitude du CRA spécifique.", ShadowToast.getTextOfLatestToast())
        settle()
        assertFalse(ApiStub.requests.any { it.startsWith("PATCH") })
        assertEquals(2, ApiStub.month("contractor").files.size)
    }

    /**
     * The absence history shows 4 rows; reopened, it shows the same row texts in the same order. A
     * row's chevron opens and closes its details, and the counters and the legend dialog are
     * checked.
     */
    @Test
    fun absenceHistoryShowsCountersYearsAndLegend() {
        val ts = openTimesheet("consultant", "Consultant1!")
        ts.view(R.id.absence_constraint_layout_button).performClick()
        ts.shown<HistoryAbsencesFragment>()
        // This year's absences, then last year's, loaded after the first.
        idleUntil { ts.count(R.id.absence_history_recycler_view) == 4 }
        // Opened again, the history lists the same years in the same order.
        val rows = ts.rows(R.id.absence_history_recycler_view)
        ts.onBackPressed()
        ts.shown<CalendarFragment>()
        // drive is used when a condition needs the window drawn and time to pass, as for the
        // animated button and the details below.
        ts.drive { ts.view(R.id.absence_constraint_layout_button).isShown }
        ts.view(R.id.absence_constraint_layout_button).performClick()
        ts.shown<HistoryAbsencesFragment>()
        settle()
        assertEquals(rows, ts.rows(R.id.absence_history_recycler_view))
        // A row's chevron opens its details to the height of their texts; a second tap closes them.
        val list = ts.findViewById<RecyclerView>(R.id.absence_history_recycler_view)
        ts.drive { list.childCount > 0 }
        val details = list.getChildAt(0).findViewById<View>(R.id.details)
        list.getChildAt(0).findViewById<View>(R.id.absence_chevron).performClick()
        val createdAt = details.findViewById<TextView>(R.id.absence_created_at)
        // The details are open once they show and the created-at text's bottom lies within 1 and
        // the details' height, so that text is fully inside the opened area.
        ts.drive(100) { details.isShown && createdAt.bottom in 1..details.height }
        assertTrue(createdAt.text.startsWith("Demande créée le"))
        list.getChildAt(0).findViewById<View>(R.id.absence_chevron).performClick()
        ts.drive(100) { details.visibility == View.GONE }
        assertEquals("4.0", ts.findViewById<TextView>(R.id.rtt).text.toString())
        assertEquals("12.5", ts.findViewById<TextView>(R.id.cp).text.toString())
        assertEquals(View.VISIBLE, ts.view(R.id.remainders_days_count).visibility)
        assertEquals("2.5", ts.findViewById<TextView>(R.id.remainders_days_count).text.toString())
        ts.view(R.id.information).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * With ApiStub.maintenance on, loading the history fails with an AlertDialog; maintenance is
     * turned off before the positive button is pressed, so the reload it triggers gets the 4 rows.
     */
    @Test
    fun absenceHistoryRefreshReloadsAfterAnError() {
        val ts = openTimesheet("consultant", "Consultant1!")
        ApiStub.maintenance = true
        ts.view(R.id.absence_constraint_layout_button).performClick()
        ts.shown<HistoryAbsencesFragment>()
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        ApiStub.maintenance = false
        (ShadowDialog.getLatestDialog() as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ts.count(R.id.absence_history_recycler_view) == 4 }
    }

    /**
     * With the event codes slowed, the first month's list is still built. The next arrow is hidden
     * on the current month; after twelve moves back the previous arrow is hidden too, so twelve
     * months back is the furthest reached, and that month lists a paid leave.
     */
    @Test
    fun craHistoryMovesBackTwelveMonths() {
        val ts = openTimesheet("consultant", "Consultant1!")
        // The first month's list is built whether the event codes come before or after its events.
        ApiStub.slowPath = "/event-code"
        ts.view(R.id.history_cra_button).performClick()
        ts.shown<HistoryCraFragment>()
        idleUntil { ts.count(R.id.cra_history_recycler_view) > 0 }
        assertEquals(View.GONE, ts.view(R.id.next_month_arrow_h_cra).visibility)
        repeat(12) {
            // Before each press the test waits until the arrow is clickable again.
            idleUntil { ts.view(R.id.previous_month_arrow_h_cra).isClickable }
            ts.view(R.id.previous_month_arrow_h_cra).performClick()
        }
        // A year back: the paid leave of that month among the filled activity.
        idleUntil { ts.view(R.id.previous_month_arrow_h_cra).isClickable && ts.count(R.id.cra_history_recycler_view) > 1 }
        assertEquals(View.GONE, ts.view(R.id.previous_month_arrow_h_cra).visibility)
        assertTrue("Congés payés" in ts.rows(R.id.cra_history_recycler_view))
    }

    /**
     * Three ratings are set and sent; ApiStub records one mood whose manager, project and working
     * values are 4.0, 3.0 and 5.0.
     */
    @Test
    fun monthlyMoodIsSent() {
        val ts = openTimesheet("consultant", "Consultant1!")
        ts.view(R.id.monthly_mood_button).performClick()
        ts.shown<MoodFragment>()
        ts.findViewById<RatingBar>(R.id.manager_rating_bar).rating = 4f
        ts.findViewById<RatingBar>(R.id.project_rating_bar).rating = 3f
        ts.findViewById<RatingBar>(R.id.working_rating_bar).rating = 5f
        ts.view(R.id.validation_monthly_mood).performClick()
        idleUntil { ApiStub.moods("consultant").isNotEmpty() }
        val mood = ApiStub.moods("consultant").single()
        assertEquals(listOf(4.0, 3.0, 5.0), listOf(mood.manager, mood.project, mood.working))
    }

    /**
     * With only the manager rating set, validating shows a dialog and ApiStub records no mood.
     */
    @Test
    fun monthlyMoodNeedsTheThreeRatings() {
        val ts = openTimesheet("consultant", "Consultant1!")
        ts.view(R.id.monthly_mood_button).performClick()
        ts.shown<MoodFragment>()
        ts.findViewById<RatingBar>(R.id.manager_rating_bar).rating = 4f
        ts.view(R.id.validation_monthly_mood).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        settle()
        assertTrue(ApiStub.moods("consultant").isEmpty())
    }

    /**
     * With the session revoked, the CRA history and the calendar's reload both fail; the next tap
     * on the CRA button leads to LoginActivity, and the stored "tkn" is removed.
     */
    @Test
    fun craScreenReturnsToLoginOnceTheCalendarFoundTheSessionLost() {
        val ts = openTimesheet("consultant", "Consultant1!")
        ApiStub.revokeSessions("consultant")
        // Back from the CRA history the calendar loads the user again, which fails for good.
        ts.view(R.id.history_cra_button).performClick()
        ts.shown<HistoryCraFragment>()
        settle()
        ts.onBackPressed()
        ts.shown<CalendarFragment>()
        settle()
        ts.view(R.id.send_cra_button).performClick()
        follow(ts, LoginActivity::class.java)
        assertNull(prefs.getString("tkn", null))
    }

    /**
     * With the session revoked, opening the absence history leads to LoginActivity, finishes the
     * timesheet, and clears both "tkn" and "isRemember".
     */
    @Test
    fun sessionThatCannotBeRenewedReturnsToLogin() {
        val ts = openTimesheet("consultant", "Consultant1!")
        ApiStub.revokeSessions("consultant")
        ts.view(R.id.absence_constraint_layout_button).performClick()
        follow(ts, LoginActivity::class.java)
        assertTrue(ts.isFinishing)
        assertNull(prefs.getString("tkn", null))
        assertFalse(prefs.getBoolean("isRemember", false))
        // The screen's other calls are still retrying with the dead session: let them end here.
        var seen = -1
        // Each check compares the request count with the previous check, records it and sleeps 300
        // ms. seen starts at -1, so the first check always fails, and the wait ends after a 300 ms
        // window in which no request was made.
        idleUntil { (seen == ApiStub.requests.size).also { seen = ApiStub.requests.size; Thread.sleep(300) } }
    }
}
