/*
 * Hosts the admin screens in one container. Boolean LiveData in AdminActivityViewModel decides
 * which fragment replaces admin_container, and each display goes on the back stack. A
 * "destination" extra in the launching intent triggers the matching view-model action when the
 * activity is created. Screenshots are blocked, and pressing back returns to HomeActivity unless a
 * CRA validation or CRA history fragment is visible.
 */
package fr.renvebex.mysynchrone.ui.admin

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.security.SecurityActivity
import fr.renvebex.mysynchrone.ui.admin.fragment.AbsenceFragment
import fr.renvebex.mysynchrone.ui.admin.fragment.CraValidationFragment
import fr.renvebex.mysynchrone.ui.admin.fragment.CraValidationManagedFragment
import fr.renvebex.mysynchrone.ui.admin.fragment.HistoryCraValidationFragment
import fr.renvebex.mysynchrone.ui.admin.fragment.ManagedFragment
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.ui.login.LoginActivity
import fr.renvebex.mysynchrone.viewmodel.admin.AdminActivityViewModel

class AdminActivity : SecurityActivity() {

    /**
     * Assigned first in onCreate, because initObserver and the destination handling both use it.
     */
    private lateinit var adminViewModel: AdminActivityViewModel

    //fragments pour l'affichage
    private lateinit var managedFragment: ManagedFragment
    /**
     * Created again each time it is displayed, so it always gets the year-month the view model
     * holds at that moment.
     */
    private lateinit var craValidationFragment: CraValidationFragment
    private lateinit var craValidationManagedFragment: CraValidationManagedFragment


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //On instancie l'adminViewModel
        adminViewModel = ViewModelProvider(this).get(AdminActivityViewModel::class.java)

        //Empêche l'utilisateur de faire une capture d'écran
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        //On inflate la vue associée
        setContentView(R.layout.activity_admin)

        //On change la couleur du statusbar
        changeStatusBarColor()

        //on initialise le oberver
        initObserver()

        //On instancie les fragment
        managedFragment = ManagedFragment()
        // These two fragments are created once per onCreate and reused on every display. Creating
        // them before the extras are read means the lateinit fields are set before any observer
        // can call a display method.
        craValidationManagedFragment = CraValidationManagedFragment()

        //Si l'intent contient des extras
        if (intent.extras != null) {
            // A single extra value can equal at most one of these strings, so at most one action
            // runs. The observers are already registered, so the view-model change leads to the
            // matching fragment being shown.
            if (intent.extras!!.get("destination") == "absence") {
                adminViewModel.clickOnAbsence()
            }

            if (intent.extras!!.get("destination") == "cra") {
                adminViewModel.clickOnValidation()
            }

            if (intent.extras!!.get("destination") == "teamplanning") {
                adminViewModel.clickOnTeamPlanning(this)
            }
        }
    }

    //Permet de changer la couleur de la statusbar
    private fun changeStatusBarColor() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.admin_yellow)
    }

    //On lance l'observateur
    private fun initObserver() {
        adminViewModel.displayAbsenceFragment.observe(this, displayAbsenceObserver)
        adminViewModel.displayManagedFragment.observe(this, displayManagedObserver)
        adminViewModel.displayCraValidationManagedFragment.observe(
            this,
            displayCraValidationManagedObserver
        )
        adminViewModel.displayCraValidationFragment.observe(this, displayCraValidationObserver)
        adminViewModel.displayCraHistoryFragment.observe(this, displayCraHistoryObserver)
    }


    //En fonction du changement observé dans l'adminViewModel on déclenche la méthode associé
    private val displayCraHistoryObserver = Observer<Boolean> { bool ->
        if (bool) {
            displayHistoryCraValidationFragment()
        }
    }
    private val displayManagedObserver = Observer<Boolean> { bool ->
        if (bool) {
            displayManagedFragment()
        }
    }
    private val displayAbsenceObserver = Observer<Boolean> { bool ->
        if (bool) {
            displayAbsenceFragment()
        }
    }
    private val displayCraValidationManagedObserver = Observer<Boolean> { bool ->
        if (bool) {
            displayCraValidationManagedFragment()
        }
    }
    private val displayCraValidationObserver = Observer<Boolean> { bool ->
        if (bool) {
            displayCraValidationFragment()
        }
    }


    //On ajoute la fragment pour l'affichage de l'historique des CRA envoyées
    private fun displayHistoryCraValidationFragment() {
        // A new history fragment is used each time. The "history" tag is what
        // isCraHistoryIsInDisplay searches for.
        supportFragmentManager.beginTransaction()
            .replace(R.id.admin_container, HistoryCraValidationFragment(), "history")
            .addToBackStack(null)
            .commit()
    }

    //On ajoute la fragment pour l'affichage des validations CRA des collaborateur géré possible
    private fun displayCraValidationManagedFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.admin_container, craValidationManagedFragment, "craValidationManager").addToBackStack(
                null
            ).commit()
    }

    //On ajoute la fragment pour l'affichage des validations CRA possible

    private fun displayCraValidationFragment() {
        // The year-month is read at display time and passed to the fragment's constructor.
        val yearMonth = adminViewModel.getYearMonth()
        craValidationFragment = CraValidationFragment(yearMonth)

        supportFragmentManager.beginTransaction()
            .replace(R.id.admin_container, craValidationFragment, "craValidation")
            .addToBackStack(null).commit()
    }

    //On ajoute la fragment pour l'affichage des collaborateur géré possible
    private fun displayManagedFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.admin_container, managedFragment, "managed")
            .addToBackStack(null).commit()
    }

    //On ajoute la fragment pour l'affichage des absences possible
    private fun displayAbsenceFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.admin_container, AbsenceFragment(), "absence")
            .addToBackStack(null).commit()
    }

    //Méthode de navigation
    fun backToLogin() {
        // Authentication is removed before LoginActivity starts. finish then takes the admin
        // screen off the stack, so back cannot return to it.
        adminViewModel.removeAuthentication(this)
        startActivity(Intent(this, LoginActivity::class.java))
        this.finish()
    }

    //Si l'utilisateur appuie sur le boutton back
    override fun onBackPressed() {
        // If neither CRA fragment is visible, the default back handling runs, the view model's
        // dialog state is cleared, and HomeActivity is started. For example, with the
        // "craValidation" fragment visible, back only pops to the previous fragment and the user
        // stays in this activity. The `and` operator evaluates both checks.
        if (!isCraValidationIsInDisplay() and !isCraHistoryIsInDisplay()) {
            super.onBackPressed()
            adminViewModel.clearDialog()
            val backToHome = Intent(this, HomeActivity::class.java)
            startActivity(backToHome)
        } else {
            super.onBackPressed()
        }
    }


    private fun isCraValidationIsInDisplay(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag("craValidation")

        // Returns false when no fragment has this tag, for example before CRA validation has ever
        // been displayed.
        return fragment?.isVisible ?: false
    }

    private fun isCraHistoryIsInDisplay(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag("history")
        // Same check for the "history" tag, and also false when that fragment was never added.
        return fragment?.isVisible ?: false
    }

}
