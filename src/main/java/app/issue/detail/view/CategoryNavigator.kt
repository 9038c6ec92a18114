/*
 * Contract that tracks an issue's screen and category clicks by name, and opens a category by its
 * id and display name.
 */
package app.issue.detail.view

interface CategoryNavigator {

    fun trackScreen(publicationName: String, issueName: String)
    fun trackEventClickCategoryIssueProfile(category: String, publicationName: String, issueName: String)
    fun navigateToIssueCategory(categoryId: Int, categoryName: String)
}
