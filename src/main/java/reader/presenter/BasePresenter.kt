/*
 * Gives presenters a pair of Rx schedulers and one CompositeSubscription. Subclasses register
 * their subscriptions through addSubscription, and destroy unsubscribes all of them at once.
 */
package reader.presenter

import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BasePresenter(
    protected val observeOnScheduler: Scheduler,
    protected val subscribeOnScheduler: Scheduler
) : Presenter {

    private val compositeSubscription = CompositeSubscription()

    override fun destroy() = unSubscribeRX()

    protected fun addSubscription(subscription: Subscription) =
        compositeSubscription.add(subscription)

    protected fun unSubscribeRX() {
        if (!compositeSubscription.isUnsubscribed) {
            // clear unsubscribes the held subscriptions but leaves the composite usable.
            // Unsubscribing the composite itself would instantly cancel any subscription added
            // later.
            compositeSubscription.clear()
        }
    }
}
