/*
 * Deletes an issue through the SDK interactor, reports the result to the view, and opens the
 * preferences screen on request. cancelIssue subscribes on one scheduler, delivers results on the
 * other, and passes the subscription to BasePresenter through addSubscription.
 */
package app.issue.presenter

import app.domain.interactor.CalnovoSdkInteractor
import app.issue.detail.view.CancelIssueListener
import app.issue.detail.view.IssueCancelPresenter
import app.navigation.Navigator
import reader.presenter.BasePresenter
import rx.Scheduler
import rx.lang.kotlin.subscribeBy
import javax.inject.Inject

class CancelIssuePresenter @Inject constructor(
  val view: CancelIssueListener,
  val calnovoSdkInteractor: CalnovoSdkInteractor,
  val navigator: Navigator,
  observeOnScheduler: Scheduler,
  subscribeOnScheduler: Scheduler
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), IssueCancelPresenter {

  override fun cancelIssue(
    publicationId: Int,
    issueId: Int
  ) {
    val itemSubscription = calnovoSdkInteractor.deleteIssue(issueId, true)
      .subscribeOn(subscribeOnScheduler)
      .observeOn(observeOnScheduler)
      .subscribeBy(
        onNext = {
          view.onCancelIssueSuccess(publicationId, issueId)
        },
        onError = {
          // An error is reported to the view as a successful cancellation too.
          view.onCancelIssueSuccess(publicationId, issueId)
        }
      )
    addSubscription(itemSubscription)
  }

  /**
   * This override is empty, so no work specific to this presenter is done on destroy.
   */
  override fun destroy() {
  }

  override fun openPreferences() {
    navigator.navigateToPreferences()
  }
}
