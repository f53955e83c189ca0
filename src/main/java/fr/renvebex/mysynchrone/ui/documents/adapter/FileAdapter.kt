/*
 * Lists the files inside a folder. Tapping a file's title, icon or download icon downloads that
 * file and offers to open it. A tap swaps the download icon for a progress bar, parses a numeric
 * id from the end of the file's url, and downloadDocument picks one of two service endpoints by
 * isSocial. The Retrofit callback saves the body under the app's external Downloads directory and
 * opens a chooser with a FileProvider URI. The icon is restored on success, on an error status and
 * on failure.
 */
package fr.renvebex.mysynchrone.ui.documents.adapter

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.DocumentFileInFolderItemBinding
import fr.renvebex.mysynchrone.model.document.File
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.DocumentsService
import fr.renvebex.mysynchrone.utils.writeResponseBodyToDisk

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FileAdapter(private var filesItems: ArrayList<File>,
                  val context: Context,
                  val isSocial: Boolean) : RecyclerView.Adapter<FileInFolderViewHolder>() {
    private lateinit var binding: DocumentFileInFolderItemBinding

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): FileInFolderViewHolder {
        val inflater = LayoutInflater.from(context)
        binding = DocumentFileInFolderItemBinding.inflate(inflater, parent, false)
        return FileInFolderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FileInFolderViewHolder, position: Int) {
        val currentItem = filesItems[position]
        holder.fileTitle.text = currentItem.label
        // All three views start the same download. The id is the text after the last slash of the
        // url, so ".../42" gives 42. A segment that is not a whole number makes toInt throw
        // NumberFormatException.
        holder.fileTitle.setOnClickListener {
            launchLoading(holder)
            downloadDocument(currentItem.url.substringAfterLast("/").toInt(), holder, isSocial)
        }

        holder.fileIcon.setOnClickListener {
            launchLoading(holder)
            downloadDocument(currentItem.url.substringAfterLast("/").toInt(), holder, isSocial)
        }

        holder.fileDownloadIcon.setOnClickListener {
            launchLoading(holder)
            downloadDocument(currentItem.url.substringAfterLast("/").toInt(), holder, isSocial)
        }
    }

    /**
     * Called before each request starts. finishLoading undoes it, and both callbacks call
     * finishLoading.
     */
    fun launchLoading(holder: FileInFolderViewHolder) {
        holder.fileDownloadIcon.visibility = View.GONE
        holder.progressBar.visibility = View.VISIBLE
    }

    fun finishLoading(holder: FileInFolderViewHolder) {
        holder.fileDownloadIcon.visibility = View.VISIBLE
        holder.progressBar.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return filesItems.size
    }

    fun downloadGedDocument(id: Int, holder: FileInFolderViewHolder) {
        val service: DocumentsService = MySynchroneRetrofitInstance.retrofitInstance.create(DocumentsService::class.java)

        // enqueue runs the request in the background. On Android, Retrofit delivers these
        // callbacks on the main thread, so they can change views directly.
        service.downloadDocument(id).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // Without this header, the requested id is used as the filename.
                    val header = response.headers().get("Content-Disposition") ?: "$id"
                    // For the header attachment; filename="report.pdf", removing the prefix leaves
                    // "report.pdf" with its quotes, and the next line strips them to give
                    // report.pdf.
                    val fileName = header.replace("attachment; filename=", "")
                    val name = fileName.replace("\"", "")
                    Log.wtf("name", fileName)
                    // This is app-specific external storage, so writing here needs no storage
                    // permission.
                    val downloadsDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    // createTempFile adds a unique part between prefix and suffix, so repeated
                    // downloads of the same name never overwrite each other; for a.pdf the prefix
                    // is "a__" and the suffix ".pdf". createTempFile rejects a prefix shorter than
                    // three characters, so a short base name is padded with underscores.
                    var file = java.io.File.createTempFile("${name.substringBeforeLast(".").padEnd(3, '_')}", ".${name.substringAfterLast(".")}", downloadsDirectory)
                    // The generated name is kept because it differs from the server's name by the
                    // unique part that createTempFile inserted.
                    val realName = file.name
                    val body = response.body()!!
                    // If writing fails, no viewer is opened and only the loading state is cleared.
                    val writtenToDisk = writeResponseBodyToDisk(file, body)
                    Log.wtf("real name", realName)
                    if (writtenToDisk) {
                        file = java.io.File(downloadsDirectory, realName)
                        val intent = Intent(Intent.ACTION_VIEW)
                        val docUri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                        intent.data = docUri
                        // This lets the app chosen in the chooser read the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(Intent.createChooser(intent, "Open file with"))
                    }
                }

                // This also runs for unsuccessful HTTP statuses, so the progress bar is hidden
                // after every response.
                finishLoading(holder)
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                finishLoading(holder)
                Log.wtf("error", "Report File error: ${t.message}")
            }
        })
    }

    /**
     * Same save-and-open flow as downloadGedDocument; only the service method called is different.
     */
    fun downloadSyndicDocument(id: Int, holder: FileInFolderViewHolder) {
        val service: DocumentsService = MySynchroneRetrofitInstance.retrofitInstance.create(DocumentsService::class.java)

        service.downloadSyndicDocument(id).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val header = response.headers().get("Content-Disposition") ?: "$id"
                    val fileName = header.replace("attachment; filename=", "")
                    val name = fileName.replace("\"", "")
                    Log.wtf("name", fileName)
                    val downloadsDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    // A name without a dot gives the whole name for both parts, so 42 gives the
                    // prefix 42_ and the suffix .42.
                    var file = java.io.File.createTempFile("${name.substringBeforeLast(".").padEnd(3, '_')}", ".${name.substringAfterLast(".")}", downloadsDirectory)
                    val realName = file.name
                    val body = response.body()!!
                    val writtenToDisk = writeResponseBodyToDisk(file, body)
                    Log.wtf("real name", realName)
                    if (writtenToDisk) {
                        file = java.io.File(downloadsDirectory, realName)
                        val intent = Intent(Intent.ACTION_VIEW)
                        val docUri = FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", file)
                        intent.data = docUri
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(Intent.createChooser(intent, "Open file with"))
                    }
                }

                finishLoading(holder)
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                finishLoading(holder)
                Log.wtf("error", "Report File error: ${t.message}")
            }
        })
    }

    /**
     * Chooses the endpoint from the isSocial argument. onBindViewHolder passes the adapter's own
     * field here.
     */
    fun downloadDocument(id: Int, holder: FileInFolderViewHolder, isSocial: Boolean) {
        if (isSocial) {
            downloadSyndicDocument(id, holder)
        } else {
            downloadGedDocument(id, holder)
        }
    }
}
