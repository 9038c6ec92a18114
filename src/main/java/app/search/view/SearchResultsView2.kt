package app.search.view

/**
 * The search results screen as its presenter drives it: which result lists are offered, how many
 * results each list holds, and whether anything was found.
 */
interface SearchResultsView2 {
    val publicationResults: Int
    val storiesResults: Int
    fun showOnlyPublications()
    fun showOnlyArticles()
    fun showAllScreens()
    fun showNoResultsFound()
    fun showResultsFound()
}
