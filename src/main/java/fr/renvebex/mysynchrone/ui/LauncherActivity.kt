package fr.renvebex.mysynchrone.ui

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.model.login.Authentication
import fr.renvebex.mysynchrone.model.login.Login
import fr.renvebex.mysynchrone.model.repository.TokenRepository
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.TokenService
import fr.renvebex.mysynchrone.notif.NotificationHelper
import fr.renvebex.mysynchrone.security.SecurityLib
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.ui.login.LoginActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import kotlin.system.exitProcess

/**
 * Entry screen: reads the notification destination, runs the device checks, then routes to
 * HomeActivity when the stored token is valid or renewable, otherwise to LoginActivity.
 */
class LauncherActivity : AppCompatActivity() {

    private var isAuth = false
    private var isRemember = false
    private var goCalendar = false
    private var goAdminAbsence = false
    private var goAdminCra = false
    private var securityTrouble = false
    private var securityDialogShown = false

    private var tokenRepository = TokenRepository

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.wtf("LauncherActivity ", "onSaveInstanceState")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Only one "destination" value can be present, so at most one of the three flags is set.
        // Unknown values leave all three false.
        if (intent.extras != null) {
            if (intent.extras!!.get("destination") == "calendar") {
                goCalendar = true
            }
            if (intent.extras!!.get("destination") == "admin-absence") {
                goAdminAbsence = true
            }
            if (intent.extras!!.get("destination") == "admin-cra") {
                goAdminCra = true
            }
        }

        // The checks run before token validation. When a dialog is shown here, routing waits
        // for the user's answer.
        securityTrouble = isSecurityDiscrepancy()

        //On récupère si l'utilisateur est connecté
        isRemember = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .getBoolean("isRemember", false)
        //Si l'utilisateur est connecté
        if (securityDialogShown) {
            // La navigation attend la réponse au dialogue
        } else if (isRemember) {
            //On valide le token
            validateToken()
        } else { //Sinon
            //On navigue vers l'activité de login
            navigateToActivity()
        }
        enableNotifications()
    }

    private fun validateToken() {
        //On vérifie si le token est expiré
        if (tokenRepository.localAuth.isExpired()) {
            //Si oui, on le renouvelle
            renewToken()
        } else { // Sinon
            isAuth = true
            //On navigue vers une autre activité
            navigateToActivity()
        }
    }

    private fun enableNotifications() {
        //On récupère les préférence user
        val sp = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val settingsbdy = sp.getBoolean("anniversaries", false)

        //Si l'user les a autorisée
        if (sp.getBoolean("Notification push", true)) {
            if (settingsbdy) {
                NotificationHelper.scheduleBdayNotification(this)
            }
        }
    }


    //renouvellement du token
    private fun renewToken() {

        var service = MySynchroneRetrofitInstance.retrofitInstance.create(TokenService::class.java)
        // create payload data

        //On récupère les données de l'utilisateur
        val key = "refresh_token"
        val value = tokenRepository.localAuth.refreshToken

        //on le passe en json et en requestbody
        val params = JSONObject()
        // The body is {"refresh_token": <stored refresh token>}, posted to the same route as a
        // normal login.
        params.put(key, value)
        val data = params.toString()

        //On le copule à la route login de l'api
        val payload = data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        service.login(payload)
            .enqueue(object : Callback<Login> {
                //en cas de succés
                override fun onResponse(call: Call<Login>, response: Response<Login>) {
                    if (response.isSuccessful) {
                        //on récupère le corps de la réponse
                        val login = response.body()

                        // The body is assumed non-null on success. An empty 2xx body throws here
                        // instead of falling back to the login screen.
                        tokenRepository.localAuth =
                            Authentication(1, login!!.token, login.refreshToken)
                        //on sauvegarde le token
                        tokenRepository.storeTokenAuthenticationToPref()
                        //Si tout est bon
                        isAuth = true


                        // Both branches navigate the same way, so securityTrouble does not change
                        // the route after a renewal.
                        if (!securityTrouble) {
                            navigateToActivity()
                        } else {
                            navigateToActivity()

                        }

                    } else {
                        //token refusé : on navigue vers l'activité de connexion
                        navigateToActivity()
                    }
                }

                //en cas d'échec
                override fun onFailure(call: Call<Login>, t: Throwable) {
                    //on navigue vers l'activité de connexion
                    navigateToActivity()
                }
            })
    }

    //fonction de navigation
    private fun navigateToActivity() {
        val loginNav: Intent

        if (isAuth) { //si le token est valide
            //on navigue vers l'activité home
            loginNav = Intent(this, HomeActivity::class.java)
            // Y compris via les notifications

            if (goAdminAbsence) {
                loginNav.putExtra("destination", "admin-absence")
                goAdminAbsence = false
            } else if (goCalendar) {
                loginNav.putExtra("destination", "calendar")
                goCalendar = false
            } else if (goAdminCra) {
                loginNav.putExtra("destination", "admin-cra")
                goAdminCra = false
            }


            startActivity(loginNav)
        } else {
            //on navigue vers l'activité de login
            loginNav = Intent(this, LoginActivity::class.java)
            startActivity(loginNav)
        }
        // Every path ends here, so the launcher never stays on the back stack. If a security
        // dialog is shown, this runs only after the user answers.
        finish()
    }


    private fun isSecurityDiscrepancy(): Boolean {
        val securityLib = SecurityLib(this)
        if (securityLib.isRoot()) {
            val message = getString(R.string.rooted_phone)
            promptAlertDialog(message)
            return true
        }
        if (securityLib.checkInstalledSUPackage()) {
            val message = getString(R.string.rooted_app_installed)
            promptAlertDialog(message)
            return true
        }
        if (securityLib.isTestKeyBuild()) {
            val message = getString(R.string.custom_android_rom)
            promptAlertDialog(message)
            return true
        }
        // A debuggable build counts as a discrepancy but shows no dialog, so the user is not asked
        // whether to continue.
        if (securityLib.isDebuggable(this)) {
            return true
        }
        if (securityLib.detectDebugger()) {
            val message = getString(R.string.debug_mode_pluged)
            promptAlertDialog(message)
            return true
        }
        if (securityLib.detect_threadCpuTimeNanos()) {
            val message = getString(R.string.debug_mode_on)
            promptAlertDialog(message)
            return true
        }

        // The result of hasTracerPid is ignored. Only an IOException is caught, and this check
        // never makes the method return true.
        try {
            securityLib.hasTracerPid()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    private fun promptAlertDialog(explanation: String) {
        securityDialogShown = true
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(R.string.security_purpose)
            .setMessage(getString(R.string.security_purpose_detail) + "\n" + explanation)
            .setPositiveButton(R.string.danger_continue) { dialog, which ->
                dialog.cancel()
                // Continuing after a warning starts the token flow, which then navigates.
                if (isRemember) {
                    validateToken()
                } else {
                    navigateToActivity()
                }
            }
            .setNegativeButton(R.string.close) { dialog, which ->
                exitProcess(0)
            }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

}
