package app.search.view

import reader.presenter.Presenter

/**
 * Presenter of the search results screen: sets up the offered result lists from configuration and
 * reacts when results have been shown.
 */
interface SearchResultsContract : Presenter {
    /**
     * Shortest query that is searched.
     */
    val minimumSearchLength: Int
    fun configureScreen()
    fun onResultsShown()
}
