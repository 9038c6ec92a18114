/*
 * Binds StoryView items into FeaturedArticleViewHolder rows for a RecyclerView, built on
 * BaseRecyclerAdapter with its data list and placeholder layout hooks. onCreateDataViewHolder
 * inflates the featured article row. onBindDataViewHolder fills that row and sends its clicks to
 * the optional OnClickIssueItemListener.
 */
package app.featured.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.featured.model.StoryView
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter
import com.calnovo.baseapplication.common.presentation.storefront.view.adapter.holder.FeaturedArticleViewHolder
import com.calnovo.common.presentation.view.ClickableItemView

class DalreVioAdapter constructor(
    context: Context?,
    data: List<StoryView>,
    private val onClickIssueItemListener: OnClickIssueItemListener?
) : BaseRecyclerAdapter<StoryView, RecyclerView.ViewHolder>(context, data),
    ClickableItemView {

    override val shimmerLayoutId = R.layout.feature_article_item_ghost_mode

    /**
     * The placeholder count is read from an integer resource on every access rather than stored.
     */
    override val shimmerItemAmount: Int
        get() = context.resources.getInteger(R.integer.list_child_count)

    override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val childViewStory = getItem(position)
        // The cast holds because onCreateDataViewHolder only ever creates
        // FeaturedArticleViewHolder instances.
        val featuredArticleViewHolder = viewHolder as FeaturedArticleViewHolder
        bindStoryViewHolder(featuredArticleViewHolder, childViewStory, position)
    }

    private fun bindStoryViewHolder(
        holder: FeaturedArticleViewHolder,
        article: StoryView,
        position: Int
    ) {
        holder.setTitle(article.title)
        // A story with a related issue shows the publication and issue names, with null names
        // shown as empty strings, plus its subtitle. Any other story shows its author, a relative
        // modified time and its category.
        if (article.relatedIssue != null) {
            with(article.relatedIssue!!) {
                holder.setArticleTime(publicationName ?: "", name ?: "")
                holder.setSectionName(article.subtitle)
            }
        } else {
            // The relative time is measured against the clock at bind time with minute resolution,
            // so a story modified five minutes earlier reads as five minutes ago until the row is
            // bound again.
            holder.setArticleLastModified(
                article.author,
                DateUtils.getRelativeTimeSpanString(
                    article.modified,
                    System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS
                ).toString()
            )
            holder.setCategoryName(article.category)
        }

        holder.loadArticleImage(article.thumbnail)

        // Each bind replaces the previous listener, and the new one keeps the position from this
        // bind. With no listener set, clicks do nothing.
        holder.itemView.setOnClickListener {
            onClickIssueItemListener?.onClickIssueItem(article, position)
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        val featuredArticleRecyclerItem = R.layout.featured_article_recycler_item
        val childView = inflater.inflate(featuredArticleRecyclerItem, parent, false)
        viewHolder = FeaturedArticleViewHolder(childView)
        return viewHolder
    }

    interface OnClickIssueItemListener {
        fun onClickIssueItem(storyView: StoryView, position: Int)
    }
}
