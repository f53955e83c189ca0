/*
 * Lets the user attach documents through the system document picker, Base64-encode them and submit
 * them through ClientCraViewModel, which owns the file list and the submit state. onViewCreated
 * wires the submit and browse buttons and two LiveData observers. One observer mirrors the view
 * model's files into the RecyclerView and hides the browse controls at three or more files. The
 * other swaps the submit button for a progress indicator while a submission is loading. A pick
 * comes back through onActivityResult, which reads the document's name and size, skips files over
 * the limit and appends the encoded content to the view model.
 */
package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.FragmentClientCraBinding
import fr.renvebex.mysynchrone.ui.timesheet.adapter.ClientCraAdapter
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.timesheet.ClientCraViewModel
import java.io.IOException

class ClientCraFragment : Fragment() {

    /**
     * Compared against the provider-reported byte size, so a 5242880-byte file passes and a
     * 5242881-byte file is skipped without any message.
     */
    private val MAX_ACCEPTABLE_UPLOAD_SIZE:Int = 5242880 /* = (5 * 1024 *1024) */

    /**
     * Scoped to this fragment by viewModels(), so the attached files and submit progress outlive
     * configuration changes.
     */
    private val mClientCraViewModel: ClientCraViewModel by viewModels()

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentClientCraBinding

    private lateinit var mClientCraAdapter: ClientCraAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // Inflates with the fragment's own layoutInflater and no parent, so the inflater and
        // container parameters go unused.
        binding = FragmentClientCraBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        setupView()

        // Both observers use viewLifecycleOwner, so they are dropped with the view and attached
        // again when a new view is created.
        observeSubmitProgress()
    }

    private fun setupSubmitButton() {

        binding.clientCraSubmitButton.setOnClickListener {
            // Without the agreement checkbox only a toast appears and the view model is never
            // called.
            if (binding.clientCraSubmitAgree.isChecked)
            {
                // When the view model reports the files as not submittable, the click does nothing
                // visible.
                if (mClientCraViewModel.isFileSubmitable().value!!)
                {
                    mClientCraViewModel.httpSubmitClientCra()
                }
            }
            else
            {
                Toast.makeText(context,
                    "Vous devez confirmer l'exactitude du CRA sp\u00e9cifique.",
                    Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    private fun setupBrowseButton() {
        binding.clientCraSelectFileButton.setOnClickListener {
            browseFileIntent()
        }
    }

    private fun observeSubmitProgress()
    {
        // LOADING hides the submit button behind the spinner, while SUCCESS and ERROR each show a
        // toast and bring the button back, so the user can submit again after either outcome.
        mClientCraViewModel.observeSubmitClientCraProgress()
            .observe(viewLifecycleOwner, Observer
            {  resource ->
                when(resource.status)
                {
                    Status.SUCCESS ->
                    {
                        Toast.makeText(context,
                            "Votre CRA Client a \u00e9t\u00e9 soumis avec succ\u00e8s.",
                            Toast.LENGTH_LONG)
                            .show()

                        binding.clientCraSubmitButton.makeVisible()
                        binding.clientCraProgress.makeGone()
                    }
                    Status.ERROR ->
                    {
                        Toast.makeText(context,
                            "Une erreur s'est produite lors de l'envoi de fichier. Veuillez r\u00e9essayer ult\u00e9rieurement.",
                            Toast.LENGTH_LONG)
                            .show()

                        binding.clientCraSubmitButton.makeVisible()
                        binding.clientCraProgress.makeGone()
                    }
                    Status.LOADING ->
                    {
                        binding.clientCraSubmitButton.makeGone()
                        binding.clientCraProgress.makeVisible()
                    }
                    else -> {}
                }
             })
    }

    private fun setupView() {
        setupSubmitButton()

        mClientCraAdapter = ClientCraAdapter()
        // Tapping a row removes that file from the view model, and the list observer below then
        // redraws the list and may show the browse controls again.
        mClientCraAdapter.onItemClick = { item ->
            mClientCraViewModel.removeClientCraFile(item)
        }

        mClientCraViewModel.observeClientCraFiles()
            .observe(viewLifecycleOwner, Observer { files ->

                binding.clientCraList.adapter = mClientCraAdapter
                binding.clientCraList.layoutManager = LinearLayoutManager(binding.clientCraList.context)
                // Every emission rebinds the adapter and layout manager and replaces the whole
                // item list.
                mClientCraAdapter.setItems(files)

                // Browse stays available for 0 to 2 files: adding a third makes the count 3 and
                // hides it, and removing one brings it back.
                when(files.count()){
                    in 0..2 -> {
                        binding.clientCraSelectFileIcon.makeVisible()
                        binding.clientCraSelectFileButton.makeVisible()
                    }
                    else -> {
                        binding.clientCraSelectFileIcon.makeGone()
                        binding.clientCraSelectFileButton.makeGone()
                    }
                }
            })

        setupBrowseButton()
    }

    private fun browseFileIntent()
    {
        val intent = Intent()
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE only offers documents that contentResolver
        // can open as a stream.
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"

        intent.putExtra(Intent.EXTRA_MIME_TYPES, this.getMimeTypes())

        // This request code must match the one checked in onActivityResult.
        startActivityForResult(intent, 111)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, returnIntent: Intent?) {

        super.onActivityResult(requestCode, resultCode, returnIntent)

        // Cancelled picks, other request codes and empty results fall through with no feedback.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && returnIntent != null) {

            val fileUri = returnIntent.data
            if (fileUri != null)
            {
                // A null cursor skips the pick silently, and use closes the cursor once the block
                // ends.
                val cursor = activity?.contentResolver?.query(fileUri, null, null, null, null)
                cursor?.use {
                    val nameIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex: Int = it.getColumnIndex(OpenableColumns.SIZE)

                    // The metadata query yields one row, which must be current before any column
                    // is read.
                    it.moveToFirst()

                    // SIZE is read as a string and parsed to Long; a provider that leaves the size
                    // null or non-numeric yields an unknown size, which the check lets through.
                    val fileSize = it.getString(sizeIndex)?.toLongOrNull() ?: 0L

                    if (fileSize <= MAX_ACCEPTABLE_UPLOAD_SIZE)
                    {
                        val base64FileContent = encodeFileFromUri(fileUri)
                        // An empty string means encoding failed after its own toast, and a
                        // zero-byte file also encodes to an empty string, so both are dropped.
                        if (base64FileContent.isNotEmpty())
                        {
                            val fileName = it.getString(nameIndex)

                            // appendClientCraFile returns false when the view model refuses the
                            // file, and only that case shows the file_max_file_error message.
                            val fileAdded = mClientCraViewModel.appendClientCraFile(fileName, base64FileContent)
                            if (!fileAdded)
                            {
                                Toast.makeText(context,
                                    getString(R.string.file_max_file_error),
                                    Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adding a MIME type here makes that format selectable in the picker, while the size and count
     * rules still apply.
     */
    private fun getMimeTypes(): Array<String>
    {
        var result:MutableList<String> = mutableListOf()

        result.add("text/plain") // TXT
        result.add("application/vnd.ms-powerpoint") // PPT
        result.add("application/vnd.openxmlformats-officedocument.presentationml.presentation") // PPTX
        result.add("image/png") // PNG
        result.add("image/jpeg") // JPEG
        result.add("application/msword") // DOC
        result.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document") // DOCX
        result.add("text/csv") // CSV
        result.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") // XLSX
        result.add("application/vnd.ms-excel") // XLS
        result.add("application/vnd.oasis.opendocument.text") // ODT
        result.add("application/vnd.oasis.opendocument.spreadsheet") // ODS
        result.add("application/vnd.oasis.opendocument.presentation") // ODP
        result.add("application/vnd.oasis.opendocument.image") // ODI
        result.add("application/pdf") // PDF

        return result.toTypedArray()
    }

    /**
     * Reads the whole document into memory and encodes it with Base64.DEFAULT, which inserts line
     * breaks every 76 characters. On IOException it shows a toast and returns the empty string
     * that onActivityResult checks for.
     */
    private fun encodeFileFromUri(fileUri: Uri): String
    {
        var result:String = ""

        try
        {
            val inputStream = activity?.contentResolver?.openInputStream(fileUri)
            result = Base64.encodeToString(inputStream?.readBytes(), Base64.DEFAULT)
        }
        catch (ex:IOException)
        {
            Toast.makeText(context,
                getString(R.string.file_upload_failed_to_encode),
                Toast.LENGTH_LONG)
                .show()
            ex.printStackTrace()
        }

        return result
    }
}
