/*
 * Exercises session recovery across screens. homeIntent stores a session and captures the intent
 * the launcher uses to open home, so a test can alter the token or the stub before home starts.
 * The first test plants an expired token after the launcher's check. The others switch the stub to
 * maintenance and follow the screens it leads to.
 */
package fr.renvebex.mysynchrone

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import fr.renvebex.mysynchrone.apistub.ApiStub
import fr.renvebex.mysynchrone.model.login.Authentication
import fr.renvebex.mysynchrone.model.repository.TokenRepository
import fr.renvebex.mysynchrone.ui.LauncherActivity
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.ui.maintenance.MaintenanceActivity
import fr.renvebex.mysynchrone.ui.parameters.MyAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The session: a 401 refreshes the token and retries; a 503 opens the maintenance screen. */
class SessionTest : AppTest() {

    /** The intent with which the launcher opens Home for [username]'s remembered session. */
    private fun homeIntent(username: String, password: String): Intent {
        storeSession(username, password)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        var toHome: Intent? = null
        // The launcher may start home only after an asynchronous check, so the wait polls for the
        // intent and keeps it.
        idleUntil { toHome = shadowOf(launcher).nextStartedActivity; toHome != null }
        return toHome!!
    }

    @Test
    fun unauthorizedRequestRefreshesTheTokenAndIsRetried() {
        val toHome = homeIntent("consultant", "Consultant1!")
        // The access token expires between the launcher's check and Home's first request.
        val expired = ApiStub.issueToken("consultant", -60)
        // The refresh token is kept, so only the access token is stale and the refresh can
        // succeed. Storing it to preferences makes home start with that expired token.
        TokenRepository.localAuth = Authentication(1, expired, TokenRepository.localAuth.refreshToken)
        TokenRepository.storeTokenAuthenticationToPref()
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        // The user may still be shown from an earlier load: wait for the refresh and the retried request.
        idleUntil {
            // Comparing positions in the log proves the user request was sent again after the
            // refresh, not only before it.
            val log = ApiStub.requests
            TokenRepository.localAuth.token != expired &&
                log.lastIndexOf("GET /api/user/me") > log.lastIndexOf("POST /api/token/refresh")
        }
        idleUntil { home.findViewById<TextView>(R.id.bonjour).text == "Bonjour Camille," }
    }

    @Test
    fun maintenanceOpensItsScreenWhoseReloadReturnsOnceTheApiAnswers() {
        storeSession("consultant", "Consultant1!")
        val home = follow(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), HomeActivity::class.java)
        idleUntil { home.findViewById<TextView>(R.id.bonjour).text == "Bonjour Camille," }
        home.findViewById<View>(R.id.myAccountCV).performClick()
        val account = follow(home, MyAccountActivity::class.java)
        // Maintenance is switched on only once the account screen is open, so the e-mail change is
        // the request that meets it.
        ApiStub.maintenance = true
        account.findViewById<EditText>(R.id.newEmailAddress).setText("camille@perso.example")
        account.findViewById<View>(R.id.newEmailButton).performClick()
        val maintenance = follow(account, MaintenanceActivity::class.java)
        maintenance.findViewById<View>(R.id.reload_button).performClick()
        // While the stub still answers with maintenance, reloading leaves the screen open.
        settle()
        assertFalse(maintenance.isFinishing)
        ApiStub.maintenance = false
        maintenance.findViewById<View>(R.id.reload_button).performClick()
        // Once the API answers again, reloading finishes the maintenance screen.
        idleUntil { maintenance.isFinishing }
    }

    @Test
    fun startDuringMaintenanceOpensItsScreenOverAHomeWithItsButtons() {
        val toHome = homeIntent("manager", "Manager1!")
        ApiStub.maintenance = true
        // Home is built after maintenance is on, so its very first requests fail.
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().also { started += it }.get()
        follow(home, MaintenanceActivity::class.java)
        settle()
        // The buttons, with no roles: no admin part, no account card without a user.
        assertTrue(home.findViewById<View>(R.id.cvContact).hasOnClickListeners())
        // With roles loaded the manager would see this card, so GONE shows the roles never
        // arrived.
        assertEquals(View.GONE, home.findViewById<View>(R.id.absenceValidateCV).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.myAccountCV).visibility)
    }
}
