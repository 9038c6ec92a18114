/*
 * Presenter contract for the free-trial flow on an issue id: it validates the trial, checks the
 * user's active subscriptions, fetches the price charged after the trial, runs the trial, or sends
 * the user to the shop.
 */
package app.issue.detail.view

import reader.presenter.Presenter

interface FreeTrialPresenter : Presenter {

    fun validateFreeTrialAction(issueId: Long)
    fun checkUserActiveSubscriptionsForTrialAction(issueId: Long)
    fun navigateToShop()
    fun getPriceAfterTrialInformation(issueId: Long)
    fun performFreeTrialAction()
}
