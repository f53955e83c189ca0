/*
 * Robolectric tests of the social page, built on ContentScreens helpers that open a Home card,
 * advance the main looper's clock, search view trees by text and read the intents the app starts.
 * SocialTest drives SocialActivity's folders, contact links, CSE card and syndic list, then
 * SyndicActivity with and without files. Each outgoing intent is checked rather than followed into
 * another app. openSocial waits for the syndic adapter and lets layout settle before any lookup by
 * text. Each click that starts something is followed by started() or openedFile(), which take the
 * queued intents one by one in the order the app started them.
 */
package fr.renvebex.mysynchrone

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.ui.social.SocialActivity
import fr.renvebex.mysynchrone.ui.social.SyndicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The base of the social, documents and contacts tests (SocialTest, DocumentsTest, ContactTest): their helpers. */
abstract class ContentScreens : AppTest() {

    /** Launcher → Home (remembered session of [user]) → the card [cardId] → the screen [screen] it opens. */
    fun <T : Activity> openFromHome(user: String, password: String, cardId: Int, screen: Class<T>): T {
        val home = openHome(user, password)
        // performClick calls the card's listener directly, with no touch events, so the card must
        // be present under cardId in Home's current layout.
        home.findViewById<View>(cardId).performClick()
        return follow(home, screen)
    }

    /** Moves the main looper's clock on by [ms]: layout passes, animations and delayed posts run. */
    fun runFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Depth-first, parent before children, children in index order: the first match in that walk
     * wins, and a plain View that fails the test gives null.
     */
    private fun View.find(test: (View) -> Boolean): View? = if (test(this)) this else
        (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(test) } }

    /** The first view under this one that shows exactly [text]. */
    fun View.withText(text: String): View =
        find { (it as? TextView)?.text?.toString() == text } ?: error("no view shows \"$text\"")

    /** Every text shown under [root], in layout order. */
    fun texts(root: View): List<String> = if (root is ViewGroup)
        (0 until root.childCount).flatMap { texts(root.getChildAt(it)) } else listOfNotNull((root as? TextView)?.text?.toString())

    /** The next activity intent the app started, waited for. */
    fun started(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns from Robolectric's queue, so
        // successive calls return successive intents. An intent that a test never read would be
        // returned ahead of a later one.
        idleUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    /**
     * The file the app just handed to a viewer: a chooser of an ACTION_VIEW on a FileProvider URI with
     * the read grant, the file being a downloaded PDF in the app's Downloads files folder.
     */
    fun openedFile(): java.io.File {
        val chooser = started()
        // The viewer is offered through a chooser, so the real ACTION_VIEW intent is nested in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("content://${app.packageName}.provider/downloads/", view.data.toString().substringBeforeLast('/') + "/")
        // Without the read grant the receiving viewer could not open the content URI.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The file is rebuilt from the URI's last segment inside the app's external Downloads
        // folder, so the provider's downloads path must map to that folder under the same name.
        val file = java.io.File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), view.data!!.lastPathSegment!!)
        // "%PDF" is the header every PDF file begins with, so this proves real PDF bytes were
        // written, not just a named file.
        assertTrue(String(file.readBytes()).startsWith("%PDF"))
        return file
    }
}

class SocialTest : ContentScreens() {

    private fun openSocial(): SocialActivity {
        val social = openFromHome("consultant", "Consultant1!", R.id.socialInformationCV, SocialActivity::class.java)
        // The syndic adapter is set once the page's data has arrived. The extra 600 ms lets
        // pending layout and animations finish, so heights read later are final.
        idleUntil { social.findViewById<RecyclerView>(R.id.socialSyndicatRecyclerView).adapter != null }
        runFor(600)
        return social
    }

    /** Opens (or closes) the folder titled [title] and lets its slide end; returns its item list. */
    private fun toggleFolder(root: View, title: String): View {
        val folder = root.withText(title)
        folder.performClick()
        // Heights are read right after this, so a folder's slide must end within 600 ms or a
        // mid-animation value is seen.
        runFor(600)
        // The item list is looked up through the title's parent, so title and list must share a
        // parent. It is returned whether the toggle opened or closed the folder.
        return (folder.parent as View).findViewById(R.id.item_in_folder_rv)
    }

    @Test
    fun socialPageShowsItsSectionsAndOpensEachContactInItsApp() {
        val social = openSocial()
        val root = social.window.decorView
        // A folder starts closed, opens and closes
        assertEquals(0, (root.withText("Médecine du travail").parent as View).findViewById<View>(R.id.item_in_folder_rv).height)
        assertTrue(toggleFolder(root, "Médecine du travail").height > 0)
        assertEquals(0, toggleFolder(root, "Médecine du travail").height)
        // Third toggle: closed, open, closed, open again, leaving the doctor's contacts visible
        // for the clicks below.
        toggleFolder(root, "Médecine du travail")
        // Doctor: the address goes to maps, a phone to the dialer, an e-mail to a mail chooser
        root.withText("12 rue de la Paix, 75002 Paris").performClick()
        // The maps intent names its package explicitly, so the address opens in that app only.
        started().let { assertEquals("google.navigation:q=12 rue de la Paix, 75002 Paris", it.data.toString()); assertEquals("com.google.android.apps.maps", it.`package`) }
        root.withText("0140000002").performClick()
        started().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:0140000002", it.data.toString()) }
        root.withText("medecine@cmi.example").performClick()
        // E-mail goes through a chooser too, so the SEND intent is read from EXTRA_INTENT.
        started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals(listOf("medecine@cmi.example"), it.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        }
        // SSCT, psychologist, insurance and harassment as their holders show them
        listOf("Santé, sécurité et conditions de travail", "Soutien psychologique", "Mutuelle", "Harcèlement").forEach { toggleFolder(root, it) }
        // containsAll ignores order. Holders listed together appear as one text joined by a
        // newline, as with the two names here.
        assertTrue(texts(root).containsAll(listOf("Commission SSCT", "Julie Garnier\nKarim Benali", "ssct@mysynchrone.example",
            "Écoute psychologique 24h/24", "Appel anonyme et gratuit", "Mutuelle Santé Plus", "https://www.mutuelle.example",
            "Sophie Lambert | RH", "karim.benali@mysynchrone.example", "0140000011")))
        root.withText("0800000000").performClick()
        assertEquals("tel:0800000000", started().data.toString())
        // The CSE card opens and its link opens in a browser
        social.findViewById<View>(R.id.social_cse_folder_title).performClick()
        runFor(600)
        // A height above zero means the CSE card has expanded after the 600 ms slide.
        assertTrue(social.findViewById<View>(R.id.cseCard).height > 0)
        root.withText("Site du CSE : billetterie et chèques vacances").performClick()
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://cse.mysynchrone.example", it.data.toString()) }
        // The syndic list opens
        social.findViewById<View>(R.id.social_syndic_folder_title).performClick()
        runFor(600)
        // Equality, not containment: the syndic rows together must show exactly these two texts,
        // in this order.
        assertEquals(listOf("CFDT", "UNSA"), texts(social.findViewById(R.id.socialSyndicatRecyclerView)))
    }

    @Test
    fun aSyndicOpensWithItsFilesAndOneWithoutFilesSaysSo() {
        val social = openSocial()
        social.findViewById<View>(R.id.social_syndic_folder_title).performClick()
        runFor(600)
        (social.window.decorView.withText("CFDT").parent as View).performClick()
        val cfdt = follow(social, SyndicActivity::class.java)
        // Tapping the first row must pass syndicID 1. The default 0 would show the extra was
        // missing.
        assertEquals(1, cfdt.intent.getIntExtra("syndicID", 0))
        idleUntil { cfdt.findViewById<RecyclerView>(R.id.syndicFilesRV).adapter != null }
        runFor(100)
        assertEquals("CFDT", cfdt.findViewById<TextView>(R.id.activity_title).text.toString())
        assertEquals("Section syndicale CFDT de MySynchrone.", cfdt.findViewById<TextView>(R.id.syndicDesc).text.toString())
        // With files present, the "no file" text stays gone.
        assertEquals(View.GONE, cfdt.findViewById<View>(R.id.noFileTV).visibility)
        cfdt.window.decorView.withText("Compte rendu de réunion").performClick()
        // openedFile consumes the chooser started by tapping the file row.
        assertTrue(openedFile().name.startsWith("compte-rendu-de-reunion"))

        (social.window.decorView.withText("UNSA").parent as View).performClick()
        // The social activity object is still usable after CFDT opened, so its second row is
        // tapped from the same tree.
        val unsa = follow(social, SyndicActivity::class.java)
        // The empty state appears only after the load, so the test waits for it instead of reading
        // it at once.
        idleUntil { unsa.findViewById<View>(R.id.noFileTV).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.syndic_no_file), unsa.findViewById<TextView>(R.id.noFileTV).text.toString())
        assertEquals(View.GONE, unsa.findViewById<View>(R.id.syndicFilesRV).visibility)
    }

    @Test
    fun aSocialDocumentIsSavedInDownloadsAndHandedToAViewer() {
        val social = openSocial()
        toggleFolder(social.window.decorView, "Documents")
        social.window.decorView.withText("Règlement intérieur").performClick()
        val file = openedFile()
        assertTrue(file.name.startsWith("reglement-interieur") && file.name.endsWith(".pdf"))
        // The page's documents section opens its files the same way
        social.window.decorView.withText("Accord télétravail").performClick()
        // openedFile takes the next intent, so the second document's chooser is checked separately
        // from the first.
        assertTrue(openedFile().name.startsWith("accord-teletravail"))
    }

    @Test
    fun aSyndicTheServerDoesNotKnowShowsTheServersMessage() {
        storeSession("consultant", "Consultant1!")
        // Built directly with an id the page never lists, skipping Home. The server's refusal must
        // surface as a dialog.
        Robolectric.buildActivity(SyndicActivity::class.java, Intent(app, SyndicActivity::class.java).putExtra("syndicID", 9)).setup()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        runFor(100)
        // The message is searched among all texts of the dialog's window, wherever the layout
        // places it.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Syndicat introuvable."))
    }
}
