/*
 * Hosts the search screen: it sets up the toolbar's SearchView, then swaps either a categories
 * child or a search-results child into search_fragment_container, with an empty-state view
 * inflated from a stub. Queries arrive through performSearch, and the injected presenter answers
 * through showCategories or showEmptyView. Both child fragments are created lazily and then
 * reused. onSaveInstanceState records which child is visible and the current query, so
 * onActivityCreated can restore them. Clearing focus and hiding the keyboard share one runnable,
 * posted with a delay on the focused view.
 */
package search.fragment

import android.app.SearchManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.analytics.core.Analytics
import com.calnovo.analytics.screen.ScreenTrackable
import app.categories.view.CategoriesFragment
import app.categories.view.newInstanceOfCategoriesFragment
import app.di.ActivityInjectable
import app.di.component.SearchComponent
import app.extensions.putFragmentSafe
import app.extensions.replace
import app.home.HomeNavigator
import app.injection.module.SearchModule
import app.presentation.search.SearchPresenter
import app.shared.base.ViewIds
import app.search.view.SearchResultsFragment2
import app.search.view.SearchResultsFragmentFactory
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseSnackbarFragment
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject

class SearchFragment : BaseSnackbarFragment(), SearchScreen, ScreenTrackable, ActivityInjectable {
    @Inject lateinit var injectedPresenter: SearchPresenter
    /**
     * Inflated from the ViewStub on first access only, since a stub can be inflated just once. The
     * view!! means that first access must come after onCreateView; the hideEmptyView call in
     * performSearch can be that first access.
     */
    private val emptyView by lazy {
            view!!.findViewById<ViewStub>(ViewIds.viewstub_empty_view).inflate()
        }
    /**
     * Set only when the host activity is a HomeActivity; otherwise it stays null and
     * onSearchFragmentLoaded is skipped.
     */
    private var listener: HomeNavigator? = null
    /**
     * Set to true by showCategories and to false by showEmptyView; it is saved and restored under
     * show_categories.
     */
    private var shouldShowCategories: Boolean = false

    private var categoriesFragment: CategoriesFragment? = null
    private var searchResultsFragment: SearchResultsFragment2? = null

    /**
     * Builds the search component with this fragment as the SearchModule argument and injects
     * injectedPresenter. onCreateView calls it before inflating, so presenter can be used from
     * onActivityCreated onward.
     */
    override fun initializeInjector() {
        SearchComponent.builder()
            .applicationComponent(applicationComponent)
            .searchModule(SearchModule(this))
            .build()
            .inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeActivity) {
            listener = context as HomeNavigator
        }
    }

    /**
     * Cancels any keyboard-hiding runnable that clearSearchFocus posted and that is still pending
     * on the focused view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        activity?.let {
            it.currentFocus?.removeCallbacks(runnable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initializeInjector()
        val parent = inflater.inflate(R.layout.fragment_search_container, container, false)
        return parent
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs before state is restored, so the SearchView and its listener exist when restored
        // children clear or set its text.
        configureSearchView()
        if (savedInstanceState != null) {
            shouldShowCategories =
                    savedInstanceState["show_categories"] as Boolean
            restoreShowingFragment(savedInstanceState)
        } else {
            // On a fresh start the presenter decides what to show and replies through the
            // SearchScreen calls.
            presenter.shouldShowCategories(true)
        }
        listener?.onSearchFragmentLoaded()
    }

    /**
     * Both lookups go through the toolbar, so nothing is set up when the activity has no toolbar
     * or the toolbar lacks these views.
     */
    private fun configureSearchView() {
        activity?.let {
            it.findViewById<CalnovoToolbar>(R.id.toolbar)
                ?.findViewById<SearchView>(com.calnovo.sdk.R.id.top_searchview)?.let { searchView ->
                val searchManager = it.getSystemService(Context.SEARCH_SERVICE) as SearchManager
                searchView.setSearchableInfo(searchManager.getSearchableInfo(it.componentName))
                // Unbounded width with iconified turned off keeps the field expanded across the
                // toolbar instead of collapsing it to an icon.
                searchView.maxWidth = Integer.MAX_VALUE
                searchView.isIconified = false
                searchView.setIconifiedByDefault(false)
                searchView.isFocusable = false
                searchView.setOnQueryTextListener(SearchQueryListener(it, this))
                clearSearchFocus()
                clearSearchText()
            }

            it.findViewById<CalnovoToolbar>(R.id.toolbar)
                ?.findViewById<ImageButton>(com.calnovo.sdk.R.id.toolbar_action_back)?.let {
                // The back button returns to categories and empties the field.
                it.setOnClickListener {
                    presenter.shouldShowCategories(true)
                    clearSearchFocus()
                    clearSearchText()
                }
            }
        }
    }

    /**
     * Moving focus to the container takes it away from the SearchView. The runnable, posted 50 ms
     * later, then hides the keyboard for whichever view holds focus at that point.
     */
    private fun clearSearchFocus() {
        view!!.findViewById<FrameLayout>(ViewIds.search_fragment_container).requestFocus()
        activity?.let {
            it.currentFocus?.postDelayed(runnable, 50)
        }
    }

    /**
     * Replaces the text without submitting it. The change still reaches
     * SearchQueryListener.onQueryTextChange, which reports shouldShowCategories(false) if a
     * non-empty query had been typed.
     */
    private fun clearSearchText() {
        activity?.let {
            it.findViewById<SearchView>(com.calnovo.sdk.R.id.top_searchview)?.let { searchView ->
                searchView.setQuery("", false)
            }
        }
    }

    // Hides the soft keyboard of the currently focused view
    private val runnable = Runnable {
        // Does nothing if the fragment has no activity or no view holds focus when the runnable
        // runs.
        activity?.let {
            if (it.currentFocus != null) {
                val currentFocus = it.currentFocus
                val inputMethodManager =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            }
        }
    }

    /**
     * Reattaches the saved children. A fresh categories fragment is created if none was saved,
     * while the results fragment stays null until it is needed. The saved class name picks which
     * child to show again; if neither was visible at save time, no replace happens here.
     */
    private fun restoreShowingFragment(savedInstanceState: Bundle) {
        categoriesFragment = childFragmentManager.getFragment(savedInstanceState,
            "categories_fragment") as CategoriesFragment?
        searchResultsFragment = childFragmentManager.getFragment(savedInstanceState,
            "results_fragment") as SearchResultsFragment2?

        if (categoriesFragment == null) {
            categoriesFragment = newInstanceOfCategoriesFragment()
        }

        val fragmentClassName: String? =
                savedInstanceState["showing_fragment"] as? String
        when (fragmentClassName) {
            CategoriesFragment::class.java.name -> {
                showCategoriesFragment(true)
            }
            SearchResultsFragment2::class.java.name -> {
                // onSaveInstanceState always writes this key, so it is present, though it may be
                // empty.
                val searchQuery: String = savedInstanceState["search_query"] as String
                showSearchResultsFragment(searchQuery)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        var fragmentClassName: String? = null
        // The visible child is recorded by class name, and restoreShowingFragment matches it back.
        // Categories takes precedence if both report visible.
        if (categoriesFragment?.isVisible == true) {
            fragmentClassName = CategoriesFragment::class.java.name
        } else if (searchResultsFragment?.isVisible == true) {
            fragmentClassName = SearchResultsFragment2::class.java.name
        }
        if (fragmentClassName != null) {
            outState.putString("showing_fragment", fragmentClassName)
        }
        val searchQuery = activity?.findViewById<SearchView>(com.calnovo.sdk.R.id.top_searchview)?.query?.toString()
                .orEmpty()
        outState.putString("search_query", searchQuery)
        outState.putBoolean("show_categories", shouldShowCategories)
        // Stores the children under the keys that restoreShowingFragment reads back with
        // getFragment.
        childFragmentManager.putFragmentSafe(
            outState,
            "results_fragment", searchResultsFragment
        )
        childFragmentManager.putFragmentSafe(
            outState,
            "categories_fragment", categoriesFragment
        )
    }

    /**
     * Views are reset and focus is cleared before the length check, so a too-short query still
     * hides the empty state and the keyboard. With SEARCH_MINIMUM_SEARCH_CHARS of 2, "a" returns
     * early and "ab" goes on to a search.
     */
    fun performSearch(query: String?) {
        hideEmptyView()
        hideErrorView()
        clearSnackBar()
        clearSearchFocus()
        if (query.isNullOrEmpty() || query!!.length < SearchFragmentFactory.SEARCH_MINIMUM_SEARCH_CHARS) {
            return
        }
        activity?.let {
            // Shows the query in the field without submitting it.
            it.findViewById<SearchView>(com.calnovo.sdk.R.id.top_searchview)?.let { searchView ->
                searchView.setQuery(query, false)
            }
        }
        showSearchResultsFragment(query)
    }

    /**
     * A visible results fragment runs the search at once; a hidden or newly created one is handed
     * the query through updateSearchQuery and then placed in the container. The options menu is
     * turned on here and turned off for categories.
     */
    private fun showSearchResultsFragment(query: String) {
        if (searchResultsFragment == null) {
            searchResultsFragment = SearchResultsFragmentFactory
                .newInstanceOfSearchResultsFragment(query)
        }
        searchResultsFragment?.let {
            if (it.isVisible) {
                it.performSearch(query)
            } else {
                it.updateSearchQuery(query)
            }
        }
        childFragmentManager.replace(
            R.id.search_fragment_container,
            searchResultsFragment
        )
        setHasOptionsMenu(true)
    }

    /**
     * Marks categories as not shown and fills the empty-state view with the search message and
     * image. It hides the CTA and the results fragment, then makes the empty-state view visible.
     */
    override fun showEmptyView() {
        shouldShowCategories = false
        val emptyCtaButton = emptyView.findViewById<Button>(R.id.empty_state_view_cta_b)
        val emptyTextView = emptyView.findViewById<TextView>(R.id.empty_state_view_message_tv)
        val emptyImageView = emptyView.findViewById<ImageView>(R.id.empty_state_view_image_iv)
        emptyCtaButton?.setGone()
        emptyTextView?.text = getString(R.string.search_empty_state_begin_your_search_here)
        emptyImageView?.setImageResource(R.drawable.empty_state_search)
        hideSearchResultFragment()
        emptyView.setVisible()
    }

    override fun showCategories(clearFocus: Boolean) {
        shouldShowCategories = true
        showCategoriesFragment(clearFocus)
    }

    /**
     * clearFocus controls only focus and the keyboard; the text is cleared in either case. Restore
     * passes true.
     */
    private fun showCategoriesFragment(clearFocus: Boolean) {
        if (clearFocus) {
            clearSearchFocus()
        }
        clearSearchText()
        if (categoriesFragment == null) {
            categoriesFragment = newInstanceOfCategoriesFragment()
        }
        childFragmentManager.replace(
            R.id.search_fragment_container, categoriesFragment
        )
        setHasOptionsMenu(false)
    }

    fun hideEmptyView() {
        emptyView.setGone()
    }

    /**
     * Sends the same two analytics strings whatever params hold; onResume calls it on every
     * resume.
     */
    override fun trackScreen(vararg params: String) {
        Analytics.trackScreen(
            getString(R.string.an_search),
            getString(R.string.an_search_query)
        )
    }

    /**
     * Creating the fragment with an empty query when it is missing lets a later
     * showSearchResultsFragment reuse it. hideFragment runs only when the fragment is visible.
     */
    private fun hideSearchResultFragment() {
        if (searchResultsFragment == null) {
            searchResultsFragment = SearchResultsFragmentFactory.newInstanceOfSearchResultsFragment("")
        }
        searchResultsFragment?.let {
            if (it.isVisible) {
                it.hideFragment()
            }
        }
    }

    /**
     * Supplies the overridden presenter property with the injected instance, so it must not be
     * read before initializeInjector has run.
     */
    override val presenter: SearchPresenter get() = injectedPresenter

    override fun onResume() {
        super.onResume()
        trackScreen()
    }
}
