/*
 * Builds the social documents screen. It asks SocialViewModel to load a SocialDocument, observes
 * the result, and fills up to four sections: plain documents, social entries, a syndic list and a
 * CSE card. The syndic list and the CSE card can be folded. Each starts folded once laid out, and
 * a click on its folder title opens or closes it. Opening and closing slide the view's height with
 * slideView and rotate a chevron, and the close methods keep the last height in syndicRVSize or
 * cseSize so the next open can slide back to it.
 */
package fr.renvebex.mysynchrone.ui.social

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.picasso.Picasso
import fr.renvebex.mysynchrone.databinding.SocialActivityBinding
import fr.renvebex.mysynchrone.model.document.Document
import fr.renvebex.mysynchrone.model.social.Cse
import fr.renvebex.mysynchrone.model.social.Social
import fr.renvebex.mysynchrone.model.social.SocialDocument
import fr.renvebex.mysynchrone.model.social.Syndic
import fr.renvebex.mysynchrone.ui.documents.adapter.DocumentsAdapter
import fr.renvebex.mysynchrone.ui.social.adapter.SocialDocumentAdapter
import fr.renvebex.mysynchrone.ui.social.adapter.SyndicAdapter
import fr.renvebex.mysynchrone.utils.displayCustomError
import fr.renvebex.mysynchrone.utils.state.Resource
import fr.renvebex.mysynchrone.utils.state.Status
import fr.renvebex.mysynchrone.viewmodel.social.SocialViewModel

class SocialActivity : AppCompatActivity() {

    private lateinit var socialViewModel: SocialViewModel

    private lateinit var binding: SocialActivityBinding
    private lateinit var linearLayoutDocument : LinearLayoutManager
    private lateinit var linearLayoutSocialDocument : LinearLayoutManager
    private lateinit var linearLayoutSyndicDocument : LinearLayoutManager
    private lateinit var documentAdapter : DocumentsAdapter
    private lateinit var socialAdapter : SocialDocumentAdapter
    private lateinit var syndicAdapter : SyndicAdapter
    /**
     * Toggle state read by the folder-title click listeners; only the open and close methods (and
     * the syndic layout listener) change it, and both start false to match the folded start each
     * section gets.
     */
    private var isSyndicOpen = false
    private var isCseOpen = false

    /**
     * Last heights in pixels, taken when a section is closed and used as the target of the next
     * open slide; they stay 0 until a close has run.
     */
    private var syndicRVSize = 0
    private var cseSize = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        socialViewModel = ViewModelProvider(this).get(SocialViewModel::class.java)
        // FLAG_SECURE is set before the content view, so the screen's content is kept out of
        // screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = SocialActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The observer is registered before the load request, so it is in place when the view
        // model publishes the result.
        initObservers()
        loadSocialDocument()

        // The toggle listeners are bound once here, whether or not data has arrived yet.
        setSyndicPartClickListener()
        setCsePartClickListener()

    }


    private fun loadSocialDocument() {
        socialViewModel.loadSocialDocument()
    }

    private fun initObservers(){
        socialViewModel.getSocialDocument().observe(this, socialDocumentObserver)
    }

    /**
     * Each list is applied only when it is non-null and non-empty, so sections are independent: a
     * result holding only syndic data fills just the syndic part, and the others keep the
     * visibility set in the layout.
     */
    private fun setAllSocialData(socialDocument: SocialDocument){
        if (socialDocument.document != null && socialDocument.document.isNotEmpty()){
            setDocumentData(socialDocument.document)
        }
        if (socialDocument.cse != null && socialDocument.cse.isNotEmpty()){
            setCseData(socialDocument.cse)
        }
        if (socialDocument.social != null && socialDocument.social.isNotEmpty()){
            setSocialData(socialDocument.social)
        }
        if (socialDocument.syndic != null && socialDocument.syndic.isNotEmpty()){
            setSyndicData(socialDocument.syndic)
        }
    }

    /**
     * A new layout manager and adapter are created on each call, so a later SUCCESS replaces the
     * list instead of adding to it.
     */
    private fun setSocialData(social: ArrayList<Social>) {
        binding.recyclerviewSocial.visibility = View.VISIBLE
        //set recyclerView data
        linearLayoutSocialDocument = LinearLayoutManager(this)
        binding.recyclerviewSocial.layoutManager = linearLayoutSocialDocument
        socialAdapter = SocialDocumentAdapter(social, this)
        binding.recyclerviewSocial.adapter = socialAdapter
    }

    private fun setCseData(cse: ArrayList<Cse>) {
        // Only the first Cse's first category, first folder and first item are shown. The guard
        // checks each level so the [0] lookups below cannot go out of range; for example, a Cse
        // whose first category has no folders leaves the whole CSE part hidden.
        if(cse.isNotEmpty() && cse[0].categories.isNotEmpty() && cse[0].categories[0].folders.isNotEmpty()
            && cse[0].categories[0].folders[0].items.isNotEmpty()){
            binding.cseSocialTitle.visibility = View.VISIBLE
            binding.socialCseCategoryTitle.visibility = View.VISIBLE
            binding.cseView.visibility = View.VISIBLE
            binding.socialCseCardview.visibility = View.VISIBLE

            binding.cseDocumentTitle.text = cse[0].label
            binding.socialCseCategoryTitle.text = cse[0].categories[0].label


            binding.socialCseFolderTitle.text = cse[0].categories[0].folders[0].label
            binding.cseLabel.text = cse[0].categories[0].folders[0].items[0].label

            //set image with picasso lib
            Picasso.get()
                .load("https://api.service.example${cse[0].categories[0].folders[0].items[0].logo}")
                .into(binding.cseLogo)

            // A click opens the item's url with ACTION_VIEW in whichever app handles it; a null
            // url makes the click do nothing.
            binding.cseLabel.setOnClickListener {
                if (cse[0].categories[0].folders[0].items[0].url != null){
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(cse[0].categories[0].folders[0].items[0].url ))
                    startActivity(intent)
                }
            }

            // The CSE card starts collapsed once its content is laid out (closeCse keeps its height
            // to reopen it), so the first click on the folder title opens it.
            binding.cseCard.doOnLayout { closeCse() }

        }
    }

    /**
     * Same pattern as setSocialData, using DocumentsAdapter for the plain document list.
     */
    private fun setDocumentData(document: ArrayList<Document>) {
        binding.socialDocumentRecyclerView.visibility = View.VISIBLE
        //set recyclerView data
        linearLayoutDocument = LinearLayoutManager(this)
        binding.socialDocumentRecyclerView.layoutManager = linearLayoutDocument
        documentAdapter = DocumentsAdapter(document, this)
        binding.socialDocumentRecyclerView.adapter = documentAdapter
    }

    private fun setSyndicData(syndic: ArrayList<Syndic>) {
        binding.socialSyndicCardview.visibility = View.VISIBLE
        binding.syndicSocialTitle.visibility = View.VISIBLE
        binding.socialSyndicCategoryTitle.visibility = View.VISIBLE
        binding.view.visibility = View.VISIBLE

        //set recyclerView data
        linearLayoutSyndicDocument = LinearLayoutManager(this)
        binding.socialSyndicatRecyclerView.layoutManager = linearLayoutSyndicDocument
        syndicAdapter = SyndicAdapter(syndic, this)
        binding.socialSyndicatRecyclerView.adapter = syndicAdapter


        // One-shot listener: on the first global layout it records the list's measured height,
        // slides from it to 0 and marks the list closed. It then removes itself, so the later
        // layout passes caused by slideView's requestLayout do not run it again.
        binding.socialSyndicatRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Store the measured height so the list can be reopened to it later
                syndicRVSize = binding.socialSyndicatRecyclerView.measuredHeight
                // Layout has been done at this point - we can close the view and remove the listener
                slideView(binding.socialSyndicatRecyclerView, syndicRVSize, 0)
                isSyndicOpen = false

                binding.socialSyndicatRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })

        // Closed once laid out: run before layout, its slide would set the height to 0 before the
        // layout listener above could measure the list.
        binding.socialSyndicatRecyclerView.doOnLayout { closeSyndicRv() }


    }


    //listener section

    private fun setSyndicPartClickListener(){
        // The current flag picks close or open; the flag itself is flipped inside those methods,
        // not here.
        binding.socialSyndicFolderTitle.setOnClickListener {
            if(isSyndicOpen){
                closeSyndicRv()
            }else{
                openSyndicRv()
            }
        }
    }

    private fun setCsePartClickListener(){
        binding.socialCseFolderTitle.setOnClickListener {
            if(isCseOpen){
                closeCse()
            }else{
                openCse()
            }
        }
    }

    /**
     * Initialised with the activity instance, before onCreate runs, so it exists when
     * initObservers passes it to observe.
     */
    private val socialDocumentObserver = Observer<Resource<SocialDocument>> {
        when (it.status) {
            Status.SUCCESS -> {
                // SUCCESS is expected to carry data; the !! throws a NullPointerException if it
                // does not.
                val socialDocument: SocialDocument = it.data!!
                setAllSocialData(socialDocument)
            }
            Status.ERROR -> {
                //Handle Error
                if(it.errorMessage != null){
                    // A server-provided message takes priority; without one, the data is logged
                    // and a generic toast is shown instead.
                    displayCustomError(it.errorMessage, this.applicationContext)
                }else{
                    Log.wtf("get GED error", it.data.toString())
                    Toast.makeText(this.applicationContext,"Une erreur s'est produite merci de réessayer", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                //Handle Loading
                Log.wtf("Loading social Document", "Loading")
            }
        }
    }


    /**
     * A 300 px card gives cseSize = 300; the height then animates 300 to 0 over 500 ms, and the
     * next openCse slides 0 to 300.
     */
    private fun closeCse(){
        // The current height is saved before collapsing so openCse can slide back to it.
        cseSize = binding.cseCard.height
        slideView(binding.cseCard, cseSize, 0)
        isCseOpen = false
        // animate() starts on its own. The chevron overshoots to -120 degrees in 200 ms, then the
        // delayed step settles it at -90 in 100 ms, giving a short bounce.
        binding.socialCsefolderChevron.animate().rotation(-120f).setDuration(200.toLong())
        val handler = Handler()
        handler.postDelayed({
            binding.socialCsefolderChevron.animate().rotation(-90f).setDuration(100.toLong())
        }, 200.toLong())
        // GONE is set at 490 ms, just before the 500 ms slide ends, so the card leaves the layout
        // once it is folded.
        handler.postDelayed({
            binding.cseCard.visibility = View.GONE
        }, 490.toLong())
    }

    /**
     * The view is made visible before the slide so it takes part in layout while its height grows
     * from 0 to cseSize; the chevron overshoots to 30 degrees and then settles at 0.
     */
    private fun openCse(){
        binding.cseCard.visibility = View.VISIBLE
        slideView(binding.cseCard, 0, cseSize)
        isCseOpen = true
        binding.socialCsefolderChevron.animate().rotation(30f).setDuration(200.toLong())
        val handler = Handler()
        handler.postDelayed({
            binding.socialCsefolderChevron.animate().rotation(0f).setDuration(100.toLong())
        }, 200.toLong())

    }

    /**
     * Mirrors closeSyndicRv's CSE counterpart. On the call from doOnLayout, height is the laid-out
     * height of the filled list, which becomes the height restored on open.
     */
    private fun closeSyndicRv(){
        syndicRVSize = binding.socialSyndicatRecyclerView.height
        slideView(binding.socialSyndicatRecyclerView, syndicRVSize, 0)
        isSyndicOpen = false
        binding.socialSyndicfolderChevron.animate().rotation(-120f).setDuration(200.toLong())
        val handler = Handler()
        handler.postDelayed({
            binding.socialSyndicfolderChevron.animate().rotation(-90f).setDuration(100.toLong())
        }, 200.toLong())
        handler.postDelayed({
            binding.socialSyndicatRecyclerView.visibility = View.GONE
        }, 490.toLong())
    }

    /**
     * Mirrors openCse for the syndic list, sliding from 0 back to syndicRVSize.
     */
    private fun openSyndicRv(){
        binding.socialSyndicatRecyclerView.visibility = View.VISIBLE
        slideView(binding.socialSyndicatRecyclerView, 0, syndicRVSize)
        isSyndicOpen = true
        binding.socialSyndicfolderChevron.animate().rotation(30f).setDuration(200.toLong())
        val handler = Handler()
        handler.postDelayed({
            binding.socialSyndicfolderChevron.animate().rotation(0f).setDuration(100.toLong())
        }, 200.toLong())

    }

    //General function section
    fun slideView(view: View, currentHeight: Int, newHeight: Int) {
        // Each frame writes the animated int into layoutParams.height and requests layout, so the
        // parent re-measures. After an open, the view keeps this fixed pixel height instead of its
        // layout-defined one; for example, 0 to 240 ends at exactly 240.
        val slideAnimator = ValueAnimator.ofInt(currentHeight, newHeight).setDuration(500)
        slideAnimator.addUpdateListener { animation1 ->
            val value = animation1.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams =
                view.layoutParams
            layoutParams.height = value
            view.requestLayout()
        }
        // The set holds just this one animator and exists to apply the accelerate-decelerate
        // easing; no reference is kept, so the animation runs to its end once started.
        val animationSet = AnimatorSet()
        animationSet.interpolator = AccelerateDecelerateInterpolator()
        animationSet.play(slideAnimator)
        animationSet.start()
    }

}
