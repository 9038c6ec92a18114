package app.di.component

import app.search.view.SearchResultsFragment2

/**
 * Graph of the search results screen (built by DaggerSearchResultsComponent).
 */
interface SearchResultsComponent {
    fun inject(fragment: SearchResultsFragment2)
}
