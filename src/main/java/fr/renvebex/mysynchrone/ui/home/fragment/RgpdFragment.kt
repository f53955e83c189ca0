/*
 * Inflates a static privacy page and, when it is detached, asks the hosting HomeActivity to switch
 * that page's visibility.
 */
package fr.renvebex.mysynchrone.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.ui.home.HomeActivity

class RgpdFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_rgpd, container, false)
    }

    /**
     * Runs on every detach, so the host must be a HomeActivity or the cast throws.
     */
    override fun onDetach() {
        super.onDetach()
        (activity as HomeActivity).switchRgpdVisibility()
    }

}
