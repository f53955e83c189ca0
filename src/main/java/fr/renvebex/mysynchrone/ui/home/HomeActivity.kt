/*
 * Drives the home dashboard: it watches two LiveData streams from HomeViewModel, one for the
 * homepage news article and one for the active user, and builds the screen from each result. The
 * user result sets the greeting, hides or shows cards by user type and roles, checks password
 * expiry and may forward once to another screen through the "destination" extra. onCreate also
 * registers this device's push token with the backend, or deletes the Firebase instance id when
 * the user has opted out. The tutorial and settings fragments share the screen with homeContainer,
 * and switch methods flip visibility between them. passwordExpire and expiredPasswordDialog keep
 * the expiry state across onResume, where the user is observed again.
 */
package fr.renvebex.mysynchrone.ui.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.squareup.picasso.Picasso
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ActivityHomeBinding
import fr.renvebex.mysynchrone.databinding.ExpirePasswordDialogBinding
import fr.renvebex.mysynchrone.model.news.Article
import fr.renvebex.mysynchrone.model.notifications.FcmDevice
import fr.renvebex.mysynchrone.model.user.Roles
import fr.renvebex.mysynchrone.model.user.User
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.FcmService
import fr.renvebex.mysynchrone.security.SecurityActivity
import fr.renvebex.mysynchrone.ui.admin.AdminActivity
import fr.renvebex.mysynchrone.ui.contact.ContactActivity
import fr.renvebex.mysynchrone.ui.documents.DocumentsActivity
import fr.renvebex.mysynchrone.ui.home.settings.SettingsFragment
import fr.renvebex.mysynchrone.ui.home.tutorial.TutorialPagerFragment
import fr.renvebex.mysynchrone.ui.login.LoginActivity
import fr.renvebex.mysynchrone.ui.news.list.ArticleListActivity
import fr.renvebex.mysynchrone.ui.parameters.MyAccountActivity
import fr.renvebex.mysynchrone.ui.social.SocialActivity
import fr.renvebex.mysynchrone.ui.timesheet.TimesheetActivity
import fr.renvebex.mysynchrone.utils.VersionChecker
import fr.renvebex.mysynchrone.utils.apiStringToDate
import fr.renvebex.mysynchrone.utils.getDeviceName
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.home.HomeViewModel
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import org.threeten.bp.LocalDate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeActivity : SecurityActivity() {

    private lateinit var homeViewModel: HomeViewModel
    /**
     * Set to "first last" on a user SUCCESS and to an empty string on ERROR.
     */
    private var userName: String? = null
    private val homePageNews = ArrayList<Article>()

    private lateinit var currentUser: User
    /**
     * Only checkExpiredPassword sets this, and only to true. onResume reads it to fetch the user
     * again so the expiry check reruns.
     */
    private var passwordExpire = false
    private lateinit var roles: List<String>
    /**
     * Holds at most one expiry dialog. A new dialog, or a later check that finds no expiry,
     * cancels the one held here.
     */
    private var expiredPasswordDialog: AlertDialog? = null
    private lateinit var passwordDialogBinding: ExpirePasswordDialogBinding

    private lateinit var binding: ActivityHomeBinding
    /**
     * Set to true when the settings fragment is opened. Nothing in this class sets it back.
     */
    var isSettingsDisplay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        // FLAG_SECURE keeps the window out of screenshots and screen recordings, and out of the
        // recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The binding is inflated and set before any helper below, because every one of them reads
        // binding views.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        VersionChecker(this).verify()
        // Runs before the observers, so the tutorial container can be shown before the home
        // content fills in.
        displayTutorial()
        observeHomePageArticle()
        observeActiveUser()
        displaySelectedSettings()
        changeStatusBarColor()

        fcmInscription()
    }

    override fun onResume() {  // Lors du retour sur l'application si elle était en arriere plan
        super.onResume()
        // Runs only after an expiry was detected, and it adds a further observer on each resume.
        // Each SUCCESS then repeats the user setup; a dialog it opens replaces the one that shows.
        if (passwordExpire) observeActiveUser()
    }

    /**
     * The status bar color only takes effect while the window draws the system bar backgrounds, so
     * the flag is added first.
     */
    private fun changeStatusBarColor() {
        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.blue_synchrone);
    }

    private fun fcmInscription() {      // Abonnement au service FCM (Firebase)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // The "Notification push" preference defaults to true, so a user who never changed it gets
        // registered.
        if (!sharedPreferences.getBoolean("Notification push", true)) {     // S'il n'y a pas d'accord
            // deleteInstanceId blocks on network I/O, so it runs on a new thread rather than the
            // main thread. An IOException is only printed.
            val thread = Thread(Runnable {
                try {
                    //Delete Firebase installation
                    FirebaseInstanceId.getInstance().deleteInstanceId()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            })
            thread.start()
            // Returning here means no token is fetched or posted for an opted-out user.
            return
        }

        // Fetching the instance id is asynchronous, and the listener gets the result later.
        FirebaseInstanceId.getInstance().instanceId    // S'il y a un accord
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("token", "getInstanceId failed", task.exception)
                    return@OnCompleteListener
                }

                // Récupération du token de l'app
                val token = task.result!!.token

                // Inscription  à l'api des données necessaire
                val fcmDevice = FcmDevice(token, getDeviceName())
                // Runs on every creation of this activity while consent holds, so the token is
                // posted again each time.
                httpPostFcm(fcmDevice)
            })
    }

    /**
     * Builds the JSON body by hand with the keys token, name and os, then sends it asynchronously.
     * The response body is ignored and a failure is only printed.
     */
    private fun httpPostFcm(fcmDevice: FcmDevice) {
        val json = JSONObject()
        json.put("token", fcmDevice.token)
        json.put("name", fcmDevice.name)
        json.put("os", fcmDevice.os)
        val jsonString = json.toString()
        val body = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiService =
            MySynchroneRetrofitInstance.retrofitInstance.create(FcmService::class.java)
        val response = apiService.postFcmAuth(body)
        response.enqueue(object : Callback<FcmDevice> {
            override fun onResponse(call: Call<FcmDevice>, result: Response<FcmDevice>) {
            }

            override fun onFailure(call: Call<FcmDevice>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }

    /**
     * "First Time" defaults to false, so the tutorial is shown on every launch until that
     * preference is stored as true.
     */
    private fun displayTutorial() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        if (!sharedPreferences.getBoolean("First Time", false)) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.frame_fragment_tutorial_container, TutorialPagerFragment())
                .commit()
            // The switch toggles visibility, so it shows the tutorial only while its container is
            // GONE.
            switchTutorialVisibility()
        }
    }

    /**
     * Public so other classes can call it. Each call swaps tutorial and home content, and two
     * calls in a row restore the first state.
     */
    fun switchTutorialVisibility() {
        if (binding.frameFragmentTutorialContainer.visibility == View.GONE) {
            binding.frameFragmentTutorialContainer.makeVisible()
            binding.homeContainer.makeGone()
        } else {
            binding.frameFragmentTutorialContainer.makeGone()
            binding.homeContainer.makeVisible()
        }
    }

    private fun observeHomePageArticle() {
        homeViewModel.observeHomepageNews().observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // This local shadows the homePageNews field. Everything below uses the single
                    // article in it.data, which must be non-null on SUCCESS.
                    val homePageNews = it.data!!
                    binding.homePageNewsTitle.text = homePageNews.title

                    // Using Picasso library to load images from server
                    val imgUrl = "https://api.company.example" + homePageNews.image_url

                    // fit() scales the image to the view's measured size, and centerInside keeps
                    // the aspect ratio inside that box.
                    Picasso.get().load(imgUrl)
                        .fit().centerInside()
                        .into(binding.homePageNewsImg)

                    // Each SUCCESS replaces the previous click listener, so a click always uses
                    // the latest article.
                    binding.homePageNews.setOnClickListener {

                        // Document links trigger a download through the view model. Other
                        // links open with ACTION_VIEW, and nothing happens if no app can handle
                        // the URI.
                        if (homePageNews.url.contains("https://api.company.example") || homePageNews.url.contains("/api/document/")) { // Si url du doc correspond vers le doc dans l'api
                            // The document name is the last path segment. For example, a url
                            // ending in "/api/document/report.pdf" gives "report.pdf".
                            val documentName = homePageNews.url.substringAfterLast("/")

                            homeViewModel.downloadNewsDocument(this, documentName)
                            return@setOnClickListener
                        }
                        // Code qui nous fait rediriger vers le site web.
                        val uri = Uri.parse(homePageNews.url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Log.w(TAG, "No app to open news link", e)
                        }
                    }

                }
                // On ERROR the news title and card are removed. LOADING falls through to the empty
                // else branch.
                Status.ERROR -> {
                    binding.titleNewsPart.visibility = View.GONE
                    binding.homePageNews.visibility = View.GONE
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each call adds a new observer tied to this activity's lifecycle. Earlier observers stay
     * active, so every update reaches all of them.
     */
    private fun observeActiveUser() {
        homeViewModel.observeActiveUser().observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    Log.i(TAG, "observeUser: LOADING")
                }
                Status.SUCCESS -> {
                    Log.i(TAG, "observeUser: SUCCESS")
                    // Every later step reads currentUser and roles, and both are lateinit. On the
                    // ERROR path only roles is set, so initClickableButtons reads currentUser.type
                    // only once a SUCCESS has set it.
                    currentUser = it.data!!
                    userName =
                        it.data.firstname + " " + it.data.lastname
                    binding.bonjour.text =
                        "Bonjour ${it.data.firstname},"
                    roles = it.data.roles
                    // This can only hide the timesheet card. Nothing here makes it visible again
                    // if the role goes away.
                    checkCraPermission()
                    // The expiry check runs only when a date is present and the user type is not
                    // "internal".
                    if (!currentUser.passwordExpireAt.isNullOrEmpty()) {
                        if (currentUser.type != "internal") {
                            checkExpiredPassword()
                        }
                    }
                    initClickableButtons()
                    // Runs after the buttons are set up, so that coming back from a redirected
                    // screen shows a fully working home. The "destination" extra is then dropped,
                    // so a later SUCCESS doesn't redirect again.
                    redirectAfterLoadingIfNeeded()
                }
                // Setting roles to an empty list keeps initClickableButtons from reading an
                // uninitialized lateinit and hides the admin section.
                Status.ERROR -> {
                    Log.e(TAG, "observeUser: ERROR {" + it.message)
                    userName = ""
                    roles = emptyList()
                    initClickableButtons()
                }
                else -> {}
            }
        }
    }

    /**
     * Roles arrive as strings, so the enum constant is compared by its name.
     */
    private fun checkCraPermission() {
        if (roles.contains(Roles.ROLE_NOT_CRA.name))
            binding.calendarCardview.visibility = View.GONE
    }

    // On redirige directement vers l'admin après le chargement
    private fun redirectAfterLoadingIfNeeded() {
        if (intent.extras != null) {
            if (intent.extras!!.get("destination") == "admin-absence") {
                // This local intent shadows the activity's intent only inside the if block. The
                // removeExtra call below acts on the activity's own intent.
                val intent = Intent(this, AdminActivity::class.java)
                intent.putExtra("destination", "absence")
                startActivity(intent)
            }

            if (intent.extras!!.get("destination") == "admin-cra") {
                val intent = Intent(this, AdminActivity::class.java)
                intent.putExtra("destination", "cra")
                startActivity(intent)
            }
            if (intent.extras!!.get("destination") == "calendar") {
                val intent = Intent(this, TimesheetActivity::class.java)
                startActivity(intent)
            }
            intent.removeExtra("destination")
        }
    }

    private fun displayFirstArticle() {

    }

    private fun displayProgressBar() {

    }

    /**
     * Called on every user SUCCESS and ERROR. setOnClickListener replaces any earlier listener, so
     * repeated calls do not stack handlers.
     */
    private fun initClickableButtons() {

        binding.cvContact.setOnClickListener {
            startActivity(Intent(this, ContactActivity::class.java))
        }

        binding.calendarCardview.setOnClickListener {
            startActivity(Intent(this, TimesheetActivity::class.java))
        }

        binding.cvFee.setOnClickListener {
            openExpensya()
        }

        binding.documentCV.setOnClickListener {
            startActivity(Intent(this, DocumentsActivity::class.java))
        }

        binding.parametersCV.setOnClickListener {
            displaySettingsFragment()
        }

        binding.disconnectCV.setOnClickListener {
            logOut()
        }

        binding.socialInformationCV.setOnClickListener {
            startActivity(Intent(this, SocialActivity::class.java))
        }

        binding.feedNewsCV.setOnClickListener {
            navigateToNews()
        }
        // Type drives the layout: "internal" users, and a user that failed to load, get no My
        // account card. "contractor" users lose documents and social info, and the GDPR card's
        // margins (raw pixels, not dp) are changed to fill the gap.
        if (::currentUser.isInitialized && currentUser.type != "internal") {
            binding.myAccountCV.visibility = View.VISIBLE
            binding.myAccountCV.setOnClickListener {
                displayMyAccountActivity()
            }
        } else binding.myAccountCV.visibility = View.GONE

        if (::currentUser.isInitialized && currentUser.type == "contractor") {
            binding.documentCV.visibility = View.GONE
            binding.socialInformationCV.visibility = View.GONE
            // The margins are fixed values, so applying them again on a later SUCCESS leaves the
            // same layout.
            val mlp = binding.rgpdCV.layoutParams as (ViewGroup.MarginLayoutParams)
            mlp.setMargins(40, 16, 0, 0)
            binding.rgpdCV.layoutParams = mlp
        }

        // Only the manager role shows the administration section and wires its listeners. Every
        // other case hides it.
        if (roles.contains(Roles.ROLE_MANAGER.name)) {
            showAdministrationPart()
            setAdminClickListener()
        } else {
            hideAdministrationPart()
        }

        binding.rgpdCV.setOnClickListener {
            displayRgpd()
        }

    }

    /**
     * Reads the lateinit currentUser. It is reached only from the My account card, which exists
     * only once the user is set, and from the expiry dialog, which opens only after a SUCCESS.
     */
    private fun displayMyAccountActivity() {
        val intent = Intent(this, MyAccountActivity::class.java)
        intent.putExtra("username", currentUser.username)
        intent.putExtra("firstname", currentUser.firstname)
        intent.putExtra("lastname", currentUser.lastname)
        startActivity(intent)
    }

    /**
     * One intent is shared by all three listeners. Each listener writes its own "destination" just
     * before starting the activity, which overwrites the value left by an earlier click.
     */
    private fun setAdminClickListener() {
        val adminIntent = Intent(this, AdminActivity::class.java)
        binding.absenceValidateCV.setOnClickListener {
            adminIntent.putExtra("destination", "absence")
            startActivity(adminIntent)
        }
        binding.craValidatedCV.setOnClickListener {
            adminIntent.putExtra("destination", "cra")
            startActivity(adminIntent)
        }

        binding.teamPlanningCV.setOnClickListener {
            adminIntent.putExtra("destination", "teamplanning")
            startActivity(adminIntent)
        }

    }

    private fun showAdministrationPart() {
        binding.titlePart2.visibility = View.VISIBLE
        binding.absenceValidateCV.visibility = View.VISIBLE
        binding.craValidatedCV.visibility = View.VISIBLE
        binding.teamPlanningCV.visibility = View.VISIBLE
    }

    private fun hideAdministrationPart() {
        binding.titlePart2.visibility = View.GONE
        binding.absenceValidateCV.visibility = View.GONE
        binding.craValidatedCV.visibility = View.GONE
        binding.teamPlanningCV.visibility = View.GONE
    }

    /**
     * Launches the external expense app when it is installed. Otherwise it opens the app's store
     * listing through a market: URI.
     */
    private fun openExpensya() {
        val appPackageName =
            "com.expensyaandroid.expensyaandroid"

        val appLaunchIntent = packageManager.getLaunchIntentForPackage(appPackageName)
        if (appLaunchIntent != null) {
            startActivity(appLaunchIntent)
        } else {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        }
    }

    private fun navigateToNews() {
        val intent = Intent(this, ArticleListActivity::class.java)
        startActivity(intent)
    }

    private fun navigateToTimesheet() {
        val intent = Intent(this, TimesheetActivity::class.java)
        startActivity(intent)
    }

    /**
     * The transaction goes on the back stack, so Back pops the settings fragment. Opening settings
     * then shows the container through the visibility toggle.
     */
    fun displaySettingsFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frameFragmentContainer, SettingsFragment())
            .addToBackStack(null)
            .commit()
        isSettingsDisplay = true
        // The toggle shows settings only while frameFragmentContainer is GONE. A call while it is
        // visible hides it instead.
        switchSettingsVisibility()
    }

    /**
     * Shows the fragment container with the "my parameters" title and hides the home content,
     * title image and blue background. The other branch rereads the display preferences and
     * restores the home layout.
     */
    fun switchSettingsVisibility() {
        if (binding.frameFragmentContainer.visibility == View.GONE) {
            binding.frameFragmentContainer.makeVisible()
            binding.homePageTitle.makeVisible()
            var stringParameters = resources.getText(R.string.my_parameters)
            binding.homePageTitle.text = stringParameters
            binding.homeContainer.makeGone()
            binding.titleImage.makeGone()
            binding.blueBackground.makeGone()
        } else {
            displaySelectedSettings()
            binding.frameFragmentContainer.makeGone()
            binding.homeContainer.makeVisible()
            binding.blueBackground.makeVisible()
            binding.homePageTitle.makeGone()
            binding.titleImage.makeVisible()
        }
    }

    /**
     * Reads the four home display preferences. Each one defaults to true when it has never been
     * stored.
     */
    private fun displaySelectedSettings() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val showNews: Boolean = sharedPreferences.getBoolean("Display News", true)
        val showContact: Boolean = sharedPreferences.getBoolean("Display Contacts", true)
        val showTemps: Boolean = sharedPreferences.getBoolean("Display Temps", true)
        val showFrais: Boolean = sharedPreferences.getBoolean("Display Frais", true)
    }

    /**
     * Asks for confirmation first. Confirming clears authentication through the view model, opens
     * LoginActivity and finishes this activity.
     */
    fun logOut() {
        val alertDialog =
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.logout_alert_title))
                .setMessage(getString(R.string.logout_alert_message))
                .setCancelable(true)
                .setNegativeButton("Retour") { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton("Déconnexion") { dialog, _ ->
                    homeViewModel.removeAuthentication(this)
                    startActivity(
                        Intent(
                            this,
                            LoginActivity::class.java
                        )
                    )
                    finish()                                // Permet de tuer l'activité en cours afin de revenir sur login lors d'un backPressed
                    dialog.dismiss()
                }.create()
        alertDialog.show()
        /****MODIFICATION DES COULEURS DES BUTTONS*****/
        val btPositif: Button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val negatifColor: Int = resources.getColor(R.color.red)
        btPositif.setTextColor(negatifColor)
    }

    /**
     * Opens the GDPR PDF with ACTION_VIEW, so whichever viewer handles the URI displays it.
     */
    fun displayRgpd() {
        val uri = Uri.parse("https://www.company.example/pdf/Mentions_RGPD.pdf")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /**
     * Toggles only frameFragmentContainer and leaves the home content views unchanged.
     */
    fun switchRgpdVisibility() {
        if(binding.frameFragmentContainer.visibility == View.GONE)
            binding.frameFragmentContainer.visibility = View.VISIBLE
        else binding.frameFragmentContainer.visibility = View.GONE
    }

    /**
     * Starts AdminActivity with no "destination" extra, unlike the admin cards.
     */
    fun displayAdminActivity() {
        var intent = Intent(this, AdminActivity::class.java)
        startActivity(intent)
    }

    /**
     * Treats the password as expiring once today is past the date 30 days before expiry. Example:
     * expiry in 20 days puts the cutoff 10 days ago, so the dialog shows. Expiry in 45 days puts
     * the cutoff 15 days ahead, so the dialog is cancelled. Expiry in exactly 30 days puts the
     * cutoff at today, and isBefore is false, so no dialog appears.
     */
    private fun checkExpiredPassword() {
        val now = LocalDate.now()
        // The !! relies on the caller, which checks that the date is neither null nor empty before
        // calling.
        val expiryDate = currentUser.passwordExpireAt!!
        // Date.time is in milliseconds since the epoch. Dividing by 1000, 3600 and 24 gives whole
        // epoch days, truncated toward zero, for LocalDate.ofEpochDay.
        if (LocalDate.ofEpochDay(apiStringToDate(expiryDate).time / 1000 / 3600 / 24)
                .minusDays(30).isBefore(now)
        ) {
            passwordExpire = true
            displayExpirePasswordDialog()
        } else expiredPasswordDialog?.cancel()
    }

    /**
     * A fresh binding is inflated each time because a view can belong to only one dialog. Any
     * earlier dialog is cancelled first.
     */
    private fun displayExpirePasswordDialog() {
        expiredPasswordDialog?.cancel()
        passwordDialogBinding = ExpirePasswordDialogBinding.inflate(layoutInflater)
        passwordDialogBinding.goToMyAccountActivityButton.setOnClickListener {
            displayMyAccountActivity()
        }
        val builder = AlertDialog.Builder(this)
        expiredPasswordDialog =
            builder.setView(passwordDialogBinding.root)
                .create()
        // Touching outside does not close the dialog. It is still cancelable, so the Back key can
        // close it.
        expiredPasswordDialog!!.setCanceledOnTouchOutside(false)
        expiredPasswordDialog!!.show()
    }

    companion object {
        const val TAG = "HomeActivity"
    }
}
