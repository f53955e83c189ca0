/*
 * Robolectric tests that drive the account flows through real activities against ApiStub, whose
 * recorded requests and stored users the tests read back. Each test starts either from
 * LauncherActivity or from a stored session and follows the activities started along the way. It
 * clicks views and waits with idleUntil for the asynchronous answers. It then asserts on screens,
 * toasts, dialogs, shared preferences or ApiStub's state.
 */
package fr.renvebex.mysynchrone

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import fr.renvebex.mysynchrone.apistub.ApiStub
import fr.renvebex.mysynchrone.ui.LauncherActivity
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.ui.login.LoginActivity
import fr.renvebex.mysynchrone.ui.login.PasswordActivity
import fr.renvebex.mysynchrone.ui.parameters.MyAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.security.Permission

/** Security checks, forgotten and reset password, version check, password expiry, my account, logout. */
class AccountTest : AppTest() {

    /**
     * Builds LauncherActivity, takes it through setup (create, start, resume, visible) and returns
     * the instance, which then decides where to route.
     */
    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

    /** Home of [username], once its user has loaded (the cards get their listeners then). */
    private fun home(username: String, password: String): HomeActivity {
        // The session is stored before launching, so the launcher routes to Home instead of Login.
        storeSession(username, password)
        val home = follow(launch(), HomeActivity::class.java)
        // The greeting gaining its "Bonjour " prefix is the sign the test takes for the user
        // having loaded.
        idleUntil { home.findViewById<TextView>(R.id.bonjour).text.startsWith("Bonjour ") }
        return home
    }

    /**
     * Returns null when no dialog has been shown, which the version test relies on.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog()

    @Test
    fun failedSecurityCheckShowsItsDialogContinueGoesOnCloseEndsTheApp() {
        // Build.TAGS then includes test-keys, which the launcher's security check is expected to
        // flag with the custom ROM message.
        ShadowBuild.setTags("release-keys,test-keys")
        val launcher = launch()
        val dialog = latestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.endsWith(launcher.getString(R.string.custom_android_rom)))
        // Routing waits for the answer.
        settle(100)
        assertNull(shadowOf(launcher).nextStartedActivity)
        // The positive button continues to Login and closes the dialog without finishing the login
        // screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val login = follow(launcher, LoginActivity::class.java)
        assertFalse(dialog.isShowing)
        assertFalse(login.isFinishing)

        // A second launch shows the dialog again, this time to test the negative button.
        val again = launch()
        // The manager allows every permission except exit. System.exit called from the close
        // button then throws SecurityException carrying its status instead of ending the test JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            // settle lets posted work run in case the exit is not called directly from the click.
            settle(100)
            // Reached only if neither the click nor settle called exit.
            fail("close did not end the app")
        } catch (e: SecurityException) {
            assertEquals("exit 0", e.message)
        } finally {
            // Removing the manager lets the rest of the run exit and check permissions normally.
            System.setSecurityManager(null)
        }
        assertFalse(again.isFinishing)
    }

    @Test
    fun forgotPasswordSendsTheTypedUsernameAndAnswers() {
        val login = follow(launch(), LoginActivity::class.java)
        // A mistyped variant of the known username, which the dialog is expected to prefill.
        login.findViewById<EditText>(R.id.et_login_username).setText("consultnt")
        login.findViewById<View>(R.id.forgot_password_link).performClick()
        val dialog = latestDialog()
        val username = dialog.findViewById<EditText>(R.id.forget_password_id)
        assertEquals("consultnt", username.text.toString())
        // An unknown user: the API's message shows and the dialog stays.
        dialog.findViewById<View>(R.id.forget_password_button_dialog).performClick()
        val input = dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.forget_password_input)
        // The error text is the API's own message for an unknown user, shown on the
        // TextInputLayout.
        idleUntil { input.error == "Aucun compte ne correspond à cet identifiant." }
        assertTrue(dialog.isShowing)
        username.setText("consultant")
        dialog.findViewById<View>(R.id.forget_password_button_dialog).performClick()
        // The dialog closing and the toast mark success; ApiStub then holds a reset token for the
        // user.
        idleUntil { !dialog.isShowing }
        assertEquals(login.getString(R.string.forgot_password_sent), ShadowToast.getTextOfLatestToast())
        assertTrue(ApiStub.resetToken("consultant") != null)
    }

    @Test
    fun resetPasswordLinkSetsTheNewPassword() {
        // The reset is requested directly through LoginRepository, so the token exists without
        // going through the login screen.
        fr.renvebex.mysynchrone.model.repository.LoginRepository.forgotPassword("consultant")
        idleUntil { ApiStub.resetToken("consultant") != null }
        // A deep link ending in that token.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://api.mysynchrone.fr/reset-password/" + ApiStub.resetToken("consultant")))
        // The manifest must route this URL to PasswordActivity. resolveActivity returns null
        // otherwise, which fails on the !!.
        assertEquals(PasswordActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // The activity is built with the link as its intent, as the system would start it.
        val screen = Robolectric.buildActivity(PasswordActivity::class.java, link).setup().get()
        fun submit(first: String, second: String) {
            screen.findViewById<EditText>(R.id.first_password).setText(first)
            screen.findViewById<EditText>(R.id.second_password).setText(second)
            screen.findViewById<Button>(R.id.new_password_button).performClick()
        }
        // The one TextView where both the local and the API refusals are shown.
        val error = screen.findViewById<TextView>(R.id.password_error_display)
        // Refused by the screen's rules (mismatch, 8 characters, 2 kinds), then by the API (3 letters of "Camille").
        for ((first, second) in listOf("Soleil42!x" to "Soleil42!y", "Sol42!ab" to "Sol42!ab", "soleil4242" to "soleil4242")) {
            submit(first, second)
            assertEquals(View.VISIBLE, error.visibility)
            assertEquals(screen.getString(R.string.reset_password_invalid), error.text.toString())
        }
        // None of the three attempts reached the API, so all were refused on the device.
        assertFalse(ApiStub.requests.any { it.startsWith("POST /reset-password/") })
        // This password passes the local rules, but the API refuses it with a different message.
        submit("Camille42!x", "Camille42!x")
        idleUntil { error.text == screen.getString(R.string.reset_password_failed) }
        // A valid password moves the screen on to Login, and logging in with it proves the API
        // stored it.
        submit("Soleil42!x", "Soleil42!x")
        val login = follow(screen, LoginActivity::class.java)
        login.findViewById<EditText>(R.id.et_login_username).setText("consultant")
        login.findViewById<EditText>(R.id.et_login_password).setText("Soleil42!x")
        login.findViewById<Button>(R.id.connect_button).performClick()
        follow(login, HomeActivity::class.java)
    }

    @Test
    fun versionCheckerWarnsOnlyWhenTheApiHasANewerVersion() {
        // With the default stub version, the check finds nothing newer and no dialog is shown.
        follow(launch(), LoginActivity::class.java)
        settle()
        assertNull(latestDialog())
        // A version code the test expects to be newer than the app's own.
        ApiStub.androidVersion = 2030002
        home("consultant", "Consultant1!")
        // Waits for an AlertDialog titled with the update title. The as? cast keeps other kinds of
        // dialog from throwing.
        idleUntil { (latestDialog() as? AlertDialog)?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == app.getString(R.string.version_update_title) }
    }

    @Test
    fun expiringPasswordWarnsAndOpensMyAccount() {
        // The expiring account makes Home show its warning dialog at once, as the next assertions
        // check.
        val home = home("expiring", "Expiring1!")
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.goToMyAccountActivityButton).performClick()
        val account = follow(home, MyAccountActivity::class.java)
        // MyAccountActivity receives the username as an intent extra.
        assertEquals("expiring", account.intent.getStringExtra("username"))

        // Renewed in My account, then back on Home: the warning closes.
        val homeController = started[started.size - 2]
        // The second-to-last controller is Home's, since MyAccountActivity was started last. It is
        // paused and stopped as when MyAccountActivity covers it.
        homeController.pause().stop()
        account.findViewById<EditText>(R.id.actualPassword).setText("Expiring1!")
        account.findViewById<EditText>(R.id.newPassword).setText("Soleil42!x")
        account.findViewById<EditText>(R.id.newPasswordConfirm).setText("Soleil42!x")
        account.findViewById<View>(R.id.changePasswordButton).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == account.getString(R.string.password_changed) }
        // Bringing Home back after the change is expected to close every shown dialog.
        homeController.restart().start().resume()
        idleUntil { ShadowDialog.getShownDialogs().none { it.isShowing } }
    }

    @Test
    fun myAccountChangesPasswordAndPersonalEmail() {
        val home = home("consultant", "Consultant1!")
        home.findViewById<View>(R.id.myAccountCV).performClick()
        val account = follow(home, MyAccountActivity::class.java)
        account.findViewById<EditText>(R.id.actualPassword).setText("Consultant1!")
        account.findViewById<EditText>(R.id.newPassword).setText("Soleil42!x")
        account.findViewById<EditText>(R.id.newPasswordConfirm).setText("Soleil42!x")
        account.findViewById<View>(R.id.changePasswordButton).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == account.getString(R.string.password_changed) }
        // The change is checked in ApiStub's stored user, not only in the toast.
        assertEquals("Soleil42!x", ApiStub.user("consultant").password)

        account.findViewById<EditText>(R.id.newEmailAddress).setText("camille@perso.example")
        account.findViewById<View>(R.id.newEmailButton).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == account.getString(R.string.personal_email_changed) }
        assertEquals("camille@perso.example", ApiStub.user("consultant").personalEmail)
    }

    @Test
    fun myAccountRefusesAWrongCurrentPasswordAndAWeakNewOne() {
        val home = home("consultant", "Consultant1!")
        home.findViewById<View>(R.id.myAccountCV).performClick()
        val account = follow(home, MyAccountActivity::class.java)
        val actual = account.findViewById<EditText>(R.id.actualPassword)
        val newPassword = account.findViewById<EditText>(R.id.newPassword)
        // A wrong current password is expected to put this French error text on the current
        // password field.
        actual.setText("Wrong1!")
        newPassword.setText("Soleil42!x")
        account.findViewById<EditText>(R.id.newPasswordConfirm).setText("Soleil42!x")
        account.findViewById<View>(R.id.changePasswordButton).performClick()
        idleUntil { actual.error == "Vos identifiants sont incorrect. Veuillez réessayer." }
        actual.setText("Consultant1!")
        // Five characters, refused as too short.
        newPassword.setText("Sol1!")
        account.findViewById<EditText>(R.id.newPasswordConfirm).setText("Sol1!")
        account.findViewById<View>(R.id.changePasswordButton).performClick()
        idleUntil { newPassword.error == account.getString(R.string.password_too_short) }
        // No PATCH reached ApiStub, so neither attempt changed anything through it.
        assertFalse(ApiStub.requests.any { it.startsWith("PATCH") })
    }

    @Test
    fun logoutErasesTheSessionAndRelaunchGoesToLogin() {
        val home = home("consultant", "Consultant1!")
        // While logged in, a non-empty token is stored under tkn.
        assertTrue(prefs.getString("tkn", "")!!.isNotEmpty())
        home.findViewById<View>(R.id.disconnectCV).performClick()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the logout dialog moves to Login and finishes Home.
        follow(home, LoginActivity::class.java)
        assertTrue(home.isFinishing)
        // Both the remember flag and the token are cleared, so a new launch cannot restore the
        // session.
        assertFalse(prefs.getBoolean("isRemember", false))
        assertNull(prefs.getString("tkn", null))
        // A fresh launch now lands on Login.
        follow(launch(), LoginActivity::class.java)
    }
}
