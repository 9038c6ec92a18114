/*
 * Binds one list of table-of-contents items to card rows and reports clicks to an optional
 * listener. Each bind copies the item's name, excerpt, reading time and landscape image into the
 * holder. It also sets a click handler that passes on the item, its bind-time position and the
 * list name.
 */
package app.core.base.common.presentation.issue.mvp.toc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.scroll.holder.TocViewHolder
import app.domain.model.IssueTocItem
import com.audiencemedia.app5860.R

/**
 * The stories of an issue's table of contents as cards. A click reports the story, its position
 * and the list's name.
 */
class IssueTocAdapter(
    private val dataSet: List<IssueTocItem>,
    private val listener: IssueTocClickListener?,
    private val listName: String
) : RecyclerView.Adapter<TocViewHolder>() {

    interface IssueTocClickListener {
        fun onTocIssueClicked(view: View, issueToc: IssueTocItem, position: Int, type: String)
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TocViewHolder =
        TocViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_toc_list_toc_story_recycler_item, parent, false)
        )

    override fun onBindViewHolder(holder: TocViewHolder, position: Int) {
        val issueToc = dataSet[position]
        holder.setup(
            getTitle = issueToc.name,
            getDesc = issueToc.excerpt,
            getReadingTime = issueToc.readingTime,
            getImageUrl = issueToc.imageLandscape
        )
        // Replaces whatever listener a recycled holder had, so a click reports the story bound
        // last; with a null listener the click does nothing.
        holder.layout.setOnClickListener { listener?.onTocIssueClicked(it, issueToc, position, listName) }
    }
}
