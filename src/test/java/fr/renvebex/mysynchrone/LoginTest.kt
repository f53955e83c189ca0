/*
 * Each test goes through the launcher, so which screen opens depends on the stored session and on
 * the stub's answers. loginForm follows the launcher to the login screen, and submit fills the
 * form and taps connect. Token state is read from TokenRepository.localAuth, and the stub's
 * request log shows whether a refresh happened. Setting the stub's token lifetime negative before
 * storeSession makes the stored token already expired.
 */
package fr.renvebex.mysynchrone

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import fr.renvebex.mysynchrone.apistub.ApiStub
import fr.renvebex.mysynchrone.model.repository.TokenRepository
import fr.renvebex.mysynchrone.ui.LauncherActivity
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Login end to end: the form, the relaunch with a stored (or expired) token, the refused login. */
class LoginTest : AppTest() {

    private fun loginForm(): LoginActivity =
        follow(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), LoginActivity::class.java)

    private fun submit(login: LoginActivity, username: String, password: String, remember: Boolean = false) {
        login.findViewById<EditText>(R.id.et_login_username).setText(username)
        login.findViewById<EditText>(R.id.et_login_password).setText(password)
        // The checkbox is always set explicitly, so no leftover state decides the remember flag.
        login.findViewById<CheckBox>(R.id.cb_login_remember_me).isChecked = remember
        login.findViewById<Button>(R.id.connect_button).performClick()
    }

    @Test
    fun loginWithRememberMeOpensHome() {
        val login = loginForm()
        submit(login, "consultant", "Consultant1!", remember = true)
        val home = follow(login, HomeActivity::class.java)
        assertTrue(prefs.getBoolean("isRemember", false))
        // The session must now hold a token that is both non-empty and not yet expired.
        assertFalse(TokenRepository.localAuth.token.isEmpty() || TokenRepository.localAuth.isExpired())
        // The greeting is filled in once the user is fetched, so the test waits for it.
        idleUntil { home.findViewById<TextView>(R.id.bonjour).text == "Bonjour Camille," }
    }

    @Test
    fun relaunchWithStoredTokenGoesStraightHome() {
        storeSession("consultant", "Consultant1!")
        follow(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), HomeActivity::class.java)
        // A stored token that has not expired needs no refresh call before home opens.
        assertFalse(ApiStub.requests.contains("POST /api/token/refresh"))
    }

    @Test
    fun relaunchWithExpiredTokenRefreshesItAndGoesHome() {
        ApiStub.tokenLifetimeSeconds = -60
        storeSession("consultant", "Consultant1!")
        // Restored so that tokens issued from here on, including the refreshed one, are valid.
        ApiStub.tokenLifetimeSeconds = 3600
        val expired = TokenRepository.localAuth.token
        follow(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), HomeActivity::class.java)
        assertTrue(ApiStub.requests.contains("POST /api/token/refresh"))
        assertNotEquals(expired, TokenRepository.localAuth.token)
        assertFalse(TokenRepository.localAuth.isExpired())
    }

    @Test
    fun relaunchWhoseRefreshIsRefusedGoesToLogin() {
        ApiStub.tokenLifetimeSeconds = -60
        storeSession("consultant", "Consultant1!")
        // The account was deactivated since: its refresh is refused as its login would be.
        ApiStub.user("consultant").active = false
        follow(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), LoginActivity::class.java)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStaysOnLogin() {
        val login = loginForm()
        submit(login, "consultant", "Wrong1!")
        val error = login.findViewById<TextView>(R.id.error)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals("Vos identifiants sont incorrect. Veuillez réessayer.", error.text.toString())
        // No activity was started and the screen is not finishing, so the user stays on the form.
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
    }
}
