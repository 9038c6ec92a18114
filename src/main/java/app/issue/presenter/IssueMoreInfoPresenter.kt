/*
 * Forwards screen and category-click tracking to AnalyticsTracker and category navigation to
 * Navigator, and keeps no state of its own.
 */
package app.issue.presenter

import app.domain.interactor.AnalyticsTracker
import app.issue.detail.view.CategoryNavigator
import app.navigation.Navigator

class IssueMoreInfoPresenter(
  private val issueMoreInfoInteractor: AnalyticsTracker,
  private val navigator: Navigator
) : CategoryNavigator {

  override fun trackScreen(
    publicationId: String,
    issueId: String
  ) {
    issueMoreInfoInteractor.trackScreen(publicationId, issueId)
  }

  override fun trackEventClickCategoryIssueProfile(
    publicationId: String,
    issueId: String,
    categoryId: String
  ) {
    issueMoreInfoInteractor.trackEventClickCategoryIssueProfile(publicationId, issueId, categoryId)
  }

  /**
   * The category id arrives here as an Int, while the tracking call above takes it as a String.
   */
  override fun navigateToIssueCategory(categoryId: Int, categoryTitle: String) {
    navigator.navigateToCategoryIssueList(categoryId, categoryTitle)
  }
}
