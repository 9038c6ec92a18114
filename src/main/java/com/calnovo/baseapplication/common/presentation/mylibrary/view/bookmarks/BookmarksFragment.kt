/*
 * Shows the user's bookmarks, either all of them or only those of one publication, in a grid
 * RecyclerView. All loading, syncing, searching, sorting and deleting goes to the injected
 * presenter, which reports back through the view callbacks such as showBookmarks, showEmptyView
 * and onDeletionDone. Edit mode switches the adapter into selection; a bulk delete copies the
 * current selection and asks for confirmation in a dialog. The edit mode, the dialog flag, the
 * search query and the presenter's bookmark list are saved to the bundle and restored in
 * onActivityCreated. The component must be injected in onCreate before presenter is read, and the
 * adapter must exist before any restore step touches it.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calnovo.analytics.screen.ScreenTrackable
import app.analytics.core.Analytics
import app.di.component.MyLibraryBookmarksComponentImpl
import app.injection.module.FragmentModule2
import app.injection.module.MyLibraryBookmarksModule
import app.mylibrary.model.Bookmark
import app.platform.base.common.core.library.model.LibraryActionMode
import app.mylibrary.model.SortingOption
import app.ui.util2.dismissProgress
import app.ui.util2.initShimmer
import app.ui.util2.setGone
import app.ui.util2.setVisible
import app.ui.util2.showLoading
import app.ui.util2.showProgress
import butterknife.ButterKnife
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseEditModeFragment
import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager
import com.calnovo.baseapplication.common.presentation.mylibrary.view.ActionModeView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarkSelectedView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.listener.BookmarksAdapter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.event.IssueDeletedEvent
import com.calnovo.common.presentation.view.MarginItemDecoration
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookmarksFragment : BaseEditModeFragment(), BookmarksAdapter.BookmarkEditListener,
    BookmarksView, BookmarksAdapter.BookmarkTitleListener, ScreenTrackable,
    DialogInterface.OnCancelListener {

    /**
     * The choice sets the column count in setRecyclerView: SINGLE uses bookmarks_columns and
     * GROUPED uses issues_columns. The value field is not read in this file.
     */
    enum class ViewType(val value: Int) {
        SINGLE(0),
        GROUPED(1)
    }

    /**
     * Built once, on first access. If the fragment has no activity at that moment, lazy caches
     * null, and every later deletionDialog?.… call is then skipped. The positive button is added
     * in showDeletionDialog, not here.
     */
    private val deletionDialog: AlertDialog? by lazy {
        activity?.let {
            AlertDialog.Builder(it).apply {
                setTitle(R.string.my_lib_bookmark_deletion_title)
                setNegativeButton(R.string.cancel, null)
            }.create()
        }
    }

    /**
     * The builder is kept instead of a built dialog, so showCheckoutExpiredMessage can set a
     * positive button for one bookmark and create a fresh dialog on each call.
     */
    private val renewExpiredCheckoutDialogBuilder: AlertDialog.Builder? by lazy {
        activity?.let {
            AlertDialog.Builder(it).apply {
                setMessage(R.string.expired_checkout_message)
                setNegativeButton(R.string.cancel, null)
            }
        }
    }

    /**
     * Filled by setupComponent in onCreate. The presenter property reads this field, so any call
     * that reaches presenter before onCreate throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var injectedPresenter: BookmarksPresenter
    /**
     * Assigned in initRecyclerView only when context is non-null. setEditMode and
     * onSelectAllOptionChanged check isInitialized first; getBookmarks, clear and showBookmarks
     * use it directly.
     */
    lateinit var bookmarksAdapter: BookmarksAdapter
    /**
     * Read from the saved bundle and used once at the end of onActivityCreated, then reset.
     */
    private var restoreEditMode: Boolean = false
    /**
     * True when the deletion dialog was open at save time. The first showBookmarks after the
     * restore reopens the dialog and clears this flag, because the selection can only be rebuilt
     * once bookmarks are loaded.
     */
    private var restoreDialog: Boolean = false
    /**
     * Set by onPause when it hides an open deletion dialog. onResume reopens the dialog, or
     * onSaveInstanceState turns the flag into SHOW_DIALOG.
     */
    private var saveDialogState: Boolean = false
    private var myLibraryBookmarksListener: BookmarkSelectedView? = null
    private var myLibraryTitleListener: ActionModeView? = null
    private var isEditModeEnabled = false
    /**
     * Taken from the PUBLICATION_ID argument. When it is non-null, isPublicationBookmarkMode
     * returns true.
     */
    private var bookmarksFromPublicationId: Int? = null
    private var searchView: SearchView? = null
    /**
     * Kept across recreation so that refreshAvailableActions can run the search again when the
     * query is not empty.
     */
    private var searchQuery: String = ""
    /**
     * A copy of the selection made when the deletion dialog opens. Confirming deletes this list,
     * even if the adapter's selection changed after that.
     */
    private var selectedBookmarks: List<Bookmark> = ArrayList()


    /**
     * Keeps the bookmarks whose listId is in the adapter's selectedIds. For example, with listIds
     * 1 to 5 and selectedIds {2, 4}, the result holds the two bookmarks with ids 2 and 4.
     */
    private fun getSelectedBookmarks(): List<Bookmark> {
        return getBookmarks().filter { bookmarksAdapter.selectedIds.contains(it.listId) }
    }

    /**
     * Uses requireView, so it can only run after onCreateView. onActivityCreated calls it before
     * restoring any state that needs the adapter.
     */
    private fun initRecyclerView() {
        context?.let {
            bookmarksAdapter = BookmarksAdapter(
                    context = it,
                    editListener = this,
                    bookmarkTitleListener = this
            )
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = bookmarksAdapter

            // A change duration of zero makes changed items redraw at once, with no crossfade,
            // when selection toggles cause updates.
            itemAnimator?.changeDuration = 0

            layoutManager = NpaGridLayoutManager(
                    context,
                    resources.getInteger(R.integer.bookmarks_columns))

            addItemDecoration(
                    MarginItemDecoration(
                            context,
                            com.calnovo.sdk.R.dimen.grid_item_margin))
            setVisible()

            // View.findViewById checks the view's own id first, so this lookup returns this
            // RecyclerView itself.
            findViewById<RecyclerView>(R.id.recycler_view)?.initShimmer()
        }
    }

    /**
     * Hides the empty view, then hands the list to the presenter. The presenter decides how the
     * list reaches the adapter.
     */
    private fun setBookmarks(bookmarks: List<Bookmark>) {
        hideEmptyView()
        presenter.setBookmarks(bookmarks)
    }

    /**
     * Replaces the layout manager on every showBookmarks call. For example, GROUPED switches to
     * the issues_columns count, and SINGLE switches back to bookmarks_columns.
     */
    private fun setRecyclerView(typeView: ViewType) {
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = if (typeView == ViewType.SINGLE) {
                NpaGridLayoutManager(context, resources.getInteger(R.integer.bookmarks_columns))
            } else {
                NpaGridLayoutManager(context, resources.getInteger(R.integer.issues_columns))
            }
            setVisible()
        }
    }

    /**
     * Builds the component from the application component and the two modules for this fragment,
     * then injects injectedPresenter.
     */
    private fun setupComponent() {
        MyLibraryBookmarksComponentImpl.builder()
                .applicationComponent(applicationComponent)
                .fragmentModule(FragmentModule2(this))
                .myLibraryBookmarksModule(MyLibraryBookmarksModule(this))
                .build()
                .inject(this)
    }

    override val presenter: BookmarksPresenter
        get() = injectedPresenter

    /**
     * Saved state takes priority over arguments. The bookmark list from the bundle is used after
     * recreation, and GROUPED_BOOKMARKS_EXTRA from the arguments only on a fresh start. The
     * adapter has to exist before restoreSavedInstanceState runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        trackScreen()
        initSwipeToRefresh(true)
        initRecyclerView()

        savedInstanceState?.run {
            restoreDialog = getBoolean("SHOW_DIALOG")
            // These casts expect the keys that onSaveInstanceState always writes. A bundle without
            // them makes the cast throw.
            restoreEditMode = get("is_edit_mode") as Boolean
            searchQuery = get("QUERY_SEARCH") as String
            bookmarksAdapter.restoreSavedInstanceState(this)

            if (containsKey("GROUPED_BOOKMARKS_EXTRA")) {
                // The key's presence is checked first; the list is copied before it goes to
                // setBookmarks.
                setBookmarks(getParcelableArrayList<Bookmark>("GROUPED_BOOKMARKS_EXTRA")!!.toList())
            }
        } ?: run {
            arguments?.let {
                if (it.containsKey("GROUPED_BOOKMARKS_EXTRA")) {
                    setBookmarks(it.getParcelableArrayList<Bookmark>("GROUPED_BOOKMARKS_EXTRA")!!.toList())
                }
            }
        }

        // Re-enters edit mode once after a restore, then clears the flag so later calls do
        // nothing.
        if (restoreEditMode) {
            onEnterEditMode()
            restoreEditMode = false
        }
    }

    @SuppressLint("DefaultLocale")
    override fun getActionModeSelectedItemsTitle(count: Int): String {
        return if (count > 0) {
            String.format(getString(R.string.my_lib_n_selected),
                    count)
        } else {
            getString(R.string.bulk_select_hint_bookmarks)
        }
    }

    override fun getActionModeTracking(): String {
        return getString(R.string.an_event_bookmarks)
    }

    override fun getBookmarks(): List<Bookmark> {
        return bookmarksAdapter.bookmarks
    }

    override fun getBookmarkPublicationIdToShow(): Int? {
        return bookmarksFromPublicationId
    }

    /**
     * Forwards the position to the outer listener, then recounts the selection from the adapter
     * ids to update the action mode title.
     */
    override fun onBookmarkByDateSelectedToEdit(position: Int) {
        myLibraryBookmarksListener?.onBookmarkSelected(position)
        refreshEditModeTitle(getSelectedBookmarks().size)
    }

    /* BookmarkTitleListener */
    override fun onBookmarkByTitleClicked(position: Int, bookmarkTitle: String, bookmarksList: List<Bookmark>) {
        presenter.onBookmarkByTitleClicked(position, bookmarkTitle, bookmarksList)
    }

    /* BookmarkEditListener */
    override fun onBookmarkByDateClicked(position: Int, bookmark: Bookmark) {
        presenter.onBookmarkClicked(bookmark)
    }

    /**
     * The safe cast makes this do nothing when the activity is not an AppCompatActivity.
     */
    override fun hideBlockingLoading() {
        (activity as? AppCompatActivity)?.dismissProgress()
    }

    override fun hideEmptyView() {
        requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)?.setGone()
    }

    override fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
    }

    /**
     * A pull to refresh runs refreshBookmarks. The enabled argument only toggles the gesture.
     */
    fun initSwipeToRefresh(enabled: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.apply {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener { refreshBookmarks() }
            isEnabled = enabled
        }
    }

    override fun isPublicationBookmarkMode(): Boolean {
        return bookmarksFromPublicationId != null
    }

    /**
     * Copies the selection before the dialog opens, so the confirmation count and the deletion use
     * the same list.
     */
    override fun onBulkDeleteClicked(mode: LibraryActionMode) {
        selectedBookmarks = getSelectedBookmarks()
        showDeletionDialog()
    }

    override fun onBulkArchivedClicked(mode: LibraryActionMode) {
    }

    override fun onBulkUnArchivedClicked(mode: LibraryActionMode) {
    }

    override fun onBulkDownloadClicked(mode: LibraryActionMode) {
    }

    /**
     * Called when a dialog using this listener is cancelled; it tells the presenter the blocking
     * load was cancelled.
     */
    override fun onCancel(dialog: DialogInterface?) {
        presenter.onBlockingLoadingCancelled()
    }

    /**
     * PUBLICATION_ID is read before injection. The fragment then registers itself as the title
     * listener, so onDeletionDone calls this fragment's own finishEditActionMode unless another
     * listener replaces it later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (arguments!!.containsKey("PUBLICATION_ID"))
                bookmarksFromPublicationId = arguments!!.getInt("PUBLICATION_ID")
        }
        setupComponent()
        setMyLibraryTitleListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_my_library_bookmarks, container, false)

        // Binds ButterKnife-annotated members to the inflated layout.
        ButterKnife.bind(this, v)

        val recyclerView = v.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setVisible()
        return v
    }

    /**
     * Closes the dialog, syncs the list again and ends the action mode, which leads to
     * onDestroyActionMode turning edit mode off.
     */
    override fun onDeletionDone() {
        deletionDialog?.dismiss()
        refreshBookmarks()
        myLibraryTitleListener?.finishEditActionMode()
    }

    /**
     * When the action mode ends, edit mode is switched off and the adapter selection is cleared.
     */
    override fun onDestroyActionMode() {
        super.onDestroyActionMode()
        setEditMode(false)
    }

    override fun onEnableBookmarkViewToEdit() {
        enableEditMode()
    }

    override fun onEnterEditMode() {
        presenter.onLaunchEditAction()
        val action = getString(R.string.an_action_bookmarks_selection_mode)
        Analytics.trackAction(action)
    }

    override fun onExitEditMode() {

    }

    /**
     * Delivered on the main thread, and only between onStart and onStop while the fragment is
     * registered.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @Suppress("UNUSED_PARAMETER")
    fun onIssueDeleted(event: IssueDeletedEvent) {
        presenter.fetchBookmarks()
    }

    /**
     * If the dialog is open, the fragment remembers that before hiding it, so onResume or
     * onSaveInstanceState can act on saveDialogState.
     */
    override fun onPause() {
        super.onPause()
        deletionDialog?.let {
            if (it.isShowing) {
                saveDialogState = true
                it.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (saveDialogState) {
            saveDialogState = false
            deletionDialog?.show()
        }
    }

    /**
     * Saves the dialog flag (only when the pause hid an open dialog), the edit mode, the adapter
     * selection and the query, plus a copy of the presenter's bookmark list as a parcelable
     * ArrayList.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (saveDialogState) {
            outState.putBoolean("SHOW_DIALOG", true)
            deletionDialog?.dismiss()
            saveDialogState = false
        }
        outState.putBoolean("is_edit_mode", isEditModeEnabled)
        bookmarksAdapter.saveInstanceState(outState)

        // Get search text
        searchQuery = searchView?.query?.toString() ?: ""
        // The query falls back to an empty string when there is no search view, so QUERY_SEARCH is
        // always written.
        outState.putString("QUERY_SEARCH", searchQuery)
        outState.putParcelableArrayList("GROUPED_BOOKMARKS_EXTRA",
                ArrayList(presenter.getBookmarks()))
    }

    fun onSearchQueryChanged(query: String) {
        presenter.searchBookmarksByText(query)
    }

    /* Action mode listeners */
    override fun onSelectAllChanged(isChecked: Boolean) {
        // Applies the change, then logs the select-all action with the bookmarks screen name as
        // its source.
        onSelectAllOptionChanged(isChecked)
        val action = getString(R.string.an_action_library_select_all)
        Analytics.trackAction(action,
                mapOf(
                        getString(R.string.an_param_source_screen) to getActionModeTracking()
                ))
    }


    /**
     * Selecting all sets the title to the full count, for example "12 selected" for 12 bookmarks.
     * Clearing passes 0, which shows the hint.
     */
    fun onSelectAllOptionChanged(isChecked: Boolean) {
        if (::bookmarksAdapter.isInitialized) {
            bookmarksAdapter.onSelectAllOptionChanged(isChecked)
            if (isChecked) {
                refreshEditModeTitle(getBookmarks().size)
            } else {
                refreshEditModeTitle(0)
            }
        }
    }

    fun onSortSelected(sort: SortingOption) {
        presenter.onSortingOptionSelected(sort)
        trackingSorting(sort)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop, so events are only received while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Runs after onActivityCreated and reads the query again with a default of "", so a missing
     * key leaves it empty.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            searchQuery = getString("QUERY_SEARCH", "")
        }
    }

    /**
     * A search is repeated only when the query is not empty; with an empty query the current list
     * stays as it is.
     */
    override fun refreshAvailableActions() {
        if (searchQuery.isNotEmpty()) {
            presenter.searchBookmarksByText(searchQuery)
        }
    }

    /**
     * Shows the loading state on the recycler and hides the empty view before asking the presenter
     * to sync.
     */
    fun refreshBookmarks() {
        showLoading()
        hideEmptyView()
        presenter.syncBookmarks()
    }

    /**
     * The flag is stored whether or not the adapter exists, so onSaveInstanceState still saves it.
     * Turning edit mode off also clears the selection.
     */
    fun setEditMode(isEnabled: Boolean) {
        isEditModeEnabled = isEnabled
        if (::bookmarksAdapter.isInitialized) {
            bookmarksAdapter.setIsSelectionMode(isEnabled)
            if (!isEnabled) {
                bookmarksAdapter.removeSelection()
            }
        }
    }

    fun setMyLibraryBookmarksListener(listener: BookmarkSelectedView) {
        this.myLibraryBookmarksListener = listener
    }

    fun setMyLibraryTitleListener(listener: ActionModeView) {
        this.myLibraryTitleListener = listener
    }

    override fun showBlockingLoading() {
        (activity as? AppCompatActivity)?.showProgress(
                false
        )
    }

    /**
     * Sets the layout manager before giving the adapter its data, then hides both the error and
     * empty states. A deletion dialog that was open at save time reopens here, once the selection
     * can be rebuilt from loaded data.
     */
    override fun showBookmarks(bookmarks: List<Bookmark>, viewType: ViewType) {
        setRecyclerView(viewType)
        bookmarksAdapter.refreshBookmarks(bookmarks, viewType)
        hideErrorView()
        hideEmptyView()
        if (restoreDialog) {
            selectedBookmarks = getSelectedBookmarks()
            showDeletionDialog()
            restoreDialog = false
        }

    }

    /**
     * The builder is shared, so each call replaces the positive button. Renew then acts on the
     * bookmark passed to this call.
     */
    override fun showCheckoutExpiredMessage(bookmark: Bookmark) {
        renewExpiredCheckoutDialogBuilder?.apply {
            setPositiveButton(R.string.renew, DialogInterface.OnClickListener { _, _ ->
                presenter.renewSubscription(bookmark, getString(R.string.an_value_open_issue_profile_source_screen_renew_sub))
            })
        }?.create()?.show()

    }

    /**
     * The size is passed twice: once to pick the plural form and once as the format argument. For
     * example, 3 selects the plural form for 3 and fills in 3. The confirm button is set again on
     * each show and deletes the copied selection.
     */
    private fun showDeletionDialog() {
        val message = resources.getQuantityString(R.plurals.my_lib_bookmark_deletion_confirmation,
                selectedBookmarks.size,
                selectedBookmarks.size)
        deletionDialog?.apply {
            setMessage(message)
            setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.confirm),
                    { _, _ ->
                        presenter.deleteBookmarks(selectedBookmarks)
                    })
            show()
        }
    }

    /**
     * Uses the same pattern: counter picks the plural form and also fills the number.
     */
    override fun showDeletionSucceed(counter: Int) {
        val message = resources.getQuantityString(R.plurals.my_library_bookmarks_deletion_success, counter, counter)
        showSnackbar(message, persistent = false)
    }

    /**
     * Uses the no-bookmarks texts. showNoBookmarksResult shows the same icon with other texts.
     */
    override fun showEmptyView() {
        (getString(R.string.no_articles_bookmarked_title) to
                getString(R.string.no_articles_bookmarked)).let {
            showEmptyView(
                    title = it.first,
                    description = it.second,
                    icon = R.drawable.ic_empty_bookmarks
            )
        }
    }

    override fun showErrorView(e: Throwable) {
        Log.e(BookmarksFragmentFactory.TAG, "Bookmark error", e)
        context?.let {
            Toast.makeText(it.applicationContext, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLoading() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.showLoading()
    }

    override fun showNoBookmarksResult() {
        (getString(R.string.no_entitlements_found_title) to
                getString(R.string.no_entitlements_found_message)).let {
            showEmptyView(
                    title = it.first,
                    description = it.second,
                    icon = R.drawable.ic_empty_bookmarks
            )
        }

    }

    /**
     * Builds and shows a new dialog on each call; nothing happens when the fragment has no
     * activity.
     */
    override fun showUserOfflineForReadingACheckoutError() {
        activity?.let {
            AlertDialog.Builder(it).apply {
                setMessage(R.string.error_checkouts_no_internet)
                setPositiveButton(android.R.string.ok, null)
            }
        }?.show()
    }

    /**
     * Always tracks the same screen pair, whatever params are passed.
     */
    override fun trackScreen(vararg params: String) {
        Analytics.trackScreen(
                getString(R.string.an_read),
                getString(R.string.an_read_bookmarks))
    }

    private fun trackingSorting(sort: SortingOption) {
        // Only these three options are tracked; the else branch returns null and logs nothing.
        when (sort) {
            SortingOption.PublicationDateSorting ->
                getString(R.string.an_action_library_sort_by_purchase_date).also {
                    Analytics.trackAction(it)
                }
            SortingOption.GroupByDate ->
                getString(R.string.an_action_library_group_by_date).also {
                    Analytics.trackAction(it)
                }
            SortingOption.GroupByTitle ->
                getString(R.string.an_action_library_group_by_title).also {
                    Analytics.trackAction(it)
                }
            else -> null
        }
    }

    /**
     * Clears the adapter's list in place and redraws every item.
     */
    override fun clear() {
        bookmarksAdapter.bookmarks.clear()
        bookmarksAdapter.notifyDataSetChanged()
    }

    /**
     * Turns on selection in the adapter, then opens the bookmarks action mode marked as started by
     * a long press.
     */
    override fun enableEditMode() {
        setEditMode(isEnabled = true)
        showEditActionMode(
                libraryActionMode = LibraryActionMode.BookmarksMode,
                fromLongPress = true
        )
    }

    /**
     * Does nothing unless the fragment is added. It empties the adapter, hides the recycler and
     * starts any postponed enter transition.
     */
    private fun showEmptyView(title: String, description: String? = null, @DrawableRes icon: Int) {
        if (isAdded) {
            hideErrorView()
            bookmarksAdapter.refreshBookmarks(ArrayList())
            requireView().findViewById<RecyclerView>(R.id.recycler_view)?.setGone()
            startPostponedEnterTransition()
            // A ViewStub has a parent only until it is inflated, so this check makes the stub
            // inflate just once; inflating it a second time would throw.
            if (requireView().findViewById<ViewStub>(R.id.viewstub_empty_library)?.parent != null) {
                requireView().findViewById<ViewStub>(R.id.viewstub_empty_library).inflate()
            }
            requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)?.setVisible()

            requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)
                    .findViewById<ImageView>(R.id.iv_empty_library)
                    .setImageResource(icon)

            requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)
                    .findViewById<TextView>(R.id.tv_title)
                    .text = title

            // With a null description the message view is hidden, so no older text stays on
            // screen.
            description?.let {
                requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)
                        .findViewById<TextView>(R.id.tv_message)
                        .text = description
                requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)
                        .findViewById<TextView>(R.id.tv_message)
                        .setVisible()
            } ?: run {
                requireView().findViewById<ConstraintLayout>(R.id.view_empty_library)
                        .findViewById<TextView>(R.id.tv_message)
                        .setGone()
            }
        }
    }

}
