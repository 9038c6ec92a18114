/*
 * Fills a storefront row from one StoryListItems. updateDataset stores the list for the "view all"
 * click and installs a new adapter, which binds each StoryItem into a StoryViewHolder card. The
 * adapter reads the story click listener only when updateDataset builds it, so
 * setOnStoryClickListener must be called before updateDataset; a later call does not reach cards
 * already shown. Children are looked up by id on each use, so a missing child makes that step do
 * nothing.
 */
package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.StoryItem
import app.domain.model.StoryListItems
import app.storefront.mvp.view.IssueListeners
import com.audiencemedia.app5860.R
import search.story.adapter.viewholder.StoryViewHolder

/**
 * Storefront row of stories: a title, a "view all" link and a horizontal list of story cards. Its
 * children (tv_title, tv_view_all, recycler_view) come from the layout it is the root of. "View
 * all" reports the list with source type 1 (the Explore tab).
 */
class TitledStoryRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTitledRecyclerView(context, attrs, defStyleAttr) {

    private var onStoryClickListener: IssueListeners.IssueClickListener? = null
    /**
     * Last list passed to updateDataset; while it is still null, a "view all" click does nothing.
     */
    private var section: StoryListItems? = null

    /**
     * Reads and writes tv_title directly, so it returns null when that child is absent.
     */
    var title: String?
        get() = findViewById<TextView>(R.id.tv_title)?.text?.toString()
        set(value) {
            findViewById<TextView>(R.id.tv_title)?.text = value
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set in onFinishInflate because the recycler view child exists only once the layout's
        // children are inflated.
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<TextView>(R.id.tv_view_all)?.setOnClickListener {
            section?.let {
                // Sends the current list's code, name and type with SOURCE_TYPE; a null listener
                // makes the click a no-op.
                onViewAllClickedListener?.onViewAllClicked(it.code, it.name, it.type, SOURCE_TYPE)
            }
        }
    }

    fun setOnStoryClickListener(listener: IssueListeners.IssueClickListener?) {
        onStoryClickListener = listener
    }

    fun updateDataset(section: StoryListItems) {
        this.section = section
        // Each call creates a fresh adapter that captures the listener set at this moment.
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter =
            StoriesAdapter(section, onStoryClickListener)
    }

    /**
     * One card per story; a click reports the card's position, the story and the list.
     */
    private class StoriesAdapter(
        private val section: StoryListItems,
        private val listener: IssueListeners.IssueClickListener?
    ) : RecyclerView.Adapter<StoryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.search_story_recycler_item, parent, false)
        )

        override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
            // Items are indexed by adapter position, so getItemCount must stay the size of this
            // same list.
            val story: StoryItem = section.stories[position]
            holder.setTitle(story.title)
            holder.setPublication(story.publicationName)
            holder.setIssue(story.issueName)
            holder.loadStoryImage(story.image)
            holder.itemView.setOnClickListener {
                // The position is the one captured at bind time, and CARD_TYPE marks the click as
                // coming from a story card.
                listener?.onClickStoryItemListener(position, story, section.code, CARD_TYPE, section.name)
            }
        }

        override fun getItemCount(): Int = section.stories.size
    }

    private companion object {
        const val SOURCE_TYPE = 1
        const val CARD_TYPE = "story"
    }
}
