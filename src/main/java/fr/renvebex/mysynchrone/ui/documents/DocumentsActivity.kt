/*
 * Shows a documents screen with a welcome book card, an organization chart card and a list of
 * other documents, all filled from the view model's result. onCreate inflates the binding, wires
 * the card clicks, then observes the view model's LiveData. A SUCCESS result fills the three
 * sections and stores the two card models in lateinit fields that the click handlers read later.
 * Clicking a card swaps its icon for a progress bar and asks the view model to download by file
 * name. onResume swaps the icons back.
 */
package fr.renvebex.mysynchrone.ui.documents

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import fr.renvebex.mysynchrone.databinding.ActivityDocumentsBinding
import fr.renvebex.mysynchrone.model.document.Document
import fr.renvebex.mysynchrone.model.document.ElectronicDocumentManagement
import fr.renvebex.mysynchrone.model.document.OrganizationChart
import fr.renvebex.mysynchrone.model.document.WelcomeBook
import fr.renvebex.mysynchrone.ui.documents.adapter.DocumentsAdapter
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.documents.DocumentsViewModel

class DocumentsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDocumentsBinding
    private lateinit var linearLayoutManagerDocument: LinearLayoutManager

    /**
     * Assigned only by the setters that a SUCCESS result calls, so the download methods check
     * isInitialized before reading them.
     */
    private lateinit var organizationChart: OrganizationChart
    private lateinit var welcomeBook: WelcomeBook
    /**
     * Built with its constructor, so each activity instance gets its own view model.
     */
    private val documentsViewModel = DocumentsViewModel()

    /**
     * LOADING and any other status fall to the empty else branch and leave the screen unchanged.
     */
    private val electronicDocumentManagementObserver =
        Observer<Resource<ElectronicDocumentManagement>> { electronicDocumentManagement -> when (electronicDocumentManagement.status) {

            Status.SUCCESS -> {
                Log.wtf("GGcamarche", "${electronicDocumentManagement.data}")
                setOrganizationChartData(electronicDocumentManagement.data!!.organizationChart)
                setWelcomeBookData(electronicDocumentManagement.data.welcomeBook)
                setDocumentsData(electronicDocumentManagement.data.documents)
            }
            Status.ERROR -> {
                // A non-null message goes to displayCustomError with this activity. Otherwise a
                // fixed toast is shown on the application context.
                if (electronicDocumentManagement.errorMessage != null)
                    displayCustomError(electronicDocumentManagement.errorMessage,
                        this
                    )
                else {
                    Log.wtf("get GED error", "${electronicDocumentManagement.data}")
                    Toast.makeText(
                        this.applicationContext,
                        "Une erreur s'est produite merci de réessayer",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {}

        }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocumentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initClickListeners()
        initObservers()
    }

    override fun onResume() {
        super.onResume()
        //finish animation to chang icon in cards
        finishWelcomeBookAnimation()
        finishOrganizationAnimation()
    }

    /**
     * The welcome book image and its layout both start the same action. The organization card has
     * a listener only on its layout.
     */
    private fun initClickListeners() {
        binding.welcomebookImg.setOnClickListener {
            loadWelcomeBookAnimation()
            downloadWelcomeBook()
        }
        binding.welcomebookConstraintLayout.setOnClickListener {
            loadWelcomeBookAnimation()
            downloadWelcomeBook()
        }
        binding.organzisationConstraintLayout.setOnClickListener {
            loadOrganizationAnimation()
            downloadOrganizationChart()
        }
    }

    private fun loadWelcomeBookAnimation() {
        // INVISIBLE keeps the icon's space, so the card does not shift while the progress bar
        // shows. finishWelcomeBookAnimation puts the progress bar back to GONE.
        binding.welcomeBookIcon.visibility = View.INVISIBLE
        binding.progressBarDownload.visibility = View.VISIBLE

    }

    private fun finishWelcomeBookAnimation() {
        binding.welcomeBookIcon.visibility = View.VISIBLE
        binding.progressBarDownload.visibility = View.GONE
    }

    private fun loadOrganizationAnimation() {
        binding.organzisationIcon.visibility = View.INVISIBLE
        binding.organzisationProgressBarDownload.visibility = View.VISIBLE

    }

    private fun finishOrganizationAnimation() {
        binding.organzisationIcon.visibility = View.VISIBLE
        binding.organzisationProgressBarDownload.visibility = View.GONE
    }
    /**
     * The activity is the lifecycle owner, so results arrive only while it is started, and the
     * observer is removed when it is destroyed.
     */
    private fun initObservers() {
        documentsViewModel.getElectronicDocumentManagement().observe(this, electronicDocumentManagementObserver)
    }

    private fun downloadWelcomeBook() {
        // Only the last path segment of the URL is passed, so a URL with no slash passes whole and
        // one ending in a slash passes an empty name. welcomeBook is lateinit and set only by a
        // SUCCESS result, so a click before that only resets the icon.
        if (!::welcomeBook.isInitialized) { finishWelcomeBookAnimation(); return }
        documentsViewModel.getWelcomeBook(welcomeBook.url.substringAfterLast("/"),this)
    }
    /**
     * Same guard as downloadWelcomeBook. Before a SUCCESS result, a click only resets the
     * organization icon.
     */
    private fun downloadOrganizationChart() {
        if (!::organizationChart.isInitialized) { finishOrganizationAnimation(); return }
        documentsViewModel.getWelcomeBook(organizationChart.url.substringAfterLast("/"),this)
    }
    /**
     * Each SUCCESS builds a new layout manager and adapter, replacing the previous ones instead of
     * updating them.
     */
    private fun setDocumentsData(documents: ArrayList<Document>) {
        linearLayoutManagerDocument = LinearLayoutManager(this)
        binding.documentsRv.layoutManager = linearLayoutManagerDocument

        val documentsAdapter = DocumentsAdapter(documents, this)
        binding.documentsRv.adapter = documentsAdapter
    }
    private fun setWelcomeBookData(welcomeBook: WelcomeBook) {
        this.welcomeBook = welcomeBook
        binding.welcomebookContentTv.text = this.welcomeBook.label
        //charge l'image avec picasso
        Picasso.get().load("https://api.docs-portal.example${this.welcomeBook.thumbnail}").into(binding.welcomebookImg);
    }
    private fun setOrganizationChartData(organizationChart: OrganizationChart) {
        this.organizationChart = organizationChart
        // Labels longer than 17 characters are cut to their first 17 plus "...". A 20-character
        // label shows 17 characters and the ellipsis, while a label of exactly 17 characters is
        // shown whole.
        binding.organzisationContentTv.text=  if (this.organizationChart.label.length >17) this.organizationChart.label.substring(0,17)+"..."
        else this.organizationChart.label
    }

}
