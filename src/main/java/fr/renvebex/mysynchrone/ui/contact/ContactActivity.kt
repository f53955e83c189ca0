/*
 * Shows a contact screen whose tabs and content depend on the signed-in user's roles. onCreate
 * locks the window against capture and subscribes to the user. When the user arrives, getUserRoles
 * turns role names into three flags, and setupView picks which tabs are shown and which view model
 * stream to observe. Every data observer follows the same cycle: LOADING shows the progress bar,
 * SUCCESS builds a fragment from the data, swaps it into the container and runs the closing
 * animation, and ERROR shows either a custom error or a blocking retry dialog. On the consultant
 * path the contacts result is captured and passed to the interlocutors observer, so
 * InterlocutorFragment receives both lists together.
 */
package fr.renvebex.mysynchrone.ui.contact

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.airbnb.paris.extensions.style
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ActivityContactBinding
import fr.renvebex.mysynchrone.model.contact.Contact
import fr.renvebex.mysynchrone.model.user.Roles
import fr.renvebex.mysynchrone.ui.contact.fragment.ConsultingTeamFragment
import fr.renvebex.mysynchrone.ui.contact.fragment.ContactFragment
import fr.renvebex.mysynchrone.ui.contact.fragment.InterlocutorFragment
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.contact.ContactViewModel

class ContactActivity: AppCompatActivity(){
    /**
     * Assigned in onCreate before any helper runs. Every view method below assumes onCreate has
     * already completed.
     */
    private lateinit var binding: ActivityContactBinding
    /**
     * Obtained through ViewModelProvider scoped to this activity, so the same instance comes back
     * after a configuration change and its streams outlive recreation.
     */
    private lateinit var mContactViewModel: ContactViewModel

    companion object{
        /**
         * Tag for every Log call in this class.
         */
        private const val TAG = "ContactActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModel
        mContactViewModel = ViewModelProvider(this)[ContactViewModel::class.java]
        // Prevent screenshots and screen recording
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = ActivityContactBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, hence the check. The assignment replaces
        // the whole systemUiVisibility value rather than adding a flag to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // This white is overwritten by changeStatusBarColor at the end of onCreate, so the
            // visible color is template_bordeau while the light-icon flag stays set.
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }

        // Get user
        observeUser()
        // LiveData only delivers to observers once the activity is started, so this color is
        // applied before any observer callback touches the views.
        changeStatusBarColor()

    }

    //******************************************
    // **************** View *******************
    //*****************************************
    private fun setupView(internal: Boolean, consultant: Boolean, manager: Boolean){
        // The three role checks are not exclusive and run in this order, so later blocks override
        // earlier ones. The internal block is skipped for managers so that the manager layout
        // wins, the manager block is skipped for consultants, and when the consultant flag is set
        // the last block decides the final tab visibility, whatever the other flags are.
        if(internal && !manager){
            binding.contactConsultingTeamTab.visibility = View.GONE
            binding.contactInterlocutorTab.visibility = View.GONE
            binding.contactContactTab.visibility = View.VISIBLE
            binding.contactContactTab.style(R.style.ContactTab_Selected)
            observeContact()
        }
        // Worked case: roles ROLE_CONSULTING_TEAM and ROLE_INTERNAL_CONTACTS give manager=true and
        // internal=true. The internal block is skipped, so only this block runs, showing two tabs
        // with the consulting team selected.
        if(manager && !consultant){
            binding.contactConsultingTeamTab.visibility = View.VISIBLE
            binding.contactInterlocutorTab.visibility = View.GONE
            binding.contactContactTab.visibility = View.VISIBLE
            binding.contactContactTab.style(R.style.ContactTab)
            binding.contactConsultingTeamTab.style(R.style.ContactTab_Selected)
            observeConsultingTeam()
            // Tab click listeners are installed only here, because this is the only layout that
            // shows two tabs at once.
            setManagerClickListener()
        }
        // Worked case: with consultant=true and internal=true but manager=false, the internal
        // block also runs first and calls observeContact() before this block calls
        // observeContact(true). Both observers stay attached, and the tab visibility ends up as
        // set here.
        if(consultant){
            binding.contactConsultingTeamTab.visibility = View.GONE
            binding.contactContactTab.visibility = View.GONE
            binding.contactInterlocutorTab.visibility = View.VISIBLE
            binding.contactInterlocutorTab.style(R.style.ContactTab_Selected)
            observeContact(true)
        }
    }

    //******************************************
    // ************ Roles filtering ************
    //*****************************************
    private fun getUserRoles(roles: List<String>){
        // All flags start false. An empty or unmatched role list makes setupView change nothing,
        // and no data stream is observed.
        var internal = false
        var consultant = false
        var manager = false

        // Each string must equal an enum constant name exactly. Unknown roles are ignored, and
        // duplicates only set the same flag again.
        roles.forEach {
            when{
                it == Roles.ROLE_CONSULTING_TEAM.name ->{
                    manager = true
                }
                it == Roles.ROLE_INTERNAL_CONTACTS.name -> {
                    internal = true
                }
                it == Roles.ROLE_MY_CONTACTS.name -> {
                    consultant = true
                }
            }
        }
        setupView(internal, consultant, manager)
    }

    //******************************************
    // ************ Observer *******************
    //*****************************************
    private fun observeUser(){
        // Tied to this activity's lifecycle. Every SUCCESS emission with non-null roles runs
        // setupView again, which registers its observers again.
        mContactViewModel.getUser().observe(this) {
            when(it.status){
                Status.SUCCESS -> {
                    Log.i(TAG, "observeUser: SUCCESS")
                    // Null data or null roles leaves the screen untouched. LOADING and any other
                    // status fall through to the empty branch.
                    if(it.data?.roles != null){
                        getUserRoles(it.data.roles)
                    }
                }
                Status.ERROR -> {
                    Log.e(TAG, "observeUser: ERROR {${it.message}")
                    // Display error message
                    if(it.errorMessage != null){
                        // The message goes to displayCustomError with this activity, and no dialog
                        // is built in that case.
                        displayCustomError(it.errorMessage, this)
                    }
                    else{
                        // setCancelable(false) means back or an outside touch cannot close the
                        // dialog. The user must pick one of the two buttons.
                        val errorDialog = AlertDialog.Builder(this)
                            .setTitle(getString(R.string.load_data_error_alert_title))
                            .setMessage(getString(R.string.load_data_error_alert_message))
                            .setCancelable(false)
                            .setNegativeButton("Accueil"){ dialog, _ ->
                                onBackPressed()
                                dialog.dismiss()
                            }
                            .setPositiveButton("Rafraîchir"){ dialog, _ ->
                                mContactViewModel.getUser().removeObservers(this)
                                observeUser()
                                dialog.dismiss()
                            }
                            .create()
                        errorDialog.show()
                    }

                }
                else -> {}
            }
        }
    }

    private fun observeContact(isConsultant: Boolean = false){
        // The default false is the internal and manager path. true hands the contacts on to
        // observeInterlocutors instead of showing them.
        mContactViewModel.observeContacts().observe(this) {
            when(it.status){
                Status.LOADING -> {
                    Log.i(TAG, "observeContact: LOADING")
                    // display progress bar
                    showProgressBar(true)
                }
                Status.SUCCESS -> {
                    Log.i(TAG, "observeContact: SUCCESS")
                    // A SUCCESS with null data does nothing, so the progress bar stays as LOADING
                    // left it.
                    it.data?.let { contacts ->
                        if(isConsultant)
                            // The progress bar is deliberately left visible here. It is only
                            // hidden once the interlocutors stream reaches SUCCESS or ERROR.
                            observeInterlocutors(contacts)
                        else{
                            val contactFragment = ContactFragment(contacts)
                            showProgressBar(false)
                            // The progress bar is hidden first, which makes the fragment container
                            // visible again before the new fragment is placed in it.
                            attachFragment(contactFragment)
                            launchEndAnimation()
                        }
                    }
                }
                Status.ERROR -> {
                    Log.e(TAG, "observeContact: ERROR {${it.message}")
                    showProgressBar(false)
                    // Display error message
                    if(it.errorMessage != null){
                        displayCustomError(it.errorMessage, this)
                    }
                    else{
                        val errorDialog = AlertDialog.Builder(this)
                            .setTitle(getString(R.string.load_data_error_alert_title))
                            .setMessage(getString(R.string.load_data_error_alert_message))
                            .setCancelable(false)
                            .setNegativeButton("Accueil"){ dialog, _ ->
                                onBackPressed()
                                dialog.dismiss()
                            }
                            .setPositiveButton("Rafraîchir"){ dialog, _ ->
                                mContactViewModel.observeContacts().removeObservers(this)
                                // The same isConsultant value is passed back, so a retry resumes
                                // the same path it failed on.
                                observeContact(isConsultant)
                                dialog.dismiss()
                            }
                            .create()
                        errorDialog.show()
                    }
                }
                else -> {}
            }
        }
    }

    private fun observeConsultingTeam(){
        mContactViewModel.observeConsultingTeam().observe(this) {
            when(it.status){
                Status.LOADING -> {
                    Log.i(TAG, "observeConsultingTeam: LOADING")
                    // display progress bar
                    showProgressBar(true)
                }
                Status.SUCCESS -> {
                    Log.i(TAG, "observeConsultingTeam: SUCCESS")
                    it.data?.let { members ->
                        val consultingTeamFragment = ConsultingTeamFragment(members)
                        showProgressBar(false)
                        attachFragment(consultingTeamFragment)
                        launchEndAnimation()
                    }
                }
                Status.ERROR -> {
                    Log.e(TAG, "observeConsultingTeam: ERROR {${it.message}")
                    showProgressBar(false)
                    // Display error message
                    if(it.errorMessage != null){
                        displayCustomError(it.errorMessage, this)
                    }
                    else{
                        val errorDialog = AlertDialog.Builder(this)
                            .setTitle(getString(R.string.load_data_error_alert_title))
                            .setMessage(getString(R.string.load_data_error_alert_message))
                            .setCancelable(false)
                            .setNegativeButton("Accueil"){ dialog, _ ->
                                onBackPressed()
                                dialog.dismiss()
                            }
                            .setPositiveButton("Rafraîchir"){ dialog, _ ->
                                mContactViewModel.observeConsultingTeam().removeObservers(this)
                                observeConsultingTeam()
                                dialog.dismiss()
                            }
                            .create()
                        errorDialog.show()
                    }
                }
                else -> {}
            }
        }
    }

    private fun observeInterlocutors(contacts: List<Contact>){
        // The contacts list is captured by this lambda. Every interlocutor emission pairs with the
        // contacts from the call that registered this observer.
        mContactViewModel.observeInterlocutors().observe(this) {
            when(it.status){
                Status.LOADING -> {
                    Log.i(TAG, "observeInterlocutors: LOADING")
                    // display progress bar
                    showProgressBar(true)
                }
                Status.SUCCESS -> {
                    Log.i(TAG, "observeInterlocutors: SUCCESS")
                    it.data?.let { interlocutors ->
                        val interlocutorFragment = InterlocutorFragment(interlocutors, contacts)
                        showProgressBar(false)
                        attachFragment(interlocutorFragment)
                        launchEndAnimation()
                    }
                }
                Status.ERROR -> {
                    Log.e(TAG, "observeInterlocutors: ERROR {${it.message}")
                    showProgressBar(false)
                    // Display error message
                    if(it.errorMessage != null){
                        displayCustomError(it.errorMessage, this)
                    }
                    else{
                        val errorDialog = AlertDialog.Builder(this)
                            .setTitle(getString(R.string.load_data_error_alert_title))
                            .setMessage(getString(R.string.load_data_error_alert_message))
                            .setCancelable(false)
                            .setNegativeButton("Accueil"){ dialog, _ ->
                                onBackPressed()
                                dialog.dismiss()
                            }
                            .setPositiveButton("Rafraîchir"){ dialog, _ ->
                                mContactViewModel.observeInterlocutors().removeObservers(this)
                                // The retry restarts from contacts rather than only interlocutors,
                                // so fresh contacts are fetched and chained into a new
                                // interlocutor observer.
                                observeContact(true)
                                dialog.dismiss()
                            }
                            .create()
                        errorDialog.show()
                    }
                }
                else -> {}
            }
        }
    }

    //******************************************
    // **************** Interface ***************
    //*****************************************
    private fun changeStatusBarColor(){
        // statusBarColor only takes effect when the window draws system bar backgrounds, so the
        // flag is added before the color is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.template_bordeau)
    }

    fun hideAnimationLayout(){
        // Hides the whole motion layout, removing it from layout as well as from view.
        binding.contactMotion.visibility = View.GONE
    }

    fun launchEndAnimation(){
        // The transition is selected before transitionToEnd so that this specific transition is
        // the one that runs.
        binding.contactMotion.setTransition(R.id.secondContactTransition)
        binding.contactMotion.transitionToEnd()
        // Hide the animation layout once the transition completes
        binding.contactMotion.addTransitionListener(object: MotionLayout.TransitionListener{
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                hideAnimationLayout()
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })
        // Also called immediately, so the motion layout is gone as soon as this method returns,
        // without waiting for the completion callback.
        hideAnimationLayout()
    }

    private fun attachFragment(fragment: Fragment){
        val fragmentManager: FragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().apply {
            // replace removes whatever fragment already sits in the container, so switching tabs
            // or retrying keeps a single fragment there.
            replace(R.id.contact_fragment_container, fragment)
            // commit is asynchronous, so the fragment appears on a later frame rather than by the
            // time this method returns.
            commit()
        }

    }

    private fun setManagerClickListener(){
        binding.contactContactTab.setOnClickListener {
            // The progress bar appears at once, before the newly observed stream emits anything.
            showProgressBar(true)
            binding.contactContactTab.style(R.style.ContactTab_Selected)
            binding.contactConsultingTeamTab.style(R.style.ContactTab)
            // All-zero ids clear the left, top, right and bottom drawables on the tab being
            // deselected.
            binding.contactConsultingTeamTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0)
            observeContact()
        }
        binding.contactConsultingTeamTab.setOnClickListener {
            showProgressBar(true)
            binding.contactContactTab.style(R.style.ContactTab)
            binding.contactConsultingTeamTab.style(R.style.ContactTab_Selected)
            // Mirrors the contact tab listener: the styles swap, the deselected tab loses its
            // drawables, and the other stream is observed.
            binding.contactContactTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0)
            observeConsultingTeam()
        }
    }

    private fun showProgressBar(show: Boolean) {
        // The progress bar and the fragment container are always switched together, so exactly one
        // of them is visible after each call.
        if(show) {
            binding.contactProgressBar.visibility = View.VISIBLE
            binding.contactFragmentContainer.visibility = View.GONE
        }
        else {
            binding.contactProgressBar.visibility = View.GONE
            binding.contactFragmentContainer.visibility = View.VISIBLE
        }
    }
}
