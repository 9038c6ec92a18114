/*
 * Fills the table-of-contents list with issue items and gives the base ShimmerAdapter a
 * placeholder layout id and a placeholder count read from an integer resource. Each bind picks the
 * landscape image on tablets and the portrait image otherwise, and passes it with the name,
 * excerpt and reading time to TocViewHolder.setup. It also attaches a click handler to the row
 * layout that forwards the view, the item and the position to the optional listener.
 */
package app.common.scroll

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.scroll.holder.TocViewHolder
import app.domain.model.IssueTocItem
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.shimmer.ShimmerAdapter
import com.calnovo.common.presentation.view.ClickableItemView

/**
 * The listener is mutable and nullable, so it can be set after construction. While it is null,
 * taps on rows do nothing.
 */
class TocListAdapter(
    private val context: Context,
    private val dataSet: List<IssueTocItem>,
    var listener: TocIssueClickListener? = null
) : ShimmerAdapter<TocViewHolder>(), ClickableItemView {

    interface TocIssueClickListener {
        fun onTocIssueClicked(view: View, issueToc: IssueTocItem, position: Int)
    }

    /**
     * The getter reads the resource on every access instead of caching it.
     */
    override val shimmerItemAmount: Int
        get() =
            context.resources.getInteger(R.integer.list_child_count)

    override fun getContext(): Context {
        return context
    }

    override val shimmerLayoutId: Int = R.layout.toc_story_recycler_item_ghost_mode


    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TocViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(
                R.layout.activity_toc_list_toc_story_recycler_item,
                viewGroup, false
            )
        return TocViewHolder(view)
    }

    override fun onBindViewHolder(holder: TocViewHolder, position: Int) {
        val issueToc = dataSet[position]
        // The tablet flag comes from a boolean resource, so the image choice follows the resource
        // qualifiers of the current configuration.
        val isTablet = context.resources.getBoolean(com.calnovo.sdk.R.bool.is_tablet)
        val imageUrl = if (isTablet) issueToc.imageLandscape else issueToc.imagePortrait

        holder.setup(
            getTitle = issueToc.name,
            getDesc = issueToc.excerpt,
            getReadingTime = issueToc.readingTime,
            getImageUrl = imageUrl
        )
        // The item and position are captured when the row is bound, so a tap reports the values
        // from the last bind of this holder.
        holder.layout.setOnClickListener {
            listener?.onTocIssueClicked(
                view = it, issueToc = issueToc, position = position
            )
        }
    }
}
