/*
 * Callbacks a categories screen receives for loading state, results and two kinds of failure.
 */
package app.categories.view

import app.issue.detail.Category

interface CategoriesView {
    fun hideLoadingCategories()
    fun showCategories(categories: List<Category>)
    fun showLoadingCategories()
    fun onNetworkCategoriesError()
    fun onUnexpectedCategoriesError()
}
