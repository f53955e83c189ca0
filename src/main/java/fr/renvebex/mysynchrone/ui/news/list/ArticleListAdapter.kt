/*
 * Shows a list of Article records in a RecyclerView, using four row layouts chosen from each
 * article's numeric type. getItemViewType maps the type to a category from 0 to 3,
 * onCreateViewHolder inflates the matching layout, and ArticleHolder looks up only that layout's
 * views. onBindViewHolder branches on the same type values to fill those views, so the two
 * mappings must stay in step: a holder's lateinit fields exist only for its own category. setItems
 * swaps in a new list and redraws every row.
 */
package fr.renvebex.mysynchrone.ui.news.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.model.news.Article
import fr.renvebex.mysynchrone.utils.getSimpleDateFormatDependingOnVersion
import java.text.SimpleDateFormat

class ArticleListAdapter(private var articles: List<Article>) : RecyclerView.Adapter<ArticleListAdapter.ArticleHolder>() {

    /**
     * Holds the view inflated most recently; every call reassigns it before building the holder,
     * since getItemViewType only ever yields 0 to 3.
     */
    lateinit var v: View

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleHolder{
        when(viewType) {
            0 -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.item_article_list, parent, false)
            }
            1 -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.item_article_list_network, parent, false)
            }
            2 -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.item_article_list_event, parent, false)
            }
            3 -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.item_press_release_list, parent, false)
            }
        }
        return ArticleHolder(v, viewType)
    }

    /**
     * Types 6, 7, 8 and 9 give 1 (network row), type 3 gives 2 (event row), type 2 gives 3 (press
     * release row), and any other value, such as 1 or 5, falls back to 0 (plain news row). For
     * example, type 8 maps to 1 and so gets item_article_list_network.
     */
    override fun getItemViewType(position: Int): Int {
        // 4 types a - 0 pour des actus
        // b - 1 pour le network
        // c - 2 si un event
        // d - 3 si un communiqué de presse
        if (articles[position].type == 6 || articles[position].type == 7 || articles[position].type == 8 || articles[position].type == 9) {
            return 1
        }
        else if (articles[position].type == 3) {
            return 2
        }
        else if (articles[position].type == 2) {
            return 3
        }
        else {
            return 0
        }
    }
    override fun getItemCount(): Int = articles.size

    /**
     * The branches test types in the same grouping as getItemViewType, so each branch touches only
     * views its holder initialised. The four network types differ only in the icon, for example
     * type 7 shows ic_facebook.
     */
    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        if (articles[position].type == 6) {
            holder.networkArticleTitle.text = articles[position].title
            holder.networkArticleImg.setImageResource(R.drawable.ic_rs_twitter)
        }
        else if (articles[position].type == 7) {
            holder.networkArticleTitle.text = articles[position].title
            holder.networkArticleImg.setImageResource(R.drawable.ic_facebook)
        }
        else if (articles[position].type == 8) {
            holder.networkArticleTitle.text = articles[position].title
            holder.networkArticleImg.setImageResource(R.drawable.ic_instagram)
        }
        else if (articles[position].type == 9) {
            holder.networkArticleTitle.text = articles[position].title
            holder.networkArticleImg.setImageResource(R.drawable.ic_linkedin)
        }
        // Si un event
        else if (articles[position].type == 3) {
            // file_url is taken as a path and appended to the site host prefix; Picasso then loads
            // the image into the thumbnail asynchronously.
            Picasso.get().load("https://www.acme.example" + articles[position].file_url).into(holder.itemArticleThumbnail)
            holder.itemArticleTitle.text = articles[position].title
            // date_at is parsed by the project helper, then printed as day/month/year with two
            // spaces before the time. A null date_at throws NullPointerException from the !!
            // operator, and text the parser can't read throws ParseException.
            val formattedDate =  SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").format(getSimpleDateFormatDependingOnVersion().parse(articles[position].date_at!!))
            holder.clockTime.text = formattedDate
            holder.location.text = articles[position].place
            holder.itemArticleContent.text = articles[position].summary
        }
        // Si un communiqué de presse
        else if (articles[position].type == 2) {
            holder.pressArticleTitle.text = articles[position].title
            // Press release rows always show the same fixed label above the article title.
            holder.pressTitle.text = "Communiqué de Presse"
        }
        else {
            holder.articleTitle.text = articles[position].title
            holder.articleSummary.text = articles[position].summary
            // file_url is used first; homepage_image_url is tried only when file_url is null or
            // empty. If both are null or empty, no image request is made for this row.
            if (articles[position].file_url != null && articles[position].file_url != "") {
                Picasso.get().load("https://www.acme.example" + articles[position].file_url).into(holder.articleImg)
            } else {
                if (articles[position].homepage_image_url != null && articles[position].homepage_image_url!!.isNotEmpty())
                    Picasso.get().load("https://www.acme.example" + (articles[position].homepage_image_url)).into(holder.articleImg)
            }
        }
    }

    /**
     * Only the fields of the layout matching viewType are assigned, so reading a field from
     * another category throws UninitializedPropertyAccessException.
     */
    class ArticleHolder(v: View, viewType: Int) : RecyclerView.ViewHolder(v), View.OnClickListener {

        /**
         * Refers to the same view object as the constructor parameter v, so the init block can use
         * either name for lookups.
         */
        private var view: View = v
        // c - 2
        // Les events
        internal lateinit var itemArticleTitle: TextView
        internal lateinit var itemArticleThumbnail: ImageView
        internal lateinit var clockTime: TextView
        internal lateinit var location: TextView
        internal lateinit var itemArticleContent: TextView

        // a - 0
        internal lateinit var articleTitle: TextView
        internal lateinit var articleSummary: TextView
        internal lateinit var articleImg: ImageView

        // b - 1
        internal lateinit var networkArticleTitle: TextView
        internal lateinit var networkArticleImg: ImageView

        // d - 3
        internal lateinit var pressTitle: TextView
        internal lateinit var pressArticleTitle: TextView

        override fun onClick(view: View?) {

        }

        /**
         * Each branch looks up the ids of its own layout. Categories 1 to 3 also register this
         * holder as the row's click listener, while category 0 does not.
         */
        init {
            when(viewType) {
                0 -> {
                    articleTitle = v.findViewById(R.id.articleTitle)
                    articleSummary = view.findViewById(R.id.articleContent)
                    articleImg = view.findViewById(R.id.thumbnail)
                }
                1 -> {
                    networkArticleTitle = v.findViewById(R.id.networkArticleTitle)
                    networkArticleImg = view.findViewById(R.id.networkThumbnail)
                    v.setOnClickListener(this)
                }
                2 -> {
                    itemArticleThumbnail = v.findViewById(R.id.itemArticleThumbnail)
                    itemArticleTitle = view.findViewById(R.id.itemArticleTitle)
                    clockTime = view.findViewById(R.id.clockTime)
                    location = view.findViewById(R.id.location)
                    itemArticleContent = view.findViewById(R.id.itemArticleContent)
                    v.setOnClickListener(this)
                }
                3 -> {
                    pressTitle = v.findViewById(R.id.press_title)
                    pressArticleTitle = view.findViewById(R.id.pressArticleTitle)
                    v.setOnClickListener(this)
                }
            }
        }
    }
    /**
     * The adapter keeps the list it is given instead of copying it.
     */
    fun setItems(listItems: List<Article>) {
        articles = listItems
        // Rebinds every visible row with no item-level diff, so scroll position survives but any
        // row-level animation is lost.
        notifyDataSetChanged()
    }

}
