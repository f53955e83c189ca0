/*
 * Drives the documents screen from the home dashboard. The first test waits for the list to load
 * and checks the fixed entries and the category texts. It then opens and closes a folder and taps
 * file rows, so that each file is handed out through the FileProvider. The second test puts the
 * API stub into maintenance before the screen opens. It then checks that the server's message
 * shows in a dialog that belongs to that screen. Opening, waiting and reading view texts come from
 * the ContentScreens helpers.
 */
package fr.renvebex.mysynchrone

import android.content.ContextWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.apistub.ApiStub
import fr.renvebex.mysynchrone.ui.documents.DocumentsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class DocumentsTest : ContentScreens() {

    @Test
    fun documentsLibraryShowsItsBooksAndCategoriesAndOpensItsFiles() {
        val docs = openFromHome("consultant", "Consultant1!", R.id.documentCV, DocumentsActivity::class.java)
        // The adapter is only attached once the documents have loaded, so the text checks below
        // wait for it. The extra run lets the rows be laid out before they are read.
        idleUntil { docs.findViewById<RecyclerView>(R.id.documents_rv).adapter != null }
        runFor(600)
        val root = docs.window.decorView
        assertEquals("Livret d'accueil", docs.findViewById<TextView>(R.id.welcomebook_content_tv).text.toString())
        // The expected title ends in three dots, so the screen shows this name shortened rather
        // than whole.
        assertEquals("Organigramme de l...", docs.findViewById<TextView>(R.id.organzisation_content_tv).text.toString())
        assertTrue(texts(root).containsAll(listOf("Ressources humaines", "Procédures", "Procédure notes de frais",
            "Mutuelle et prévoyance", "Qualité", "Certifications", "Certificat ISO 9001")))
        // A folder starts closed, opens and closes
        val folder = root.withText("Mutuelle et prévoyance")
        // Each folder has its own file list, placed beside the folder row under the same parent.
        // The list is looked up from that parent rather than from the window, which holds one such
        // list per folder.
        val files = (folder.parent as View).findViewById<View>(R.id.file_in_folder_rv)
        // A height of zero is how a closed folder is detected here; any positive height means
        // open.
        assertEquals(0, files.height)
        folder.performClick(); runFor(600)
        assertTrue(files.height > 0)
        folder.performClick(); runFor(600)
        assertEquals(0, files.height)
        // The third click leaves the folder open, so the file inside it can be found and tapped
        // below.
        folder.performClick(); runFor(600)
        // A file in a folder, a file of a category, the welcome book and the organisation chart open through the FileProvider
        root.withText("Tableau des garanties").performClick()
        // openedFile() is read right after each tap, so each check sees the latest opened file.
        // Names are matched by prefix only.
        assertTrue(openedFile().name.startsWith("tableau-des-garanties"))
        root.withText("Certificat ISO 9001").performClick()
        assertTrue(openedFile().name.startsWith("certificat-iso-9001"))
        docs.findViewById<View>(R.id.welcomebook_constraintLayout).performClick()
        assertTrue(openedFile().name.startsWith("livret-accueil"))
        docs.findViewById<View>(R.id.organzisation_constraintLayout).performClick()
        assertTrue(openedFile().name.startsWith("organigramme"))
    }

    @Test
    fun anErrorAnswerShowsTheServersMessageOnTheScreen() {
        val home = openHome("consultant", "Consultant1!")
        ApiStub.maintenance = true
        home.findViewById<View>(R.id.documentCV).performClick()
        val docs = follow(home, DocumentsActivity::class.java)
        // The dialog only appears after the failing answer comes back, so the test waits for it.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        runFor(100)
        val dialog = ShadowDialog.getLatestDialog()
        // A dialog's context may be wrapped, so the chain of base contexts is walked until one of
        // them is the documents activity. This proves the dialog belongs to that screen and not to
        // home.
        assertTrue(generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.contains(docs))
        assertTrue(texts(dialog.window!!.decorView).contains("MySynchrone est en maintenance, veuillez réessayer plus tard."))
    }
}
