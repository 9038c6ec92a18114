/*
 * The fragment keeps its own copy of the rows and a set of selected issue ids. A RecyclerView
 * adapter reads both on every bind, so each change to either must be followed by a notify call.
 * Download, deletion and archive callbacks find rows by issue id. They then either change the
 * row's MyLibraryIssueView in place or remove the row and its selection. The owner must set both
 * listeners; until then, forwarded actions are dropped silently. The selection is written to the
 * saved state bundle and restored from it.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.DownloadStatus
import app.platform.base.common.core.library.model.LibraryActionMode
import app.platform.base.common.core.library.model.MyLibraryIssue
import app.ui.util2.getScaledImageUri
import app.ui.util2.loadSource
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseEditModeFragment
import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager
import com.calnovo.baseapplication.common.presentation.listener.ArchiveActionListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryMessagesView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.MyLibraryActionModeCallback
import com.calnovo.baseapplication.common.presentation.mylibrary.view.listener.IssueActionListener
import reader.presenter.Presenter

/**
 * One issue tab of the library (issues, downloaded or archived, as the "ActionMode" argument
 * says), or the issues of one title on the issues-by-title screen. It only shows the rows it is
 * given and reports what the user does to its listener; the screen that owns it runs the
 * presenter. Rows are single issues or, when the library is grouped by title, one row per
 * publication.
 *
 * A long press starts edit mode, where taps select issues; the bulk actions of the edit bar go to
 * the bulk actions listener. A long press on a cover opens the issue's bottom sheet when the host
 * activity offers one.
 */
class MyLibraryIssuesFragment : BaseEditModeFragment(), IssuesView, IssueActionListener {

    /**
     * Gets taps, reloads and download cancels. It stays null until setMyLibraryIssuesListener
     * runs, and until then every forwarded call is a no-op.
     */
    private var issuesListener: MyLibraryMessagesView? = null

    /**
     * Gets the actions from the edit bar. While it is null those actions are lost, but edit mode
     * still ends.
     */
    private var bulkActionsListener: MyLibraryActionModeCallback.BulkActionListener? = null

    /**
     * The rows shown. Kept across view recreation; set before the view exists is fine.
     */
    private val dataset = mutableListOf<MyLibraryIssue>()

    /**
     * Issue ids selected in edit mode.
     */
    private val selectedIds = linkedSetOf<Int>()

    /**
     * Mirrors isOnEditMode from the base class, and setEditMode writes both. Taps, long presses
     * and the alpha set at bind time all read this flag.
     */
    private var isSelectionMode = false

    /**
     * Null between onDestroyView and the next onViewCreated. During that time notify calls are
     * skipped, while dataset still changes.
     */
    private var issuesAdapter: LibraryIssuesAdapter? = null

    /**
     * This fragment has no presenter of its own.
     */
    override val presenter: Presenter?
        get() = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_library_bookmarks, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved selection replaces the ids held now. Without saved state, the ids already held
        // survive a view rebuild.
        savedInstanceState?.getIntegerArrayList(SELECTED_ISSUES)?.let {
            selectedIds.clear()
            selectedIds.addAll(it)
        }
        issuesAdapter = LibraryIssuesAdapter()
        view.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            // The column count comes from a resource, so it can differ by configuration.
            layoutManager = NpaGridLayoutManager(context, resources.getInteger(R.integer.issues_columns))
            // A zero change duration lets frequent progress notifyItemChanged calls redraw rows
            // without the default crossfade.
            itemAnimator?.changeDuration = 0
            adapter = issuesAdapter
        }
        // It must run here because it finds the refresh layout through view, which is null before
        // onCreateView returns.
        initSwipeToRefresh(true)
    }

    override fun onDestroyView() {
        // Drops the adapter along with the view. dataset and selectedIds stay on the fragment.
        issuesAdapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bundle needs an ArrayList, and the copy keeps the LinkedHashSet's insertion order.
        outState.putIntegerArrayList(SELECTED_ISSUES, ArrayList(selectedIds))
    }

    fun setMyLibraryIssuesListener(listener: MyLibraryMessagesView) {
        issuesListener = listener
    }

    fun setMyLibraryBulkActionsListener(listener: MyLibraryActionModeCallback.BulkActionListener) {
        bulkActionsListener = listener
    }

    /**
     * The publication whose issues this fragment shows on the issues-by-title screen, if any.
     */
    fun getTitlePublicationId(): Int? =
        arguments?.takeIf { it.containsKey(TITLE_PUBLICATION_ID) }?.getInt(TITLE_PUBLICATION_ID)

    /**
     * The rows are copied in, so later changes to the caller's list do not reach the adapter.
     */
    fun setDataset(newDataset: List<MyLibraryIssue>) {
        dataset.clear()
        dataset.addAll(newDataset)
        refreshList()
    }

    /**
     * Shows the rows; grouped tells that they are grouped by title.
     */
    fun show(newDataset: List<MyLibraryIssue>, grouped: Boolean) {
        setDataset(newDataset)
        hideLoading()
        // An empty list leaves the empty view as it was. Showing it is up to the caller, through
        // showEmptyView.
        if (dataset.isNotEmpty()) {
            hideEmptyView()
        }
    }

    fun refreshList() {
        issuesAdapter?.notifyDataSetChanged()
    }

    /**
     * A row was inserted at position; list is the whole new list.
     */
    fun updateListAddingIssue(position: Int, list: List<MyLibraryIssue>) {
        // The whole list is replaced, but only one insertion is announced. list must therefore
        // differ from the old rows by exactly one row, at position, or the adapter falls out of
        // step.
        dataset.clear()
        dataset.addAll(list)
        hideEmptyView()
        issuesAdapter?.notifyItemInserted(position)
    }

    /**
     * The row at position was removed; list is the whole new list.
     */
    fun updateListDeletingIssue(position: Int, list: List<MyLibraryIssue>) {
        // Same rule as adding, with one removed row. This path does not touch the empty view, even
        // when list ends up empty.
        dataset.clear()
        dataset.addAll(list)
        issuesAdapter?.notifyItemRemoved(position)
    }

    /**
     * Returns a copy, so callers cannot change the selection through it.
     */
    fun getSelectedIds(): Set<Int> = selectedIds.toSet()

    /**
     * Does not turn on selection mode. Rows look selected only after setEditMode(true), because
     * binding also checks isSelectionMode.
     */
    fun restoreSelectedItems(issueIds: List<Int>) {
        selectedIds.clear()
        selectedIds.addAll(issueIds)
        refreshList()
        refreshEditModeTitle(selectedIds.size)
    }

    fun setEditMode(enabled: Boolean) {
        isSelectionMode = enabled
        isOnEditMode = enabled
        if (!enabled) {
            // Leaving edit mode clears the selection, so entering it again starts with nothing
            // selected.
            selectedIds.clear()
        }
        refreshList()
    }

    /**
     * Selects every issue shown (title groups are not selectable), or none.
     */
    fun onSelectAllOptionChanged(isChecked: Boolean) {
        selectedIds.clear()
        if (isChecked) {
            // Example: rows [issue 5, title group, issue 9] give {5, 9}. The group row's issueView
            // is null, so mapNotNull skips it.
            selectedIds.addAll(dataset.mapNotNull { it.issueView?.issueId })
        }
        refreshList()
        refreshEditModeTitle(selectedIds.size)
    }

    /**
     * Pulling the list down resets the search and reloads the library.
     */
    fun initSwipeToRefresh(enabled: Boolean) {
        // Does nothing while there is no view. Each call replaces the refresh listener.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.apply {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener {
                issuesListener?.onRefreshResetSearch()
                issuesListener?.reloadIssues()
            }
            // Disabling keeps the listener set but blocks the pull gesture.
            isEnabled = enabled
        }
    }

    /**
     * Like hideLoading, this is a no-op when the view is gone.
     */
    fun showLoading() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = true
    }

    fun hideLoading() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
    }

    fun onNetworkError() {
        showError(R.string.connection_error_message, R.drawable.empty_state_no_connection)
    }

    fun onUnexpectedError() {
        showError(R.string.unexpected_error, R.drawable.empty_state_error_generic)
    }

    /**
     * With nothing to show the error fills the list; otherwise the rows stay and a snackbar offers
     * to retry.
     */
    private fun showError(messageRes: Int, @DrawableRes iconRes: Int) {
        hideLoading()
        if (dataset.isEmpty()) {
            showEmptyView(getString(messageRes), iconRes = iconRes, showActionButton = false)
            // Set after showEmptyView, which has just cleared the listener because
            // showActionButton is false. Setting a listener here makes the view clickable again.
            emptyView()?.setOnClickListener { issuesListener?.reloadIssues() }
        } else {
            showSnackbar(getString(messageRes), getString(R.string.retry), View.OnClickListener { issuesListener?.reloadIssues() })
        }
    }

    /**
     * With showActionButton, tapping the empty view takes the user to the shop.
     */
    fun showEmptyView(title: String, message: String? = null, @DrawableRes iconRes: Int, showActionButton: Boolean = false) {
        // Returns early without a view, so calls made before onViewCreated or after onDestroyView
        // are dropped.
        val root = view ?: return
        hideLoading()
        // A ViewStub can inflate only once and has no parent afterwards, so the parent check skips
        // inflation on later calls.
        root.findViewById<ViewStub>(R.id.viewstub_empty_library)?.takeIf { it.parent != null }?.inflate()
        val emptyView = emptyView() ?: return
        emptyView.setVisible()
        emptyView.findViewById<ImageView>(R.id.iv_empty_library)?.setImageResource(iconRes)
        emptyView.findViewById<TextView>(R.id.tv_title)?.text = title
        emptyView.findViewById<TextView>(R.id.tv_message)?.apply {
            text = message
            // A null message hides the message view instead of showing empty text.
            if (message == null) setGone() else setVisible()
        }
        if (showActionButton) {
            emptyView.setOnClickListener { issuesListener?.goBackToShop() }
        } else {
            emptyView.setOnClickListener(null)
            // setOnClickListener(null) on its own leaves the view clickable, so clickability is
            // turned off as well.
            emptyView.isClickable = false
        }
        // The list is hidden while the empty view shows. hideEmptyView reverses both.
        root.findViewById<RecyclerView>(R.id.recycler_view)?.setGone()
    }

    fun hideEmptyView() {
        emptyView()?.setGone()
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.setVisible()
    }

    private fun emptyView(): View? = view?.findViewById(R.id.view_empty_library)

    /**
     * A size of 0 gives the selection hint. A size of 3, for example, is formatted into the
     * selected-count string.
     */
    override fun getActionModeSelectedItemsTitle(size: Int): String =
        if (size > 0) String.format(getString(R.string.my_lib_n_selected), size)
        else getString(R.string.bulk_select_hint_issues)

    /**
     * Picks the tracking string by tab. Any mode other than downloaded or archived, issues mode
     * included, uses the magazines one.
     */
    override fun getActionModeTracking(): String = getString(
        when (editableLibraryActionMode) {
            LibraryActionMode.DownloadedMode -> R.string.an_event_downloaded
            LibraryActionMode.ArchivedMode -> R.string.an_event_archived
            else -> R.string.an_event_magazines
        }
    )

    override fun enableEditMode() {
        setEditMode(true)
        // The flags are set first, then the edit bar opens for the tab read from the arguments.
        showEditActionMode(getLibraryActionMode(), true)
    }

    /**
     * Leaving the edit bar, by any route, leaves edit mode and drops the selection.
     */
    override fun onDestroyActionMode() {
        super.onDestroyActionMode()
        setEditMode(false)
    }

    override fun onSelectAllChanged(isChecked: Boolean) {
        onSelectAllOptionChanged(isChecked)
    }

    override fun onBulkDeleteClicked(libraryActionMode: LibraryActionMode) {
        bulkActionsListener?.onBulkDeleteClicked(libraryActionMode)
        // The listener runs first, while selectedIds still holds the selection, because ending the
        // edit bar clears it. The other bulk handlers follow the same order.
        finishEditActionMode()
    }

    /**
     * Like delete (whose confirmation the listener asks for), download, archive and unarchive end
     * edit mode once they are passed on.
     */
    override fun onBulkDownloadClicked(libraryActionMode: LibraryActionMode) {
        bulkActionsListener?.onBulkDownloadClicked(libraryActionMode)
        finishEditActionMode()
    }

    override fun onBulkArchivedClicked(libraryActionMode: LibraryActionMode) {
        bulkActionsListener?.onBulkArchivedClicked(libraryActionMode)
        finishEditActionMode()
    }

    override fun onBulkUnArchivedClicked(libraryActionMode: LibraryActionMode) {
        bulkActionsListener?.onBulkUnArchivedClicked(libraryActionMode)
        finishEditActionMode()
    }

    // region IssueActionListener

    override fun onClickIssueView(view: View, position: Int, it: MyLibraryIssueView) {
        // In edit mode a tap toggles selection instead of opening the issue.
        if (isSelectionMode) {
            onSelectIssueViewToEdit(position, it)
        } else {
            issuesListener?.onClickIssue(it)
        }
    }

    override fun onSelectIssueViewToEdit(position: Int, it: MyLibraryIssueView) {
        // remove returns false when the id was not selected, so this toggles. With {4} selected,
        // tapping 4 leaves {}, and tapping 7 gives {4, 7}.
        if (!selectedIds.remove(it.issueId)) {
            selectedIds.add(it.issueId)
        }
        issuesAdapter?.notifyItemChanged(position)
        refreshEditModeTitle(selectedIds.size)
        issuesListener?.onIssueSelected(selectedIds.size, it)
    }

    override fun onEnableIssueViewToEdit() {
        // The guard stops a long press during edit mode from opening the edit bar again.
        if (!isSelectionMode) {
            enableEditMode()
        }
    }

    override fun onClickMoreOptions(it: MyLibraryIssueView) {
        (activity as? ArchiveActionListener)?.setupBottomSheetElements(it)
    }

    override fun onStopDownloadingContent(it: MyLibraryIssueView) {
        issuesListener?.onCancelDownloadingIssue(it)
    }

    // endregion

    // region IssuesView

    override fun reloadIssues() {
        issuesListener?.reloadIssues()
    }

    override fun loadPublicationByTitleIssues(id: Int) {
        issuesListener?.loadPublicationByTitleIssues(id)
    }

    /**
     * The selection goes with the rows, since its ids would point at rows no longer shown.
     */
    override fun clear() {
        dataset.clear()
        selectedIds.clear()
        refreshList()
    }

    /**
     * position is the row of the change, or null for every row. NoIssuesChange means the row no
     * longer holds its issue and is removed.
     */
    override fun notifyChanges(publicationId: Int?, issueChange: IssuesView.IssuesChange) {
        // The publicationId argument is used as an adapter position. For example, 2 with
        // NoIssuesChange removes the third row. Removal ignores an index outside the dataset.
        val position = publicationId
        when {
            position == null -> refreshList()
            issueChange == IssuesView.IssuesChange.NoIssuesChange -> {
                if (position in dataset.indices) {
                    dataset.removeAt(position)
                    issuesAdapter?.notifyItemRemoved(position)
                }
            }
            else -> issuesAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Request and start both show the starting text. Only a request also zeroes the progress.
     */
    override fun onDownloadRequested(issueId: Int) {
        updateIssue(issueId) {
            downloadStatus = DownloadStatus.Downloading
            progress = 0f
        }
    }

    override fun onDownloadStart(issueId: Int) {
        updateIssue(issueId) {
            downloadStatus = DownloadStatus.Downloading
        }
    }

    /**
     * Progress is kept under NotDownloaded, which statusText and the tap handler treat as in
     * progress whenever progress is above zero. For example, 42.7 shows 42%. An issue that is
     * already Downloaded keeps its status and only gets the new progress.
     */
    override fun onPercentUpdated(issueId: Int, percent: Float) {
        updateIssue(issueId) {
            if (downloadStatus != DownloadStatus.Downloaded) {
                downloadStatus = DownloadStatus.NotDownloaded
            }
            progress = percent
        }
    }

    override fun onDownloadPaused(issueId: Int) {
        updateIssue(issueId) {
            downloadStatus = DownloadStatus.NotDownloaded
        }
    }

    /**
     * Completed has its own status text. Downloaded, set below with the same full progress, shows
     * no status at all.
     */
    override fun onIssueJustDownloaded(issueId: Int) {
        updateIssue(issueId) {
            downloadStatus = DownloadStatus.Completed
            progress = FULL_PROGRESS
        }
    }

    override fun onIssueDownloadCompleted(issueId: Int) {
        updateIssue(issueId) {
            downloadStatus = DownloadStatus.Downloaded
            progress = FULL_PROGRESS
        }
    }

    override fun updateIssueSize(issueId: Int, downloadedSize: Long) {
        updateIssue(issueId) {
            size = downloadedSize
        }
    }

    /**
     * The issue's files are gone. In the downloaded tab its row goes too.
     */
    override fun onDeletionDone(issueId: Int, title: String, message: String) {
        // Without an ActionMode argument, as on the issues-by-title screen, the mode is null. The
        // row is then kept and reset.
        if (editableLibraryActionModeOrNull() == LibraryActionMode.DownloadedMode) {
            removeIssue(issueId)
        } else {
            updateIssue(issueId) {
                downloadStatus = DownloadStatus.NotOnDevice
                progress = 0f
                size = 0L
            }
        }
    }

    /**
     * A returned checkout leaves the library.
     */
    override fun onUncheckoutDone(issueId: Int, title: String, message: String) {
        removeIssue(issueId)
    }

    /**
     * The row leaves the issues tab when archived and the archived tab when unarchived; elsewhere
     * it is only redrawn.
     */
    override fun onArchiveDone(issueId: Int, stayOnPage: Boolean) {
        // In the non-removing branch, stayOnPage becomes the new archived flag. Issues tab with
        // true, or archived tab with false, removes the row. The archived tab with true only
        // redraws it.
        val mode = editableLibraryActionModeOrNull()
        val leavesList = (mode == LibraryActionMode.IssuesMode && stayOnPage) ||
            (mode == LibraryActionMode.ArchivedMode && !stayOnPage)
        if (leavesList) {
            removeIssue(issueId)
        } else {
            updateIssue(issueId) {
                isArchived = stayOnPage
            }
        }
    }

    // endregion

    private fun editableLibraryActionModeOrNull(): LibraryActionMode? =
        if (arguments?.containsKey(ARG_ACTION_MODE) == true) getLibraryActionMode() else null

    /**
     * Applies the change to every row whose issue id matches, not just the first, and changes the
     * object held in dataset. Group rows have a null issueView and are skipped.
     */
    private fun updateIssue(issueId: Int, change: MyLibraryIssueView.() -> Unit) {
        dataset.forEachIndexed { position, item ->
            val issueView = item.issueView
            if (issueView != null && issueView.issueId == issueId) {
                issueView.change()
                issuesAdapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Only the first matching row goes, and an unknown id changes nothing. The id also leaves the
     * selection, so getSelectedIds no longer reports it.
     */
    private fun removeIssue(issueId: Int) {
        val position = dataset.indexOfFirst { it.issueView?.issueId == issueId }
        if (position >= 0) {
            dataset.removeAt(position)
            selectedIds.remove(issueId)
            issuesAdapter?.notifyItemRemoved(position)
        }
    }

    /**
     * Other statuses, such as Downloaded or NotOnDevice, return null and leave only the issue name
     * in the subtitle.
     */
    private fun statusText(issueView: MyLibraryIssueView): String? = when (issueView.downloadStatus) {
        DownloadStatus.Downloading -> getString(R.string.zsdk_download_starting)
        DownloadStatus.NotDownloaded ->
            if (issueView.progress > 0f) "${getString(R.string.zsdk_download_in_progress)} ${issueView.progress.toInt()}%"
            else getString(R.string.zsdk_download_paused)
        DownloadStatus.Completed -> getString(R.string.zsdk_download_complete)
        DownloadStatus.Failed -> getString(R.string.zsdk_download_failed)
        else -> null
    }

    /**
     * Views are looked up once per holder. Any of them may be null, and binding then skips it.
     */
    private inner class LibraryIssueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover: ImageView? = itemView.findViewById(R.id.iv_cover)
        val title: TextView? = itemView.findViewById(R.id.tv_title)
        val subtitle: TextView? = itemView.findViewById(R.id.tv_subtitle)
    }

    /**
     * Binds the rows of [dataset] to the issue item layout.
     */
    private inner class LibraryIssuesAdapter : RecyclerView.Adapter<LibraryIssueViewHolder>() {

        override fun getItemCount(): Int = dataset.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryIssueViewHolder =
            LibraryIssueViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.issue_recycler_item, parent, false))

        override fun onBindViewHolder(holder: LibraryIssueViewHolder, position: Int) {
            val item = dataset[position]
            val issueView = item.issueView
            if (issueView == null) {
                // A null issueView marks a title group row.
                bindGroup(holder, item.groupedIssues)
            } else {
                bindIssue(holder, issueView)
            }
        }

        private fun bindGroup(holder: LibraryIssueViewHolder, groupedIssues: List<MyLibraryIssueView>) {
            val first = groupedIssues.firstOrNull()
            loadCover(holder.cover, first?.coverImage)
            holder.title?.text = first?.publicationName
            // A group's subtitle is its issue count, for example 3 for three issues.
            holder.subtitle?.text = groupedIssues.size.toString()
            // Resets state that a recycled holder may carry over from an issue row.
            holder.itemView.isActivated = false
            holder.itemView.alpha = 1f
            holder.itemView.setOnClickListener {
                // Ignored in edit mode and for an empty group. The cover is passed along, or the
                // row itself when there is no cover.
                if (!isSelectionMode && groupedIssues.isNotEmpty()) {
                    issuesListener?.onClickTitle(groupedIssues.toTypedArray(), getLibraryActionMode(), holder.cover ?: holder.itemView)
                }
            }
            // The long-press listeners are cleared because this holder may have been bound to an
            // issue row before.
            holder.itemView.setOnLongClickListener(null)
            holder.cover?.setOnLongClickListener(null)
        }

        private fun bindIssue(holder: LibraryIssueViewHolder, issueView: MyLibraryIssueView) {
            loadCover(holder.cover, issueView.coverImage)
            holder.title?.text = issueView.publicationName
            // Name and status are joined with a middle dot, and whichever is null is skipped.
            holder.subtitle?.text = listOfNotNull(issueView.name, statusText(issueView)).joinToString(" · ")
            val selected = isSelectionMode && selectedIds.contains(issueView.issueId)
            holder.itemView.isActivated = selected
            // In edit mode, unselected rows are dimmed to UNSELECTED_ALPHA. Outside edit mode
            // every row is fully opaque.
            holder.itemView.alpha = if (isSelectionMode && !selected) UNSELECTED_ALPHA else 1f
            holder.itemView.setOnClickListener { view ->
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Outside edit mode, a tap on a row with partial progress cancels its download
                // instead of opening it.
                if (!isSelectionMode && issueView.downloadStatus == DownloadStatus.NotDownloaded && issueView.progress > 0f) {
                    onStopDownloadingContent(issueView)
                } else {
                    onClickIssueView(view, position, issueView)
                }
            }
            holder.itemView.setOnLongClickListener {
                val position = holder.adapterPosition
                // Outside edit mode, a long press starts edit mode and selects the pressed issue.
                // During edit mode it is consumed and does nothing.
                if (position != RecyclerView.NO_POSITION && !isSelectionMode) {
                    onEnableIssueViewToEdit()
                    onSelectIssueViewToEdit(position, issueView)
                }
                // Returning true consumes the press, so no click follows it.
                true
            }
            holder.cover?.setOnLongClickListener {
                // The cover's own long press handles presses on the cover, so there it opens the
                // bottom sheet instead of starting edit mode.
                if (!isSelectionMode) {
                    onClickMoreOptions(issueView)
                }
                true
            }
        }

        private fun loadCover(imageView: ImageView?, url: String?) {
            if (imageView == null) return
            // A null or empty url clears the image, so a recycled holder does not keep the
            // previous cover.
            if (url.isNullOrEmpty()) {
                imageView.setImageDrawable(null)
            } else {
                imageView.loadSource(url.getScaledImageUri())
            }
        }
    }

    private companion object {
        /**
         * The owner sets this argument key for the tab. Whether it is present decides if
         * editableLibraryActionModeOrNull returns a mode.
         */
        const val ARG_ACTION_MODE = "ActionMode"
        const val SELECTED_ISSUES = "SELECTED_ISSUES"
        /**
         * Progress runs from 0 to 100, the same scale statusText shows as a percent.
         */
        const val FULL_PROGRESS = 100f
        const val UNSELECTED_ALPHA = 0.6f
    }
}
