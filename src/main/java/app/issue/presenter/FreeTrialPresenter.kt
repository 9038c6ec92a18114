/*
 * Decides what happens when a user acts on a free-trial offer. Logged-in users are first checked
 * for active subscriptions, and anyone else goes straight to fetching the price charged after the
 * trial. The fetched IssuePrice is kept in priceView, which performFreeTrialAction later reads to
 * open the purchase summary. Each request shows loading before it starts and hides it on a result
 * or an error.
 */
package app.issue.presenter

import app.domain.interactor.SubscriptionStatus
import app.issue.detail.IssuePrice
import app.issue.detail.view.FreeTrialPresenter as FreeTrialContract
import app.issue.detail.view.FreeTrialView
import app.navigation.Navigator
import reader.presenter.BasePresenter
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class FreeTrialPresenter(
  private val view: FreeTrialView,
  private val freeTrialInteractor: SubscriptionStatus,
  observeScheduler: Scheduler,
  subscribeScheduler: Scheduler,
  private val navigator: Navigator
) : BasePresenter(observeScheduler, subscribeScheduler), FreeTrialContract {

  /**
   * Null until a price request succeeds, then holds the last price fetched.
   */
  private var priceView: IssuePrice? = null

  override fun validateFreeTrialAction(productId: Long) {
    if (freeTrialInteractor.isUserLogged()) {
      checkUserActiveSubscriptionsForTrialAction(productId)
    } else {
      getPriceAfterTrialInformation(productId)
    }
  }

  override fun checkUserActiveSubscriptionsForTrialAction(productId: Long) {
    view.showLoading()
    val itemSubscription =
      freeTrialInteractor.userHasActiveSubscriptions()
      .observeOn(observeOnScheduler)
      .subscribeOn(subscribeOnScheduler)
        .subscribeBy(
      onNext = {
        if (it) {
          view.hideLoading()
          view.showSubscriptionAlert()
        } else {
          // Loading stays visible here, because getPriceAfterTrialInformation shows it again and
          // hides it when its own request ends.
          getPriceAfterTrialInformation(productId)
        }
      },
      onError = {
        view.hideLoading()
      }
    )
    addSubscription(itemSubscription)
  }

  override fun getPriceAfterTrialInformation(productId: Long) {
    view.showLoading()
    val itemSubscription =
      freeTrialInteractor.getFreeTrialProductPrice(productId)
      .observeOn(observeOnScheduler)
      .subscribeOn(subscribeOnScheduler)
        .subscribeBy(
      onNext = {
        priceView = it
        view.hideLoading()
        view.showFreeTrialInformationAlert(it.taxInclusiveDisplayPrice, it.displayCurrency.code)
      },
      onError = {
        view.hideLoading()
      }
    )
    addSubscription(itemSubscription)
  }

  override fun performFreeTrialAction() {
    if (freeTrialInteractor.isUserLogged()) {
      // If no price has been fetched yet, a logged-in user gets no navigation at all.
      priceView?.let {
        navigator.navigateToAycrPurchaseSummary(it, false)
      }
    } else {
      navigator.navigateToSignInForResult(view.getSignInTitle(), view.getSourceScreen())
    }
  }

  override fun navigateToShop() {
    navigator.navigateToHomeAndSelectShopTab()
  }

}
