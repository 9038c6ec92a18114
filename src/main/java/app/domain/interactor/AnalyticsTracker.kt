/*
 * Declares two tracking calls: one for a shown screen and one for a category click event.
 */
package app.domain.interactor

interface AnalyticsTracker {
    fun trackScreen(fragmentName: String, screenName: String)
    fun trackEventClickCategoryIssueProfile(name: String, id: String, component: String)
}
