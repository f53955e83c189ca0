/*
 * Shows a list of social-folder items in a RecyclerView, choosing one of seven row layouts for
 * each item from its aType string. getItemViewType turns the type into a number,
 * onCreateViewHolder inflates the binding for that number, and onBindViewHolder casts the holder
 * back and fills it through a bind helper, so all three must use the same numbers. Address, email
 * and phone views start the map, mail or dialer app, and show a toast when that fails. Document
 * rows download the file through SocialService, save it in the app's external downloads folder and
 * offer to open it, with a progress bar shown during the download.
 */
package fr.renvebex.mysynchrone.ui.social.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.SocialFolderDocItemBinding
import fr.renvebex.mysynchrone.databinding.SocialFolderInsuranceItemBinding
import fr.renvebex.mysynchrone.databinding.SocialFolderMedicalItemBinding
import fr.renvebex.mysynchrone.databinding.SocialFolderMutualInsuranceItemBinding
import fr.renvebex.mysynchrone.databinding.SocialFolderPsychoItemBinding
import fr.renvebex.mysynchrone.databinding.SocialFolderSsctItemBinding
import fr.renvebex.mysynchrone.databinding.SocialGenericItemBinding
import fr.renvebex.mysynchrone.model.social.Item
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.SocialService
import fr.renvebex.mysynchrone.utils.writeResponseBodyToDisk

import java.io.File

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The list is kept by reference, so the adapter sees later changes to it, but the RecyclerView
 * only redraws once the caller notifies the adapter; context is used to inflate rows, start
 * activities, show toasts and reach file storage.
 */
class SocialItemAdapter(private var socialItemList: ArrayList<Item>, val context: Context) :
    RecyclerView.Adapter<SocialGenericItemViewHolder>() {

    /**
     * Replaced each time a row with contacts is bound, so it only refers to the manager of the
     * last such row.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Each binding field is overwritten whenever a holder of its type is created, so it holds only
     * the latest one; every holder keeps its own binding.
     */
    private lateinit var doctorBinding: SocialFolderMedicalItemBinding
    private lateinit var bindingFolderItem: SocialFolderDocItemBinding
    private lateinit var insuranceBinding: SocialFolderInsuranceItemBinding
    private lateinit var ssctBinding: SocialFolderSsctItemBinding
    private lateinit var psychoBinding: SocialFolderPsychoItemBinding
    private lateinit var mutualInsuranceBinding: SocialFolderMutualInsuranceItemBinding

    /**
     * viewType comes from getItemViewType; 0 or any number not matched below falls through to the
     * generic layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SocialGenericItemViewHolder {
        when (viewType) {
            1 -> {
                doctorBinding = SocialFolderMedicalItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return SocialFolderMedicalViewHolder(doctorBinding)
            }
            6 -> {
                insuranceBinding = SocialFolderInsuranceItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return SocialFolderInsuranceViewHolder(insuranceBinding)
            }
            2 -> {
                ssctBinding = SocialFolderSsctItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return SocialFolderSSCTViewHolder(ssctBinding)
            }
            3 -> {
                psychoBinding = SocialFolderPsychoItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return SocialFolderPsychoViewHolder(psychoBinding)
            }
            4 -> {
                bindingFolderItem = SocialFolderDocItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return SocialFolderFileViewHolder(bindingFolderItem)
            }
            5 -> {
                mutualInsuranceBinding = SocialFolderMutualInsuranceItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return SocialFolderMutualInsuranceViewHolder(mutualInsuranceBinding)
            }
        }
        return SocialDefaultViewHolder(SocialGenericItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    /**
     * Dispatches on the holder's view type rather than reading aType again; each cast matches the
     * holder class that onCreateViewHolder built for that number. Type 0 rows are not bound at
     * all, so the generic layout stays as inflated.
     */
    override fun onBindViewHolder(holder: SocialGenericItemViewHolder, position: Int) {
        val currentItemsList = socialItemList[position]

        when (holder.itemViewType) {
            1 -> bindDoctor(holder as SocialFolderMedicalViewHolder, currentItemsList)
            6 -> {
                val insuranceViewHolder = holder as SocialFolderInsuranceViewHolder
                // When contacts is empty, the adapter of a recycled holder is cleared.
                if(!currentItemsList.contacts.isNullOrEmpty()) {
                    // A fresh manager is needed for each row, because a LayoutManager can only be
                    // attached to one RecyclerView at a time.
                    linearLayoutManager = LinearLayoutManager(context)
                    insuranceViewHolder.recyclerView.layoutManager = linearLayoutManager
                    insuranceViewHolder.recyclerView.adapter =
                        ContactAdapter(currentItemsList.contacts, context)
                } else {
                    insuranceViewHolder.recyclerView.adapter = null
                }
            }
            2 -> bindSSCT(holder as SocialFolderSSCTViewHolder, currentItemsList)
            4 -> bindFile((holder as SocialFolderFileViewHolder), currentItemsList, position)
            3 -> bindPsycho(holder as SocialFolderPsychoViewHolder, currentItemsList)
            5 -> bindInsurance(holder as SocialFolderMutualInsuranceViewHolder, currentItemsList)
        }
    }

    /**
     * Listeners are set again on every bind, so a recycled holder never keeps the action of an
     * earlier row.
     */
    private fun bindDoctor(holder: SocialFolderMedicalViewHolder, currentItemsList: Item) {
        holder.address.text = currentItemsList.address
        holder.address.setOnClickListener {
            try {
                // The query is read from the view's text when clicked, so it matches what the row
                // shows; "12 rue Haute" gives google.navigation:q=12 rue Haute.
                val uri = Uri.parse("google.navigation:q=" + holder.address.text)
                val mapIntent = Intent(Intent.ACTION_VIEW, uri).setPackage("com.google.android.apps.maps")
                // When the maps app is not installed, startActivity throws and the catch shows the
                // toast instead.
                ContextCompat.startActivity(context, mapIntent, null)
            } catch (e: Exception) {
                Toast.makeText(context, "Google map introuvable.", Toast.LENGTH_SHORT).show()
            }
        }

        holder.doctor.text = currentItemsList.doctor

        holder.type.text = currentItemsList.type
        holder.name.text = currentItemsList.name
        // A new manager is built per bind for the same reason as for the contacts list.
        holder.phones.layoutManager = LinearLayoutManager(context)
        // A null phones or emails is shown as an empty list. The casts throw if the value is
        // not an ArrayList.
        holder.phones.adapter = PhoneAdapter((currentItemsList.phones ?: ArrayList<String>()) as ArrayList<String>, context)
        holder.emails.layoutManager = LinearLayoutManager(context)
        holder.emails.adapter = MailAdapter((currentItemsList.emails ?: ArrayList<String>()) as ArrayList<String>, context)
    }

    private fun bindSSCT(holder: SocialFolderSSCTViewHolder,currentItemsList: Item) {
        // Both fields are cleared when empty, so a recycled holder does not keep the values of an
        // earlier row.
        if (!currentItemsList.emails.isNullOrEmpty()) {
            holder.emails.layoutManager = LinearLayoutManager(context)
            // The cast is reached only after the check above has ruled out null and empty.
            holder.emails.adapter = MailAdapter(currentItemsList.emails as ArrayList<String>, context)
        } else {
            holder.emails.adapter = null
        }

        if (!currentItemsList.persons.isNullOrEmpty()) {
            // Names are shown one per line: ["A", "B"] becomes "A\nB".
            holder.persons.text = currentItemsList.persons.joinToString("\n")
        } else {
            holder.persons.text = ""
        }

        holder.title.text = currentItemsList.title
    }

    /**
     * Fills a row whose address opens navigation, whose email opens a mail chooser and whose phone
     * opens the dialer.
     */
    private fun bindInsurance(holder: SocialFolderMutualInsuranceViewHolder, currentItemsList: Item) {
        holder.address.text = currentItemsList.address
        holder.address.setOnClickListener {
            try {
                val uri = Uri.parse("google.navigation:q=" + holder.address.text)
                val mapIntent = Intent(Intent.ACTION_VIEW, uri).setPackage("com.google.android.apps.maps")
                ContextCompat.startActivity(context, mapIntent, null)
            } catch (e: Exception) {
                Toast.makeText(context, "Google map introuvable.", Toast.LENGTH_SHORT).show()
            }
        }
        holder.email.text = currentItemsList.email
        holder.email.setOnClickListener {
            try {
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "plain/text"
                // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped in
                // one.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(holder.email.text.toString()))
                context.startActivity(Intent.createChooser(emailIntent, "Send mail..."))
            } catch (e: Exception) {
                Toast.makeText(context, "Pas d'application de mail trouvée.", Toast.LENGTH_SHORT).show()
            }

        }
        holder.label.text = currentItemsList.label

        holder.phone.text = currentItemsList.phone
        holder.phone.setOnClickListener {
            try {
                // Uri.fromParts encodes the number, so spaces or symbols do not break the URI;
                // ACTION_DIAL only fills in the dialer and places no call, so no call permission
                // is involved.
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",  holder.phone.text.toString(), null))
                ContextCompat.startActivity(context, intent, null)
            } catch (e: Exception) {
                Toast.makeText(context, "Pas d'application d'appel trouvée.", Toast.LENGTH_SHORT).show()
            }
        }
        // Shown as text only; no click listener is set on it.
        holder.url.text = currentItemsList.url

    }

    /**
     * Same dial behaviour as bindInsurance, with a label and subtitle beside the number.
     */
    private fun bindPsycho(holder: SocialFolderPsychoViewHolder, currentItemsList: Item) {
        holder.label.text = currentItemsList.label
        holder.phone.text = currentItemsList.phone
        holder.phone.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",  holder.phone.text.toString(), null))
                ContextCompat.startActivity(context, intent, null)
            } catch (e: Exception) {
                Toast.makeText(context, "Pas d'application d'appel trouvée.", Toast.LENGTH_SHORT).show()
            }
        }
        holder.subtitle.text = currentItemsList.subtitle
    }

    override fun getItemCount(): Int {
        return  socialItemList.size
    }

    /**
     * A null or unknown aType gives 0, which selects the generic layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (socialItemList[position].aType) {
            "doctor" -> 1
            "harassment" -> 6
            "ssct" -> 2
            "psycho" -> 3
            "document" -> 4
            "insurance" -> 5
            else -> 0
        }
    }

    /**
     * The title, icon and download icon all start the same action: show the spinner, then download
     * using the last path segment of the item's url, so a url ending in /docs/abc.pdf requests
     * "abc.pdf".
     */
    private fun bindFile(holder:SocialFolderFileViewHolder, currentFileItem: Item, position: Int) {

        holder.fileTitle.text = currentFileItem.label
        // Hides the separator above the first row only.
        if (position == 0) {
            holder.fileSeparator.visibility = View.GONE
        }

        holder.fileTitle.setOnClickListener {
            launchLoading(holder)
            currentFileItem.url?.let { url -> downloadDocument(url.substringAfterLast("/"), holder) }
        }
        holder.fileIcon.setOnClickListener {
            launchLoading(holder)
            currentFileItem.url?.let { url -> downloadDocument(url.substringAfterLast("/"), holder) }
        }

        holder.fileDownloadIcon.setOnClickListener {
            launchLoading(holder)
            currentFileItem.url?.let { url -> downloadDocument(url.substringAfterLast("/"), holder) }
        }
    }

    /**
     * launchLoading and finishLoading swap the download icon and progress bar; finishLoading is
     * called from both callback paths of downloadDocument.
     */
    fun launchLoading(holder:SocialFolderFileViewHolder) {
        holder.fileDownloadIcon.visibility = View.GONE
        holder.progressBar.visibility = View.VISIBLE
    }
    fun finishLoading(holder:SocialFolderFileViewHolder) {
        holder.fileDownloadIcon.visibility = View.VISIBLE
        holder.progressBar.visibility = View.GONE
    }

    /**
     * A new service proxy is created from the shared Retrofit instance on each call; enqueue runs
     * the request off the calling thread and Retrofit on Android delivers the callbacks on the
     * main thread, where the holder's views can be changed.
     */
    fun downloadDocument(path: String, holder:SocialFolderFileViewHolder) {
        MySynchroneRetrofitInstance.retrofitInstance.create(SocialService::class.java).downloadDocument(path).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // Takes the filename from a header such as attachment; filename="a.pdf". If
                    // the header is absent, the requested path is used as the filename.
                    val fileName = (response.headers().get("Content-Disposition") ?: path).replace("attachment; filename=", "")
                    // Removes the quotes left by the header: "\"a.pdf\"" becomes "a.pdf".
                    val cleanName = fileName.replace("\"", "")
                    Log.wtf("name", fileName)

                    // getExternalFilesDir returns an app-specific folder, which needs no storage
                    // permission.
                    val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    // For "report.pdf" the prefix is "report" and the suffix ".pdf".
                    // createTempFile adds a unique number between them, so repeated downloads
                    // never overwrite each other. A prefix shorter than three characters is
                    // padded, since createTempFile rejects it.
                    val retFile = File.createTempFile(cleanName.substringBeforeLast(".").padEnd(3, '_'), "." + cleanName.substringAfterLast("."), storageDir)
                    // The real name includes the number added by createTempFile, for example
                    // report1234.pdf, and differs from cleanName.
                    val realName = retFile.name
                    // The file is only offered for opening when this reports that the whole body
                    // was written.
                    val hasBeenWritten: Boolean = writeResponseBodyToDisk(retFile, response.body()!!)
                    Log.wtf("real name", realName)
                    if (hasBeenWritten) {
                        // Points to the same path as retFile, rebuilt from the folder and the real
                        // name.
                        val file = File(storageDir, realName)
                        val sharingIntent = Intent()
                        sharingIntent.action = Intent.ACTION_VIEW
                        val applicationId: String = context.applicationContext.packageName
                        // The authority "<package>.provider" must match a FileProvider declared
                        // with that authority, otherwise getUriForFile throws.
                        val uri = FileProvider.getUriForFile(context, "$applicationId.provider", file)
                        sharingIntent.data = uri
                        // Lets the chosen viewer app read the content URI without needing access
                        // to the app's storage.
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(Intent.createChooser(sharingIntent, "Open file with"))
                    }
                }
                // Runs for unsuccessful responses too, so the spinner is cleared even when no file
                // was saved.
                finishLoading(holder)
            }

            // Called when the request could not be completed, such as a network error; the spinner
            // is cleared and no file is written.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                finishLoading(holder)
                Log.wtf("error", "Report File error: " + t.message)
            }
        })
    }

}
