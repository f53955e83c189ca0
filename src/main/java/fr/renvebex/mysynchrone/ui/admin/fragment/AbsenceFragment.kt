/*
 * Shows the absences of the user selected in the admin area and lets the admin validate or deny
 * each one through a confirmation dialog. onViewCreated sets the title and the list layout, then
 * subscribes to LiveData from the activity-scoped AdminActivityViewModel. Fetched absences are
 * handed back to the view model, and the list on screen is driven by its sortedListData. A row
 * button sends only its position to the view model, which emits dialog data that opens a dialog.
 * Confirming sends the comment and shows the progress bar until postResponse reports SUCCESS or
 * ERROR.
 */
package fr.renvebex.mysynchrone.ui.admin.fragment

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.FragmentAbsenceBinding
import fr.renvebex.mysynchrone.databinding.LayoutDeniedAbsenceDialogBinding
import fr.renvebex.mysynchrone.databinding.LayoutValidateAbsenceDialogBinding
import fr.renvebex.mysynchrone.model.admin.AbsenceDeniedDialogData
import fr.renvebex.mysynchrone.model.admin.AbsenceValidateDialogData
import fr.renvebex.mysynchrone.model.admin.AdminAbsence
import fr.renvebex.mysynchrone.ui.admin.adapter.AbsenceAdapter
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.formatApiDateForBirthday
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.admin.AdminActivityViewModel

class AbsenceFragment : Fragment() {

    /**
     * Scoped to the hosting activity through activityViewModels, so the selected user, the absence
     * list and the pending dialog state are shared with the activity and outlive this fragment's
     * view.
     */
    private val adminViewModel: AdminActivityViewModel by activityViewModels()

    //RV elements
    private lateinit var absenceViewManager: RecyclerView.LayoutManager
    private lateinit var absenceAdapter: AbsenceAdapter

    //Binding elements
    private lateinit var binding: FragmentAbsenceBinding
    /**
     * Overwritten each time a dialog opens, so it always refers to the most recent dialog, whose
     * button listener reads its comment field.
     */
    private lateinit var deniedDialogBinding: LayoutDeniedAbsenceDialogBinding
    private lateinit var validateDialogBinding: LayoutValidateAbsenceDialogBinding

    /**
     * Set to true on the first SUCCESS with data and never set back to false in this class;
     * onResume reads it to decide whether to show the loading state.
     */
    private var absencesLoaded = false


    /**
     * The adapter reports only a row position; the view model resolves which absence it is and
     * replies through the validate or denied dialog LiveData.
     */
    private val buttonsListener = object : AbsenceAdapter.ButtonAdapterListener {
        override fun validateOnClick(position: Int){
            adminViewModel.clickOnValidateAt(position)
        }
        override fun deniedOnClick(position: Int){
            adminViewModel.clickOnDeniedAt(position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAbsenceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once and not observed, so a later change of the selected user does not update the
        // title while this view exists.
        binding.absenceTitle.text = adminViewModel.getSelectedUserName()
        initRecyclerView()
        initObservers()
    }

    private fun displayValidateDialog(absenceValidateDialogData: AbsenceValidateDialogData){
        // A fresh binding is inflated for every dialog so that each AlertDialog gets its own
        // unattached view.
        validateDialogBinding = LayoutValidateAbsenceDialogBinding.inflate(layoutInflater)
        val cardView = validateDialogBinding.root
        validateDialogBinding.managedValidateName.text = absenceValidateDialogData.managedName
        validateDialogBinding.managerValidateName.text = getString(R.string.absence_manager_placeholder, absenceValidateDialogData.userName)
        validateDialogBinding.absenceValidateDescription.text = setDescription(absenceValidateDialogData.targetAbsence)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(cardView)
            .show()
        // The window background is made transparent so only the card layout's own background is
        // visible; the window exists once show() has returned.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        validateDialogBinding.cancelValidateAbsenceButtonDialog.setOnClickListener {
            dialog.dismiss()
        }
        validateDialogBinding.validateAbsenceButtonDialog.setOnClickListener {
            // The comment is passed as typed and may be empty; the list stays hidden behind the
            // progress bar until responseObserver sees the result.
            adminViewModel.validated(validateDialogBinding.absenceValidateCommentContainer.text.toString())
            binding.absenceValidationRecyclerView.makeGone()
            binding.absenceProgressBar.makeVisible()
            dialog.dismiss()
        }
    }

    private fun displayDeniedDialog(absenceDeniedDialogData: AbsenceDeniedDialogData){
        deniedDialogBinding = LayoutDeniedAbsenceDialogBinding.inflate(layoutInflater)
        val cardView = deniedDialogBinding.root
        deniedDialogBinding.managedDeniedName.text = absenceDeniedDialogData.managedName
        deniedDialogBinding.managerDeniedName.text = getString(R.string.absence_manager_placeholder, absenceDeniedDialogData.userName)
        deniedDialogBinding.absenceDeniedDescription.text = setDescription(absenceDeniedDialogData.targetAbsence)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(cardView)
            .show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        deniedDialogBinding.cancelDeniedAbsenceButtonDialog.setOnClickListener {
            dialog.dismiss()
        }
        deniedDialogBinding.deniedAbsenceButtonDialog.setOnClickListener {
            // Same flow as validation: the typed comment goes to deny, and the list is hidden
            // until the post response arrives.
            adminViewModel.deny(deniedDialogBinding.absenceDeniedCommentContainer.text.toString())
            binding.absenceValidationRecyclerView.makeGone()
            binding.absenceProgressBar.makeVisible()
            dialog.dismiss()
        }
    }

    /**
     * Raw startAt and endAt are compared before formatting. Different days with startMoment "pm"
     * and endMoment "am" give description + " du " + start + " midi  au " + end + " midi". On the
     * same day, both moments "am" append " matin", any other equal pair appends " après-midi", and
     * unequal moments append nothing.
     */
    private fun setDescription(targetAbsence: AdminAbsence): String =
        StringBuilder()
            .append(targetAbsence.eventCode.description)
            .append(" du ")
            .append(formatApiDateForBirthday(targetAbsence.startAt))
            .append(if (targetAbsence.endAt != targetAbsence.startAt)
                ((if (targetAbsence.startMoment == "pm") " midi " else " ") + " au " + formatApiDateForBirthday(targetAbsence.endAt)
                        + (if (targetAbsence.endMoment == "am") " midi" else "")) else
                (if (targetAbsence.startMoment == targetAbsence.endMoment)
                    (if (targetAbsence.startMoment == "am") " matin" else " après-midi")
                else "")).toString()

    private fun initRecyclerView() {
        // No adapter is set here; one is attached only when a non-empty list arrives.
        absenceViewManager = LinearLayoutManager(requireContext())
        binding.absenceValidationRecyclerView.layoutManager = absenceViewManager
    }

    /**
     * On SUCCESS with non-null data, the list goes to the view model rather than straight to the
     * adapter. SUCCESS with null data leaves the progress bar showing, and other statuses are
     * ignored.
     */
    private val adminAbsenceObserver = Observer<Resource<List<AdminAbsence>>>{
        when (it.status){
            Status.SUCCESS -> {
                it.data?.let {
                    adminViewModel.absenceList(it)
                    absencesLoaded = true
                    binding.absenceProgressBar.makeGone()
                    binding.absenceValidationRecyclerView.makeVisible()


                }
            }
            Status.ERROR -> {
                // An error shows a message but leaves the progress bar and list visibility
                // unchanged.
                it.errorMessage?.let { e -> displayCustomError(e, requireContext()) }
            }
            else -> {}
        }
    }

    private val absenceListObserver = Observer<ArrayList<AdminAbsence>>{
        if (it.size != 0) {
            binding.noAbsenceToDisplay.makeGone()
            // Every non-empty emission builds a new adapter that replaces the previous one instead
            // of updating it.
            absenceAdapter = AbsenceAdapter(it, requireContext(), buttonsListener)
            binding.absenceValidationRecyclerView.adapter = absenceAdapter
            absenceAdapter.notifyDataSetChanged()
        } else {
            // An empty list that arrives while loading is ignored, so the empty message is not
            // shown before the fetch finishes.
            if (binding.absenceProgressBar.visibility == View.VISIBLE)
                return@Observer
            binding.absenceValidationRecyclerView.makeGone()
            binding.noAbsenceToDisplay.makeVisible()
        }
    }
    private val responseObserver = Observer<Resource<AdminAbsence>>{
        when (it.status){
            Status.SUCCESS -> {
                // Restoring the list before calling responseSuccess means the list reappears even
                // if that call changes the data.
                binding.absenceProgressBar.makeGone()
                binding.absenceValidationRecyclerView.makeVisible()
                adminViewModel.responseSuccess()
                Toast.makeText(context, "L'absence a été modifiée avec succès", Toast.LENGTH_SHORT).show()
            }
            // On error the progress bar is hidden and the list is shown again.
            Status.ERROR -> {
                binding.absenceProgressBar.makeGone()
                binding.absenceValidationRecyclerView.makeVisible()
                it.errorMessage?.let { e -> displayCustomError(e, requireContext()) }
            }
            else -> {}
        }
    }

    private val absenceValidateDialogDataObserver = Observer<AbsenceValidateDialogData>{
        displayValidateDialog(it)
    }

    private val absenceDeniedDialogDataObserver = Observer<AbsenceDeniedDialogData>{
        displayDeniedDialog(it)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and registered again on the next onViewCreated.
     */
    private fun initObservers(){
        adminViewModel.getAdminAbsences().observe(viewLifecycleOwner, adminAbsenceObserver)
        adminViewModel.sortedListData.observe(viewLifecycleOwner, absenceListObserver)
        adminViewModel.getAbsenceValidateDialogData().observe(viewLifecycleOwner, absenceValidateDialogDataObserver)
        adminViewModel.getAbsenceDeniedDialogData().observe(viewLifecycleOwner, absenceDeniedDialogDataObserver)
        adminViewModel.getPostResponse().observe(viewLifecycleOwner, responseObserver)
    }

    override fun onResume(){
        super.onResume()
        // Until the absences have loaded, a resume shows the progress bar and hides the list. The
        // list view comes back only through a SUCCESS from adminAbsences or postResponse.
        if (!absencesLoaded) {
            binding.absenceValidationRecyclerView.makeGone()
            binding.absenceProgressBar.makeVisible()
        }
    }
}
