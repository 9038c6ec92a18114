/*
 * Declares the single call used to ask for categories to be shown or not.
 */
package search.fragment

interface SearchPresenterActions {
    fun shouldShowCategories(showCategories: Boolean)
}
