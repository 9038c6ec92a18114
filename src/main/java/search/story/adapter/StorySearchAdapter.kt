/*
 * Binds story search results to RecyclerView rows. onCreateViewHolder inflates one StoryViewHolder
 * layout for every view type. onBindViewHolder casts to that holder and fills in the title,
 * publication and issue names and thumbnail, then sets a click handler. A click goes to the base
 * class's onClickItemListener with the image view, the related issue and the bound position.
 */
package search.story.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.featured.model.StoryView
import com.audiencemedia.app5860.R
import search.story.adapter.viewholder.StoryViewHolder

class StorySearchAdapter(
    context: Context?,
    dataSet: MutableList<StoryView>,
    callback: BaseStoryAdapter.AdapterCallback?
) : BaseStoryAdapter<StoryView>(context, dataSet, callback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.search_story_recycler_item,
                parent,
                false
            )
        )
    }

    private fun bindStoryViewHolder(
        storyViewHolder: StoryViewHolder,
        storyView: StoryView,
        position: Int
    ) {
        storyViewHolder.setTitle(storyView.title)
        // Publication and issue are null when the story has no related issue, and the holder
        // setters receive that null.
        storyViewHolder.setPublication(storyView.relatedIssue?.publicationName)
        storyViewHolder.setIssue(storyView.relatedIssue?.name)
        storyViewHolder.loadStoryImage(storyView.thumbnail)
        storyViewHolder.itemView.setOnClickListener {
            // Position is captured at bind time, so it is the row's position as of its last bind.
            onClickItemListener?.onClick(storyViewHolder.ivStoryImage, storyView.relatedIssue,
                position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val storyView = dataSet[position]
        // The cast holds because onCreateViewHolder creates only StoryViewHolder instances.
        val storyViewHolder: StoryViewHolder = holder as StoryViewHolder
        bindStoryViewHolder(storyViewHolder, storyView, position)
    }
}
