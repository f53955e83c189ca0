/*
 * Keeps the user on a maintenance screen until the API stops answering 503. Each press of the
 * reload button sends one version request. A response with any other code finishes the activity,
 * while a network failure is only logged and leaves the screen open for another try.
 */
package fr.renvebex.mysynchrone.ui.maintenance

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import fr.renvebex.mysynchrone.databinding.ActivityMaintenanceBinding
import fr.renvebex.mysynchrone.model.version.Version
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.VersionService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shown when the API answers 503 (under maintenance). The reload button asks the API again and
 * the screen closes, back to where the user was, once the API answers with anything else.
 */
class MaintenanceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMaintenanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.reloadButton.setOnClickListener {
            tryApiAgain()
        }
    }

    /**
     * Asks the public version route, which needs no token. It goes through versionRetrofitInstance,
     * which has no maintenance interceptor, so a new 503 does not open this screen once more.
     */
    private fun tryApiAgain() {
        MySynchroneRetrofitInstance.versionRetrofitInstance.create(VersionService::class.java)
            .getCurrentVersion().enqueue(object : Callback<Version> {
                override fun onResponse(call: Call<Version>, response: Response<Version>) {
                    // Any code other than 503 closes the screen, including error codes; only the
                    // status code is read, never the body.
                    if (response.code() != 503) {
                        finish()
                    }
                }

                // Getting no response at all counts as still down; the user presses reload again.
                override fun onFailure(call: Call<Version>, t: Throwable) {
                    Log.w(TAG, "API still unreachable", t)
                }
            })
    }

    companion object {
        const val TAG = "MaintenanceActivity"
    }
}
