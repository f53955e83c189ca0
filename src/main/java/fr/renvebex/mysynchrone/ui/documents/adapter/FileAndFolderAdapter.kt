package fr.renvebex.mysynchrone.ui.documents.adapter

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.DocumentFileFolderItemBinding
import fr.renvebex.mysynchrone.databinding.DocumentFileItemBinding
import fr.renvebex.mysynchrone.model.document.ClickedFolder
import fr.renvebex.mysynchrone.model.document.File
import fr.renvebex.mysynchrone.model.document.FileAndFolder
import fr.renvebex.mysynchrone.model.document.Folder
import fr.renvebex.mysynchrone.network.MySynchroneRetrofitInstance
import fr.renvebex.mysynchrone.network.service.DocumentsService
import fr.renvebex.mysynchrone.utils.writeResponseBodyToDisk

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists files and folders in one list, where each entry carries either a file or a folder. Folders
 * hold their own nested list of files that slides open and closed.
 */
class FileAndFolderAdapter(private var fileAndFolderItems: ArrayList<FileAndFolder>, val context: Context) : RecyclerView.Adapter<FileAndFolderViewHolder>() {

    private lateinit var bindingItem: DocumentFileItemBinding
    private lateinit var bindingFolderItem: DocumentFileFolderItemBinding
    private lateinit var linearLayoutManagerFile: LinearLayoutManager

    /**
     * Tracks one entry per bound folder with its adapter position, open state and measured
     * nested-list height. An entry is replaced each time its folder is bound and laid out again.
     */
    var clickedFolderList = ArrayList<ClickedFolder>()

    // -------------- Slide Recycler View --------------------
    fun slideView(view: View, currentHeight: Int, newHeight: Int) {
        // Animates a view's height from currentHeight to newHeight over 500 ms by rewriting its
        // layout params on each frame.
        val slideAnimator = ValueAnimator
            .ofInt(currentHeight, newHeight)
            .setDuration(500)
        /* We use an update listener which listens to each tick
         * and manually updates the height of the view  */
        slideAnimator.addUpdateListener { animation1 ->
            val value = animation1.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams = view.layoutParams
            layoutParams.height = value
            view.requestLayout()
        }
        /*  We use an animationSet to play the animation  */
        val animationSet = AnimatorSet()
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.play(slideAnimator)
        animationSet.start()
    }


    /**
     * View type 1 is a file row and 2 is a folder row. Any other value, including 0 for an entry
     * with neither, falls back to a file row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileAndFolderViewHolder {
        return when (viewType) {
            1 -> {
                // -------------- File Item Views --------------------
                bindingItem = DocumentFileItemBinding.inflate(LayoutInflater.from(context), parent, false)
                FileViewHolder(bindingItem)
            }
            2 -> {
                // -------------- Folder Item Views --------------------
                bindingFolderItem = DocumentFileFolderItemBinding.inflate(LayoutInflater.from(context), parent, false)
                FolderViewHolder(bindingFolderItem)
            }
            else -> {
                bindingItem = DocumentFileItemBinding.inflate(LayoutInflater.from(context), parent, false)
                FileViewHolder(bindingItem)
            }
        }
    }

    /**
     * An entry with both a file and a folder runs both binders. The folder binder then casts a
     * FileViewHolder to FolderViewHolder and throws.
     */
    override fun onBindViewHolder(holder: FileAndFolderViewHolder, position: Int) {
        val currentFileAndFolderItem = fileAndFolderItems[position]

        currentFileAndFolderItem.file?.let {
            bindFile(holder, currentFileAndFolderItem.file, position) }

        currentFileAndFolderItem.folder?.let {
            bindFolder(holder, currentFileAndFolderItem.folder, position) }
    }

    override fun getItemCount(): Int {
        return fileAndFolderItems.size
    }

    /**
     * These numbers must match the cases handled in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val currentFileAndFolderItem = fileAndFolderItems[position]
        return if (currentFileAndFolderItem.file != null) { 1 }
        else if (currentFileAndFolderItem.folder != null) { 2 }
        else { 0 }
    }

    // -------------- Bind File Function --------------------
    private fun bindFile(holder: FileAndFolderViewHolder, currentFileItem: File, position: Int) {
        val viewHolder: FileViewHolder = (holder as FileViewHolder)

        viewHolder.fileTitle.text = currentFileItem.label

        // The separator is only hidden here and never set visible again, so a recycled holder
        // keeps it hidden at later positions.
        if (position == 0) { // Hide the Gray Separator Line if it's the first item
            viewHolder.fileSeparator.visibility = View.GONE
        }

        viewHolder.fileTitle.setOnClickListener {
            launchLoading(viewHolder)
            // The document id is the last path segment of the url. For example, "…/documents/42"
            // gives 42, and a non-numeric segment throws NumberFormatException inside the click.
            downloadDocument(currentFileItem.url.substringAfterLast("/").toInt(), viewHolder)
        }

        viewHolder.fileIcon.setOnClickListener {
            launchLoading(viewHolder)
            downloadDocument(currentFileItem.url.substringAfterLast("/").toInt(), viewHolder)
        }

        viewHolder.fileDownloadIcon.setOnClickListener {
            launchLoading(viewHolder)
            downloadDocument(currentFileItem.url.substringAfterLast("/").toInt(), viewHolder)
        }
    }

    // -------------- Downloading File Loading Functions --------------------
    fun launchLoading(holder: FileViewHolder) {
        holder.fileDownloadIcon.visibility = View.GONE
        holder.progressBar.visibility = View.VISIBLE
    }

    fun finishLoading(holder: FileViewHolder) {
        holder.fileDownloadIcon.visibility = View.VISIBLE
        holder.progressBar.visibility = View.GONE
    }


    fun downloadDocument(id: Int, holder: FileViewHolder) {
        val reportService = MySynchroneRetrofitInstance
            .retrofitInstance.create(
                DocumentsService::class.java
            )

        // The callback keeps the holder it was started with. If that holder is recycled before the
        // reply arrives, the loading state is reset on whatever row it now shows.
        reportService.downloadDocument(id).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {

                if (response.isSuccessful) {
                    // ----------- There is Content-Disposition header, look inside for filename info ---------------
                    val contentDisposition = response.headers().get("Content-Disposition")

                    // This assumes the header has exactly the form attachment; filename="…". Without
                    // the header, the requested id is used as the filename.
                    val nameWithEqual = (contentDisposition ?: "$id").replace("attachment; filename=", "")
                    val name = nameWithEqual.replace("\"", "")
                    Log.wtf("name", nameWithEqual)
                val directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

                // For a name such as "report.pdf", this gives the prefix "report" and the suffix
                // ".pdf". A name without a dot makes both parts the whole name.
                val pdfFileName = name.substringBeforeLast(".")
                val pdfExtension = name.substringAfterLast(".")

                // ----------- Create empty file to get file name after replacing file name characters ---------------
                val file = java.io.File.createTempFile(pdfFileName.padEnd(3, '_'), ".$pdfExtension", directory)
                val realName = file.name

                // ----------- Write content inside the new empty file ---------------
                val writtenPDF = writeResponseBodyToDisk(file, response.body()!!)

                Log.wtf("real name", realName)

                if (writtenPDF) {
                    // ----------- Open PDF ---------------
                    val pdfFile = java.io.File(directory, realName)

                    val target = Intent(Intent.ACTION_VIEW)
                    // The authority must be the package name plus ".provider" and must match a
                    // FileProvider declared for the app. The read grant lets the chosen viewer
                    // open the file.
                    target.data = FileProvider.getUriForFile(context, context.applicationContext.packageName.toString() + ".provider", pdfFile)
                    target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    val intent = Intent.createChooser(target, "Open file with")
                    context.startActivity(intent)
                }
            }
                // The spinner is reset after any response, successful or not.
                finishLoading(holder)
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                finishLoading(holder)
                Log.wtf("error", "Report File error: ${t.message}")
            }
        })
    }




    // -------------- Bind Folder Function --------------------
    private fun bindFolder(holder: FileAndFolderViewHolder, currentFolderItem: Folder, position: Int) {
        // The separator is made INVISIBLE rather than GONE, so the first folder row keeps its
        // spacing.
        val viewHolder: FolderViewHolder = (holder as FolderViewHolder)

        viewHolder.folderTitle.text = currentFolderItem.label

        // Hide the Gray Separator Line if it's the first item
        if (position == 0) {
            viewHolder.folderSeparator.visibility = View.INVISIBLE
        }

        // -------------- Set the Files Recycler View inside the Folder --------------------
        setFilesRecyclerView(currentFolderItem.files, viewHolder.fileInFolderRV)


        // -------------- Listener for when the FileInFolder Recycler View reaches its full Height --------------------
        viewHolder.fileInFolderRV.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        viewHolder.fileInFolderRV.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // This waits for the first layout so the nested list's full measured height is known.
            // It stores that height, then collapses the list to 0. Removing the listener keeps
            // this from running on every later layout.
            override fun onGlobalLayout() {
                // Add the New clicked Folder to the Array to follow the state of its recycler view
                val clickedFolder = ClickedFolder(currentFolderItem, false, position, viewHolder.fileInFolderRV.measuredHeight)
                clickedFolderList.removeAll { it.position == position }
                clickedFolderList.add(clickedFolder)

                // -------------- Set the Closed State of the Files Recycler View --------------------
                slideView(viewHolder.fileInFolderRV, clickedFolder.recyclerHeight, 0)

                viewHolder.fileInFolderRV.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })


        viewHolder.folderTitle.setOnClickListener {

            // Each position keeps a single entry, so only that entry toggles and slides.
            for (item in clickedFolderList) {
                // If its one of the Folder clicked
                if (item.position == position) {
                    if (item.isClicked) {

                        // -------------- Chevron animation (close) --------------------
                        viewHolder.chevron.animate().rotation(-120F).setDuration(200L)
                        // The chevron overshoots to -120°, then settles at -90° after the 200 ms
                        // first step ends.
                        Handler().postDelayed({
                            viewHolder.chevron.animate().rotation(-90F).setDuration(100L)
                        }, 200L)

                        // -------------- Close the Folder --------------------
                        for (clickedFolder in clickedFolderList) {
                            if (clickedFolder.position == position) {

                                slideView(viewHolder.fileInFolderRV, clickedFolder.recyclerHeight, 0)
                            }
                        }
                        item.isClicked = false
                    }
                    else {

                        // -------------- Chevron animation (Open) --------------------
                        viewHolder.chevron.animate().rotation(30F).setDuration(200L)
                        // The chevron overshoots to 30°, then settles at 0° after the 200 ms first
                        // step ends.
                        Handler().postDelayed({
                            viewHolder.chevron.animate().rotation(0F).setDuration(100L)
                        }, 200L)


                        // -------------- Open the Folder by changing its height --------------------
                        for (clickedFolder in clickedFolderList) {
                            if (clickedFolder.position == position) {

                                val paddingValue = 8
                                // The list opens 8 px taller than its measured height. For
                                // example, a measured 300 opens to 308, while closing always
                                // starts from 300.
                                val totalHeight = clickedFolder.recyclerHeight + paddingValue

                                slideView(viewHolder.fileInFolderRV, 0, totalHeight)
                            }
                        }
                        item.isClicked = true
                    }
                }
            }
        }
    }


    // -------------- Set Files Recycler View from inside the Folder --------------------
    private fun setFilesRecyclerView(filesItems: ArrayList<File>, fileRecyclerView: RecyclerView) {
        // This replaces the shared layout manager field on each folder bind, and each RecyclerView
        // gets its own new instance.
        linearLayoutManagerFile = LinearLayoutManager(context)
        fileRecyclerView.layoutManager = linearLayoutManagerFile
        val filesInFolderAdapter = FileAdapter(filesItems, context, false)
        fileRecyclerView.adapter = filesInFolderAdapter
    }

}
