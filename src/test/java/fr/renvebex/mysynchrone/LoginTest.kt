package fr.renvebex.mysynchrone

import android.widget.Button
import android.widget.EditText
import fr.renvebex.mysynchrone.ui.LauncherActivity
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.ui.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class LoginTest : AppTest() {

    @Test
    fun loginWithRememberMeOpensHome() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = follow(launcher, LoginActivity::class.java)
        login.findViewById<EditText>(R.id.et_login_username).setText("consultant")
        login.findViewById<EditText>(R.id.et_login_password).setText("Consultant1!")
        login.findViewById<android.widget.CheckBox>(R.id.cb_login_remember_me).isChecked = true
        login.findViewById<Button>(R.id.connect_button).performClick()
        follow(login, HomeActivity::class.java)
        assertTrue(prefs.getBoolean("isRemember", false))
    }
}
