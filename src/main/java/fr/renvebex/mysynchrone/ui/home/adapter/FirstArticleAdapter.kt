/*
 * Puts a list of news articles into a RecyclerView with one inflated row per article.
 * getItemViewType sorts each article into a category from its numeric type. onBindViewHolder fills
 * the title, summary and thumbnail, and switches a row into its more-news form when the category
 * is 3. setItems swaps the whole list and redraws every row.
 */
package fr.renvebex.mysynchrone.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.model.news.Article

class FirstArticleAdapter(private var articles: List<Article>) :
    RecyclerView.Adapter<FirstArticleAdapter.ArticleHolder>() {

    /**
     * Keeps the row view inflated most recently, since each onCreateViewHolder call overwrites it.
     */
    lateinit var v: View

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleHolder {
        v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_first_article_list, parent, false)
        return ArticleHolder(v, viewType)
    }

    /**
     * Maps the article type to a view type: 6 to 9 give 1, 3 gives 2, 100 gives 3 and anything
     * else gives 0, so type 7 reports 1 and type 42 reports 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (articles[position].type == 6
            || articles[position].type == 7
            || articles[position].type == 8
            || articles[position].type == 9) {
            1
        } else if (articles[position].type == 3) {
            2
        } else if (articles[position].type == 100) {
            3
        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        holder.articleTitle.text = articles[position].title
        holder.articleSummary.text = articles[position].summary
        // The image is loaded only for a non-empty relative path, which is appended to the fixed
        // host; otherwise any pending load is cancelled and the thumbnail is cleared.
        if (articles[position].homepage_image_url != null && articles[position].homepage_image_url != "") {
            Picasso.get().load("https://www.company.example" + articles[position].homepage_image_url)
                .into(holder.articleImg)
        } else {
            Picasso.get().cancelRequest(holder.articleImg)
            holder.articleImg.setImageDrawable(null)
        }
        // Only view type 3, which is article type 100, changes the layout by hiding the news
        // content and showing the more-news block instead.
        if (holder.itemViewType == 3) {
            holder.newsContainer.visibility = View.GONE
            holder.moreNews.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the list reference rather than merging, so every row is rebound after the call.
     */
    fun setItems(listItems: List<Article>) {
        articles = listItems
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once per holder; the viewType it receives is not stored.
     */
    class ArticleHolder(v: View, viewType: Int) : RecyclerView.ViewHolder(v), View.OnClickListener {

        private val view = v
        internal var articleTitle: TextView = view.findViewById(R.id.articleTitle)
        internal var articleSummary: TextView = view.findViewById(R.id.articleContent)
        internal var articleImg: ImageView = view.findViewById(R.id.thumbnail)
        internal var newsContainer: ConstraintLayout = view.findViewById(R.id.newsCL)
        internal var moreNews: ConstraintLayout = view.findViewById(R.id.moreNews)

        override fun onClick(v: View) {
        }
    }
}
