/*
 * Runs two independent forms against MyAccountViewModel: a password change and a personal e-mail
 * change. The password path is a chain: checkActualPassword logs in with the current password,
 * then changePassword checks the new one locally and only after that patches it. Every request
 * result comes through observeNextResult, which waits for a fresh value and stops observing after
 * one, so each press is handled once. Each form has its own progress bar, shown when its request
 * starts and hidden on every ending.
 */
package fr.renvebex.mysynchrone.ui.parameters

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ActivityMyAccountBinding
import fr.renvebex.mysynchrone.model.parameters.Password
import fr.renvebex.mysynchrone.security.SecurityActivity
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.parameters.MyAccountViewModel

/**
 * My account: changes the password, once the current one is checked against the API and the new
 * one passes [Password.isValid], and changes the personal e-mail. The starter gives the user's
 * "username", "firstname" and "lastname" as extras.
 */
class MyAccountActivity : SecurityActivity() {

    private lateinit var binding: ActivityMyAccountBinding
    private lateinit var myAccountViewModel: MyAccountViewModel

    /**
     * Read once in onCreate: username is used for the login check, and the two names feed the
     * password rules.
     */
    private var username = ""
    private var firstname = ""
    private var lastname = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myAccountViewModel = ViewModelProvider(this).get(MyAccountViewModel::class.java)
        binding = ActivityMyAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        username = intent.getStringExtra("username") ?: ""
        firstname = intent.getStringExtra("firstname") ?: ""
        lastname = intent.getStringExtra("lastname") ?: ""

        // Hidden until a request of its form is running.
        binding.passwordProgressBar.makeGone()
        binding.emailProgressBar.makeGone()

        binding.changePasswordButton.setOnClickListener {
            checkActualPassword()
        }
        binding.newEmailButton.setOnClickListener {
            changePersonalEmail()
        }
    }

    /**
     * The current password is checked by logging in with it; the new one is only sent after.
     */
    private fun checkActualPassword() {
        // The bar stays visible through both requests of the password chain; every exit of
        // changePassword hides it.
        binding.passwordProgressBar.makeVisible()
        val loginResult =
            myAccountViewModel.tryLogin(username, binding.actualPassword.text.toString())
        // Only SUCCESS moves on to changePassword; on ERROR the server's message is put on the
        // current-password field.
        observeNextResult(loginResult) {
            when (it.status) {
                Status.SUCCESS -> changePassword()
                Status.ERROR -> {
                    binding.passwordProgressBar.makeGone()
                    binding.actualPassword.error = it.message
                }
                else -> {
                }
            }
        }
    }

    private fun changePassword() {
        val password = Password(
            binding.newPassword.text.toString(),
            binding.newPasswordConfirm.text.toString()
        )
        // 0 is a valid password; any other code names the first rule it breaks.
        val refusal = when (password.isValid(lastname, firstname)) {
            // For example, a code of 2 maps to R.string.password_too_short; any code not listed,
            // such as 5 or a negative one, falls to the first-name message.
            0 -> null
            1 -> R.string.password_not_identical
            2 -> R.string.password_too_short
            3 -> R.string.password_too_weak
            4 -> R.string.password_contains_lastname
            else -> R.string.password_contains_firstname
        }
        // A refused password stops here, before any request is sent, with the message on the
        // new-password field.
        if (refusal != null) {
            binding.passwordProgressBar.makeGone()
            binding.newPassword.error = getString(refusal)
            return
        }
        // The fields are cleared only on success, so after an error the user can correct them and
        // send again.
        observeNextResult(myAccountViewModel.patchPassword(password)) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.passwordProgressBar.makeGone()
                    binding.actualPassword.text.clear()
                    binding.newPassword.text.clear()
                    binding.newPasswordConfirm.text.clear()
                    Toast.makeText(this, R.string.password_changed, Toast.LENGTH_LONG).show()
                }
                Status.ERROR -> {
                    binding.passwordProgressBar.makeGone()
                    showApiError(it)
                }
                else -> {
                }
            }
        }
    }

    private fun changePersonalEmail() {
        // The address is not checked locally here; the server's answer decides.
        binding.emailProgressBar.makeVisible()
        val emailResult =
            myAccountViewModel.patchPersonalEmail(binding.newEmailAddress.text.toString())
        observeNextResult(emailResult) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.emailProgressBar.makeGone()
                    binding.newEmailAddress.text.clear()
                    Toast.makeText(this, R.string.personal_email_changed, Toast.LENGTH_LONG).show()
                }
                Status.ERROR -> {
                    binding.emailProgressBar.makeGone()
                    showApiError(it)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The API's error list when it gave one, else the plain message.
     */
    private fun showApiError(resource: Resource<*>) {
        // errorMessage holds the API's structured error and goes to displayCustomError; without
        // it, the plain message goes to a Toast.
        if (resource.errorMessage != null) {
            displayCustomError(resource.errorMessage, this)
        } else {
            Toast.makeText(this, resource.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * MyAccountRepository hands back the same LiveData on every call and keeps its last value, so
     * only the value that arrives after this call is passed on, once.
     */
    private fun <T> observeNextResult(
        liveData: LiveData<Resource<T>>,
        onResult: (Resource<T>) -> Unit
    ) {
        // Captured before observing, because observe replays the current value at once; that
        // replayed instance is skipped. Example: after a password change the LiveData still holds
        // its SUCCESS, and on the next press that old SUCCESS is replayed, matched by identity and
        // ignored, so only the first different value is passed on.
        val previousResult = liveData.value
        liveData.observe(this, object : Observer<Resource<T>> {
            override fun onChanged(resource: Resource<T>) {
                // Identity, not equals: a new result with the same content as the old one still
                // gets through.
                if (resource === previousResult) return
                // Removed before the callback runs, so this observer never fires again, even if
                // the callback starts another observeNextResult.
                liveData.removeObserver(this)
                onResult(resource)
            }
        })
    }
}
