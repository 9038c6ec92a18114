/*
 * Creates SearchFragment and holds the search constants, including SEARCH_MINIMUM_SEARCH_CHARS,
 * the shortest query performSearch accepts.
 */
package search.fragment

object SearchFragmentFactory {
    /**
     * These strings equal the literal keys SearchFragment uses in its saved-state bundle.
     */
    private const val KEY_SHOWING_FRAGMENT = "showing_fragment"
    private const val KEY_RESULTS = "results_fragment"
    private const val KEY_CATEGORIES  = "categories_fragment"
    private const val KEY_SHOW_CATEGORIES  = "show_categories"
    private const val KEY_SEARCH_QUERY  = "search_query"
    const val SEARCH_MINIMUM_SEARCH_CHARS = 2

    @JvmStatic
    fun newInstanceOfSearchFragment() = SearchFragment()
}
