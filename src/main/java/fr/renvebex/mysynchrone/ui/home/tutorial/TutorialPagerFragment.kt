/*
 * Hosts a four-page tutorial carousel: a ViewPager2 is fed by an inner FragmentStateAdapter that
 * creates one TutorialSlidesPagesFragment per page, and a TabLayout is kept in step with it by
 * TabLayoutMediator. The page index is the only data each slide receives, passed through the
 * fragment's arguments bundle.
 */
package fr.renvebex.mysynchrone.ui.home.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.renvebex.mysynchrone.databinding.FragmentTutorialContainerBinding

class TutorialPagerFragment : Fragment() {
    private lateinit var binding: FragmentTutorialContainerBinding
    /**
     * Page count reported to the pager. It must not exceed the four entries in the slide
     * fragment's image and colour arrays, because each page index is used to index them.
     */
    private val size = 4
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTutorialContainerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing this fragment makes the adapter use its child fragment manager and lifecycle, so
        // the slide fragments live and die with this screen.
        binding.tutorialViewPager.adapter = TutorialCollectionAdapter(this)
        // The tab configuration callback is empty, so tabs get no text or icon and the mediator
        // only keeps tab selection and the current page in sync.
        TabLayoutMediator(
            binding.tabLayout,
            binding.tutorialViewPager
        ) { _: TabLayout.Tab, _: Int -> }.attach()
    }

    private inner class TutorialCollectionAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return size
        }

        override fun createFragment(position: Int): Fragment {
            // Each call builds a new instance. The index is stored under the key "position", which
            // the slide fragment reads back in onViewCreated.
            val fragment = TutorialSlidesPagesFragment()
            fragment.arguments = Bundle().apply {
                // Our object is just an integer :-P
                putInt("position", position)

            }
            return fragment
        }
    }
}
