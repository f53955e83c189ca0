package fr.renvebex.mysynchrone.viewmodel.timesheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import fr.renvebex.mysynchrone.model.repository.TimesheetRepository
import fr.renvebex.mysynchrone.model.timesheet.crafiles.CraFile
import fr.renvebex.mysynchrone.model.timesheet.crafiles.CraFileInfo
import fr.renvebex.mysynchrone.model.timesheet.crafiles.CraFiles
import fr.renvebex.mysynchrone.model.timesheet.crafiles.SubmitCraFile
import fr.renvebex.mysynchrone.utils.notifyObserver
import fr.renvebex.mysynchrone.utils.state.Resource

class ClientCraViewModel(private val handle: SavedStateHandle) : ViewModel() {
    private val mClientCraFiles = MutableLiveData<MutableList<CraFileInfo>>(mutableListOf())
    private val mTimeSheetRepository = TimesheetRepository

    init {
        appendUploadedFromServer()
    }

    private fun appendUploadedFromServer() {
        // Files given to the screen under this key come from the server; a missing key leaves the
        // list empty.
        handle.get<ArrayList<CraFileInfo>>("cra_files_from_server")?.let { clientFilesList ->
            // Les fichiers venant du serveur sont marqués comme déjà envoyés.
            if (clientFilesList.isNotEmpty()) {
                clientFilesList.forEach { fileInfo ->
                    fileInfo.isUploaded = true
                    mClientCraFiles.value?.add(fileInfo)
                }
            }
        }
    }

    fun observeClientCraFiles(): LiveData<MutableList<CraFileInfo>> {
        return mClientCraFiles
    }

    /**
     * Ajoute un fichier CRA local, dans la limite de 3 fichiers.
     *
     * @return true si le fichier a été ajouté, sinon false.
     */
    fun appendClientCraFile(fileName: String, encodedFile: String): Boolean {
        // The list is created non-empty at construction and never set to null here, so the !!
        // cannot fail.
        return mClientCraFiles.value!!.let { files ->
            if (files.size < 3) {

                // .let test l'existence de l'objet avant de le modifier.
                mClientCraFiles.value?.let {
                    // The id -1 marks a file that exists only on the device and has no server id
                    // yet.
                    it += CraFileInfo(id = -1, name = fileName, base64 = encodedFile)
                }

                mClientCraFiles.notifyObserver()
                return@let true
            }
            return@let false
        }
    }

    fun removeClientCraFile(file: CraFileInfo) {
        if(file.isUploaded) {
            // l'id est à -1 pour les fichiers ajoutés depuis le dispositif mobile.
            mTimeSheetRepository.httpDeleteClientCraFileById(file.id.toString())
        }
        // Removal relies on CraFileInfo equality to find the item in the list.
        mClientCraFiles.value!!.remove(file)

        mClientCraFiles.notifyObserver()
    }

    /**
     * Test l'éligibilité du dépot de CRA côté client.
     *
     * @return true si l'utilisateur a ajouté en 1 et 3 fichiers CRA, sinon, renvoie False.
     */
    fun isFileSubmitable(): LiveData<Boolean> {
        val clientCraFiles: MutableList<CraFileInfo> = mClientCraFiles.value!!
        // A fresh LiveData is built on each call, so it does not update when files are added or
        // removed later.
        return MutableLiveData(clientCraFiles.size in 1..3)
    }

    fun httpSubmitClientCra() {
        val listFiles = arrayListOf<CraFiles>()
        // Seuls les fichiers pas encore envoyés sont soumis, préfixés par leur index dans la liste.
        mClientCraFiles.value!!.forEachIndexed { index, fileInfo ->
            if(!fileInfo.isUploaded) {
                // Index comes from the full list, uploaded files included, so indices can skip
                // numbers; for example a new file at position 2 is sent as "2_name||base64".
                listFiles += CraFiles(CraFile("${index}_${fileInfo.name}||${fileInfo.base64}"))
            }
        }

        // Nothing is sent when every file is already uploaded.
        if (listFiles.size in 1..3) {
            val submitData = SubmitCraFile(true, true, null, ArrayList(listFiles))
            mTimeSheetRepository.httpPatchClientCra(submitData)
        }

    }

    fun observeSubmitClientCraProgress() : LiveData<Resource<SubmitCraFile>>{
        return mTimeSheetRepository.mSubmitCraFileLiveData
    }

    override fun onCleared() {
        super.onCleared()
        // Resets the shared submit state so a later screen does not see this submission's result.
        mTimeSheetRepository.mSubmitCraFileLiveData.value = Resource.wasSuccessful(null)
    }
}
