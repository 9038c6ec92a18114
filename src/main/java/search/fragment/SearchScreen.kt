/*
 * Declares the two display calls made on the search screen: show categories, or show the empty
 * state.
 */
package search.fragment

interface SearchScreen {
    fun showCategories(clearFocus: Boolean)
    fun showEmptyView()
}
