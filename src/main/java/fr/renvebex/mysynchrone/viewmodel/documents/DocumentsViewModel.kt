/*
 * Loads the employee's document library and downloads single documents through Retrofit's
 * DocumentsService, both asynchronously with enqueue. The library goes into one MutableLiveData.
 * Each call to getElectronicDocumentManagement resets it to LOADING, and the callback later sets
 * the result. The same LiveData object is returned every time, so observers from earlier calls
 * also see the new results. Downloads return nothing: the callback writes the body to a file under
 * the app's external Downloads folder and starts a chooser to view it, using the Context passed
 * in.
 */
package fr.renvebex.mysynchrone.viewmodel.documents

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log

import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import fr.renvebex.mysynchrone.model.document.ElectronicDocumentManagement
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.DocumentsService
import fr.renvebex.mysynchrone.utils.retrieveErrorInObject
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.writeResponseBodyToDisk

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ViewModel for [DocumentsViewModel].
 * This class hold the document library (welcome book, organization chart and documents) of the
 * employee and return it to the DocumentsActivity. It also downloads a document and opens it.
 * @see LiveData
 * @see MutableLiveData
 * */
class DocumentsViewModel : ViewModel() {

    /**
     * Built once per ViewModel from the shared Retrofit instance; both requests go through it.
     */
    private val documentsService: DocumentsService =
        MySynchroneRetrofitInstance.retrofitInstance.create(DocumentsService::class.java)

    /**
     * The single holder for the library state. It is private so only this class writes it, and it
     * is handed out typed as read-only LiveData.
     */
    private val mElectronicDocumentManagementMutableData =
        MutableLiveData<Resource<ElectronicDocumentManagement>>()

    /**
     * The request is fired before the LiveData is returned, so every call loads the library again
     * and the observer receives LOADING, then SUCCESS or ERROR.
     */
    fun getElectronicDocumentManagement(): LiveData<Resource<ElectronicDocumentManagement>> {
        mElectronicDocumentManagementMutableData.value = Resource.loading()
        documentsService.getDocument().enqueue(object : Callback<ElectronicDocumentManagement> {
            override fun onResponse(
                call: Call<ElectronicDocumentManagement>,
                response: Response<ElectronicDocumentManagement>
            ) {
                if (response.isSuccessful) {
                    mElectronicDocumentManagementMutableData.value = Resource.success(response.body())
                } else {
                    // A null error body makes the !! throw.
                    mElectronicDocumentManagementMutableData.value =
                        Resource.error(response.code().toString(),
                            retrieveErrorInObject(response.errorBody()!!.string()))
                }
            }

            override fun onFailure(call: Call<ElectronicDocumentManagement>, t: Throwable) {
                // A transport failure, with no response at all, carries no ErrorMessage. The
                // throwable's message is stored instead, and a null message becomes the text null
                // through toString.
                mElectronicDocumentManagementMutableData.value = Resource.error(t.message.toString(), null)
            }
        })
        return mElectronicDocumentManagementMutableData
    }

    /**
     * Downloads the document named [path] (the welcome book or the organization chart), saves it
     * in the app's Downloads files folder and hands it to a viewer through the FileProvider.
     * Nothing is returned: the screen resets its loading icon when it comes back to the front.
     */
    fun getWelcomeBook(path: String, context: Context) {
        documentsService.downloadWelcomeBook(path).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A non-2xx response is dropped without a file being written or any signal to the
                // caller.
                if (response.isSuccessful) {
                    // The file name comes from a header such as attachment; filename="a.pdf". If
                    // the header is absent, the requested path is used as the filename.
                    val fileName = (response.headers().get("Content-Disposition") ?: path)
                        .replace("attachment; filename=", "")
                    // Quotes are stripped only from name; fileName keeps them and is only logged.
                    val name = fileName.replace("\"", "")
                    Log.wtf("name", fileName)
                    // getExternalFilesDir can return null when shared storage is unavailable, and
                    // createTempFile then uses the default temp directory. For a.pdf, the prefix a
                    // is padded to a__ because createTempFile refuses prefixes shorter than three
                    // characters, and the suffix is .pdf. A name without a dot gives the whole
                    // name as both the prefix and the suffix part.
                    val directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    // createTempFile adds a unique part between prefix and suffix, so a repeated
                    // download never overwrites the previous one.
                    val file = java.io.File.createTempFile(name.substringBeforeLast(".").padEnd(3, '_'),
                        ".${name.substringAfterLast(".")}", directory)
                    // writeResponseBodyToDisk reports success as a Boolean. On false no viewer is
                    // started, and the created file stays in the folder.
                    val writtenToDisk = writeResponseBodyToDisk(file, response.body()!!)
                    Log.wtf("real name", file.name)
                    if (writtenToDisk) {
                        // Only reached once the file is written. The chooser lets the user pick
                        // which installed app views the document.
                        val intent = Intent(Intent.ACTION_VIEW)
                        // The authority must match the FileProvider declared for this package with
                        // the ".provider" suffix; the read grant lets the viewer open the file.
                        intent.data = FileProvider.getUriForFile(context,
                            "${context.applicationContext.packageName}.provider", file)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The Context passed in must be able to start activities without
                        // FLAG_ACTIVITY_NEW_TASK, as an Activity can.
                        context.startActivity(Intent.createChooser(intent, "Open file with"))
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A failed download is only logged; the caller gets no signal.
                Log.wtf("error", "Document File error: ${t.message}")
            }
        })
    }
}
