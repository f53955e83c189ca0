/*
 * Opens ContactActivity from Home as three users and checks which of the three tabs show, the rows
 * and search of each list, row expansion with its dial and mail intents, and what each recreated
 * screen lists again. The tall screen qualifier lets every row be laid out, so the rows helper can
 * read the RecyclerView's children directly. Each wait for a fragment or an item count is followed
 * by runFor(100) before rows are read. Searches go through the SearchView, whose text change
 * reaches each fragment's filterList.
 */
package fr.renvebex.mysynchrone

import android.content.Intent
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.turingtechnologies.materialscrollbar.INameableAdapter
import fr.renvebex.mysynchrone.ui.contact.ContactActivity
import fr.renvebex.mysynchrone.ui.contact.fragment.ConsultingTeamFragment
import fr.renvebex.mysynchrone.ui.contact.fragment.ContactFragment
import fr.renvebex.mysynchrone.ui.contact.fragment.InterlocutorFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** A tall screen, so that each list lays out all its rows. */
@Config(qualifiers = "h2000dp")
class ContactTest : ContentScreens() {

    /**
     * Waits until the fragment in the container is an instance of [tab], then runs 100 ms more
     * before the caller reads the list.
     */
    private fun openContacts(user: String, password: String, tab: Class<*>): ContactActivity {
        val contacts = openFromHome(user, password, R.id.cvContact, ContactActivity::class.java)
        idleUntil { tab.isInstance(contacts.supportFragmentManager.findFragmentById(R.id.contact_fragment_container)) }
        runFor(100)
        return contacts
    }

    /**
     * The order is consulting team, contacts, interlocutors, so listOf(true, true, false) means
     * that only the first two tabs show.
     */
    private fun visibleTabs(a: ContactActivity) = listOf(R.id.contact_consulting_team_tab, R.id.contact_contact_tab, R.id.contact_interlocutor_tab)
        .map { a.findViewById<View>(it).visibility == View.VISIBLE }

    /**
     * Reads the children attached to rv_contact, not the adapter's items; with the tall screen
     * every row is attached, so the size equals the count of items shown.
     */
    private fun rows(a: ContactActivity) = a.findViewById<RecyclerView>(R.id.rv_contact).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /** The screen recreated as a rotation recreates it, once its list [list] holds [count] rows again. */
    private fun recreated(list: Int, count: Int): ContactActivity {
        // The safe calls are needed because, right after recreation, the list view or its adapter
        // may not exist yet.
        val contacts = started.last().recreate().get() as ContactActivity
        idleUntil { contacts.findViewById<RecyclerView>(list)?.adapter?.itemCount == count }
        runFor(100)
        return contacts
    }

    /**
     * setQuery with submit false fires only onQueryTextChange, which the contact fragments pass to
     * their adapter's filterList.
     */
    private fun search(a: ContactActivity, text: String) {
        a.findViewById<SearchView>(R.id.contact_search).setQuery(text, false)
        runFor(100)
    }

    /**
     * The manager's screen opens on the consulting team.
     */
    @Test
    fun consultingTeamAndContactsSearchExpandCallMailAndShowBirthdays() {
        openContacts("manager", "Manager1!", ConsultingTeamFragment::class.java)
        // A rotation recreates the screen on the team.
        val screen = recreated(R.id.rv_contact, 3)
        assertEquals(listOf(true, true, false), visibleTabs(screen))
        val rv = screen.findViewById<RecyclerView>(R.id.rv_contact)
        assertEquals(listOf("Julien MOREAU", "Amandine CHEVALIER", "Bruno ROUSSEL"), rows(screen).map { it.findViewById<TextView>(R.id.consultant_name).text.toString() })
        // Birthdays, the A–Z scrollbar's letters
        val birthday = LocalDate.now(ZoneId.of("Europe/Paris")).minusYears(29).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        // A member without a birthday shows "Date inconnue" in place of a date.
        assertEquals(listOf(birthday, "14/02/1988", "Date inconnue"), rows(screen).map { it.findViewById<TextView>(R.id.consultant_birthday_text).text.toString() })
        assertEquals(1, rv.itemDecorationCount)
        // The scroll bar's letter for each position is the first letter of that row's name, in the
        // rows' order.
        assertEquals(listOf('J', 'A', 'B'), (0..2).map { (rv.adapter as INameableAdapter).getCharacterForElement(it) })
        // A row expands; mobile and landline dial, the e-mail opens a mail app
        val julien = rows(screen)[0]
        julien.performClick()
        assertEquals(View.VISIBLE, julien.findViewById<View>(R.id.consultant_container_info).visibility)
        julien.findViewById<View>(R.id.consultant_container_mobile).performClick()
        started().let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:0677777777", it.data.toString()) }
        julien.findViewById<View>(R.id.consultant_container_landline).performClick()
        assertEquals("tel:0140000070", started().data.toString())
        julien.findViewById<View>(R.id.consultant_container_email).performClick()
        started().let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:julien.moreau@mysynchrone.example", it.data.toString()) }
        search(screen, "CHEVA")
        // The query "CHEVA" leaves exactly one of the three members.
        assertEquals(listOf("Amandine CHEVALIER"), rows(screen).map { it.findViewById<TextView>(R.id.consultant_name).text.toString() })

        // The contacts tab: search ignores accents, a row expands and calls
        screen.findViewById<View>(R.id.contact_contact_tab).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentById(R.id.contact_fragment_container) is ContactFragment }
        runFor(100)
        assertEquals(5, rows(screen).size)
        search(screen, "helene")
        val helene = rows(screen).single()
        assertEquals("Hélène FAURE", helene.findViewById<TextView>(R.id.item_contact_name).text.toString())
        // This contact has no mobile, so its mobile line is GONE.
        assertEquals(View.GONE, helene.findViewById<View>(R.id.contact_container_mobile).visibility)
        helene.performClick()
        assertEquals(View.VISIBLE, helene.findViewById<View>(R.id.contact_container_info).visibility)
        helene.findViewById<View>(R.id.contact_container_landline).performClick()
        assertEquals("tel:0140000021", started().data.toString())
        helene.findViewById<View>(R.id.contact_container_email).performClick()
        assertEquals("mailto:helene.faure@mysynchrone.example", started().data.toString())
        // Recreated on the contacts tab, the manager's screen shows the team again.
        recreated(R.id.rv_contact, 3)
    }

    /**
     * The contractor sees only the interlocutors tab. The first row takes its mobile from its
     * single contact; the second lists its two contacts and mails its own address; the third hides
     * its description.
     */
    @Test
    fun myContactsShowTheInterlocutorsWithTheirContacts() {
        val screen = openContacts("contractor", "Contractor1!", InterlocutorFragment::class.java)
        assertEquals(listOf(false, false, true), visibleTabs(screen))
        val rv = screen.findViewById<RecyclerView>(R.id.rv_interlocutor)
        val manager = rv.getChildAt(0)
        assertEquals("Mon manager", manager.findViewById<TextView>(R.id.interlocutor_title).text.toString())
        // A single contact lends the interlocutor its phones and e-mail
        assertEquals("0655555555", manager.findViewById<TextView>(R.id.interlocutor_mobile_text).text.toString())
        manager.findViewById<View>(R.id.clickable_part).performClick()
        assertEquals(View.VISIBLE, manager.findViewById<View>(R.id.interlocutor_container_info).visibility)
        manager.findViewById<View>(R.id.interlocutor_container_mobile).performClick()
        assertEquals("tel:0655555555", started().data.toString())
        val paie = rv.getChildAt(1)
        // The names of the contacts listed under the second interlocutor, in the order shown.
        assertEquals(listOf("Antoine Girard", "Hélène Faure"), texts(paie.findViewById(R.id.interlocutor_name_list)))
        paie.findViewById<View>(R.id.interlocutor_container_email).performClick()
        assertEquals("mailto:paie@mysynchrone.example", started().data.toString())
        assertEquals(View.GONE, rv.getChildAt(2).findViewById<View>(R.id.interlocutor_description).visibility)
        recreated(R.id.rv_interlocutor, 3)
    }

    /**
     * The internal user gets only the contacts tab, with all 5 contacts.
     */
    @Test
    fun internalContactsOnlyShowTheContactsTab() {
        val screen = openContacts("internal", "Internal1!", ContactFragment::class.java)
        assertEquals(listOf(false, true, false), visibleTabs(screen))
        assertEquals(5, rows(screen).size)
    }
}
