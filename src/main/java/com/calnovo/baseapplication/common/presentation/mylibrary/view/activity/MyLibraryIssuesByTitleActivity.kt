/*
 * Shows the library issues of one publication, passed in by the launching intent, inside a
 * MyLibraryIssuesFragment, and acts as the view for an injected IssueActionsView presenter. User
 * actions from the fragment, the bottom sheet and the multiselect bar are forwarded to the
 * presenter, and the presenter's callbacks come back here to show snackbars and dialogs and to
 * push item changes into the fragment. Download start, stop, progress and completion arrive
 * through EventBus on the main thread between registration in onCreate and unregistration in
 * onDestroy. A shared list of issues serves lookups, reloads and the exit checks, and a modified
 * flag set by each change decides whether leaving returns RESULT_OK to the caller.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.analytics.core.Analytics
import app.shared.base.ViewIds
import app.shared.base.common.core.di.dagger.component.MyLibraryComponent
import com.calnovo.sdk.presentation.dagger.module.ActivityModule
import app.injection.module.MyLibraryIssuesByTitleModule
import com.calnovo.baseapplication.common.presentation.listener.ArchiveActionListener
import app.authentication.presenter.CoordinatorHost
import app.platform.base.common.core.library.model.LibraryActionMode
import app.platform.base.common.core.library.model.MyLibraryIssue
import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.createMyLibraryItemRecyclerItemWith
import app.ui.util2.getSnackBar
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.audiencemedia.app5860.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.calnovo.baseapplication.common.presentation.common.view.ActionModeListener
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.baseapplication.common.presentation.common.view.custom.BottomSheetManager
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheet
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheetElement
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.IssueActionsView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryMessagesView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.MyLibraryIssuesFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.IssuesView.IssuesChange
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.newInstanceOfMyLibraryIssuesFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.MyLibraryActionModeCallback
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.download.event.DownloadIssueCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStoppedEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyLibraryIssuesByTitleActivity : BaseActivity(), MyLibraryView, CoordinatorHost,
        DialogInterface.OnCancelListener, ActionModeListener, MyLibraryMessagesView, ArchiveActionListener,
        LibrarySelectAllView.OnLibrarySelectAllListener, CalnovoBottomSheetElement.OnElementClickListener,
        CalnovoBottomSheetElement.OnElementEnabledListener, MyLibraryActionModeCallback.BulkActionListener {

    /**
     * Publication name of the first grouped issue, used as the toolbar title.
     */
    private lateinit var groupedTitle: String
    /**
     * Issues built from the intent extra in onCreate and read by getItemById, reloadIssues,
     * onResumeFragments and the size checks that close the screen; it stays uninitialized if the
     * extra is absent.
     */
    private lateinit var myLibraryItemsDataSet: MutableList<MyLibraryIssue>
    private lateinit var toolbar: CalnovoToolbar
    private lateinit var issuesByTitleFragment: MyLibraryIssuesFragment

    @Inject
    lateinit var presenter: IssueActionsView

    /**
     * Set by every download, archive, uncheckout, deletion or stop callback; onBackPressed reads
     * it to choose the activity result.
     */
    private var modified = false

    /**
     * Holds the most recently shown forbidden-download dialog, replaced on each call.
     */
    private var forbiddenDownloadErrorDialog: ForbiddenDownloadDialogFragment? = null

    /**
     * Null until initializeBottomSheet runs in onCreate, so every use goes through a safe call.
     */
    private var bottomSheetManager: BottomSheetManager? = null

    /**
     * Main-thread scope for delayed completion updates; the SupervisorJob keeps one failed child
     * from cancelling the others, and onDestroy cancels the scope so pending updates do not reach
     * the fragment after the activity is gone.
     */
    private val downloadCompletedScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Built once on first use; showDeleteIssueDialog rebinds its title, message and buttons on
     * every call, so the listeners capture the current issue.
     */
    private val deletionDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
                .setTitle(R.string.my_library_issue_deletion_title)
                .setMessage(R.string.my_library_entitlement_deletion_confirmation)
                .setNegativeButton(R.string.cancel, null).create()
    }

    private val removeCheckoutDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
                .setTitle(R.string.my_library_remove_checkout_title)
                .setMessage(R.string.my_library_remove_checkout_confirmation)
                .setNegativeButton(R.string.cancel, null).create()
    }

    /**
     * Shared by the single and bulk bookmark-deletion flows; each caller sets the title, message
     * and all three buttons before showing it, because the previous caller's listeners would
     * otherwise remain.
     */
    private val bookmarkDeletionDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
                .create()
    }

    /**
     * Not cancelable, so the dialog only closes through its buttons, and both of them run
     * finishEditActionMode.
     */
    private val bulkDeletionDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
                .setTitle(R.string.delete_issues)
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create()
    }

    /**
     * A builder rather than a dialog: showCheckoutExpiredMessage replaces its positive button and
     * creates a new dialog from it each time.
     */
    private val renewExpiredCheckoutDialogBuilder: AlertDialog.Builder by lazy {
        AlertDialog.Builder(this)
                .setMessage(R.string.expired_checkout_message)
                .setNegativeButton(R.string.cancel, null)
    }

    /**
     * Order matters: EventBus registration and injection come before any presenter call, and the
     * layout must be set before the toolbar and bottom sheet look up their views. The intent must
     * carry a non-empty list under "GROUPED_ISSUES_EXTRA", because index 0 is read both for the
     * title and for the fragment's publication id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setupComponent()
        setContentView(R.layout.activity_my_library_by_title)
        groupedTitle = getIssueTitle(intent.getParcelableArrayListExtra<MyLibraryIssueView>("GROUPED_ISSUES_EXTRA"))
        setToolbar(groupedTitle)
        // Each parcelled view is turned into a MyLibraryIssue, and the presenter is asked to
        // refresh that list straight away.
        intent?.getParcelableArrayListExtra<MyLibraryIssueView>("GROUPED_ISSUES_EXTRA")?.let { groupedIssues ->
            myLibraryItemsDataSet = groupedIssues.map { createMyLibraryItemRecyclerItemWith(it) }.toMutableList()
            presenter.refreshIssues(myLibraryItemsDataSet)
        }
        val libraryActionMode = intent.getParcelableExtra<LibraryActionMode>("ActionMode")
        // The fragment starts with an empty data set; the real items are handed over in
        // onResumeFragments through show.
        issuesByTitleFragment = newInstanceOfMyLibraryIssuesFragment(libraryActionMode,
                myLibraryItemsDataSet[0].publicationId).apply {
            setDataset(emptyList())
        }
        initializeBottomSheet()
        // replace puts the fragment into the container, discarding anything already there.
        val issuesFragmentTransaction = supportFragmentManager.beginTransaction()
        issuesFragmentTransaction.replace(R.id.fragment_container, issuesByTitleFragment)
        issuesFragmentTransaction.commit()
    }

    private fun getIssueTitle(groupedIssues: List<MyLibraryIssueView>): String {
        return groupedIssues[0].publicationName
    }

    /**
     * first throws NoSuchElementException when no item has the id, so callers must pass an id
     * taken from this list.
     */
    private fun getItemById(issueId: Int): MyLibraryIssue {
        return myLibraryItemsDataSet.first { it.issueId == issueId }
    }

    private fun setToolbar(title: String) {
        this.toolbar = findViewById(R.id.toolbar)
        toolbar.with(this)
                .enableBackButton(true)
                .showMyLibraryIcon(true)
                .setTitle(title)
    }

    /**
     * Tapping the cover layer behind the sheet closes the sheet and hides the cover again.
     */
    private fun initializeBottomSheet() {
        bottomSheetManager = BottomSheetManager(this, findViewById<CalnovoBottomSheet>(ViewIds.zbs_bottom_sheet))
        bottomSheetManager?.initializeBottomSheet()
        val coverView = findViewById<LinearLayout>(ViewIds.ll_cover_for_bottom_sheet)
        coverView?.setOnClickListener { hideBottomSheet() }
    }

    /**
     * Runs on every resume, so listeners are re-attached and the whole list is pushed to the
     * fragment again, with swipe-to-refresh turned off and the empty view hidden.
     */
    override fun onResumeFragments() {
        issuesByTitleFragment.refreshList()
        issuesByTitleFragment.setMultiselectListener(this)
        issuesByTitleFragment.setMyLibraryIssuesListener(this)
        issuesByTitleFragment.setMyLibraryBulkActionsListener(this)
        issuesByTitleFragment.initSwipeToRefresh(false)
        issuesByTitleFragment.show(myLibraryItemsDataSet, false)
        hideEmptyView()
        super.onResumeFragments()
    }

    override fun onDownloadRequested(issueId: Int) {
        modified = true
        issuesByTitleFragment.onDownloadRequested(issueId)
    }

    override fun onDownloadStart(issueId: Int) {
        modified = true
        issuesByTitleFragment.onDownloadStart(issueId)
    }

    /**
     * The clicked position and issue are not read; the presenter always gets the fragment's full
     * current selection and its count.
     */
    override fun onIssueSelected(position: Int, issueSelected: MyLibraryIssueView) {
        val selected = issuesByTitleFragment.getSelectedIds().toList()
        presenter.onIssuesSelected(selected, selected.size)
    }

    /**
     * After the fragment applies the select-all state, the action is tracked with the bookmarks
     * screen as source, and the resulting selection is sent to the presenter.
     */
    override fun onSelectAllChanged(selected: Boolean) {
        issuesByTitleFragment.onSelectAllOptionChanged(selected)
        val action = getString(R.string.an_action_library_select_all)
        Analytics.trackAction(action,
                mapOf(getString(R.string.an_param_source_screen) to getString(R.string.an_event_bookmarks)))
        val selectedIds = issuesByTitleFragment.getSelectedIds().toList()
        presenter.onIssuesSelected(selectedIds, selectedIds.size)
    }

    /**
     * When nothing changed, no result is set, so the caller gets the default RESULT_CANCELED;
     * otherwise it gets RESULT_OK with the original intent.
     */
    override fun onBackPressed() {
        if (modified) {
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun hideEmptyView() {
        issuesByTitleFragment.hideEmptyView()
    }

    override fun showArchiveUnexpectedErrorMessage() {
        onUnexpectedError()
    }

    /**
     * The success text is chosen by the archived flag and formatted with the publication name and
     * issue title. When the shared list is empty afterwards, the screen closes through
     * onBackPressed, which returns RESULT_OK because modified was just set.
     */
    override fun onArchiveDone(issueId: Int, publicationName: String, issueTitle: String, archived: Boolean) {
        modified = true
        val message = String.format(
                if (archived) getString(R.string.my_library_issue_archive_success) else getString(R.string.my_library_issue_unarchive_success),
                publicationName,
                issueTitle)
        getSnackBar(message, 0, 2)?.show()
        issuesByTitleFragment.onArchiveDone(issueId, archived)
        if (myLibraryItemsDataSet.size == 0) {
            onBackPressed()
        }
    }

    /**
     * Registers this activity as the select-all listener and passes show a block that hides the
     * tab layout; a missing select-all view skips both steps.
     */
    override fun showSelectAllView() {
        val selectAllView = findViewById<LibrarySelectAllView>(ViewIds.library_select_all)
        if (selectAllView != null) {
            selectAllView.setOnLibrarySelectAllListener(this)
        }
        if (selectAllView != null) {
            selectAllView.show {
                val tabLayout = findViewById<TabLayout>(ViewIds.library_tab_layout)
                if (tabLayout != null) {
                    setGone(tabLayout)
                }
            }
        }
    }

    /**
     * Calling onSelectAllChanged(false) first clears the selection and reports it to analytics and
     * the presenter before the select-all view is hidden and the tabs come back.
     */
    override fun hideSelectAllView() {
        onSelectAllChanged(false)
        val selectAllView = findViewById<LibrarySelectAllView>(ViewIds.library_select_all)
        selectAllView?.hide()
        val tabLayout = findViewById<TabLayout>(ViewIds.library_tab_layout)
        if (tabLayout != null) {
            setVisible(tabLayout)
        }
    }

    /**
     * Same messages as onArchiveDone, but formatted through getString and without touching the
     * fragment or the modified flag.
     */
    private fun showArchiveConfirmation(publicationName: String, issueTitle: String, archived: Boolean) {
        val message = if (archived) {
            getString(R.string.my_library_issue_archive_success, publicationName, issueTitle)
        } else {
            getString(R.string.my_library_issue_unarchive_success, publicationName, issueTitle)
        }
        getSnackBar(message, 0, 2)?.show()
    }

    /**
     * The two names go through the private vararg getSnackBar overload; the screen closes when the
     * list holds exactly one item at this point.
     */
    override fun onUncheckoutDone(issueId: Int, publicationName: String, issueTitle: String) {
        modified = true
        issuesByTitleFragment.onUncheckoutDone(issueId, publicationName, issueTitle)
        getSnackBar(R.string.issue_removed_with_name_success,
                *arrayOf<String>(publicationName, issueTitle)
        )?.show()
        if (myLibraryItemsDataSet.size == 1) {
            onBackPressed()
        }
    }

    override fun showUncheckoutUnexpectedErrorMessage() {
        onUnexpectedError()
    }

    override fun onNetworkError() {
        getSnackBar(R.string.network_error)?.show()
    }

    override fun onUnexpectedError() {
        getSnackBar(R.string.unexpected_error)?.show()
    }

    /**
     * Only acts while the fragment is attached and visible. Each of the three handled modes has
     * its own title, subtitle and icon, IssuesMode passes no subtitle plus an extra true flag, and
     * any other mode leaves the view unchanged.
     */
    override fun showEmptyView() {
        if (issuesByTitleFragment.isAdded && issuesByTitleFragment.isVisible) {
            val libraryActionMode = getLibraryActionMode()
            if (libraryActionMode == LibraryActionMode.IssuesMode) {
                issuesByTitleFragment.showEmptyView(getString(R.string.no_entitlements),
                        null, R.drawable.ic_empty_entitlements, true)
            } else if (libraryActionMode == LibraryActionMode.DownloadedMode) {
                issuesByTitleFragment.showEmptyView(getString(R.string.no_issues_downloaded_title),
                        getString(R.string.no_issues_downloaded),
                        R.drawable.ic_empty_downloads)
            } else if (libraryActionMode == LibraryActionMode.ArchivedMode) {
                issuesByTitleFragment.showEmptyView(getString(R.string.no_issues_archived_title),
                        getString(R.string.no_issues_archived),
                        R.drawable.ic_empty_archived)
            }
        }
    }

    /**
     * The cover layer is shown behind the sheet so a tap outside it reaches hideBottomSheet; this
     * activity serves as both click and enabled listener.
     */
    override fun setupBottomSheetElements(myLibraryIssueView: MyLibraryIssueView) {
        val coverView = findViewById<LinearLayout>(ViewIds.ll_cover_for_bottom_sheet)
        if (coverView != null) {
            setVisible(coverView)
        }
        bottomSheetManager?.setupBottomSheet(this, this, myLibraryIssueView)
        bottomSheetManager?.showBottomSheet()
    }

    override fun getCoordinatorLayout(): CoordinatorLayout {
        return findViewById<CoordinatorLayout>(ViewIds.activity_my_library_title_entitlements_cl)
    }

    /**
     * The retry action sends the same issue view back to presenter.downloadIssue.
     */
    override fun showDownloadNetworkError(exception: Throwable, myLibraryIssueView: MyLibraryIssueView) {
        getSnackBar(getString(R.string.network_error), 0, resources.getInteger(R.integer.snackbar_max_lines))
                ?.setAction(getString(R.string.retry)) { presenter.downloadIssue(myLibraryIssueView) }?.show()
    }

    override fun showDownloadUnexpectedError(exception: Throwable, myLibraryIssueView: MyLibraryIssueView) {
        getSnackBar(getString(R.string.unexpected_error), 0, resources.getInteger(R.integer.snackbar_max_lines))
                ?.setAction(getString(R.string.retry)) { presenter.downloadIssue(myLibraryIssueView) }?.show()
    }

    /**
     * Hands the unchanged shared list back to the presenter, as onCreate does.
     */
    override fun reloadIssues() {
        presenter.refreshIssues(myLibraryItemsDataSet)
    }

    override fun showForbiddenDownloadByUserPreferencesError(publicationId: Int, issueId: Int) {
        forbiddenDownloadErrorDialog = ForbiddenDownloadDialogFragment.newInstance(publicationId, issueId)
        forbiddenDownloadErrorDialog?.show(supportFragmentManager, ForbiddenDownloadDialogFragment.TAG)
    }

    override fun showSingleDeletionSucceed(publicationName: String, issueTitle: String) {
        val message = String.format(
                getString(R.string.my_library_issue_single_deletion_success), publicationName, issueTitle)
        getSnackBar(message, 0, 2)?.show()
    }

    /**
     * Only forwards to the fragment; the success snackbar comes separately through
     * showSingleDeletionSucceed.
     */
    override fun onDeletionDone(issueId: Int, publicationName: String, issueName: String) {
        modified = true
        issuesByTitleFragment.onDeletionDone(issueId, publicationName, issueName)
    }

    /**
     * Confirm deletes with true as the second argument, and cancel calls dialog.cancel, which also
     * notifies any cancel listener.
     */
    override fun showDeleteIssueDialog(myLibraryIssue: MyLibraryIssueView) {
        deletionDialog.setTitle(getString(R.string.my_library_issue_deletion_title))
        deletionDialog.setMessage(getString(R.string.my_library_entitlement_deletion_confirmation))
        deletionDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.confirm))
        { _, _ -> presenter.deleteIssue(myLibraryIssue, true) }
        deletionDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel))
        { dialog, _ -> dialog.cancel() }
        deletionDialog.show()
    }

    /**
     * The message names the issue as "publication - issue". Yes passes false and No passes true to
     * deleteIssue, while the neutral button only cancels.
     */
    override fun showDeleteIssueWithBookmarksDialog(myLibraryIssue: MyLibraryIssueView) {
        bookmarkDeletionDialog.setTitle(getString(R.string.my_library_issue_deletion_title))
        bookmarkDeletionDialog.setMessage(getString(R.string.delete_issue_bookmark, myLibraryIssue.publicationName + " - " + myLibraryIssue.name))
        bookmarkDeletionDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes))
        { _, _ -> presenter.deleteIssue(myLibraryIssue, false) }
        bookmarkDeletionDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no))
        { _, _ -> presenter.deleteIssue(myLibraryIssue, true) }

        bookmarkDeletionDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.cancel))
        { dialog, _ -> dialog.cancel() }
        bookmarkDeletionDialog.show()
    }

    /**
     * Asks the presenter to refresh the stored size, marks the issue just downloaded and shows a
     * snackbar naming it; a null issue view gives empty names, so the text is built from " ". The
     * final completion state reaches the fragment 3000 ms later, through the scope cancelled in
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueCompletedEvent(downloadIssueCompletedEvent: DownloadIssueCompletedEvent) {
        modified = true
        val issueView = getItemById(downloadIssueCompletedEvent.issueId).issueView
        issueView?.let { presenter.updateSize(it.issueId, it.publicationId) }
        issuesByTitleFragment.onIssueJustDownloaded(downloadIssueCompletedEvent.issueId)
        val issueTitle = issueView?.publicationName ?: ""
        val issueName = issueView?.name ?: ""
        val message = getString(R.string.my_library_issue_download_success, "$issueTitle $issueName")
        getSnackBar(message, 0, 2)?.show()
        downloadCompletedScope.launch {
            delay(3000L)
            issuesByTitleFragment.onIssueDownloadCompleted(downloadIssueCompletedEvent.issueId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueStartedEvent(downloadIssueStartedEvent: DownloadIssueStartedEvent) {
        onDownloadStart(downloadIssueStartedEvent.issueId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueError() {
        // Do Nothing
    }

    /**
     * A stopped download is shown as paused and counts as a change for the activity result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadIssueStoppedEvent(downloadIssueStoppedEvent: DownloadIssueStoppedEvent) {
        modified = true
        issuesByTitleFragment.onDownloadPaused(downloadIssueStoppedEvent.issueId)
    }

    /**
     * Forwards every progress event as it arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEvent(downloadProgressEvent: DownloadProgressEvent) {
        issuesByTitleFragment.onPercentUpdated(downloadProgressEvent.issueId, downloadProgressEvent.issuePercent)
    }

    /**
     * Unregistering first stops new events, then the scope is cancelled so no delayed completion
     * update runs on a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        downloadCompletedScope.cancel()
        super.onDestroy()
    }

    /**
     * Refreshes the list on each start as well as in onResumeFragments.
     */
    override fun onStart() {
        super.onStart()
        issuesByTitleFragment.refreshList()
    }

    /**
     * Keep bookmarks passes false and delete bookmarks passes true to deleteIssues; all three
     * buttons, cancel included, end edit mode.
     */
    override fun showBulkDeleteWithBookmarksDialog(itemsToDelete: MutableList<MyLibraryIssueView>) {
        bookmarkDeletionDialog.setTitle(getString(R.string.delete_issues))
        bookmarkDeletionDialog.setMessage(getString(R.string.delete_issues_bookmark))
        bookmarkDeletionDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.keep_bookmarks))
        { _, _ ->
            presenter.deleteIssues(itemsToDelete, false)
            finishEditActionMode()
        }
        bookmarkDeletionDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.delete_bookmarks))
        { _, _ ->
            presenter.deleteIssues(itemsToDelete, true)
            finishEditActionMode()
        }
        bookmarkDeletionDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.cancel))
        { dialog, _ ->
            dialog.cancel()
            finishEditActionMode()
        }
        bookmarkDeletionDialog.show()
    }

    /**
     * The count is used both to pick the plural form and as the format argument; for example, 3
     * items pick the plural form and put 3 into the text.
     */
    override fun showBulkDeleteDialog(itemsToDelete: MutableList<MyLibraryIssueView>) {
        val size = itemsToDelete.size
        val message = resources.getQuantityString(R.plurals.my_library_entitlements_deletion_confirmation, size, size)
        bulkDeletionDialog.setMessage(message)
        bulkDeletionDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.confirm))
        { _, _ ->
            presenter.deleteIssues(itemsToDelete, true)
            finishEditActionMode()
        }
        bulkDeletionDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel))
        { dialog, _ ->
            dialog.cancel()
            finishEditActionMode()
        }
        bulkDeletionDialog.show()
    }

    override fun showBulkDownloadStart(count: Int) {
        val message = String.format(getString(R.string.bulk_items_downloading), count)
        getSnackBar(message, 0, 2)?.show()
    }

    override fun showBulkArchiveSuccess(archived: Boolean, counter: Int) {
        val id = if (archived) {
            R.string.my_library_bulk_items_archived
        } else {
            R.string.my_library_bulk_items_unarchived
        }
        val message = getString(id, counter)
        getSnackBar(message, 0, 2)?.show()
    }

    override fun onMultiselectStarted() {
        showSelectAllView()
    }

    override fun onMultiselectFinished() {
        hideSelectAllView()
    }

    override fun showMultipleDeletionSucceed(counter: Int) {
        val message = getString(R.string.my_library_issue_multiple_deletion_success, counter)
        getSnackBar(message, 0, 2)?.show()
    }

    /**
     * Unlike the other bulk actions, deletion does not end edit mode here; the confirmation
     * dialogs do so when a button is pressed.
     */
    override fun onBulkDeleteClicked(libraryActionMode: LibraryActionMode) {
        presenter.bulkDeletionIssues(libraryActionMode, issuesByTitleFragment.getSelectedIds().toList())
    }

    override fun onBulkArchivedClicked(libraryActionMode: LibraryActionMode) {
        presenter.bulkArchivingIssues(libraryActionMode, issuesByTitleFragment.getSelectedIds().toList(),
                true)
        finishEditActionMode()
    }

    override fun onBulkUnArchivedClicked(libraryActionMode: LibraryActionMode) {
        presenter.bulkArchivingIssues(libraryActionMode, issuesByTitleFragment.getSelectedIds().toList(),
                false)
        finishEditActionMode()
    }

    override fun onBulkDownloadClicked(libraryActionMode: LibraryActionMode) {
        presenter.bulkDownloadIssues(libraryActionMode, issuesByTitleFragment.getSelectedIds().toList())
        finishEditActionMode()
    }

    /**
     * With 3 selected this gives my_lib_n_selected formatted with 3; with 0 or fewer it gives the
     * selection hint instead.
     */
    override fun getActionModeSelectedItemsTitle(selected: Int): String {
        return if (selected > 0) String.format(getString(R.string.my_lib_n_selected), selected) else getString(R.string.bulk_select_hint_issues)
    }

    /**
     * The mode comes from the fragment, which received it from the intent in onCreate.
     */
    override fun getLibraryActionMode(): LibraryActionMode {
        return issuesByTitleFragment.getLibraryActionMode()
    }

    /**
     * Archiving is handled here, not in onBottomSheetElementClick: enable is passed as the archive
     * flag, the sheet is closed after 200 ms, and the confirmation snackbar is shown at once
     * without waiting for the presenter.
     */
    override fun onElementEnabled(itemId: Int, views: MyLibraryIssueView?, enable: Boolean) {
        if (views != null) {
            when (itemId) {
                R.id.bottom_sheet_item_archive -> {
                    onArchiveEntitlementViewClicked(views, enable)
                    Handler().postDelayed(Runnable { hideBottomSheet() }, 200)
                    showArchiveConfirmation(views.publicationName, views.name, enable)
                }
            }
        }
    }

    /**
     * Download, remove and delete close the sheet before acting; the archive entry is left empty
     * because onElementEnabled handles it, and any other id only closes the sheet.
     */
    override fun onBottomSheetElementClick(itemId: Int, views: MyLibraryIssueView?) {
        if (views != null) {
            when (itemId) {
                R.id.bottom_sheet_item_download -> {
                    hideBottomSheet()
                    presenter.downloadIssueItem(views)
                }
                R.id.bottom_sheet_item_remove -> {
                    hideBottomSheet()
                    showRemoveCheckoutDialogFor(views)
                }
                R.id.bottom_sheet_item_archive -> { }
                R.id.bottom_sheet_item_delete -> {
                    hideBottomSheet()
                    presenter.checkForIssueBookmarksWhenDeleteClicked(views)
                }
                else -> hideBottomSheet()
            }

        }
    }

    override fun updateIssueItem(id: Int, change: IssuesChange) {
        issuesByTitleFragment.notifyChanges(id, change)
    }

    /**
     * A null argument leaves that menu item's enabled state untouched.
     */
    override fun updateMultiselectButtons(delete: Boolean?, archive: Boolean?, unarchive: Boolean?, download: Boolean?) {
        download?.let { issuesByTitleFragment.setDownloadMenuItemEnabled(it) }
        delete?.let { issuesByTitleFragment.setDeleteMenuItemEnabled(it) }
        archive?.let { issuesByTitleFragment.setArchiveMenuItemEnabled(it) }
        unarchive?.let { issuesByTitleFragment.setUnarchiveMenuItemEnabled(it) }
    }

    override fun updateIssueSize(issueId: Int, issueSize: Long) {
        issuesByTitleFragment.updateIssueSize(issueId, issueSize)
    }

    fun onArchiveEntitlementViewClicked(myLibraryIssueView: MyLibraryIssueView, shouldArchive: Boolean) {
        presenter.changeArchivedStateIssueItem(myLibraryIssueView, shouldArchive)
    }

    // Formats the message with the parameters only when at least one of them is not null.
    private fun getSnackBar(@StringRes resId: Int, vararg parameters: String?): Snackbar? {
        val text = if (parameters.filterNotNull().isNotEmpty()) {
            getString(resId, *parameters)
        } else {
            getString(resId)
        }
        return getSnackBar(text, 0, 2)
    }

    /**
     * Empty in this activity, so the calls to it from the bulk dialogs and actions have no effect
     * here.
     */
    override fun finishEditActionMode() {
        // Do Nothing
    }

    override fun onRefreshResetSearch() {
        // Do Nothing
    }

    override fun showLoading() {
        // Do Nothing
    }

    override fun hideLoading() {
        // Do Nothing
    }

    override fun goBackToShop() {
        // Do Nothing
    }

    /**
     * Each call replaces the Renew button's listener on the shared builder and shows a new dialog
     * created from it.
     */
    override fun showCheckoutExpiredMessage(myLibraryIssue: MyLibraryIssueView) {
        renewExpiredCheckoutDialogBuilder?.setPositiveButton(R.string.renew) { _, _ ->
            val analyticsValue = getString(R.string.an_value_open_issue_profile_source_screen_renew_sub)
            presenter.renewSubscription(myLibraryIssue, analyticsValue)
        }
        renewExpiredCheckoutDialogBuilder?.create()?.show()
    }

    override fun onClickIssue(myLibraryIssueView: MyLibraryIssueView) {
        presenter.onClickIssue(myLibraryIssueView)
    }

    override fun onCancelDownloadingIssue(myLibraryIssueView: MyLibraryIssueView) {
        presenter.onLoadingIssueCancelled(myLibraryIssueView)
    }

    /**
     * Builds and shows a new dialog on every call; OK only dismisses it.
     */
    override fun showUserOfflineForReadingACheckoutError() {
        AlertDialog.Builder(this)
                .setMessage(R.string.error_checkouts_no_internet)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    override fun checkLibraryEmptyViews() {
        // Do Nothing
    }

    /**
     * Called when a dialog registered with this listener is cancelled, and tells the presenter to
     * cancel loading.
     */
    override fun onCancel(dialog: DialogInterface) {
        presenter.onLoadingCancelled()
    }

    override fun loadPublicationByTitleIssues(publicationId: Int) {
        // Do Nothing
    }

    override fun showMyLibrarySnackBar(message: String, actionText: String?, listener: View.OnClickListener?) {
        // Do Nothing
    }

    // Resets the issue's error state after a short delay.
    private fun launchHideErrorCoroutine(publicationId: Int, issueId: Int) {
        // Waits 3000 ms on the main thread and then tells the presenter to mark the issue as not
        // downloaded.
        CoroutineScope(Dispatchers.Main).launch {
            delay(3000L)
            presenter.setNotDownloaded(publicationId, issueId)
        }
    }

    override fun launchHideErrorDelay(publicationId: Int, issueId: Int) {
        launchHideErrorCoroutine(publicationId, issueId)
    }

    /**
     * Only the positive button is rebound per call; the title, message and cancel button were set
     * when the dialog was first built.
     */
    private fun showRemoveCheckoutDialogFor(myLibraryIssueView: MyLibraryIssueView) {
        removeCheckoutDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.confirm))
        { _, _ -> presenter.uncheckout(myLibraryIssueView) }
        removeCheckoutDialog.show()
    }

    /**
     * Hides the cover layer together with the sheet, reversing setupBottomSheetElements.
     */
    override fun hideBottomSheet() {
        val coverView = findViewById<LinearLayout>(ViewIds.ll_cover_for_bottom_sheet)
        if (coverView != null) {
            setGone(coverView)
        }
        bottomSheetManager?.hideBottomSheet()
    }

    override fun showBars() {
        // The as? cast yields null when the view is missing or is not an AppBarLayout, and then
        // nothing is expanded.
        val barsLayout = findViewById<View>(ViewIds.toolbar_container) as? AppBarLayout
        barsLayout?.setExpanded(true)
    }

    override fun hideBars() {
        val barsLayout = findViewById<View>(ViewIds.toolbar_container) as? AppBarLayout
        barsLayout?.setExpanded(false)
    }

    override fun onClickTitle(titledIssues: Array<MyLibraryIssueView>, libraryActionMode: LibraryActionMode, vararg imageViews: Any) {
        // Do nothing
    }

    /**
     * Builds the component from the application component and the two modules, then injects
     * presenter; it must run before any presenter call in onCreate.
     */
    private fun setupComponent() {
        MyLibraryComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(ActivityModule(this))
                .myLibraryIssuesByTitleModule(MyLibraryIssuesByTitleModule(this))
                .build()
                .inject(this)
    }
}
