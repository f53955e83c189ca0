/*
 * Loads one syndic by id through SocialViewModel and fills the screen when the result arrives.
 * onCreate marks the window secure, registers syndicObserver on the view model's LiveData and then
 * starts the load. The observer sends SUCCESS to setSyndicData and shows errors either as the
 * API's error list or as a short toast. setSyndicData sets the title, description and logo, and
 * builds the file list only when there are files.
 */
package fr.renvebex.mysynchrone.ui.social

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import fr.renvebex.mysynchrone.databinding.ActivitySyndicBinding
import fr.renvebex.mysynchrone.model.social.Syndic
import fr.renvebex.mysynchrone.ui.documents.adapter.FileAdapter
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.social.SocialViewModel

/**
 * Shows the syndic whose id SyndicAdapter passes under "syndicID": its name, logo, description
 * and files. A tapped file is downloaded through the syndic endpoint and opened by FileAdapter;
 * a syndic without files shows the "no file" text instead of the list.
 */
class SyndicActivity : AppCompatActivity() {

    /**
     * ViewModelProvider(this) keeps it across configuration changes, but onCreate still calls
     * loadSyndic every time.
     */
    private lateinit var socialViewModel: SocialViewModel

    private lateinit var binding: ActivitySyndicBinding
    private lateinit var linearLayoutFiles: LinearLayoutManager
    private lateinit var fileAdapter: FileAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        socialViewModel = ViewModelProvider(this).get(SocialViewModel::class.java)
        // Same as SocialActivity: no screenshots or recent-apps preview of this screen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = ActivitySyndicBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The observer is registered before the load starts so the first state is not missed.
        initObservers()
        loadSyndic()
    }

    private fun loadSyndic() {
        // A missing extra gives the id 0, which is sent as is.
        socialViewModel.loadSyndic(intent.getIntExtra("syndicID", 0))
    }

    private fun initObservers() {
        socialViewModel.getSyndic().observe(this, syndicObserver)
    }

    private fun setSyndicData(syndic: Syndic) {
        binding.activityTitle.text = syndic.label
        binding.syndicDesc.text = syndic.description

        //set image with picasso lib
        Picasso.get()
            .load("https://api.service.example${syndic.logo}")
            .into(binding.syndicLogo)

        // Null and empty lists are treated the same: the list is hidden and noFileTV is shown.
        if (syndic.files != null && syndic.files.isNotEmpty()) {
            binding.noFileTV.visibility = View.GONE
            binding.syndicFilesRV.visibility = View.VISIBLE
            //set recyclerView data, files are downloaded from the syndic endpoint
            linearLayoutFiles = LinearLayoutManager(this)
            binding.syndicFilesRV.layoutManager = linearLayoutFiles
            fileAdapter = FileAdapter(syndic.files, this, true)
            binding.syndicFilesRV.adapter = fileAdapter
        } else {
            binding.syndicFilesRV.visibility = View.GONE
            binding.noFileTV.visibility = View.VISIBLE
        }
    }

    /**
     * A property initialiser, so it runs at construction and is set before onCreate passes it to
     * observe, even though it is declared below.
     */
    private val syndicObserver = Observer<Resource<Syndic>> {
        when (it.status) {
            Status.SUCCESS -> {
                // SUCCESS is expected to carry data; null data makes the !! throw.
                val syndic: Syndic = it.data!!
                setSyndicData(syndic)
            }
            Status.ERROR -> {
                //Handle Error
                if (it.errorMessage != null) {
                    // The API's structured error is shown by displayCustomError; without it, a
                    // generic toast is shown on the application context.
                    displayCustomError(it.errorMessage, this)
                } else {
                    Log.wtf("get syndic error", it.data.toString())
                    Toast.makeText(this.applicationContext, "Une erreur s'est produite merci de réessayer", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                //Handle Loading
                Log.wtf("Loading syndic", "Loading")
            }
        }
    }
}
