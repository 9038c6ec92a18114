/*
 * Issue list presenter whose taps open the issue detail screen inside a campaign.
 * CydenexIssueListPresenter handles the list work, and this class only changes where taps navigate
 * and carries a campaign code.
 */
package app.issue.presenter

import app.domain.interactor.ObservableExecutor
import app.issue.detail.IssueView
import app.issue.detail.view.IssueListView
import app.navigation.Navigator
import rx.Scheduler

class IssueDetailPresenter(
  issueListContract: IssueListView,
  baseIssueListInteractor: ObservableExecutor<*>,
  observeOnScheduler: Scheduler,
  subscribeOnScheduler: Scheduler,
  navigator: Navigator
) : CydenexIssueListPresenter(
  issueListContract, baseIssueListInteractor,
  observeOnScheduler, subscribeOnScheduler, navigator) {

  override fun navigateToIssueDetail(
    view: Any,
    issueView: IssueView,
    sourceScreen: String
  ) {
    // campaignCode is the value stored by setCampaignCode, so call that method before navigation
    // for the right code to be passed.
    navigator.navigateToIssueDetailWithinCampaign(view, issueView, campaignCode, sourceScreen)
  }

  fun setCampaignCode(campaignCode: String) {
    this.campaignCode = campaignCode
  }

}
