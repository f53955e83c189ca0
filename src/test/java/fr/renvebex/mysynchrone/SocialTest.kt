package fr.renvebex.mysynchrone

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.ui.LauncherActivity
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.ui.social.SocialActivity
import fr.renvebex.mysynchrone.ui.social.SyndicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Launcher → Home (remembered session of [user]) → the card [cardId] → the screen [screen] it opens. */
fun <T : Activity> AppTest.openFromHome(user: String, password: String, cardId: Int, screen: Class<T>): T {
    storeSession(user, password)
    val home = follow(Robolectric.buildActivity(LauncherActivity::class.java).setup().get(), HomeActivity::class.java)
    idleUntil { home.findViewById<View>(cardId).hasOnClickListeners() }
    home.findViewById<View>(cardId).performClick()
    return follow(home, screen)
}

/** Every text shown under [root], in layout order. */
fun texts(root: View): List<String> = if (root is android.view.ViewGroup)
    (0 until root.childCount).flatMap { texts(root.getChildAt(it)) } else listOfNotNull((root as? TextView)?.text?.toString())

class SocialTest : AppTest() {

    @Test
    fun socialPageShowsFoldersItemsCseAndSyndics() {
        val social = openFromHome("consultant", "Consultant1!", R.id.socialInformationCV, SocialActivity::class.java)
        idleUntil { social.findViewById<RecyclerView>(R.id.recyclerview_social).adapter != null }
        settle(1500)
        println(texts(social.window.decorView))
    }
}
