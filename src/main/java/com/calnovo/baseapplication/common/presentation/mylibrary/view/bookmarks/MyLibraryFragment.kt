/*
 * Hosts a four-tab library screen (issues, bookmarks, downloaded, archived) in a view pager and
 * acts as the view for an injected presenter, which drives most behaviour. Presenter calls such as
 * show*, update*, delete* and the empty-view methods are routed to the matching child fragment
 * through the pager adapter. Child fragment, search view, sort dialog and dialog callbacks come
 * back here and are mostly forwarded to the presenter. EventBus download events are turned into
 * presenter calls, some with delayed follow-ups. Shared state includes the children array, the
 * selected ids, the issue being deleted and a set of dialog-restore flags. Those flags tie
 * onPause, onSaveInstanceState, onViewStateRestored and onResume together, so their call order
 * matters.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import app.analytics.core.Analytics
import app.di.component.LibraryComponentImpl
import app.injection.module.FragmentModule2
import app.injection.module.LegacyMyLibraryModule
import reader.notification.IssueNotifier
import com.calnovo.baseapplication.common.presentation.listener.SearchFragmentListener
import app.platform.base.common.core.library.model.LibraryActionMode
import app.platform.base.common.core.library.model.MyLibraryIssue
import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.SortingOption
import core.platform.app.common.shared.library.model.createSortingByValue
import app.ui.util2.isVisible
import app.ui.util2.onPageSelected
import app.ui.util2.setGone
import app.ui.util2.setInvisible
import app.ui.util2.setVisible
import com.audiencemedia.app5860.R
import com.google.android.material.tabs.TabLayout
import com.calnovo.baseapplication.common.presentation.common.view.ActionModeListener
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseEditModeFragment
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseSnackbarFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarkSelectedView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryMessagesView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryIssuesListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsPresenter as MyLibraryPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.MyLibraryActionModeCallback
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.MyLibrarySortDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.listener.MyLibraryPagerAdapter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.event.IssueDeletedEvent
import com.calnovo.baseapplication.common.presentation.mylibrary.view.event.PageSelectedEvent
import com.calnovo.sdk.presentation.content.event.ExpiredIssuesDeletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStoppedEvent
import com.calnovo.sdk.presentation.download.event.DownloadPausedEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import kotlinx.android.synthetic.main.fragment_my_library.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import javax.inject.Inject

/**
 * Implements many listener interfaces so that child fragments, dialogs, the select-all bar and the
 * sort dialog can all call back into this single object. Each callback either updates a child
 * fragment directly or hands the event to the presenter.
 */
class MyLibraryFragment : BaseSnackbarFragment(),
    MyLibraryFragmentsView,
    DialogInterface.OnCancelListener,
    MyLibraryMessagesView,
    SearchActionsListener,
    MyLibraryIssuesListener,
    MenuItem.OnActionExpandListener,
    LibrarySelectAllView.SelectAllListener,
    ActionModeListener,
    MyLibraryActionModeCallback.BulkActionListener,
    ForbiddenDownloadDialogFragment.ForbiddenDownloadDialogListener,
    BookmarkSelectedView {

    private val TAG: String = MyLibraryFragment::class.java.simpleName

    /**
     * Set by setupComponent during onCreate and exposed through the overridden presenter property.
     * Because it is lateinit, reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var injectedPresenter: MyLibraryPresenter

    /**
     * Used only by the four notify* methods near the end of the class, which turn hidden or
     * revoked issue events into notifications.
     */
    @Inject lateinit var pushNotificationManager: IssueNotifier

    /**
     * Holds the issue that the last delete or remove-checkout action was aimed at. It is written
     * by onDeleteEntitlementViewClicked, onRemoveEntitlementViewClicked and restoreDialogsState.
     * onSaveInstanceState stores it under whichever key matches the dialog flag that is set. All
     * three dialogs share this one field, so the most recent action decides which issue is saved.
     */
    private var currentDeleteIssueView: MyLibraryIssueView? = null
    /**
     * Captured from the search menu item each time the menu is prepared. It stays null until then,
     * or when the action view is not a SearchView. It is read by onOptionsItemSelected,
     * onSaveInstanceState and clearSearchView.
     */
    private var searchView: SearchView? = null
    /**
     * Changed only through setIsOnEditMode, which also mirrors it into the bookmarks fragment. It
     * is saved under SHOW_EDIT_MODE, and after a restore shouldShowSelectionMode uses it to
     * re-enter selection mode.
     */
    private var isOnEditMode: Boolean = false
    /**
     * The last ids collected from the current tab by getSelectedIdList. It is empty for bookmarks
     * mode, which has no id list here. It is saved under SELECTED_ITEMS and restored in
     * onViewStateRestored.
     */
    private var selectedIssuesIds: List<Int> = ArrayList()

    /**
     * restoreBulkDeleteDialog comes from the saved bundle; shouldShowSelectionMode consumes it
     * once, asks the presenter to rebuild the bulk dialog, then clears it.
     * restoreDeleteBookmarksDialog is set in onPause when the bookmark dialog was showing, and is
     * cleared by onResume once the dialog is shown again.
     */
    private var restoreBulkDeleteDialog = false
    private var restoreDeleteBookmarksDialog = false

    /**
     * Each flag is set in onPause when its dialog was showing and gets dismissed.
     * onSaveInstanceState runs after onPause and reads the flags to persist dialog state. onResume
     * shows the delete, bulk and remove-checkout dialogs again and clears their flags. The sort
     * dialog comes back only through the saved bundle.
     */
    private var restoreDeleteDialogState = false
    private var restoreBulkDeleteDialogState = false
    private var restoreFilterDialogState = false
    private var restoreRemoveCheckoutDialogState = false

    /**
     * Holds the host activity when it implements SearchFragmentListener, assigned in onAttach.
     * When it is null, showLogin and hideLogin do nothing.
     */
    private var showSignInListener: SearchFragmentListener? = null
    private var forbiddenDownloadDialog: ForbiddenDownloadDialogFragment? = null

    /**
     * Built in setViews. Every getMyLibrary*Fragment accessor reads children through it. Before
     * setViews has run, the safe call yields null and the non-null cast in those accessors fails.
     * Child fragments must therefore not be touched before onActivityCreated.
     */
    private var pagerAdapter: MyLibraryPagerAdapter? = null
    /**
     * Holds one slot per tab, indexed by LibraryTab.position. It is filled in
     * checkChildFragmentsRestoringState and then handed to the pager adapter.
     */
    private val fragments: Array<BaseEditModeFragment?> = arrayOfNulls(4)

    /**
     * Inflated from viewstub_sync the first time sync progress is shown. After inflation the stub
     * has no parent, so later calls reuse this reference instead of inflating again.
     */
    private var syncView: View? = null

    /**
     * Built once on first access. If no activity is attached at that moment, the lazy value caches
     * null and every later call on this dialog is skipped. The positive and negative buttons are
     * set again on each use, so every show is bound to the issue passed in at that time.
     */
    private val deletionDialog: AlertDialog? by lazy {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(R.string.my_library_issue_deletion_title)
            builder.setMessage(R.string.my_library_entitlement_deletion_confirmation)
            builder.setNegativeButton(R.string.cancel, null)
            builder.create()
        }
    }

    /**
     * Title, message and the cancel button are fixed here. The confirm button is attached in
     * showRemoveCheckoutDialogFor, so it always acts on the issue most recently passed there.
     */
    private val removeCheckoutDialog: AlertDialog? by lazy {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(R.string.my_library_remove_checkout_title)
            builder.setMessage(R.string.my_library_remove_checkout_confirmation)
            builder.setNegativeButton(R.string.cancel, null)
            builder.create()
        }
    }

    /**
     * Keeps a builder rather than a dialog. showCheckoutExpiredMessage can therefore set the renew
     * button for the current issue and create a fresh dialog on each call.
     */
    private val renewExpiredCheckoutDialogBuilder: AlertDialog.Builder? by lazy {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(R.string.expired_checkout_message)
            builder.setNegativeButton(R.string.cancel, null)
            builder
        }
    }

    /**
     * Not cancelable, so back presses and outside touches leave it open. Only its buttons close
     * it, and both of them end the edit action mode. The message is filled in per call from the
     * item count.
     */
    private val bulkDeletionDialog: AlertDialog? by lazy {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(R.string.delete_issues)
            builder.setNegativeButton(R.string.cancel, null)
            builder.setCancelable(false)
            builder.create()
        }
    }

    /**
     * Shared by bulk delete with bookmarks and single delete with bookmarks. Each caller resets
     * the title, the message and all three buttons before showing it, so nothing left over from
     * the other use applies.
     */
    private val bookmarkDeletionDialog: AlertDialog? by lazy {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(getString(R.string.delete_issues))
            builder.setMessage(getString(R.string.delete_issues_bookmark))
            builder.create()
        }
    }

    /**
     * Created on the first showFiltersDialog call and reused afterwards. Its selected sort type is
     * what onSaveInstanceState writes under SORTING_SELECTED.
     */
    private var sortDialogFragment: MyLibrarySortDialogFragment? = null

    override val presenter: MyLibraryPresenter
        get() = injectedPresenter

    /**
     * Injection must happen first, because every later lifecycle step reads presenter.
     * setHasOptionsMenu makes the host call onCreateOptionsMenu and onPrepareOptionsMenu for this
     * fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponent()
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_library, container, false)
    }

    /**
     * Order matters. The children and the pager adapter must exist before listeners and data sets
     * are attached, because both steps look up children through pagerAdapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        checkChildFragmentsRestoringState(savedInstanceState)
        setFragmentsListeners()
        setFragmentsDataSets()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_my_library, menu)
    }

    /**
     * Runs on every invalidateOptionsMenu call, made from loadLibrary, onSortSelected and
     * onMyLibrarySearchViewCollapsed. Menu items are therefore reconfigured from the current sort
     * option and query each time.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        configureMenuItems(menu)
    }

    private fun configureMenuItems(menu: Menu) {
        val editItem = menu.findItem(R.id.edit_action)
        configureEditModeEnableConfig(editItem)

        val searchItem = menu.findItem(R.id.search_action)

        // Registers this fragment as the expand/collapse listener, so collapsing the search item
        // turns search off in the presenter through onMenuItemActionCollapse.
        searchItem?.let { searchMenuItem ->
            searchMenuItem.setOnActionExpandListener(this)
            searchView = searchMenuItem.actionView as? SearchView
            searchView?.let { myLibraryView ->
                myLibraryView.initializeForMyLibrary(menu, R.string.search_library_hint, ::executeSearch, this)
                // A non-empty stored query, for example one restored from the saved bundle,
                // reopens the search field with that text. Below API 24 (N), the expansion is
                // posted to the search view's message queue instead of running immediately.
                if (!presenter.searchQuery.isNullOrEmpty()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        myLibraryView.post { expandActionView(searchMenuItem, presenter.searchQuery) }
                    } else {
                        expandActionView(searchMenuItem, presenter.searchQuery)
                    }
                }
                (myLibraryView.findViewById<View>(R.id.search_close_btn) as ImageView)
                    .setOnClickListener {
                        // Clears the current search query
                        myLibraryView.setQuery("", false)
                        executeSearch("")
                    }
            }
        }

        val filterItem = menu.findItem(R.id.filter_action)

        // All three items are made visible every time the menu is prepared; only the edit item's
        // enabled state varies, set above.
        filterItem?.isVisible = true
        editItem?.isVisible = true
        searchItem?.isVisible = true
    }

    /**
     * Expands the item first so the search view is shown, then sets the text without submitting
     * (false), then clears focus so the field is not left focused.
     */
    private fun expandActionView(menuItem: MenuItem, query: String) {
        val actionView = menuItem.actionView
        val searchView = actionView as? SearchView

        searchView?.let {
            menuItem.expandActionView()
            it.setQuery(query, false)
            it.clearFocus()
        }
    }

    /**
     * GroupByTitle disables editing and shows the disabled icon. PublicationDateSorting and
     * GroupByDate enable it. Any other sorting value leaves the item as it was.
     */
    private fun configureEditModeEnableConfig(editItem: MenuItem) {
        val sorting = presenter.getSortingSelected()
        if (sorting == SortingOption.GroupByTitle) {
            editItem.isEnabled = false
            setEditModeIcon(editItem, false)
        } else if (sorting == SortingOption.PublicationDateSorting || sorting == SortingOption.GroupByDate) {
            editItem.isEnabled = true
            setEditModeIcon(editItem, true)
        }
    }

    /**
     * For search, the current mode is taken from the search view's visibility. Example: the view
     * is hidden, so isOnSearchMode is false; edit mode is set to true, search is toggled on, and
     * true is returned. If the view is visible, both are turned off and false is returned, which
     * leaves the event unconsumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.filter_action -> {
            presenter.onFilterActionSelected()
            true
        }
        R.id.edit_action -> {
            presenter.launchEditAction(false)
            setIsOnEditMode(true)
            true
        }
        R.id.search_action -> {
            val isOnSearchMode = searchView?.isVisible() == true
            setIsOnEditMode(!isOnSearchMode)
            presenter.toggleSearchAction(!isOnSearchMode)
            !isOnSearchMode
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun refreshBookmarks() {
        getMyLibraryBookmarksFragment().refreshBookmarks()
    }

    /**
     * Leaves edit mode and refetches the issues from the presenter before the edit action mode is
     * finished.
     */
    override fun reloadIssues() {
        setIsOnEditMode(false)
        presenter.fetchIssues()
        finishEditActionMode()
    }

    /**
     * Only stores the query on the presenter; no list is filtered here.
     */
    internal fun executeSearch(query: String) {
        presenter.searchQuery = query
    }

    /**
     * Registers with EventBus once the fragment is visible. The isRegistered check matters because
     * EventBus throws if the same subscriber registers twice. Unregistration happens only in
     * onDestroy.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (isVisible && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Maps the pager's current item to the LibraryTab with the same position. The result is null
     * when the pager view is absent or no tab matches.
     */
    private fun getLibraryFragment(): LibraryTab? {
        val fragmentPosition: Int? = getViewPagerPosition()
        return LibraryTab.values().find {
            fragmentPosition != null && it.position == fragmentPosition
        }
    }

    /**
     * Keeps the bookmarks fragment's edit flag in step with this one; the issue tabs are not
     * updated here.
     */
    private fun setIsOnEditMode(value: Boolean) {
        isOnEditMode = value
        getMyLibraryBookmarksFragment().isOnEditMode = value
    }

    /**
     * On a fresh start, four new children are created, one per mode. After recreation, the
     * instances already restored by the child fragment manager are taken back by tag, which avoids
     * creating duplicates. Both branches call setViews only after the array is filled, because the
     * adapter reads from this array.
     */
    private fun checkChildFragmentsRestoringState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            fragments[LibraryTab.ISSUES.position] = newInstanceOfMyLibraryIssuesFragment(LibraryActionMode.IssuesMode)
            fragments[LibraryTab.BOOKMARKS.position] = newInstanceOfMyLibraryBookmarksFragment(
                libraryActionMode = LibraryActionMode.BookmarksMode
            )
            fragments[LibraryTab.DOWNLOADED.position] = newInstanceOfMyLibraryIssuesFragment(LibraryActionMode.DownloadedMode)
            fragments[LibraryTab.ARCHIVED.position] = newInstanceOfMyLibraryIssuesFragment(LibraryActionMode.ArchivedMode)
            setViews()
        } else {
            fragments[LibraryTab.ISSUES.position] =
                childFragmentManager.getFragment(savedInstanceState, LibraryTab.ISSUES.tag) as BaseEditModeFragment
            fragments[LibraryTab.BOOKMARKS.position] =
                childFragmentManager.getFragment(savedInstanceState, LibraryTab.BOOKMARKS.tag) as BaseEditModeFragment
            fragments[LibraryTab.DOWNLOADED.position] =
                childFragmentManager.getFragment(savedInstanceState, LibraryTab.DOWNLOADED.tag) as BaseEditModeFragment
            fragments[LibraryTab.ARCHIVED.position] =
                childFragmentManager.getFragment(savedInstanceState, LibraryTab.ARCHIVED.tag) as BaseEditModeFragment
            setViews()
            // Takes back the query stored by onSaveInstanceState under QUERY_SEARCH, so that
            // configureMenuItems can reopen the search field.
            presenter.searchQuery = savedInstanceState[QUERY_SEARCH] as String
        }
    }

    /**
     * The three issue tabs get issue, multiselect and bulk-action listeners. The bookmarks tab
     * gets a bookmarks listener and a multiselect listener, but no bulk-action listener.
     */
    private fun setFragmentsListeners() {

        getMyLibraryIssuesFragment().setMyLibraryIssuesListener(this)
        getMyLibraryIssuesFragment().setMultiselectListener(this)
        getMyLibraryIssuesFragment().setMyLibraryBulkActionsListener(this)

        getMyLibraryBookmarksFragment().setMyLibraryBookmarksListener(this)
        getMyLibraryBookmarksFragment().setMultiselectListener(this)

        getMyLibraryDownloadedIssuesFragment().setMyLibraryIssuesListener(this)
        getMyLibraryDownloadedIssuesFragment().setMultiselectListener(this)
        getMyLibraryDownloadedIssuesFragment().setMyLibraryBulkActionsListener(this)

        getMyLibraryArchivedIssuesFragment().setMyLibraryIssuesListener(this)
        getMyLibraryArchivedIssuesFragment().setMultiselectListener(this)
        getMyLibraryArchivedIssuesFragment().setMyLibraryBulkActionsListener(this)
    }

    /**
     * Connects each issue tab to its presenter data set; the bookmarks tab is given no data set
     * here.
     */
    private fun setFragmentsDataSets() {
        getMyLibraryIssuesFragment().setDataset(presenter.getDataSet())
        getMyLibraryDownloadedIssuesFragment().setDataset(presenter.getDownloadedDataSet())
        getMyLibraryArchivedIssuesFragment().setDataset(presenter.getArchivedDataSet())
    }

    /**
     * With four pages, an offscreen limit of 3 keeps every page alive beside the current one, so
     * all four children stay created. Each page change posts PageSelectedEvent and logs analytics.
     * The tabs are fixed on tablets and scrollable otherwise.
     */
    private fun setViews() {
        val titles = resources.getStringArray(R.array.my_library_tabs)
        pagerAdapter = MyLibraryPagerAdapter(childFragmentManager, titles, fragments)

        library_view_pager?.adapter = pagerAdapter
        library_view_pager?.offscreenPageLimit = 3

        library_view_pager?.onPageSelected {
            EventBus.getDefault().post(PageSelectedEvent(it))
            trackActionPageChanged()
        }

        library_tab_layout?.setupWithViewPager(library_view_pager)
        library_tab_layout.tabMode = when (resources.getBoolean(R.bool.isTablet)) {
            true -> TabLayout.MODE_FIXED
            else -> TabLayout.MODE_SCROLLABLE
        }
    }

    /**
     * Each known tab logs a screen view plus an open-library action whose tab parameter names that
     * tab. A null tab logs nothing.
     */
    private fun trackActionPageChanged() {
        when (getLibraryFragment()) {
            LibraryTab.ISSUES -> {
                Analytics.trackScreen(this.getString(R.string.an_read), this.getString(R.string.an_read_library))
                Analytics.trackAction(
                    this.getString(R.string.an_action_open_library),
                    mapOf(
                        this.getString(R.string.an_param_library_tab) to this.getString(R.string.an_event_magazines)
                    )
                )
            }
            LibraryTab.BOOKMARKS -> {
                Analytics.trackScreen(this.getString(R.string.an_read), this.getString(R.string.an_read_bookmarks))
                Analytics.trackAction(
                    this.getString(R.string.an_action_open_library),
                    mapOf(
                        this.getString(R.string.an_param_library_tab) to this.getString(R.string.an_event_bookmarks)
                    )
                )
            }
            LibraryTab.DOWNLOADED -> {
                Analytics.trackScreen(this.getString(R.string.an_read), this.getString(R.string.an_read_downloaded))
                Analytics.trackAction(
                    this.getString(R.string.an_action_open_library),
                    mapOf(
                        this.getString(R.string.an_param_library_tab) to this.getString(R.string.an_event_downloaded)
                    )
                )
            }
            LibraryTab.ARCHIVED -> {
                Analytics.trackScreen(this.getString(R.string.an_read), this.getString(R.string.an_read_archived))
                Analytics.trackAction(
                    this.getString(R.string.an_action_open_library),
                    mapOf(
                        this.getString(R.string.an_param_library_tab) to this.getString(R.string.an_event_archived)
                    )
                )
            }
            else -> {
            }
        }
    }

    private fun setupComponent() {
        LibraryComponentImpl.builder()
                .applicationComponent(applicationComponent)
                .fragmentModule(FragmentModule2(this))
                .myLibraryModule(LegacyMyLibraryModule(this))
                .build()
                .inject(this)
    }

    /**
     * The isAdded checks in these three methods skip children that are not attached, whose views
     * may not exist.
     */
    override fun hideEmptyLibrary() {
        if (getMyLibraryIssuesFragment().isAdded) {
            getMyLibraryIssuesFragment().hideEmptyView()
        }
    }

    override fun hideEmptyArchived() {
        if (getMyLibraryArchivedIssuesFragment().isAdded) {
            getMyLibraryArchivedIssuesFragment().hideEmptyView()
        }
    }

    override fun hideEmptyDownloads() {
        if (getMyLibraryDownloadedIssuesFragment().isAdded) {
            getMyLibraryDownloadedIssuesFragment().hideEmptyView()
        }
    }

    /**
     * Requires the issues tab to be both added and visible. With filters on, it shows a title and
     * a message. Without filters, it shows a title only and enables the action button.
     */
    override fun showEmptyLibrary(hasFilters: Boolean) {
        if (getMyLibraryIssuesFragment().isAdded && getMyLibraryIssuesFragment().isVisible) {
            if (hasFilters) {
                getMyLibraryIssuesFragment().showEmptyView(getString(R.string.no_entitlements_found_title),
                    getString(R.string.no_entitlements_found_message),
                    R.drawable.ic_empty_entitlements)
            } else {
                getMyLibraryIssuesFragment().showEmptyView(getString(R.string.no_entitlements),
                    iconRes = R.drawable.ic_empty_entitlements,
                    showActionButton = true)
            }
        }
    }

    override fun showDeletionError(throwable: Throwable) {
        Log.e(TAG, "deletion error", throwable)
        Toast.makeText(context, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * The count is both the format argument of the string and the number shown. The snackbar is
     * not persistent.
     */
    override fun showMultipleDeletionSucceed(entitlementsSize: Int) {
        val errorMessage = getString(R.string.my_library_issue_multiple_deletion_success,
            entitlementsSize)
        showSnackbar(errorMessage, persistent = false)
    }

    /**
     * Formats the message with the publication name first and the issue title second.
     */
    override fun showSingleDeletionSucceed(publicationName: String, issueTitle: String) {
        val message = getString(R.string.my_library_issue_single_deletion_success)
            .format(publicationName, issueTitle)
        showSnackbar(message, persistent = false)
    }

    /**
     * Joins both names into a single format argument, for example "Weekly, Issue 5".
     */
    override fun showIssueDownloadComplete(publicationName: String, issueName: String) {
        val message = getString(R.string.my_library_issue_download_success)
            .format("$publicationName, $issueName")
        showSnackbar(message, persistent = false)
    }

    override fun showBulkDownloadStart(bulkSize: Int) {
        val bulkDownloadStartedMessage = getString(
            R.string.bulk_items_downloading).format(bulkSize)
        showSnackbar(bulkDownloadStartedMessage, persistent = false)
    }

    /**
     * The flag picks between the archived and unarchived strings; amount is the format argument.
     */
    override fun showBulkArchiveSuccess(doArchive: Boolean, amount: Int) {
        val bulkSuccessMessage = getString(
            if (doArchive) R.string.my_library_bulk_items_archived else R.string.my_library_bulk_items_unarchived,
            amount)
        showSnackbar(bulkSuccessMessage, persistent = false)
    }

    /**
     * The dialog instance is reused, and only its sort type is refreshed. The isAdded check avoids
     * showing a fragment that is already added, which FragmentManager rejects. It is shown in the
     * activity's fragment manager rather than the child manager.
     */
    override fun showFiltersDialog(sorting: SortingOption) {
        if (sortDialogFragment == null) {
            sortDialogFragment = MyLibrarySortDialogFragment.newInstance().also {
                it.setSortType(sorting)
                it.setMyLibrarySortListener(this)
            }
        } else {
            sortDialogFragment!!.setSortType(sorting)
        }

        activity?.let {
            if (sortDialogFragment != null && !sortDialogFragment!!.isAdded) {
                sortDialogFragment!!.show(it.supportFragmentManager, MyLibrarySortDialogFragment.TAG)
            }
        }
    }
    /**
     * Builds and shows a new dialog on each call; only the OK button closes it.
     */
    override fun showUserOfflineForReadingACheckoutError() {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(R.string.error_checkouts_no_internet)
            builder.setPositiveButton(android.R.string.ok, null)
            builder.show()
        }
    }

    override fun showFetchZenithIdError() {
        Toast.makeText(activity, getString(R.string.error_retrieving_google_account), Toast.LENGTH_SHORT).show()
    }

    /**
     * Passes false as the last argument, unlike showSyncError, which passes true.
     */
    override fun showMyLibrarySnackBar(message: String, buttonName: String?, listener: View.OnClickListener?) {
        showSnackbar(message, buttonName, listener, false)
    }

    /**
     * Calls the four-parameter overload with only the ids. The page and article arguments take the
     * defaults of the overridden declaration.
     */
    override fun showForbiddenDownloadByUserPreferencesError(issueEntitlement: MyLibraryIssueView) {
        showForbiddenDownloadByUserPreferencesError(
            issueEntitlement.publicationId,
            issueEntitlement.issueId)
    }

    /**
     * Applies select-all on the current tab and logs it with the matching source screen. When the
     * presenter has an action mode, the issue ids are re-read (empty in bookmarks mode) and the
     * bookmark selected count is re-read, so the presenter's counts match the new selection.
     */
    override fun onSelectAllChanged(isToSelectAll: Boolean) {
        when (getLibraryFragment()) {
            LibraryTab.ISSUES -> {
                getMyLibraryIssuesFragment().onSelectAllOptionChanged(isToSelectAll)
                Analytics.trackAction(
                    this.getString(R.string.an_action_library_select_all),
                    mapOf(
                        this.getString(R.string.an_param_source_screen) to this.getString(R.string.an_event_magazines)
                    )
                )
            }
            LibraryTab.BOOKMARKS -> {
                getMyLibraryBookmarksFragment().onSelectAllOptionChanged(isToSelectAll)
                Analytics.trackAction(
                    this.getString(R.string.an_action_library_select_all),
                    mapOf(
                        this.getString(R.string.an_param_source_screen) to this.getString(R.string.an_event_bookmarks)
                    )
                )
            }
            LibraryTab.DOWNLOADED -> {
                getMyLibraryDownloadedIssuesFragment().onSelectAllOptionChanged(isToSelectAll)
                Analytics.trackAction(
                    this.getString(R.string.an_action_library_select_all),
                    mapOf(
                        this.getString(R.string.an_param_source_screen) to this.getString(R.string.an_event_downloaded)
                    )
                )
            }
            LibraryTab.ARCHIVED -> {
                getMyLibraryArchivedIssuesFragment().onSelectAllOptionChanged(isToSelectAll)
                Analytics.trackAction(
                    this.getString(R.string.an_action_library_select_all),
                    mapOf(
                        this.getString(R.string.an_param_source_screen) to this.getString(R.string.an_event_archived)
                    )
                )
            }
            else -> {
            }
        }
        val actionMode = presenter.getLibraryActionMode()
        actionMode?.let {
            selectedIssuesIds = getSelectedIdList(it)
            presenter.onIssuesSelected(selectedIssuesIds, selectedIssuesIds.size)
            presenter.onBookmarksSelected(getMyLibraryBookmarksFragment().bookmarksAdapter.selectedCount)
        }
    }

    /**
     * Stores the new sort before invalidating the menu, so that configureEditModeEnableConfig sees
     * it and enables or disables editing. The bookmarks fragment then re-sorts itself.
     */
    override fun onSortSelected(sorting: SortingOption) {
        presenter.setSortingSelected(sorting)
        activity?.invalidateOptionsMenu()
        presenter.onSortFilterSelected()
        getMyLibraryBookmarksFragment().onSortSelected(sorting)
    }

    /**
     * Only runs while attached. The retry button reopens the same issue through the presenter.
     */
    override fun showDownloadNetworkError(throwable: Throwable, view: MyLibraryIssueView) {
        activity?.let {
            val errorMessage = getString(R.string.network_error)
            showSnackbar(errorMessage, getString(R.string.retry),
                View.OnClickListener { presenter.openIssueItem(view) }, false)
        }
    }

    override fun showDownloadUnexpectedError(throwable: Throwable, view: MyLibraryIssueView) {
        activity?.let {
            val errorMessage = getString(R.string.unexpected_error)
            showSnackbar(errorMessage, getString(R.string.retry),
                View.OnClickListener { presenter.openIssueItem(view) }, false)
        }
    }

    /**
     * Drops any snackbar still held by the base class when the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        clearSnackBar()
    }

    /**
     * Pairs with the registration made in setMenuVisibility.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads the library and rebuilds the menu each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        loadLibrary()
    }

    private fun loadLibrary() {
        activity?.invalidateOptionsMenu()
        presenter.loadMyLibrary()
    }

    /**
     * Reloads the library without invalidating the menu.
     */
    fun loginDone() {
        presenter.loadMyLibrary()
    }

    /**
     * Switches whether this fragment contributes an options menu at all.
     */
    override fun setToolbarMenuVisibility(visible: Boolean) {
        setHasOptionsMenu(visible)
    }

    /**
     * Receives the ids as (issueId, publicationId) and passes them on as (publicationId, issueId).
     */
    override fun onDialogCancelIssueSuccess(issueId: Int, publicationId : Int) {
        presenter.updateIssueAsCancelled(publicationId, issueId)
    }

    override fun onClickIssue(entitlement: MyLibraryIssueView) {
        presenter.onClickIssue(entitlement)
    }

    override fun openReader(myLibraryIssueView: MyLibraryIssueView) {
        presenter.openIssueItem(myLibraryIssueView)
    }

    override fun onBookmarkSelected(numSelected: Int) {
        presenter.onBookmarksSelected(numSelected)
    }

    /**
     * Sends the listener's numSelected as the count, not the size of the id list.
     */
    override fun onIssueSelected(numSelected: Int, issueSelected: MyLibraryIssueView) {
        presenter.getLibraryActionMode()?.let {
            selectedIssuesIds = getSelectedIdList(it)
            presenter.onIssuesSelected(selectedIssuesIds, numSelected)
        }
    }

    /**
     * Null when the pager view does not exist, for example before the layout is created.
     */
    override fun getViewPagerPosition(): Int? {
        return library_view_pager?.currentItem
    }

    /**
     * The vararg arrives as an array and is passed on as that array.
     */
    override fun onClickTitle(titledIssues: Array<MyLibraryIssueView>,
                              libraryActionMode: LibraryActionMode,
                              vararg imageViews: Any) {
        presenter.onClickGroupedIssues(titledIssues, libraryActionMode, imageViews)
    }

    /**
     * Hides the pager while syncing. The stub still has a parent only before its first inflation;
     * after that, the stored view is made visible again. The progress bar is switched to
     * indeterminate.
     */
    private fun showSyncInProgress() {
        library_view_pager?.setGone()

        syncView = when {
            viewstub_sync?.parent != null -> viewstub_sync?.inflate()
            else -> syncView?.apply { setVisible() }
        }

        syncView?.findViewById<ProgressBar>(R.id.library_sync_progress_bar)?.apply {
            isIndeterminate = true
        }
    }

    /**
     * Only hides the sync view; the pager becomes visible again through showLibrary.
     */
    private fun hideSyncInProgress() {
        syncView?.let { it.setGone() }
    }

    /**
     * Persistent snackbar (true) whose retry button reloads the library through the presenter.
     */
    private fun showSyncError() {
        val message = getString(R.string.library_sync_error)
        showSnackbar(message, getString(R.string.retry), View.OnClickListener { presenter.loadMyLibrary() }, true)
    }

    /**
     * Maps each presenter state to UI changes. A sync state first hides the sync view, then either
     * shows it again, reveals the pager, or shows the retry snackbar. An error state with
     * AllActionsEvent marks unexpected errors and one with NoActionEvent marks network errors;
     * both affect only the three issue tabs.
     */
    override fun render(status: LibraryState) {
        when (status) {
            is LibraryState.PendingState -> {
                showLogin()
                // A pending state asks the host to show sign-in and empties all four tabs.
                clear()
            }
            is LibraryState.IdleState -> hideLogin()
            is LibraryState.LoadingState -> showLoading()
            is LibraryState.DoneState -> hideLoading()
            is LibraryState.SyncState -> {
                hideSyncInProgress()
                when (status.syncStatus) {
                    SyncStatus.SYNCING -> showSyncInProgress()
                    SyncStatus.SYNCED -> showLibrary()
                    SyncStatus.ERROR -> showSyncError()
                }
            }
            is LibraryState.ErrorState -> {
                val errorType = status.errorType
                if (errorType == ActionEvent.AllActionsEvent) {
                    onUnexpectedError()
                } else if (errorType == ActionEvent.NoActionEvent) {
                    onNetworkError()
                }
            }
        }
    }

    override fun getActionModeSelectedItemsTitle(selectedBooks: Int): String {
        return ""
    }

    /**
     * The count is used both to pick the plural form and as its format argument; for example, 3
     * items uses the plural form with 3. Buttons are set again on each call so the closures
     * capture this list. Confirm passes true, the same flag the delete-bookmarks button uses.
     */
    override fun showBulkDeleteDialog(itemsToDelete: List<MyLibraryIssueView>) {
        val message: String = resources.getQuantityString(R.plurals.my_library_entitlements_deletion_confirmation,
            itemsToDelete.size,
            itemsToDelete.size)

        bulkDeletionDialog?.setMessage(message)
        bulkDeletionDialog?.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm),
                DialogInterface.OnClickListener { _, _ ->
                    presenter.deleteIssues(itemsToDelete, true)
                    finishEditActionMode()
        })
        bulkDeletionDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.cancel()
                    finishEditActionMode()
                })

        bulkDeletionDialog?.show()
    }

    /**
     * Keep-bookmarks deletes with false and delete-bookmarks deletes with true. Every button,
     * cancel included, ends the edit action mode.
     */
    override fun showBulkDeleteWithBookmarksDialog(itemsToDelete: List<MyLibraryIssueView>) {

        bookmarkDeletionDialog?.setTitle(getString(R.string.delete_issues))
        bookmarkDeletionDialog?.setMessage(getString(R.string.delete_issues_bookmark))
        bookmarkDeletionDialog?.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.keep_bookmarks),
                DialogInterface.OnClickListener { _, _ ->
                    presenter.deleteIssues(itemsToDelete, false)
                    finishEditActionMode()
        })
        bookmarkDeletionDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.delete_bookmarks),
                DialogInterface.OnClickListener { _, _ ->
                    presenter.deleteIssues(itemsToDelete, true)
                    finishEditActionMode()
                })
        bookmarkDeletionDialog?.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.cancel()
                    finishEditActionMode()
                })

        bookmarkDeletionDialog?.show()
    }

    override fun goBackToShop() {
        presenter.goBackToShop()
    }

    /**
     * Applies to the three issue tabs only; the bookmarks tab is not changed.
     */
    override fun toggleSwipeToRefresh(enable: Boolean) {
        getMyLibraryIssuesFragment().initSwipeToRefresh(enable)
        getMyLibraryDownloadedIssuesFragment().initSwipeToRefresh(enable)
        getMyLibraryArchivedIssuesFragment().initSwipeToRefresh(enable)
    }

    /**
     * Picks the child fragment for the mode through an exhaustive when over all four modes. A null
     * flag leaves that button as it is, so callers can update a subset of the buttons.
     */
    override fun updateMultiselectButtons(
        libraryActionMode: LibraryActionMode,
        delete: Boolean?,
        archive: Boolean?,
        unarchive: Boolean?,
        download: Boolean?
    ) {
        val currentFragment = when (libraryActionMode) {
            LibraryActionMode.IssuesMode -> getMyLibraryIssuesFragment()
            LibraryActionMode.DownloadedMode -> getMyLibraryDownloadedIssuesFragment()
            LibraryActionMode.ArchivedMode -> getMyLibraryArchivedIssuesFragment()
            LibraryActionMode.BookmarksMode -> getMyLibraryBookmarksFragment()
        }
        download?.let {
            currentFragment.setDownloadMenuItemEnabled(it)
        }
        delete?.let {
            currentFragment.setDeleteMenuItemEnabled(it)
        }
        archive?.let {
            currentFragment.setArchiveMenuItemEnabled(it)
        }
        unarchive?.let {
            currentFragment.setUnarchiveMenuItemEnabled(it)
        }
    }

    private fun onNetworkError() {
        getMyLibraryIssuesFragment().onNetworkError()
        getMyLibraryDownloadedIssuesFragment().onNetworkError()
        getMyLibraryArchivedIssuesFragment().onNetworkError()
    }

    private fun onUnexpectedError() {
        getMyLibraryIssuesFragment().onUnexpectedError()
        getMyLibraryDownloadedIssuesFragment().onUnexpectedError()
        getMyLibraryArchivedIssuesFragment().onUnexpectedError()
    }

    /**
     * Expansion is always allowed. Collapse turns search off in the presenter, and returning true
     * lets the collapse go ahead.
     */
    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        presenter.toggleSearchAction(false)
        return true
    }

    /**
     * Rebuilds the menu and pushes the stored query through executeSearch again.
     */
    override fun onMyLibrarySearchViewCollapsed() {
        activity?.invalidateOptionsMenu()
        executeSearch(presenter.searchQuery)
    }

    override fun onRefreshResetSearch() {
        clearSearchView()
    }

    /**
     * While selecting, pager swiping is locked and the tabs are hidden, so the selection stays on
     * one tab. onMultiselectFinished undoes both.
     */
    override fun onMultiselectStarted() {
        showSelectAllView()
        toggleViewPagerSwipe(false)
    }

    override fun onMultiselectFinished() {
        hideSelectAllView()
        toggleViewPagerSwipe(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchFragmentListener) {
            showSignInListener = context
        }
    }

    /**
     * Children are saved by reference, and only when added; checkChildFragmentsRestoringState
     * reads them back by the same tags. The dialog flags come from onPause, which runs before this
     * method.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (getMyLibraryIssuesFragment().isAdded) {
            childFragmentManager.putFragment(outState, LibraryTab.ISSUES.tag, getMyLibraryIssuesFragment())
        }
        if (getMyLibraryBookmarksFragment().isAdded) {
            childFragmentManager.putFragment(outState, LibraryTab.BOOKMARKS.tag, getMyLibraryBookmarksFragment())
        }
        if (getMyLibraryDownloadedIssuesFragment().isAdded) {
            childFragmentManager.putFragment(outState, LibraryTab.DOWNLOADED.tag, getMyLibraryDownloadedIssuesFragment())
        }
        if (getMyLibraryArchivedIssuesFragment().isAdded) {
            childFragmentManager.putFragment(outState, LibraryTab.ARCHIVED.tag, getMyLibraryArchivedIssuesFragment())
        }
        if (restoreDeleteDialogState) {

            currentDeleteIssueView?.let {
                outState.putParcelable(CURRENT_ENTITLEMENT_TO_DELETE, it)
                outState.putBoolean(SHOW_DELETE_DIALOG, true)
            }

        }

        if (restoreRemoveCheckoutDialogState) {

            currentDeleteIssueView?.let {
                outState.putParcelable(CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT, it)
                outState.putBoolean(SHOW_REMOVE_CHECKOUT_DIALOG, true)
            }

        }

        // Unlike the two blocks above, this writes the flag even when currentDeleteIssueView is
        // null; on restore, the null parcelable makes the let block skip.
        if (restoreDeleteBookmarksDialog) {
            outState.putParcelable(CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS, currentDeleteIssueView)
            outState.putBoolean(SHOW_DELETE_BOOKMARK_DIALOG, true)
        }

        outState.putBoolean(SHOW_EDIT_MODE, isOnEditMode)
        outState.putBoolean(SHOW_BULK_DELETE_DIALOG, restoreBulkDeleteDialogState)
        outState.putBoolean(SHOW_FILTER_DIALOG, restoreFilterDialogState)

        // Falls back to PublicationDateSorting's value when there is no sort dialog or no selected
        // type.
        val sortingCode: Int = sortDialogFragment?.getSelectedSortType()?.value ?: SortingOption.PublicationDateSorting.value
        outState.putInt(SORTING_SELECTED, sortingCode)

        // Takes the query from the live search view at save time, or "" when none exists. It is
        // written to the presenter as well as the bundle.
        presenter.searchQuery = searchView?.query?.toString() ?: ""

        outState.putString(QUERY_SEARCH, presenter.searchQuery)
        outState.putIntegerArrayList(SELECTED_ITEMS, ArrayList(selectedIssuesIds))

        // Stores -1 when the pager view is absent.
        val editModePosition = getViewPagerPosition()
        outState.putInt(EDIT_MODE_POSITION, editModePosition ?: -1)

        super.onSaveInstanceState(outState)
    }

    /**
     * Restores the ids first, then the pager position, so getLibraryFragment resolves the right
     * tab for restoring the selection. Dialogs are restored next, and edit mode is set last so
     * shouldShowSelectionMode sees it. On the bookmarks tab, no items are restored here.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState == null) return
        selectedIssuesIds = savedInstanceState.getIntegerArrayList(SELECTED_ITEMS) as List<Int>

        library_view_pager?.setCurrentItem(savedInstanceState.getInt(EDIT_MODE_POSITION))

        if (selectedIssuesIds.isNotEmpty()) {
            when (getLibraryFragment()) {
                LibraryTab.ISSUES -> getMyLibraryIssuesFragment().restoreSelectedItems(selectedIssuesIds)
                LibraryTab.DOWNLOADED -> getMyLibraryDownloadedIssuesFragment().restoreSelectedItems(selectedIssuesIds)
                LibraryTab.ARCHIVED -> getMyLibraryArchivedIssuesFragment().restoreSelectedItems(selectedIssuesIds)
                else -> {}
            }
        }
        restoreDialogsState(savedInstanceState)

        setIsOnEditMode(savedInstanceState.getBoolean(SHOW_EDIT_MODE))
        shouldShowSelectionMode()
    }

    /**
     * The filter dialog is rebuilt with the saved sort code. The delete and remove-checkout
     * dialogs are shown directly. The bookmark case goes back through the presenter's bookmark
     * check. Each branch overwrites currentDeleteIssueView, so the last matching flag wins.
     */
    private fun restoreDialogsState(savedInstanceState: Bundle) {

        restoreBulkDeleteDialog = savedInstanceState.getBoolean(SHOW_BULK_DELETE_DIALOG)

        if (savedInstanceState.getBoolean(SHOW_FILTER_DIALOG)) {
            val createSortingByValue = createSortingByValue(savedInstanceState.getInt(SORTING_SELECTED))
            showFiltersDialog(createSortingByValue)
        }

        if (savedInstanceState.getBoolean(SHOW_DELETE_DIALOG)) {
            currentDeleteIssueView = savedInstanceState.getParcelable(CURRENT_ENTITLEMENT_TO_DELETE)

            currentDeleteIssueView?.let {
                showDeleteDialogFor(it)
            }
        }

        if (savedInstanceState.getBoolean(SHOW_REMOVE_CHECKOUT_DIALOG)) {
            currentDeleteIssueView = savedInstanceState.getParcelable(CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT)

            currentDeleteIssueView?.let {
                showRemoveCheckoutDialogFor(it)
            }
        }

        if (savedInstanceState.getBoolean(SHOW_DELETE_BOOKMARK_DIALOG)) {
            currentDeleteIssueView = savedInstanceState.getParcelable(CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS)

            currentDeleteIssueView?.let {
                presenter.checkForIssueBookmarksWhenDeleteClicked(it)
            }
        }
    }

    /**
     * Acts only in edit mode with a presenter action mode; isNew=false marks the action mode as a
     * restored one. A pending bulk delete is replayed once. This method also runs after each show*
     * data update, so the selection mode is re-applied to new data.
     */
    private fun shouldShowSelectionMode() {
        val libraryActionMode = presenter.getLibraryActionMode()
        if (isOnEditMode && libraryActionMode != null) {
            when (getLibraryFragment()) {
                LibraryTab.ISSUES -> onMagazinesEnterEditMode(libraryActionMode, false)
                LibraryTab.DOWNLOADED -> onDownloadedIssuesEnterEditMode(libraryActionMode, false)
                LibraryTab.ARCHIVED -> onArchivedIssuesEnterEditMode(libraryActionMode, false)
                LibraryTab.BOOKMARKS -> onBookmarksEnterEditMode(libraryActionMode, false)
                else -> {
                }
            }
            if (restoreBulkDeleteDialog) {
                presenter.bulkDeletionIssues(libraryActionMode, selectedIssuesIds)
                restoreBulkDeleteDialog = false
            }
            presenter.onIssuesSelected(selectedIssuesIds, selectedIssuesIds.size)
        }
    }

    /**
     * Edit mode is switched on in the child before its action mode is shown; the other three enter
     * methods follow the same order.
     */
    override fun onMagazinesEnterEditMode(libraryActionMode: LibraryActionMode, isNew: Boolean) {
        getMyLibraryIssuesFragment().setEditMode(true)
        getMyLibraryIssuesFragment().showEditActionMode(libraryActionMode, isNew)
    }

    override fun onDownloadedIssuesEnterEditMode(libraryActionMode: LibraryActionMode, isNew: Boolean) {
        getMyLibraryDownloadedIssuesFragment().setEditMode(true)
        getMyLibraryDownloadedIssuesFragment().showEditActionMode(libraryActionMode, isNew)
    }

    override fun onArchivedIssuesEnterEditMode(libraryActionMode: LibraryActionMode, isNew: Boolean) {
        getMyLibraryArchivedIssuesFragment().setEditMode(true)
        getMyLibraryArchivedIssuesFragment().showEditActionMode(libraryActionMode, isNew)
    }

    override fun onBookmarksEnterEditMode(libraryActionMode: LibraryActionMode, isNew: Boolean) {
        getMyLibraryBookmarksFragment().setEditMode(true)
        getMyLibraryBookmarksFragment().showEditActionMode(libraryActionMode, isNew)
    }

    /**
     * Shows the new list, then re-applies selection mode if edit mode is active.
     */
    override fun showArchivedIssues(dataset: List<MyLibraryIssue>, hasFilters: Boolean) {
        getMyLibraryArchivedIssuesFragment().show(dataset, hasFilters)
        shouldShowSelectionMode()
    }

    override fun showDownloadedIssues(dataset: List<MyLibraryIssue>, hasFilters: Boolean) {
        getMyLibraryDownloadedIssuesFragment().show(dataset, hasFilters)
        shouldShowSelectionMode()
    }

    override fun showIssues(dataset: List<MyLibraryIssue>, hasFilters: Boolean) {
        getMyLibraryIssuesFragment().show(dataset, hasFilters)
        shouldShowSelectionMode()
    }

    /**
     * Bookmark deletion is handled by the bookmarks fragment itself. Other modes collect the
     * selected ids and hand them to the presenter, which leads to the bulk delete dialogs.
     */
    override fun onBulkDeleteClicked(libraryActionMode: LibraryActionMode) {
        if (libraryActionMode == LibraryActionMode.BookmarksMode) {
            getMyLibraryBookmarksFragment().onBulkDeleteClicked(libraryActionMode)
        } else {
            selectedIssuesIds = getSelectedIdList(libraryActionMode)
            presenter.bulkDeletionIssues(libraryActionMode, selectedIssuesIds)
        }
    }

    /**
     * Download, archive and unarchive end the edit action mode immediately; delete waits for the
     * dialog's buttons.
     */
    override fun onBulkDownloadClicked(libraryActionMode: LibraryActionMode) {
        selectedIssuesIds = getSelectedIdList(libraryActionMode)
        presenter.bulkDownloadIssues(libraryActionMode, selectedIssuesIds)
        finishEditActionMode()
    }

    override fun onBulkArchivedClicked(libraryActionMode: LibraryActionMode) {
        selectedIssuesIds = getSelectedIdList(libraryActionMode)
        presenter.bulkArchivingIssues(libraryActionMode, selectedIssuesIds, true)
        finishEditActionMode()
    }

    override fun onBulkUnArchivedClicked(libraryActionMode: LibraryActionMode) {
        selectedIssuesIds = getSelectedIdList(libraryActionMode)
        presenter.bulkArchivingIssues(libraryActionMode, selectedIssuesIds, false)
        finishEditActionMode()
    }

    /**
     * Returns a copy of the ids from the matching issue tab. BookmarksMode falls into the else
     * branch and yields an empty list.
     */
    private fun getSelectedIdList(libraryActionMode: LibraryActionMode): List<Int> {
        return when (libraryActionMode) {
            LibraryActionMode.IssuesMode -> getMyLibraryIssuesFragment().getSelectedIds().toList()
            LibraryActionMode.DownloadedMode -> getMyLibraryDownloadedIssuesFragment().getSelectedIds().toList()
            LibraryActionMode.ArchivedMode -> getMyLibraryArchivedIssuesFragment().getSelectedIds().toList()
            else -> listOf()
        }
    }

    override fun addIssueToIssuesFragment(dateGroup: Int, list: List<MyLibraryIssue>) {
        getMyLibraryIssuesFragment().updateListAddingIssue(dateGroup, list)
    }

    /**
     * The delete updates in this group also ask the presenter to re-check the empty views; the add
     * updates do not.
     */
    override fun deleteIssueToIssuesFragment(newSize: Int, list: List<MyLibraryIssue>) {
        getMyLibraryIssuesFragment().updateListDeletingIssue(newSize, list)
        checkLibraryEmptyViews()
    }

    override fun updateIssueItem(index: Int) {
        getMyLibraryIssuesFragment().notifyChanges(index)
    }

    override fun addIssueToDownloadFragment(dateGroup: Int, dataset: List<MyLibraryIssue>) {
        getMyLibraryDownloadedIssuesFragment().updateListAddingIssue(dateGroup, dataset)
    }

    override fun deleteIssueToDownloadFragment(newSize: Int, list: List<MyLibraryIssue>) {
        getMyLibraryDownloadedIssuesFragment().updateListDeletingIssue(newSize, list)
        checkLibraryEmptyViews()
    }

    override fun checkLibraryEmptyViews() {
        presenter.checkLibraryEmptyViews()
    }

    override fun updateDownloadedItem(index: Int) {
        getMyLibraryDownloadedIssuesFragment().notifyChanges(index)
    }

    override fun addIssueToArchivedFragment(dateGroup: Int, dataset: List<MyLibraryIssue>) {
        getMyLibraryArchivedIssuesFragment().updateListAddingIssue(dateGroup, dataset)
    }

    override fun deleteIssueToArchivedFragment(newSize: Int, list: List<MyLibraryIssue>) {
        getMyLibraryArchivedIssuesFragment().updateListDeletingIssue(newSize, list)
        checkLibraryEmptyViews()
    }

    override fun updateArchivedItem(index: Int) {
        getMyLibraryArchivedIssuesFragment().notifyChanges(index)
    }

    /**
     * Needs only isAdded, unlike showEmptyLibrary, which also needs the tab to be visible. With
     * filters, it shows the shared no-results texts; without filters, it shows the
     * downloads-specific texts.
     */
    override fun showEmptyDownloads(hasFilters: Boolean) {
        if (getMyLibraryDownloadedIssuesFragment().isAdded) {
            if (hasFilters) {
                getMyLibraryDownloadedIssuesFragment().showEmptyView(getString(R.string.no_entitlements_found_title),
                    getString(R.string.no_entitlements_found_message),
                    R.drawable.ic_empty_downloads)
            } else {
                getMyLibraryDownloadedIssuesFragment().showEmptyView(getString(R.string.no_issues_downloaded_title),
                    getString(R.string.no_issues_downloaded),
                    R.drawable.ic_empty_downloads)
            }
        }
    }

    override fun showEmptyArchived(hasFilters: Boolean) {
        if (getMyLibraryArchivedIssuesFragment().isAdded) {
            if (hasFilters) {
                getMyLibraryArchivedIssuesFragment().showEmptyView(getString(R.string.no_entitlements_found_title),
                    getString(R.string.no_entitlements_found_message),
                    R.drawable.ic_empty_archived)
            } else {
                getMyLibraryArchivedIssuesFragment().showEmptyView(getString(R.string.no_issues_archived_title),
                    getString(R.string.no_issues_archived),
                    R.drawable.ic_empty_archived)
            }
        }
    }

    override fun showDeleteIssueDialog(issue: MyLibraryIssueView) {
        showDeleteDialogFor(issue)
    }

    override fun showDeleteIssueWithBookmarksDialog(issue: MyLibraryIssueView) {
        showDeleteDialogCheckingBookmarksFor(issue)
    }

    /**
     * Resets the title and message, which the builder already set, and binds confirm to this issue
     * with true. The negative button only lets the dialog dismiss.
     */
    private fun showDeleteDialogFor(issue: MyLibraryIssueView) {
        deletionDialog?.setTitle(getString(R.string.my_library_issue_deletion_title))
        deletionDialog?.setMessage(getString(R.string.my_library_entitlement_deletion_confirmation))
        deletionDialog?.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm),
                DialogInterface.OnClickListener { _, _ -> presenter.deleteIssue(issue, true) })
        deletionDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                DialogInterface.OnClickListener { _, _ ->
                    //no-op
                })

        deletionDialog?.show()
    }

    /**
     * Starts the swipe spinner and the three issue tabs' loading state. hideLoading stops only the
     * spinner.
     */
    private fun showLoading() {
        swipe_refresh_layout?.isRefreshing = true
        getMyLibraryIssuesFragment().showLoading()
        getMyLibraryDownloadedIssuesFragment().showLoading()
        getMyLibraryArchivedIssuesFragment().showLoading()
    }

    private fun hideLoading() {
        swipe_refresh_layout?.let {
            it.isRefreshing = false
        }
    }

    private fun showLibrary() {
        library_view_pager?.let { it.setVisible() }
    }

    /**
     * Leaves edit mode, closes the single-delete dialog and posts IssueDeletedEvent for other
     * subscribers, then ends the action mode.
     */
    override fun onDeletionDone() {
        setIsOnEditMode(false)
        deletionDialog?.dismiss()
        EventBus.getDefault().post(IssueDeletedEvent())
        finishEditActionMode()
    }

    override fun onCancel(dialog: DialogInterface?) {
        presenter.onLoadingCancelled()
    }

    override fun onCancelDownloadingIssue(publicationEntitlement: MyLibraryIssueView) {
        presenter.onLoadingIssueCancelled(publicationEntitlement)
    }

    /**
     * Records the issue so that a pending dialog can be saved, then lets the presenter check
     * bookmarks before a dialog is chosen.
     */
    fun onDeleteEntitlementViewClicked(selectedEntitlement: MyLibraryIssueView) {
        currentDeleteIssueView = selectedEntitlement
        presenter.checkForIssueBookmarksWhenDeleteClicked(selectedEntitlement)
    }

    /**
     * Records the issue, then shows the remove-checkout dialog directly, without a bookmark check.
     */
    fun onRemoveEntitlementViewClicked(selectedEntitlement: MyLibraryIssueView) {
        currentDeleteIssueView = selectedEntitlement
        showRemoveCheckoutDialogFor(selectedEntitlement)
    }

    fun onArchiveEntitlementViewClicked(selectedEntitlement: MyLibraryIssueView, archive: Boolean) {
        presenter.changeArchivedStateIssueItem(selectedEntitlement, archive)
    }

    fun onDownloadEntitlementViewClicked(selectedEntitlement: MyLibraryIssueView) {
        presenter.downloadIssueItem(selectedEntitlement)
    }

    override fun loadPublicationByTitleIssues(publicationId: Int) {
        presenter.fetchIssuesByPublicationTitle(publicationId)
    }

    override fun notifyIssueHidden(issueName: String) {
        pushNotificationManager.showHiddenIssueNotification(issueName)
    }

    override fun notifyIssueRevoked(issueName: String) {
        pushNotificationManager.showRevokedIssueNotification(issueName)
    }

    override fun notifyIssuesHidden(amount: Int) {
        pushNotificationManager.showHiddenIssuesNotification(amount)
    }

    override fun notifyIssuesRevoked(amount: Int) {
        pushNotificationManager.showRevokedIssuesNotification(amount)
    }

    /**
     * Sticky, so a deletion event posted before this fragment subscribes is still delivered when
     * it does, and removed once handled. Both names set means one issue was deleted. Otherwise a
     * non-zero size gives the plural message, and a size of 0 shows nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onExpiredIssuesCompleted(issuesDeleted: ExpiredIssuesDeletedEvent) {
        EventBus.getDefault().removeStickyEvent(issuesDeleted)
        val publicationName = issuesDeleted.publicationName
        val issueName = issuesDeleted.issueName
        when {
            issueName != null && publicationName != null -> showSingleDeletionSucceed(publicationName, issueName)
            issuesDeleted.size != 0 -> showMultipleDeletionSucceed(issuesDeleted.size)
            else -> { //no-op
            }
        }
    }

    /**
     * Passes the ids along with a tracking map built from the same ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueStartedEvent(downloadIssueStartedEvent: DownloadIssueStartedEvent) {
        presenter.onDownloadIssueStarted(downloadIssueStartedEvent.publicationId,
            downloadIssueStartedEvent.issueId, getTrackingParamsFrom(downloadIssueStartedEvent))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueStoppedEvent(downloadIssueStoppedEvent: DownloadIssueStoppedEvent) {
        presenter.onDownloadIssueStoppedEvent(downloadIssueStoppedEvent.publicationId,
            downloadIssueStoppedEvent.issueId, getTrackingParamsFrom(downloadIssueStoppedEvent)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssuePaused(downloadPausedEvent: DownloadPausedEvent) {
        presenter.onDownloadIssuePausedEvent(downloadPausedEvent.publicationId, downloadPausedEvent.issueId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(downloadProgressEvent: DownloadProgressEvent) {
        presenter.onDownloadProgressEvent(downloadProgressEvent.publicationId, downloadProgressEvent.issueId, downloadProgressEvent.issuePercent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueCompletedEvent(downloadIssueCompletedEvent: DownloadIssueCompletedEvent) {
        presenter.onDownloadIssueCompletedEvent(downloadIssueCompletedEvent.publicationId,
            downloadIssueCompletedEvent.issueId, getTrackingParamsFrom(downloadIssueCompletedEvent)
        )
        // Launches on a new Main-dispatcher scope. After 3000 ms (3 s), the presenter hides the
        // downloaded indicator for that issue.
        CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            presenter.hideDownloadedIndicator(downloadIssueCompletedEvent.publicationId,
                downloadIssueCompletedEvent.issueId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueError(downloadErrorEvent: DownloadErrorEvent) {
        presenter.onDownloadIssueErrorEvent(downloadErrorEvent.publicationId, downloadErrorEvent.issueId)
        // The error is marked at once, and the same issue is reset to not downloaded 3 s later.
        launchHideErrorCoroutine(downloadErrorEvent.publicationId, downloadErrorEvent.issueId)
    }

    /**
     * Lets the presenter start the same 3 s reset used after download errors.
     */
    override fun launchHideErrorDelay(publicationId: Int, issueId: Int) {
        launchHideErrorCoroutine(publicationId, issueId)
    }

    private fun launchHideErrorCoroutine(publicationId: Int, issueId: Int) {
        // Each call starts an independent coroutine on a new Main scope, so two calls for the same
        // issue give two resets.
        CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            presenter.setNotDownloaded(publicationId, issueId)
        }
    }

    override fun showCheckoutExpiredMessage(issue: MyLibraryIssueView) {
        // The builder is shared, so each call replaces the renew button's issue before a new
        // dialog is created and shown.
        renewExpiredCheckoutDialogBuilder?.setPositiveButton(R.string.renew, DialogInterface.OnClickListener { _, _ -> onClickRenewSubscription(issue) })
        renewExpiredCheckoutDialogBuilder?.create()?.show()
    }

    private fun onClickRenewSubscription(issue: MyLibraryIssueView) {
        presenter.renewSubscription(issue, getString(R.string.an_value_open_issue_profile_source_screen_renew_sub))
    }

    /**
     * Keys are string resource ids and values are the ids as text; for example, publication 12 and
     * issue 7 give "12" and "7". The map stays empty when no context is attached.
     */
    private fun getTrackingMapFrom(publicationId: Int, issueId: Int): SparseArray<String> {
        val trackingMap = SparseArray<String>()
        if (context != null) {
            trackingMap.put(R.string.an_param_publication_id, "$publicationId")
            trackingMap.put(R.string.an_param_issue_id, "$issueId")
        }

        return trackingMap
    }

    private fun getTrackingParamsFrom(downloadIssueStartedEvent: DownloadIssueStartedEvent): SparseArray<String> {

        return getTrackingMapFrom(downloadIssueStartedEvent.publicationId, downloadIssueStartedEvent.issueId)
    }

    private fun getTrackingParamsFrom(downloadIssueStoppedEvent: DownloadIssueStoppedEvent): SparseArray<String> {

        return getTrackingMapFrom(downloadIssueStoppedEvent.publicationId, downloadIssueStoppedEvent.issueId)
    }

    private fun getTrackingParamsFrom(downloadIssueCompletedEvent: DownloadIssueCompletedEvent): SparseArray<String> {

        return getTrackingMapFrom(downloadIssueCompletedEvent.publicationId, downloadIssueCompletedEvent.issueId)
    }

    private fun showRemoveCheckoutDialogFor(issue: MyLibraryIssueView) {
        removeCheckoutDialog?.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm),
                DialogInterface.OnClickListener { _, _ -> presenter.uncheckout(issue) })

        removeCheckoutDialog?.show()
    }

    private fun showDeleteDialogCheckingBookmarksFor(issue: MyLibraryIssueView) {
        bookmarkDeletionDialog?.setTitle(getString(R.string.my_library_issue_deletion_title))
        // The message gets "publication - issue" as its argument. Yes deletes with false, no
        // deletes with true, and cancel only closes the dialog.
        bookmarkDeletionDialog?.setMessage(getString(R.string.delete_issue_bookmark, "${issue.publicationName} - ${issue.name}"))
        bookmarkDeletionDialog?.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes),
                DialogInterface.OnClickListener { _, _ -> presenter.deleteIssue(issue, false) })
        bookmarkDeletionDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no),
                DialogInterface.OnClickListener { _, _ -> presenter.deleteIssue(issue, true) })
        bookmarkDeletionDialog?.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.cancel),
                DialogInterface.OnClickListener { _, _ ->
                    //no-op
                })

        bookmarkDeletionDialog?.show()
    }

    /**
     * Ends the edit action mode, then dismisses each dialog that is showing and records it in a
     * flag. onSaveInstanceState persists those flags and onResume shows the dialogs again. Button
     * bindings stay on the retained dialog objects, so a reshown dialog acts on the same issue.
     */
    override fun onPause() {
        finishEditActionMode()

        if (isDeletionDialogVisible()) {
            restoreDeleteDialogState = true
            deletionDialog?.dismiss()
        }

        if (isBulkDeletionDialogVisible()) {
            restoreBulkDeleteDialogState = true
            bulkDeletionDialog?.dismiss()
        }

        if (isRemoveCheckoutDialogVisible()) {
            restoreRemoveCheckoutDialogState = true
            removeCheckoutDialog?.dismiss()
        }

        if (isSortDialogVisible()) {
            restoreFilterDialogState = true
            sortDialogFragment?.dismiss()
        }

        if (isBookmarkDeletionDialogVisible()) {
            restoreDeleteBookmarksDialog = true
            bookmarkDeletionDialog?.dismiss()
        }

        super.onPause()
    }

    /**
     * Shows the dialogs dismissed in onPause again and clears their flags. The sort dialog is not
     * reshown here.
     */
    override fun onResume() {
        super.onResume()
        if (restoreDeleteDialogState) {
            restoreDeleteDialogState = false
            deletionDialog?.show()
        }
        if (restoreBulkDeleteDialogState) {
            restoreBulkDeleteDialogState = false
            bulkDeletionDialog?.show()
        }
        if (restoreRemoveCheckoutDialogState) {
            restoreRemoveCheckoutDialogState = false
            removeCheckoutDialog?.show()
        }
        if (restoreDeleteBookmarksDialog) {
            restoreDeleteBookmarksDialog = false
            bookmarkDeletionDialog?.show()
        }
    }

    /**
     * These helpers treat a null dialog, for example one whose lazy value found no activity, as
     * not showing.
     */
    private fun isDeletionDialogVisible() = deletionDialog?.isShowing ?: false

    private fun isBulkDeletionDialogVisible() = bulkDeletionDialog?.isShowing ?: false

    private fun isRemoveCheckoutDialogVisible() = removeCheckoutDialog?.isShowing ?: false

    private fun isSortDialogVisible() = sortDialogFragment?.isVisible ?: false

    private fun isBookmarkDeletionDialogVisible() = bookmarkDeletionDialog?.isShowing ?: false

    /**
     * Pushes the presenter's current query into the bookmarks tab.
     */
    override fun filterBookmarks() {
        getMyLibraryBookmarksFragment().onSearchQueryChanged(presenter.searchQuery)
    }

    /**
     * Deselects everything first through onSelectAllChanged(false), which also refreshes the
     * presenter's counts, then hides the bar.
     */
    override fun hideSelectAllView() {
        onSelectAllChanged(false)
        library_select_all?.hide()
    }

    override fun showSelectAllView() {
        library_select_all?.setOnLibrarySelectAllListener(this)
        library_select_all?.show()
    }

    /**
     * Empties all four tabs; render calls it for the pending state.
     */
    private fun clear() {
        getMyLibraryDownloadedIssuesFragment().clear()
        getMyLibraryArchivedIssuesFragment().clear()
        getMyLibraryIssuesFragment().clear()
        getMyLibraryBookmarksFragment().clear()
    }
    /**
     * When the search field is expanded, clicking its close button runs the listener set in
     * configureMenuItems, which empties the query, and swipe-to-refresh is turned back on. The
     * three issue lists refresh in every case.
     */
    private fun clearSearchView() {
        val searchView = this.searchView
        if (searchView != null && !searchView.isIconified) {
            searchView.findViewById<ImageView>(R.id.search_close_btn).performClick()
            toggleSwipeToRefresh(true)
        }
        getMyLibraryIssuesFragment().refreshList()
        getMyLibraryDownloadedIssuesFragment().refreshList()
        getMyLibraryArchivedIssuesFragment().refreshList()
    }

    /**
     * These four accessors fetch by position through the adapter and cast to a non-null type, so
     * they need setViews to have run.
     */
    private fun getMyLibraryIssuesFragment() = pagerAdapter?.getItem(LibraryTab.ISSUES.position) as MyLibraryIssuesFragment

    private fun getMyLibraryBookmarksFragment() = pagerAdapter?.getItem(LibraryTab.BOOKMARKS.position) as BookmarksFragment

    private fun getMyLibraryDownloadedIssuesFragment() = pagerAdapter?.getItem(LibraryTab.DOWNLOADED.position) as MyLibraryIssuesFragment

    private fun getMyLibraryArchivedIssuesFragment() = pagerAdapter?.getItem(LibraryTab.ARCHIVED.position) as MyLibraryIssuesFragment

    /**
     * Locks or unlocks pager swiping. The tabs become invisible rather than gone, so they keep
     * their layout space.
     */
    override fun toggleViewPagerSwipe(isSwipeable: Boolean) {
        library_view_pager?.let {
            it.setSwipeable(isSwipeable)
        }
        when (isSwipeable) {
            true -> library_tab_layout.setVisible()
            else -> library_tab_layout.setInvisible()
        }
    }

    /**
     * Returns early when the fragment has no context; otherwise it picks the enabled or disabled
     * edit icon.
     */
    private fun setEditModeIcon(menuItem: MenuItem?, enable: Boolean) {
        if (context == null) {
            return
        }
        val icon = when (enable) {
            true -> R.drawable.ic_action_edit_enabled
            else -> R.drawable.ic_action_edit_disabled
        }
        menuItem?.setIcon(icon)
    }

    private fun showLogin() {
        showSignInListener?.let {
            it.onShowSignIn()
        }
    }

    private fun hideLogin() {
        showSignInListener?.let {
            it.onHideSignIn()
        }
    }

        /**
         * A page number takes precedence over an article id. With neither, the whole issue is
         * opened from the deeplink.
         */
        override fun openReader(publicationId: Int, issueId: Int, _page: Int?, _articleId: Int?) {
            when {
                _page != null -> presenter.openPdfIssuePage(publicationId, issueId, _page)
                _articleId != null -> presenter.openIssueArticleById(publicationId, issueId, _articleId)
                else -> {
                    presenter.openIssueItemFromDeeplink(publicationId, issueId)
                }
            }
        }

        override fun showForbiddenDownloadByUserPreferencesError(
        publicationId: Int,
        issueId: Int,
        _page: Int?,
        _articleId: Int?
    ) {
        // Shown only when added, because it uses this fragment's child fragment manager, unlike
        // the sort dialog, which uses the activity's manager.
        if (isAdded) {
            forbiddenDownloadDialog = ForbiddenDownloadDialogFragment.newInstance(publicationId, issueId, _page, _articleId)
            forbiddenDownloadDialog?.show(childFragmentManager, ForbiddenDownloadDialogFragment.TAG)
        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState, onViewStateRestored, restoreDialogsState and
     * checkChildFragmentsRestoringState.
     */
    companion object {
        private const val SELECTED_ITEMS = "SELECTED_ITEMS"
        private const val CURRENT_ENTITLEMENT_TO_DELETE = "CURRENT_ENTITLEMENT_TO_DELETE"
        private const val CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT = "CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT"
        private const val CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS = "CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS"
        private const val SHOW_DELETE_DIALOG = "SHOW_DELETE_DIALOG"
        private const val SHOW_REMOVE_CHECKOUT_DIALOG = "SHOW_REMOVE_CHECKOUT_DIALOG"
        private const val SHOW_EDIT_MODE = "SHOW_EDIT_MODE"
        private const val EDIT_MODE_POSITION = "EDIT_MODE_POSITION"
        private const val SHOW_BULK_DELETE_DIALOG = "SHOW_BULK_DELETE_DIALOG"
        private const val SHOW_DELETE_BOOKMARK_DIALOG = "SHOW_DELETE_BOOKMARK_DIALOG"
        private const val SHOW_FILTER_DIALOG = "SHOW_FILTER_DIALOG"
        private const val SORTING_SELECTED = "SORTING_SELECTED"
        private const val QUERY_SEARCH = "QUERY_SEARCH"
    }

    override fun finishEditActionMode() {
    }
}
