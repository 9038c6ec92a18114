package app.search.view

import android.os.Bundle

/**
 * Creates the search results screen.
 */
object SearchResultsFragmentFactory {

    /**
     * The screen searches [query] once it is shown; the query is kept in its arguments.
     */
    @JvmStatic
    fun newInstanceOfSearchResultsFragment(query: String): SearchResultsFragment2 =
        SearchResultsFragment2().apply {
            arguments = Bundle().apply { putString(SearchResultsFragment2.EXTRA_QUERY_SEARCH, query) }
        }
}
