/*
 * Drives the sign-in screen: it reads the typed credentials, hands them to LoginViewModel and
 * reacts to the LiveData results it observes. On success it runs the view model's token handling,
 * saves the remember-me choice and replaces this screen with HomeActivity. On error it hides the
 * spinner and shows the message. A separate dialog requests a password reset; its answer arrives
 * through a second observed LiveData and is filtered by the isForgetSent flag.
 */
package fr.renvebex.mysynchrone.ui.login

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ActivityLoginBinding
import fr.renvebex.mysynchrone.databinding.LayoutForgotPasswordBinding
import fr.renvebex.mysynchrone.model.login.Login
import fr.renvebex.mysynchrone.security.SecurityActivity
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.utils.VersionChecker
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.login.LoginViewModel

class LoginActivity : SecurityActivity() {

    companion object {
        private const val TAG = "LoginActivity"
    }

    private var loginBackground: ImageView? = null

    private lateinit var binding: ActivityLoginBinding

    /**
     * A new binding replaces this one each time the dialog opens, so errors land in the latest
     * dialog's input. The observer reads it only once isForgetSent is true, which can happen only
     * after a dialog has been shown.
     */
    private lateinit var dialogBinding: LayoutForgotPasswordBinding
    private var forgotPasswordDialog: AlertDialog? = null
    /**
     * Becomes true when the user submits the reset form and stays true for the life of the
     * activity.
     */
    private var isForgetSent = false
    /**
     * ViewModel
     */
    private lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, so it and its LiveData survive configuration
        // changes.
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        /**
         * Protect against screenshots
         */
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        VersionChecker(this).verify()
        binding.version.text = "Version : 2.03.00.1"

        initObservers()
        initButtons()
    }

    private fun initObservers() {
        loginViewModel.getLoginLiveData().observe(this, loginObserver)
        // The repository keeps its last answer: only the answer to this screen's request counts.
        loginViewModel.getForgetPassword().observe(this) {
            if (!isForgetSent) return@observe
            when (it.status) {
                Status.SUCCESS -> {
                    forgotPasswordDialog?.dismiss()
                    Toast.makeText(this, R.string.forgot_password_sent, Toast.LENGTH_LONG).show()
                }
                // The error payload's message is used first, with the resource's own message as
                // the fallback. The dialog stays open so the identifier can be corrected.
                Status.ERROR -> dialogBinding.forgetPasswordInput.error = it.errorMessage?.message ?: it.message
                else -> {
                }
            }
        }
    }

    private fun initButtons() {
        binding.connectButton.setOnClickListener {
            // The spinner stays visible until an error arrives. On success the activity finishes
            // without hiding it.
            showProgress()
            validateCredentials()
        }

        binding.forgotPasswordLink.setOnClickListener {
            displayForgotPasswordDialog()
        }
    }

    private fun displayForgotPasswordDialog() {
        dialogBinding = LayoutForgotPasswordBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .show()
        forgotPasswordDialog = dialog
        // Prefills the reset field with the typed username and places the cursor at its end; for
        // example, "abc" gives a selection index of 3.
        if (binding.etLoginUsername.text.toString().isNotEmpty()) {
            dialogBinding.forgetPasswordId.setText(binding.etLoginUsername.text)
            dialogBinding.forgetPasswordId.setSelection(binding.etLoginUsername.text.length)
        }
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogBinding.cancelForgetPasswordButtonDialog.setOnClickListener { dialog.dismiss() }
        dialogBinding.forgetPasswordButtonDialog.setOnClickListener {
            isForgetSent = true
            // Nothing is dismissed here; the dialog closes only when the observer receives
            // SUCCESS.
            loginViewModel.forgetPasswordClick(dialogBinding.forgetPasswordId.text.toString())
        }
    }

    /**
     * Launch validateCredentials method in loginViewModel with the typed credentials
     */
    private fun validateCredentials() {
        // Hides the error left by a previous attempt before the new request is sent.
        binding.error.visibility = View.GONE
        val username = binding.etLoginUsername.text.toString()
        val password = binding.etLoginPassword.text.toString()
        loginViewModel.validateCredentials(username, password)
    }

    /**
     * Store in Preferences whether remember me is checked
     */
    private fun determineRememberMe() {
        val editor = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
        editor.putBoolean("isRemember", binding.cbLoginRememberMe.isChecked)
        // commit() writes synchronously, so the choice is stored before navigateToHome finishes
        // this activity.
        editor.commit()
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showLoginError(msg: String) {
        hideProgress()
        binding.error.makeVisible()
        binding.error.text = msg
    }

    private fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        // finish() takes the login screen off the back stack, so pressing Back on the home screen
        // does not return here.
        finish()
    }

    private val loginObserver = Observer<Resource<Login>> { resource ->
        when (resource.status) {
            Status.SUCCESS -> {
                // On success, token handling runs first, then the remember-me preference is saved,
                // then the app navigates.
                loginViewModel.tokenHandle();
                determineRememberMe()
                navigateToHome()
            }
            // ERROR resources must carry a message, or the non-null assertion throws. Any other
            // status leaves the spinner as it is.
            Status.ERROR -> showLoginError(resource.message!!)
            else -> {
            }
        }
    }

}
