/*
 * Binds issue search results to cover cards that show the publication and issue names and load the
 * cover from a scaled image address. A row click goes to the callback with the cover view, the
 * issue and the position.
 */
package search.story.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.base.common.presentation.search.view.adapter.SearchBaseListAdapter
import app.issue.detail.IssueView
import app.ui.util2.getScaledImageUri
import app.ui.util2.loadSource
import com.audiencemedia.app5860.R

/**
 * Publication results: one cover card per publication (its latest issue), with the publication and
 * issue names. A click reports the cover, the issue and the position.
 */
class PublicationsSearchAdapter(
    context: Context?,
    dataSet: List<IssueView>,
    private val onClickItemListener: AdapterCallback?
) : SearchBaseListAdapter<IssueView>(context, dataSet) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PublicationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.issue_recycler_item, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val issueView = dataSet[position]
        // The cast holds because onCreateViewHolder creates only PublicationViewHolder.
        val publicationViewHolder = holder as PublicationViewHolder
        publicationViewHolder.tvTitle.text = issueView.publicationName
        publicationViewHolder.tvSubtitle.text = issueView.name
        // Holders are reused, so the old cover is cleared first. An issue with a null or empty
        // cover then shows no image rather than a previous row's.
        publicationViewHolder.ivCover.setImageDrawable(null)
        issueView.coverImage?.takeIf { it.isNotEmpty() }?.let {
            publicationViewHolder.ivCover.loadSource(it.getScaledImageUri())
        }
        holder.itemView.setOnClickListener {
            // The position is the one at bind time. The callback is optional, so with a null
            // listener clicks do nothing.
            onClickItemListener?.onClick(publicationViewHolder.ivCover, issueView, position)
        }
    }

    private class PublicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvSubtitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    }
}
