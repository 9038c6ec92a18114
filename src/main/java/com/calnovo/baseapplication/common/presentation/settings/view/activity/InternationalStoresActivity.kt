/*
 * Activity that acts as the NewsstandsView of an injected presenter. onCreate builds its Dagger
 * component, sets up the toolbar, the list and swipe-to-refresh, and then asks the presenter to
 * load. The presenter answers through loadNewsstands, showLoading and hideLoading, and the two
 * error methods. User actions go back to the presenter: a row click, the snackbar's explore or
 * retry action, and a swipe. onDestroy releases the presenter.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.component.DaggerInternationalStoresComponent
import app.domain.model.NewsstandInfo
import app.injection.module.InternationalStoresModule
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.google.android.material.snackbar.Snackbar
import cydenex.view.NewsstandsPresenterContract
import cydenex.view.NewsstandsView
import cydenex.view.adapter.InternationalStoresAdapter
import javax.inject.Inject

/**
 * Lists the international stores with the current one checked; picking another switches the
 * app to that store, and the explore action then opens its shop.
 */
class InternationalStoresActivity : BaseActivity(), NewsstandsView {

    @Inject
    lateinit var presenter: NewsstandsPresenterContract

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_international_stores)
        // This has to finish before the presenter is touched below. InternationalStoresModule is
        // given this activity.
        DaggerInternationalStoresComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .internationalStoresModule(InternationalStoresModule(this))
            .build()
            .inject(this)
        findViewById<CalnovoToolbar>(R.id.toolbar)
            .setup(this)
            .showHomeAsUp(true)
            .setTitle(getString(R.string.title_activity_international_stores))
        recyclerView = findViewById(R.id.international_stores_rv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        swipeRefresh = findViewById(R.id.international_stores_srl)
        swipeRefresh.setOnRefreshListener { presenter.onSwipedToRefresh() }
        // The first load starts only after the list and refresh views exist, because the
        // presenter's callbacks write to them.
        presenter.loadNewsstands()
    }

    override fun onDestroy() {
        // This guard covers a destroy that happens before injection completed, because reading an
        // uninitialised lateinit throws.
        if (::presenter.isInitialized) presenter.destroy()
        super.onDestroy()
    }

    override fun loadNewsstands(newsstands: List<NewsstandInfo>, currentCydenexId: Int) {
        // A new adapter is built on each load, so a refresh replaces the whole list.
        // currentCydenexId is passed so the adapter knows the current store, and each row click is
        // forwarded to the presenter.
        recyclerView.adapter = InternationalStoresAdapter(this, newsstands, currentCydenexId) { cydenex ->
            presenter.onClickCydenex(cydenex)
        }
    }

    override fun showCydenexChangedMessage() {
        Snackbar.make(recyclerView, R.string.international_stores_changed, Snackbar.LENGTH_LONG)
            .setAction(R.string.international_stores_explore) { presenter.onClickExplore() }
            .show()
    }

    override fun showLoading() {
        // During a swipe refresh the layout already shows its own indicator, so the central
        // progress bar stays hidden and the two are never shown at once.
        if (!swipeRefresh.isRefreshing) findViewById<ProgressBar>(R.id.international_stores_pb).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // Both indicators are cleared, whichever one was showing.
        swipeRefresh.isRefreshing = false
        findViewById<ProgressBar>(R.id.international_stores_pb).visibility = View.GONE
    }

    override fun onNetworkError() {
        // Loading is hidden first. The indefinite snackbar then stays until it is dismissed or
        // retry is tapped.
        hideLoading()
        Snackbar.make(recyclerView, R.string.connection_error_message, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) { presenter.onClickRetryButton() }
            .show()
    }

    /**
     * This works the same as onNetworkError, with a different message.
     */
    override fun onUnexpectedError() {
        hideLoading()
        Snackbar.make(recyclerView, R.string.unexpected_error, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) { presenter.onClickRetryButton() }
            .show()
    }
}
