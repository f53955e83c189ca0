/*
 * Launches the app as on a fresh install and checks that it lands on the login form with its
 * connect button visible.
 */
package fr.renvebex.mysynchrone

import android.view.View
import fr.renvebex.mysynchrone.ui.LauncherActivity
import fr.renvebex.mysynchrone.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The start: the README's start command runs this test and prints where the app lands. */
class AppStartTest : AppTest() {

    @Test
    fun freshInstallLandsOnTheLoginForm() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = follow(launcher, LoginActivity::class.java)
        // The printed line is what the start command shows.
        println("Landed on: " + login.javaClass.simpleName)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.connect_button).visibility)
    }
}
