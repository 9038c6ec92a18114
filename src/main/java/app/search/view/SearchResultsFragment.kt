/*
 * Base for a search results tab. It shows items in a staggered grid along with a loading or
 * results title, an empty state and error views; subclasses supply the adapter, column count,
 * titles, callbacks and presenter. The query is kept in the fragment arguments under one key. The
 * first search in onActivityCreated and every retry re-read it, and performSearch or
 * updateArguments change it. Results arrive through showSearchResults, which refills the list,
 * updates fragmentTitle and notifies the subclass callback. Errors clear the list and show an
 * error view with a retry.
 */
package app.search.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.core.base.common.presentation.search.view.adapter.SearchBaseListAdapter
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseFragment
import com.calnovo.common.presentation.view.GridSpacingItemDecoration

abstract class SearchResultsFragment<T : Parcelable> : BaseFragment(), SearchResultsView<T>, SearchBaseListAdapter.AdapterCallback {

    /**
     * The last title shown. It is saved under "title" in onSaveInstanceState and read back in
     * onCreateView.
     */
    var fragmentTitle: String? = null
    private var resultsCount = 0
    /**
     * The same list instance is passed to getAdapter every time, and it is cleared and refilled
     * rather than replaced.
     */
    private var dataSetList: MutableList<T> = mutableListOf()

    /**
     * Set by the first inflate of the empty-state stub. It stays null until a result comes back
     * empty, so hiding it before then does nothing.
     */
    private var emptyView: View? = null
    /**
     * Filled from resources in onViewCreated; these are empty strings until then.
     */
    private var currentTitleLoading = ""
    private var currentTitleResults = ""

    interface SearchItemsCallback {
        fun notifyDataChanged()
    }

    protected abstract fun getSearchItemsBaseCallback(): SearchItemsCallback?
    protected abstract fun getNotifyDataChanged(): () -> Unit
    protected abstract fun getTitleUpdated(): (String) -> Unit
    @StringRes
    protected abstract fun getTitleLoadingResId(): Int
    @StringRes
    protected abstract fun getTitleResultsResId(): Int
    protected abstract fun getColumns(): Int
    protected abstract fun getAdapter(dataSet: List<T>): SearchBaseListAdapter<*>
    protected abstract fun getPresenter(): SearchPresenter

    /**
     * Needs the view plus the subclass's columns and adapter, so it runs from onActivityCreated,
     * after the view exists.
     */
    private fun initializeList() {
        with(requireView().findViewById<RecyclerView>(R.id.recycler_view)) {
            layoutManager = StaggeredGridLayoutManager(getColumns(), StaggeredGridLayoutManager.VERTICAL)
            context?.let {
                addItemDecoration(GridSpacingItemDecoration(it, R.dimen.search_grid_item_margin))
            }
            adapter = getAdapter(dataSetList)
        }
    }

    /**
     * Used on errors: empties the results, notifies the adapter and resets the title to the
     * loading text.
     */
    private fun clearList() {
        dataSetList.clear()
        getAdapter(dataSetList).notifyDataSetChanged()
        getTitleUpdated().invoke(currentTitleLoading)
    }

    private fun removeEmptyState() {
        emptyView?.setGone()
    }

    /**
     * Empty results reuse the loading title. The ViewStub is found only until its first inflate,
     * and after that the inflated view is shown again.
     */
    private fun showEmptyState() {
        getTitleUpdated().invoke(currentTitleLoading)
        if (requireView().findViewById<ViewStub>(R.id.viewstub_emtpy_search_search_result)?.parent != null) {
            emptyView = requireView().findViewById<ViewStub>(R.id.viewstub_emtpy_search_search_result).inflate()
        } else {
            emptyView?.setVisible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads the count from the presenter, not from this fragment's resultsCount field.
     */
    fun getResultsCount(): Int = getPresenter().resultsCount

    override fun hideEmptyView() {
        emptyView?.setGone()
        hideErrorView()
    }

    override fun hideLoading() {
        requireView().findViewById<LinearLayout>(R.id.progress_bar)?.setGone()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initializeList()
        // Falls back to an empty query when there are no arguments or no stored query.
        getPresenter().search(arguments?.getString("EXTRA_QUERY_SEARCH") ?: "")

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_result, container, false)
        // Only the title is restored here; the results come back from the search started in
        // onActivityCreated.
        savedInstanceState?.let {
            fragmentTitle = savedInstanceState.getString("title")
        }
        return view
    }

    override fun onNetworkError() {
        // The list is cleared even when detached. The error view and its retry, which re-runs the
        // stored query, need the fragment to be attached.
        clearList()
        if (isAdded) {
            showNetworkErrorView(requireView().findViewById<ViewStub>(R.id.viewstub_error_view_search_result), View.OnClickListener {
                getPresenter().search(arguments?.getString("EXTRA_QUERY_SEARCH") ?: "")
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", fragmentTitle)
    }

    override fun onUnexpectedError() {
        // Same as onNetworkError, using the unexpected-error view.
        clearList()
        if (isAdded) {
            showUnexpectedErrorView(requireView().findViewById<ViewStub>(R.id.viewstub_error_view_search_result), View.OnClickListener {
                getPresenter().search(arguments?.getString("EXTRA_QUERY_SEARCH") ?: "")
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The titles are resolved here, before onActivityCreated starts the search whose results
        // use them.
        currentTitleLoading = view.context.getString(getTitleLoadingResId())
        currentTitleResults = view.context.getString(getTitleResultsResId())
    }

    fun performSearch(searchString: String) {
        // The query is stored for retries only when arguments exist; the search runs either way.
        arguments?.putString("EXTRA_QUERY_SEARCH", searchString)
        getPresenter().search(searchString)
    }

    /**
     * For an empty result, e.g. 0 items, the list stays empty and the empty state is shown. Either
     * way, the adapter and then the subclass callback are notified.
     */
    protected fun setData(data: List<T>) {
        dataSetList.clear()
        if (!data.isEmpty()) {
            dataSetList.addAll(data)
            removeEmptyState()
        } else {
            showEmptyState()
        }
        getAdapter(dataSetList).notifyDataSetChanged()
        getNotifyDataChanged().invoke()
    }

    fun setResultsCount(results: Int) {
        resultsCount = results
    }

    override fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.progress_bar)?.setVisible()
    }

    override fun showSearchResults(items: List<T>) {
        setData(items)
        // Empty results keep the loading title. Otherwise the results title is formatted with the
        // count, e.g. 3 items put 3 into its placeholder.
        val updatedTitle = if (items.isEmpty()) {
            currentTitleLoading
        } else {
            currentTitleResults.format(items.size)
        }
        fragmentTitle = updatedTitle
        getTitleUpdated().invoke(updatedTitle)
        getNotifyDataChanged().invoke()
    }

    /**
     * Replaces the whole arguments bundle with one that holds only the query; it does not start a
     * search.
     */
    fun updateArguments(searchQuery: String) {
        this.arguments = Bundle().apply {
            putString("EXTRA_QUERY_SEARCH", searchQuery)
        }
    }
}
