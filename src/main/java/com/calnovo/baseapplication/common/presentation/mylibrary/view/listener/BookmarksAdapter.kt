/*
 * Holds one flat bookmark list and a per-publication grouping built from it, and the current view
 * type picks which one the item count and binding use. Selection is stored as a set of listIds,
 * not positions, so it outlasts refreshes that reorder rows, and refreshBookmarks drops ids that
 * are no longer present. Clicks go either to selection toggling or to the edit and title
 * listeners, and each toggle reports the new count. The selection and the selection-mode flag are
 * saved to and restored from a Bundle under fixed keys.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.listener

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mylibrary.model.Bookmark
import app.ui.util2.getScaledImageUri
import app.ui.util2.loadSource
import app.ui.util2.toUri
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.mylibrary.view.adapter.holder.BookmarkViewHolder
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksFragment
import com.calnovo.common.presentation.view.ShimmerAdapter
import java.io.File

/**
 * The bookmarks list of the library. SINGLE shows one row per bookmark; GROUPED shows one row per
 * publication, in the order the publications first appear in the list. In selection mode a tap on
 * a bookmark selects or unselects it; a long press starts selection mode.
 */
class BookmarksAdapter(
    private val context: Context,
    private val editListener: BookmarkEditListener,
    private val bookmarkTitleListener: BookmarkTitleListener
) : RecyclerView.Adapter<BookmarkViewHolder>(), ShimmerAdapter {

    /**
     * Used by SINGLE rows only; GROUPED rows never call this listener.
     */
    interface BookmarkEditListener {
        /**
         * A bookmark was tapped outside selection mode.
         */
        fun onBookmarkByDateClicked(position: Int, bookmark: Bookmark)

        /**
         * The selection changed; selectedCount is the number of bookmarks now selected.
         */
        fun onBookmarkByDateSelectedToEdit(selectedCount: Int)

        /**
         * A long press asks for selection mode.
         */
        fun onEnableBookmarkViewToEdit()
    }

    /**
     * Called only from GROUPED rows, even while selection mode is on.
     */
    interface BookmarkTitleListener {
        /**
         * A publication row was tapped, with all of its bookmarks.
         */
        fun onBookmarkByTitleClicked(publicationId: Int, publicationName: String, bookmarks: List<Bookmark>)
    }

    /**
     * The bookmarks shown, in list order.
     */
    val bookmarks: MutableList<Bookmark> = mutableListOf()

    /**
     * The list ids of the selected bookmarks.
     */
    val selectedIds: MutableSet<String> = linkedSetOf()

    /**
     * Counts distinct listIds, so two bookmarks sharing a listId count once.
     */
    val selectedCount: Int
        get() = selectedIds.size

    /**
     * Starts as SINGLE; refreshBookmarks keeps the current type unless a new one is passed.
     */
    private var viewType = BookmarksFragment.ViewType.SINGLE

    /**
     * Rebuilt on each refresh; each group keeps its bookmarks in list order and is never empty.
     */
    private var groups: List<List<Bookmark>> = emptyList()

    /**
     * While off, SINGLE rows show no highlight even if ids are still held in selectedIds.
     */
    private var isSelectionMode = false

    override val shimmerLayoutId: Int = R.layout.issue_item_ghost_mode

    override val shimmerItemAmount: Int = SHIMMER_ITEMS

    /**
     * Example: the list [A of publication 1, C of publication 2, B of publication 1] gives groups
     * [[A, B], [C]], so GROUPED shows two rows with subtitles 2 and 1.
     */
    fun refreshBookmarks(newBookmarks: List<Bookmark>, newViewType: BookmarksFragment.ViewType = viewType) {
        bookmarks.clear()
        bookmarks.addAll(newBookmarks)
        viewType = newViewType
        groups = bookmarks.groupBy { it.publicationId }.values.toList()
        // Selected bookmarks that are gone are dropped.
        val listIds = bookmarks.map { it.listId }.toSet()
        // The smaller count is not reported here; in this class only toggleSelection calls
        // onBookmarkByDateSelectedToEdit.
        selectedIds.retainAll(listIds)
        notifyDataSetChanged()
    }

    /**
     * Changing the mode leaves selectedIds as they are; removeSelection clears them.
     */
    fun setIsSelectionMode(selectionMode: Boolean) {
        isSelectionMode = selectionMode
        notifyDataSetChanged()
    }

    fun removeSelection() {
        selectedIds.clear()
        notifyDataSetChanged()
    }

    /**
     * Selects every listId now held, each once, or clears them all; the edit listener is not told
     * the new count.
     */
    fun onSelectAllOptionChanged(isChecked: Boolean) {
        selectedIds.clear()
        if (isChecked) {
            selectedIds.addAll(bookmarks.map { it.listId })
        }
        notifyDataSetChanged()
    }

    /**
     * The set is copied into an ArrayList because putStringArrayList takes that type.
     */
    fun saveInstanceState(outState: Bundle) {
        outState.putStringArrayList(SELECTED_BOOKMARKS, ArrayList(selectedIds))
        outState.putBoolean(SELECTION_MODE, isSelectionMode)
    }

    /**
     * Replaces the selection entirely; a missing key leaves it empty and the mode off. Restored
     * ids are only checked against the bookmarks at the next refreshBookmarks.
     */
    fun restoreSavedInstanceState(savedInstanceState: Bundle) {
        selectedIds.clear()
        savedInstanceState.getStringArrayList(SELECTED_BOOKMARKS)?.let { selectedIds.addAll(it) }
        isSelectionMode = savedInstanceState.getBoolean(SELECTION_MODE, false)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = when (viewType) {
        BookmarksFragment.ViewType.GROUPED -> groups.size
        BookmarksFragment.ViewType.SINGLE -> bookmarks.size
    }

    /**
     * Every row gets the same type value, and onCreateViewHolder ignores it, so one layout serves
     * both modes.
     */
    override fun getItemViewType(position: Int): Int = viewType.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder =
        BookmarkViewHolder(LayoutInflater.from(context).inflate(R.layout.issue_recycler_item, parent, false))

    /**
     * The adapter's viewType field, not a per-row value, decides how the row is bound.
     */
    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        when (viewType) {
            BookmarksFragment.ViewType.GROUPED -> bindGroup(holder, groups[position])
            BookmarksFragment.ViewType.SINGLE -> bindBookmark(holder, bookmarks[position])
        }
    }

    private fun bindGroup(holder: BookmarkViewHolder, group: List<Bookmark>) {
        // groupBy never yields an empty group, so first() always has an element.
        val first = group.first()
        val view = holder.bookmarkView
        loadCover(view.findViewById(R.id.iv_cover), first.issueCover)
        view.findViewById<TextView>(R.id.tv_title)?.text = first.publicationName
        view.findViewById<TextView>(R.id.tv_subtitle)?.text = group.size.toString()
        // A recycled row may have been highlighted in SINGLE mode; group rows are always reset to
        // unhighlighted.
        view.isActivated = false
        view.setOnClickListener {
            bookmarkTitleListener.onBookmarkByTitleClicked(first.publicationId, first.publicationName ?: "", group)
        }
        // Clears any long-click listener left by a recycled SINGLE row, so a long press cannot
        // start selection mode from GROUPED view.
        view.setOnLongClickListener(null)
    }

    private fun bindBookmark(holder: BookmarkViewHolder, bookmark: Bookmark) {
        val view = holder.bookmarkView
        // PDF bookmarks use the page thumbnail, others the story thumbnail; either falls back to
        // the issue cover when null.
        val thumbnail = if (bookmark.isPdf) bookmark.pdfThumbNail else bookmark.storyThumbnail
        loadCover(view.findViewById(R.id.iv_cover), thumbnail ?: bookmark.issueCover)
        view.findViewById<TextView>(R.id.tv_title)?.text =
            if (bookmark.isPdf) bookmark.issueName else bookmark.storyTitle
        // Null parts are dropped before joining. Example: a PDF bookmark of publication P with no
        // folioNumber and pdfIndex 12 shows "P · 12"; with no publication name it shows "12".
        view.findViewById<TextView>(R.id.tv_subtitle)?.text = listOfNotNull(
            bookmark.publicationName,
            if (bookmark.isPdf) bookmark.folioNumber ?: bookmark.pdfIndex?.toString() else bookmark.issueName
        ).joinToString(" · ")
        view.isActivated = isSelectionMode && selectedIds.contains(bookmark.listId)
        // Unselected rows fade to 0.6 only in selection mode; otherwise alpha is reset to 1 so a
        // recycled row does not keep the fade.
        view.alpha = if (isSelectionMode && !view.isActivated) UNSELECTED_ALPHA else 1f
        view.setOnClickListener {
            // The position is read at click time rather than at bind time, and clicks with
            // NO_POSITION are ignored.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            if (isSelectionMode) {
                toggleSelection(bookmark, position)
            } else {
                editListener.onBookmarkByDateClicked(position, bookmark)
            }
        }
        // The long press is always consumed. It selects the bookmark but does not set
        // isSelectionMode itself; that waits for setIsSelectionMode.
        view.setOnLongClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION && !isSelectionMode) {
                editListener.onEnableBookmarkViewToEdit()
                toggleSelection(bookmark, position)
            }
            true
        }
    }

    /**
     * remove returns false when the id was absent, so one call either adds or removes it; only the
     * tapped row is rebound before the count is reported.
     */
    private fun toggleSelection(bookmark: Bookmark, position: Int) {
        if (!selectedIds.remove(bookmark.listId)) {
            selectedIds.add(bookmark.listId)
        }
        notifyItemChanged(position)
        editListener.onBookmarkByDateSelectedToEdit(selectedCount)
    }

    /**
     * A layout without the view is skipped. An empty url clears the image so a recycled row does
     * not keep an old cover.
     */
    private fun loadCover(imageView: ImageView?, url: String?) {
        if (imageView == null) return
        if (url.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
        } else {
            // A page bookmark's image is the downloaded page thumbnail, a file path.
            imageView.loadSource(if (URLUtil.isValidUrl(url)) url.getScaledImageUri() else File(url).toUri())
        }
    }

    private companion object {
        const val SELECTED_BOOKMARKS = "SELECTED_BOOKMARKS"
        const val SELECTION_MODE = "BOOKMARKS_SELECTION_MODE"
        const val SHIMMER_ITEMS = 6
        const val UNSELECTED_ALPHA = 0.6f
    }
}
