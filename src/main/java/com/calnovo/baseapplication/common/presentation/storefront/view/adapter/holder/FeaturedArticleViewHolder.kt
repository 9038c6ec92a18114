package com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.getScaledImageUri
import app.ui.util2.loadSource
import com.audiencemedia.app5860.R

/**
 * An Explore article card (layout featured_article_recycler_item). An article from an issue shows
 * its publication and issue and its section; a latest-news article shows its author, age and
 * category. Each of the two forms clears the line the other one uses, since cards are recycled.
 */
class FeaturedArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivArticleImage: ImageView = itemView.findViewById(R.id.iv_article_image)
    private val tvCategoryName: TextView = itemView.findViewById(R.id.tv_category_name)
    private val tvSectionName: TextView = itemView.findViewById(R.id.tv_section_name)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tvArticleTime: TextView = itemView.findViewById(R.id.tv_article_time)

    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    /**
     * Publication and issue of an article from an issue, e.g. "Daily News · 12 May".
     */
    fun setArticleTime(publicationName: String, issueName: String) {
        tvArticleTime.text = joinNonEmpty(publicationName, issueName)
        tvCategoryName.text = null
    }

    fun setSectionName(sectionName: String?) {
        tvSectionName.text = sectionName
    }

    /**
     * Author and age of a latest-news article, e.g. "Jane Doe · 3 minutes ago".
     */
    fun setArticleLastModified(author: String?, relativeTime: String) {
        tvArticleTime.text = joinNonEmpty(author.orEmpty(), relativeTime)
        tvSectionName.text = null
    }

    fun setCategoryName(categoryName: String?) {
        tvCategoryName.text = categoryName
    }

    /**
     * A null or empty url clears the image.
     */
    fun loadArticleImage(url: String?) {
        if (!url.isNullOrEmpty()) {
            ivArticleImage.loadSource(url.getScaledImageUri())
        } else {
            ivArticleImage.setImageDrawable(null)
        }
    }

    private fun joinNonEmpty(vararg parts: String) =
        parts.filter { it.isNotEmpty() }.joinToString(SEPARATOR)

    private companion object {
        const val SEPARATOR = " · "
    }
}
