/*
 * Hosts the search results screen. Two child fragments, one for publications and one for articles,
 * sit in separate containers, and a two-tab TabLayout switches between them. onCreate injects the
 * presenter. onViewCreated builds the tabs, adds the children or finds them again by tag, then
 * lets the presenter choose which lists are offered. The query lives in the arguments bundle and
 * is copied to the children on each update. The children report through their callbacks: these
 * retitle the tabs and pass data changes to the presenter, which reads the result counts back from
 * this fragment.
 */
package app.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.di.component.DaggerSearchResultsComponent
import app.injection.module.SearchResultsModule
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

/**
 * Search results: publication results and article (story) results, each in its own child
 * fragment under a tab. Configuration decides which of the two lists are offered. The query is
 * kept in the arguments under [EXTRA_QUERY_SEARCH]; both lists search it when they are shown and
 * on each [performSearch].
 */
class SearchResultsFragment2 : BaseFragment(), SearchResultsView2,
    PublicationsSearchFragment.PublicationsCallback, SearchStoriesFragment.StoriesCallback {

    @Inject
    lateinit var searchResultsPresenter: SearchResultsContract

    private var publicationsFragment: PublicationsSearchFragment? = null
    private var storiesFragment: SearchStoriesFragment? = null
    private var publicationsTab: TabLayout.Tab? = null
    private var storiesTab: TabLayout.Tab? = null

    /**
     * The count is 0 while a child is missing or not attached, so a detached list never reports
     * its results.
     */
    override val publicationResults: Int
        get() = publicationsFragment?.takeIf { it.isAdded }?.getResultsCount() ?: 0

    override val storiesResults: Int
        get() = storiesFragment?.takeIf { it.isAdded }?.getResultsCount() ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated calls configureScreen on the
        // presenter; the module is built with this fragment.
        DaggerSearchResultsComponent.builder()
            .applicationComponent(applicationComponent)
            .searchResultsModule(SearchResultsModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_results_host, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpTabs(view.findViewById(R.id.search_results_tab_layout))
        addResultLists()
        // This runs only after the children exist, because configureScreen may call
        // showOnlyPublications or showOnlyArticles, which select tabs and toggle the child
        // containers.
        searchResultsPresenter.configureScreen()
    }

    override fun onDestroy() {
        // The presenter is destroyed with the fragment, not with its view, to match the injection
        // done in onCreate.
        searchResultsPresenter.destroy()
        super.onDestroy()
    }

    private fun setUpTabs(tabLayout: TabLayout) {
        // Both tabs start with loading titles, which the children later replace through
        // onPublicationsTitleUpdated and onStoriesTitleUpdated.
        publicationsTab = tabLayout.newTab().setText(R.string.search_results_publications_loading)
        storiesTab = tabLayout.newTab().setText(R.string.search_results_articles_loading)
        // The listener is added after these tabs, so selecting the publications tab here does not
        // call showList; the containers keep their layout visibility until the selection changes.
        tabLayout.addTab(publicationsTab!!, true)
        tabLayout.addTab(storiesTab!!, false)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tab is compared by identity: any tab other than storiesTab shows the
            // publications list.
            override fun onTabSelected(tab: TabLayout.Tab) = showList(tab === storiesTab)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    /**
     * The child fragments survive a view re-creation in the child FragmentManager; they are added
     * only the first time, each starting with the current query.
     */
    private fun addResultLists() {
        val query = currentQuery()
        // After a view re-creation the child FragmentManager still holds the children, so looking
        // them up by tag keeps a second copy from being added.
        publicationsFragment = childFragmentManager.findFragmentByTag(TAG_PUBLICATIONS) as PublicationsSearchFragment?
            ?: PublicationsSearchFragment().also { addChild(it, R.id.search_results_publications_container, TAG_PUBLICATIONS, query) }
        storiesFragment = childFragmentManager.findFragmentByTag(TAG_STORIES) as SearchStoriesFragment?
            ?: SearchStoriesFragment().also { addChild(it, R.id.search_results_stories_container, TAG_STORIES, query) }
        // The callbacks are set on found and new children alike, so both always report to this
        // instance.
        publicationsFragment?.publicationsCallback = this
        storiesFragment?.storiesCallback = this
    }

    private fun addChild(fragment: SearchResultsFragment<*>, containerId: Int, tag: String, query: String) {
        fragment.updateArguments(query)
        // commitNow adds the child synchronously, so it is attached before configureScreen runs
        // and a later tag lookup finds it.
        childFragmentManager.beginTransaction().add(containerId, fragment, tag).commitNow()
    }

    /**
     * Returns an empty string when there are no arguments or no stored query.
     */
    private fun currentQuery(): String = arguments?.getString(EXTRA_QUERY_SEARCH).orEmpty()

    /**
     * Shows the article list when [stories] is true, the publication list otherwise.
     */
    private fun showList(stories: Boolean) {
        // Does nothing before the view exists or after it is destroyed.
        val view = view ?: return
        view.findViewById<FrameLayout>(R.id.search_results_publications_container).visibility =
            if (stories) View.GONE else View.VISIBLE
        view.findViewById<FrameLayout>(R.id.search_results_stories_container).visibility =
            if (stories) View.VISIBLE else View.GONE
    }

    private fun selectTab(tab: TabLayout.Tab?) {
        tab?.select()
        // select() fires onTabSelected only on a change, and reselection is ignored. Calling
        // showList directly keeps the containers correct when the tab was already selected.
        showList(tab === storiesTab)
    }

    /**
     * Searches [query] in both lists, if it is long enough. The query is kept for when the screen
     * is shown again.
     */
    fun performSearch(query: String) {
        // The query is stored first, so even a query too short to search is kept.
        updateSearchQuery(query)
        // Undoes hideFragment; the view is shown even when the query is below the minimum length.
        view?.setVisible()
        // With a minimum of 3, "ab" is stored and the screen is shown but nothing is searched,
        // while "abc" is searched in both lists.
        if (query.length < searchResultsPresenter.minimumSearchLength) {
            return
        }
        // Only children whose view exists search now; the others read the query from their
        // arguments when they are shown.
        publicationsFragment?.takeIf { it.view != null }?.performSearch(query)
        storiesFragment?.takeIf { it.view != null }?.performSearch(query)
    }

    /**
     * Keeps [query] for the next time the lists are shown, without searching now.
     */
    fun updateSearchQuery(query: String) {
        // Creates and attaches a Bundle when the fragment has no arguments yet.
        val arguments = arguments ?: Bundle().also { arguments = it }
        arguments.putString(EXTRA_QUERY_SEARCH, query)
        // A child whose state is already saved is skipped, since Fragment arguments may not be set
        // after that point.
        publicationsFragment?.takeUnless { it.isStateSaved }?.updateArguments(query)
        storiesFragment?.takeUnless { it.isStateSaved }?.updateArguments(query)
    }

    /**
     * Hides the results until the next search.
     */
    fun hideFragment() {
        view?.setGone()
    }

    override fun showOnlyPublications() {
        // Hides the tab bar and forces the matching selection, so the single offered list is
        // visible whichever tab was chosen before.
        view?.findViewById<TabLayout>(R.id.search_results_tab_layout)?.setGone()
        selectTab(publicationsTab)
    }

    override fun showOnlyArticles() {
        view?.findViewById<TabLayout>(R.id.search_results_tab_layout)?.setGone()
        selectTab(storiesTab)
    }

    /**
     * Only reveals the tab bar; the selected tab and the visible list are left unchanged.
     */
    override fun showAllScreens() {
        view?.findViewById<TabLayout>(R.id.search_results_tab_layout)?.setVisible()
    }

    override fun showNoResultsFound() {
        view?.findViewById<TextView>(R.id.tv_search_no_results)?.setVisible()
    }

    override fun showResultsFound() {
        view?.findViewById<TextView>(R.id.tv_search_no_results)?.setGone()
    }

    override fun notifyDataChanged() {
        // Data changes can arrive after this fragment is detached; the presenter is told only
        // while the fragment is added.
        if (isAdded) {
            searchResultsPresenter.onResultsShown()
        }
    }

    override fun onPublicationsTitleUpdated(updatedTitle: String) {
        publicationsTab?.setText(updatedTitle)
    }

    override fun onStoriesTitleUpdated(updatedTitle: String) {
        storiesTab?.setText(updatedTitle)
    }

    /**
     * No publication was found: the article results are shown instead.
     */
    override fun showArticles() {
        // Switches only while the tab bar is visible, that is, when both lists are offered. When
        // only publications are offered, the publications list stays.
        if (storiesTab?.parent?.visibility == View.VISIBLE) {
            selectTab(storiesTab)
        }
    }

    companion object {
        /**
         * The key for the query in this fragment's arguments, also used by
         * SearchResultsFragmentFactory.
         */
        const val EXTRA_QUERY_SEARCH = "EXTRA_QUERY_SEARCH"
        /**
         * Tags for finding the children again in the child FragmentManager after a view
         * re-creation.
         */
        private const val TAG_PUBLICATIONS = "search_results_publications"
        private const val TAG_STORIES = "search_results_stories"
    }
}
