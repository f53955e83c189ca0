package fr.renvebex.mysynchrone

import fr.renvebex.mysynchrone.ui.LauncherActivity
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import org.junit.Test
import org.robolectric.Robolectric

class CraTest : AppTest() {

    private fun openTimesheet(user: String, password: String): TimesheetActivity {
        storeSession(user, password)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val home = follow(launcher, HomeActivity::class.java)
        settle()
        home.findViewById<android.view.View>(R.id.calendarCardview).performClick()
        val ts = follow(home, TimesheetActivity::class.java)
        idleUntil { ts.supportFragmentManager.findFragmentByTag("calendar")?.isResumed == true }
        return ts
    }

    @Test
    fun probe() {
        val ts = openTimesheet("consultant", "Consultant1!")
        settle(2000)
        println("FRAGMENTS " + ts.supportFragmentManager.fragments)
    }
}
