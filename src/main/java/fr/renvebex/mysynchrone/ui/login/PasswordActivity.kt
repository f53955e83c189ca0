/*
 * Collects a new password twice and sends it through LoginViewModel, together with a token taken
 * from the opening link. A click shows the progress bar and sets isResetSent, and two LiveData
 * observers report back: one for a local refusal of the passwords and one for the server's answer.
 * Success opens the login screen and finishes this one. A refusal or a failure hides the progress
 * bar and shows a message in the error view.
 */
package fr.renvebex.mysynchrone.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ActivityPasswordBinding
import fr.renvebex.mysynchrone.security.SecurityActivity
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.login.LoginViewModel

/**
 * Reset-password screen, opened by the link of the forgot-password e-mail
 * (https://api.mysynchrone.fr/reset-password/<token>). The new password is typed twice and sent
 * with the token; on success the user goes back to LoginActivity.
 */
class PasswordActivity : SecurityActivity() {

    private lateinit var binding: ActivityPasswordBinding
    private lateinit var loginViewModel: LoginViewModel

    /**
     * LoginRepository keeps the last reset result, so only a result that follows a request sent
     * from this screen is acted on.
     */
    private var isResetSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        binding = ActivityPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The token is the last segment of the link's path.
        loginViewModel.setToken(intent.data?.lastPathSegment ?: "")

        // Both start hidden; the click handler and showError switch them.
        binding.passwordProgressBar.makeGone()
        binding.passwordErrorDisplay.makeGone()
        // The observers are attached before any click can send a request.
        initObservers()

        binding.newPasswordButton.setOnClickListener {
            binding.passwordErrorDisplay.makeGone()
            binding.passwordProgressBar.makeVisible()
            // Set before the call, so a result delivered during the call itself is not dropped by
            // the guard.
            isResetSent = true
            loginViewModel.newPasswordClick(
                binding.firstPassword.text.toString(),
                binding.secondPassword.text.toString()
            )
        }
    }

    private fun initObservers() {
        // Pulses true when the two passwords are refused by LoginViewModel's rules.
        loginViewModel.getDisplayLogin().observe(this) { isRefused ->
            if (isRefused) {
                showError(getString(R.string.reset_password_invalid))
            }
        }

        loginViewModel.getResetPasswordResult().observe(this) {
            if (!isResetSent) return@observe
            // LOADING or any other status leaves the progress bar showing.
            when (it.status) {
                Status.SUCCESS -> {
                    binding.passwordProgressBar.makeGone()
                    startActivity(Intent(this, LoginActivity::class.java))
                    // finish removes this screen, so Back from the login screen does not return to
                    // the reset form.
                    finish()
                }
                Status.ERROR -> showError(getString(R.string.reset_password_failed))
                else -> {
                }
            }
        }
    }

    /**
     * Used for both a local refusal and a server failure; the button stays usable, so the user can
     * edit and send again.
     */
    private fun showError(message: String) {
        binding.passwordProgressBar.makeGone()
        binding.passwordErrorDisplay.makeVisible()
        binding.passwordErrorDisplay.text = message
    }
}
