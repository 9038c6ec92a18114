/*
 * Shows the bookmarks of one publication group in a single fragment and passes edit and
 * multiselect events between that fragment and the select-all bar. onCreate reads the title,
 * publication id and grouped bookmarks from the intent, injects the presenter, and places the
 * lazily built fragment in the container. onResumeFragments registers this activity as the
 * fragment's listeners, so fragment callbacks arrive here. Entering edit mode creates an
 * action-mode callback, and destroying the action mode clears the selection and turns edit mode
 * off in the fragment.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.activity

import android.os.Bundle
import app.analytics.core.Analytics
import app.di.component.MyLibraryBookmarksComponent
import app.injection.module.ActivityModule2
import app.injection.module.MyLibraryBookmarksByTitleModule
import app.mylibrary.model.Bookmark
import app.platform.base.common.core.library.model.LibraryActionMode
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.baseapplication.common.presentation.common.view.ActionModeListener
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarksEditModeView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarkSelectedView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarkSelectionView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksFragment as MyLibraryBookmarksFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksFragmentFactory
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.LibrarySelectAllView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.MyLibraryActionModeCallback
import com.calnovo.common.presentation.view.CalnovoToolbar
import kotlinx.android.synthetic.main.activity_my_library_by_title.*
import javax.inject.Inject

class MyLibraryBookmarksByTitleActivity : BaseActivity2(), BookmarksEditModeView,
    MyLibraryActionModeCallback.MyLibraryActionModeListener, ActionModeListener,
    LibrarySelectAllView.SelectAllListener, BookmarkSelectedView {

    private var multipleSelectionModeListener: MyLibraryActionModeCallback? = null

    private lateinit var toolbar: CalnovoToolbar

    private var selectedIssuesIds: List<Int> = arrayListOf()

    private var isOnEditMode = false

    /**
     * The lazy fragment initializer reads this, so it must be assigned before the fragment is
     * first touched; onCreate sets it before the transaction.
     */
    private lateinit var groupBookmarks: List<Bookmark>

    private var publicationIdToShow: Int? = null
    /**
     * Built once per activity on first access, from whatever publicationIdToShow and
     * groupBookmarks hold at that moment.
     */
    private val bookmarksByTitleFragment: MyLibraryBookmarksFragment by lazy {
        BookmarksFragmentFactory
            .newInstanceOfMyLibraryBookmarksFragment(publicationIdToShow,
                    LibraryActionMode.BookmarksMode, groupBookmarks)
    }

    /**
     * Filled by the inject call in setupComponent; reading it before onCreate reaches that call
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var injectedPresenter: BookmarkSelectionView

    private fun clearSelectedIdList() {
        selectedIssuesIds = arrayListOf()
    }

    private fun setToolbar(bookmarkTitle: String) {
        toolbar = findViewById(R.id.toolbar)

        toolbar.isBackButton(this)
            .setBackIndicatorEnabled(true)
            .setTitleEnabled(true)
            .setTitle(bookmarkTitle)
    }

    private fun setupComponent() {
        // Binds the application component and both modules to this activity, then injects the
        // fields marked @Inject.
        MyLibraryBookmarksComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(ActivityModule2(this))
                .myLibraryBookmarksByTitleModule(MyLibraryBookmarksByTitleModule(this))
                .build()
                .inject(this)
    }

    // The select-all bar takes the place of the tab layout while multiselect is active
    override fun hideSelectAllView() {
        // Unchecking select-all first makes the fragment update its selection and also records the
        // select-all analytics action.
        onSelectAllChanged(false)
        library_select_all?.hide()
        library_tab_layout?.setVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_library_by_title)

        val bookmarkTitle = intent.getStringExtra("BOOKMARK_TITLE_EXTRA")
        // A missing title extra leaves the toolbar title empty instead of passing null.
        setToolbar(bookmarkTitle ?: "")

        // A missing id extra gives -1, which is passed unchanged to the fragment factory.
        publicationIdToShow = intent.getIntExtra("PUBLICATION_ID_EXTRA", -1)
        groupBookmarks = intent.getParcelableArrayListExtra<Bookmark>("GROUPED_BOOKMARKS_EXTRA").toList()
        // Runs after the extras are read and before the fragment is created, so the presenter
        // exists before any fragment callback can reach getPresenter.
        setupComponent()

        supportFragmentManager.beginTransaction().let {
            it.replace(R.id.fragment_container, bookmarksByTitleFragment)
            it.commit()
        }

        zbs_bottom_sheet.setGone()
    }

    override fun onBookmarkSelected(pageNumber: Int) {
        // The page number is forwarded to the presenter without any checks.
        getPresenter().onBookmarksSelected(pageNumber)
    }

    override fun onBookmarksEnterEditMode(shouldClosePanel: Boolean) {
        multipleSelectionModeListener = MyLibraryActionModeCallback(
                this, LibraryActionMode.BookmarksMode, this)
        // shouldClosePanel is passed straight through to the fragment.
        bookmarksByTitleFragment.showEditActionMode(LibraryActionMode.BookmarksMode, shouldClosePanel)
        bookmarksByTitleFragment.setEditMode(true)
    }

    override fun onBulkDeleteClicked(libraryActionMode: LibraryActionMode) {
        bookmarksByTitleFragment.onBulkDeleteClicked(libraryActionMode)
    }

    override fun getActionModeSelectedItemsTitle(selectedIssues: Int) = ""

    override fun onDestroyActionMode() {
        // Resets the local flag and the selection so that the next edit mode starts with nothing
        // selected.
        isOnEditMode = false
        clearSelectedIdList()
        bookmarksByTitleFragment.setEditMode(false)
    }

    override fun finishEditActionMode() {}

    override fun onResumeFragments() {
        // Listeners are set again on every resume, before super, so a recreated fragment still
        // reports to this activity; swipe-to-refresh is turned off here.
        bookmarksByTitleFragment.setMyLibraryBookmarksListener(this)
        bookmarksByTitleFragment.setMultiselectListener(this)
        bookmarksByTitleFragment.initSwipeToRefresh(false)
        super.onResumeFragments()
    }

    override fun onBulkArchivedClicked(libraryActionMode: LibraryActionMode) { }

    override fun onBulkUnArchivedClicked(libraryActionMode: LibraryActionMode) { }

    override fun onBulkDownloadClicked(libraryActionMode: LibraryActionMode) { }

    fun getPresenter(): BookmarkSelectionView = injectedPresenter

    override fun onSelectAllChanged(checked: Boolean) {
        bookmarksByTitleFragment.onSelectAllOptionChanged(checked)

        // Every toggle, checked or unchecked, is tracked with the bookmarks screen as its source.
        Analytics.trackAction(
            getString(R.string.an_action_library_select_all),
            mapOf(
                getString(R.string.an_param_source_screen) to
                        getString(R.string.an_event_bookmarks)))
    }

    override fun onMultiselectStarted() {
        showSelectAllView()
    }

    override fun onMultiselectFinished() {
        hideSelectAllView()
    }

    override fun showSelectAllView() {
        library_select_all?.setOnLibrarySelectAllListener(this)
        // The tab layout is hidden only when show runs its callback; if the select-all view is
        // absent, nothing happens.
        library_select_all?.show {
            library_tab_layout?.setGone()
        }
    }

    override fun updateMultiselectButtons(checked: Boolean) {
        // The delete menu item stays enabled only while checked is true.
        bookmarksByTitleFragment.setDeleteMenuItemEnabled(checked)
    }

}
