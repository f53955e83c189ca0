/*
 * Renders one tutorial slide, chosen by the index its host passes in the "position" argument. The
 * index picks the title and description from two string-array resources, and the image and
 * background colour from two local four-entry arrays, so all four sources must stay in the same
 * order. Only the last slide shows a button, which asks the hosting HomeActivity to switch the
 * tutorial's visibility and records a boolean preference.
 */
package fr.renvebex.mysynchrone.ui.home.tutorial

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.FragmentTutorialSlideBinding
import fr.renvebex.mysynchrone.ui.home.HomeActivity
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible

class TutorialSlidesPagesFragment : Fragment() {
    private lateinit var binding: FragmentTutorialSlideBinding
    private val size = 4
    /**
     * Stays 0 when no arguments are set, so a slide created without them shows the first page.
     */
    private var position = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTutorialSlideBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            position = it.getInt("position")
        }
        Log.wtf("position", position.toString())

        // This array runs parallel to colors and to both string arrays. Index 2, for example,
        // gives the tools image, the dark yellow background and the third title and description.
        val images =
            intArrayOf(
                R.drawable.hand_2_fingers,
                R.drawable.full_hand,
                R.drawable.tools,
                R.drawable.check
            )
        val colors =
            intArrayOf(
                R.color.template_cyan,
                R.color.template_bordeau,
                R.color.template_dark_yellow,
                R.color.template_fees_green
            )

        binding.tutorialSlideTitle.text =
            requireContext().resources.getStringArray(R.array.tutorial_title_list)[position]
        binding.tutorialSlideDescription.text =
            requireContext().resources.getStringArray(R.array.tutorial_description_list)[position]
        binding.tutorialSlideImage.setBackgroundResource(images[position])
        binding.tutorialConstraintLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                colors[position]
            )
        )
        // With size 4 this holds only for position 3, the final slide.
        if (position == size - 1) {
            binding.tutorialSlideButton.makeVisible()
            // The cast requires the slide to be hosted inside HomeActivity; under any other host
            // the click throws ClassCastException.
            binding.tutorialSlideButton.setOnClickListener {
                (activity as HomeActivity).switchTutorialVisibility()
                // apply() writes in the background, so the "First Time" flag is stored after the
                // visibility switch has already been requested.
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .putBoolean("First Time", true).apply()
            }
        } else {
            // The button is hidden on every earlier slide, so it can only be reached on the last
            // one.
            binding.tutorialSlideButton.makeGone()
        }
    }
}
