/*
 * Shows one issue's table of contents as a staggered grid with pull-to-refresh. onCreate reads the
 * issue and publication ids from the intent, wires the toolbar, grid and refresh control, requests
 * the contents from the presenter and records the screen. The presenter answers through the
 * TocView callbacks: showTocList refills the list, the loading methods drive the shimmer and
 * spinners, and either error clears the grid and offers a retry. The activity owns dataSet and the
 * adapter reads that same list, so every change is made in place and followed by
 * notifyDataSetChanged. Tapping an item hands its id and position to the presenter to open the
 * story.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.shared.base.ViewIds
import app.domain.model.IssueTocInformationList
import app.domain.model.IssueTocItem
import app.di.ActivityInjectable
import app.di.component.TocListComponent
import app.injection.module.TocListModule
import app.issue.detail.view.TocListPresenterContract
import app.issue.detail.view.TocView
import app.common.scroll.TocListAdapter
import app.common.scroll.TocListAdapter.TocIssueClickListener
import app.ui.util2.dismissProgress
import app.ui.util2.initShimmer
import app.ui.util2.showLoading
import app.ui.util2.showProgress
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity2
import com.calnovo.common.presentation.view.GridItemDecoration
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject

class TocListActivity : BaseActivity2(), ActivityInjectable, TocView, TocIssueClickListener {

    @Inject lateinit var presenter: TocListPresenterContract

    private lateinit var toolbar: CalnovoToolbar
    /**
     * The adapter holds this exact list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private val dataSet = mutableListOf<IssueTocItem>()
    /**
     * Created on first access in setupRecyclerView, after injection and layout inflation.
     */
    private val adapter: TocListAdapter by lazy {
        TocListAdapter(this, dataSet, this)
    }

    /**
     * -1 marks an id missing from the intent; only issueId is checked before loading, and
     * publicationId is passed on even when it is -1.
     */
    private var issueId: Int = -1
    private var publicationId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated first because every setup step calls findViewById; the ids are
        // read before loadIssues and trackScreen use them.
        setContentView(R.layout.activity_toc_list)
        initializeInjector()
        getIntentParams()
        setupToolbar()
        setupRecyclerView()
        setupSwipeToRefresh()
        loadIssues()
        presenter.trackScreen(issueId, publicationId)
    }

    override fun onTocIssueClicked(view: View, issueToc: IssueTocItem, position: Int) {
        // position is the tapped item's adapter position; the two strings name the list and screen
        // for analytics.
        presenter.openStory(
                publicationId,
                issueId,
                issueToc.id,
                getString(R.string.an_list_recent_issues),
                position,
                getString(R.string.an_screen_issue_stories_list)
        )
    }

    override fun initializeInjector() {
        TocListComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(getActivityModule())
                .tocListModule(TocListModule(this))
                .build()
                .inject(this)
    }

    override fun showTocList(issueTocInformationList: IssueTocInformationList) {
        // Replaces the whole list, so an empty result leaves an empty grid.
        dataSet.clear()
        dataSet.addAll(issueTocInformationList.items)
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        // Both lookups are null-safe, so a layout without either view just skips that part.
        findViewById<RecyclerView>(ViewIds.recycler_view)?.run { showLoading(this) }
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = true
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.isRefreshing = false
    }

    override fun showProgressLoading() {
        showProgress()
    }

    override fun hideProgressLoading() {
        dismissProgress(this)
    }

    override fun onUnexpectedError() {
        onError()
    }

    override fun onNetworkError() {
        onError()
    }

    private fun onError() {
        // The grid is emptied before the error view is shown; when the stub can no longer be
        // found, the list is still cleared but no error view or retry is added.
        hideTocList()
        if (findViewById<ViewStub>(ViewIds.viewstub_error_view) != null) {
            showNetworkErrorView(findViewById<ViewStub>(ViewIds.viewstub_error_view), View.OnClickListener {
                // Retry reloads the same issue.
                loadIssues()
            })
        }
    }

    private fun getIntentParams() {
        issueId = intent.getIntExtra("EXTRA_ISSUE_ID", -1)
        publicationId = intent.getIntExtra("EXTRA_PUBLICATION_ID", -1)
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        with(toolbar) {
            setup(this@TocListActivity)
                .allowBackNavigation(true)
                .showHomeButton(true)
                .showTitle(getString(R.string.in_this_issue_title))
        }
    }

    private fun loadIssues() {
        // A missing issue id goes straight to the error view without asking the presenter.
        if (issueId != -1) {
            presenter.getIssueTocInformationList(issueId)
        } else {
            hideLoading()
            onUnexpectedError()
        }
    }

    private fun setupRecyclerView() {
        with(findViewById<RecyclerView>(ViewIds.recycler_view)) {
            // Column count comes from resources, so it can differ by screen configuration.
            val columnCount = resources.getInteger(R.integer.articles_column_count)
            layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(GridItemDecoration(
                this@TocListActivity,
                com.calnovo.sdk.R.dimen.grid_item_margin
            ))
            // Qualified with the activity so the lazy adapter is meant, not the RecyclerView's own
            // adapter property.
            adapter = this@TocListActivity.adapter
            initShimmer(this)
        }
    }

    private fun setupSwipeToRefresh() {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh_layout)?.run {
            setColorSchemeResources(R.color.colorAccent)
            // A pull reloads the same issue; the spinner stops when the presenter calls
            // hideLoading.
            setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                loadIssues()
            })
        }
    }

    private fun hideTocList() {
        dataSet.clear()
        // Needed because the adapter shares dataSet and does not see the clear otherwise.
        adapter.notifyDataSetChanged()
    }
}
