package fr.renvebex.mysynchrone

import android.view.View
import fr.renvebex.mysynchrone.ui.LauncherActivity
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import org.junit.Test
import org.robolectric.Robolectric

class TimesheetTest : AppTest() {

    private fun openTimesheet(): TimesheetActivity {
        storeSession("consultant", "Consultant1!")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val home = follow(launcher, HomeActivity::class.java)
        home.findViewById<View>(R.id.calendarCardview).performClick()
        return follow(home, TimesheetActivity::class.java)
    }

    @Test
    fun monthCalendar() {
        val ts = openTimesheet()
        settle(3000)
        println("FRAGS " + ts.supportFragmentManager.fragments)
    }
}
