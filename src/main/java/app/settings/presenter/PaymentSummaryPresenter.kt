/*
 * Drives the payment summary screen: it loads the user's payment profile, checks for auto-renewing
 * subscriptions and deletes a payment method. Each operation first shows loading and runs an Rx
 * chain on the subscribe scheduler. The chain delivers on the observe scheduler and hides loading
 * on every result and error path. Every chain is registered through addSubscription on
 * BasePresenter. Errors are split into network and other failures with isNetworkError. The delete
 * and auto-renew flows share handleError, which reports both kinds as delete-method errors.
 */
package app.settings.presenter

import app.domain.interactor.IssueAccessRepository
import app.domain.interactor.PaymentInformationRepository
import app.domain.interactor.PaymentProfileStore
import app.navigation.Navigator
import reader.presenter.BasePresenter
import app.ui.util.isNetworkError
import cydenex.view.PaymentSummaryContract
import cydenex.view.PaymentSummaryView

import com.calnovo.baseapplication.common.data.database.model.UserTable

import rx.Observable
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class PaymentSummaryPresenter(
    private val paymentSummaryView: PaymentSummaryView,
    private val paymentSummaryInteractor: PaymentInformationRepository,
    private val paymentInfoStorageInteractor: PaymentProfileStore,
    private val issueValidationStateInteractor: IssueAccessRepository,
    private val navigator: Navigator,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), PaymentSummaryContract {

    override fun fetchUserPaymentProfile() {
        paymentSummaryView.showLoading()
        // The user record is reduced to its id, which keys the profile request; because of
        // flatMap, each user emitted starts a fresh profile lookup.
        addSubscription(paymentSummaryInteractor.userInfo
            .map(UserTable::id)
            .flatMap { userId -> paymentSummaryInteractor.getUserPaymentProfile(userId) }
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .subscribeBy(
                onNext = {
                    paymentSummaryView.hideLoading()
                    if (it != null && it.isValid()) {
                        // This is reached only for a non-null profile whose isValid() is true; a
                        // null or invalid profile gets the payment-method prompt instead.
                        paymentSummaryView.onPaymentProfileReceived(it)
                    } else {
                        paymentSummaryView.showPaymentMethodCallToAction()
                    }
                },
                onError = {
                    paymentSummaryView.hideLoading()
                    if (isNetworkError(it)) {
                        // Unlike the other two flows, this load error uses the general network and
                        // unexpected callbacks, not the delete-specific ones in handleError.
                        paymentSummaryView.onNetworkError()
                    } else {
                        paymentSummaryView.onUnexpectedError()
                    }
                }
            )
        )
    }

    override fun navigateToUpdatePaymentInfo(profileIndex: Int, sourceScreen: String) {
        navigator.navigateToPaymentInformationForResult(profileIndex, sourceScreen)
    }

    override fun deletePaymentMethod(paymentProfileId: Long, paymentProfileType: String) {
        paymentSummaryView.showLoading()
        addSubscription(
            paymentSummaryInteractor.deletePaymentInformation(paymentProfileId, paymentProfileType)
                .flatMap { isDeleted ->
                    paymentInfoStorageInteractor.removeUserPaymentProfileCountryAndStateCode()
                    // The stored country and state codes are cleared whether isDeleted is true or
                    // false, and the flag is then passed on unchanged to onNext.
                    Observable.just(isDeleted)
                }
                .observeOn(observeOnScheduler)
                .subscribeOn(subscribeOnScheduler)
                .subscribeBy(
                    onNext = {
                        paymentSummaryView.hideLoading()
                        if (it) {
                            paymentSummaryView.onPaymentMethodDeleted()
                        } else {
                            // A false result from the repository is reported like an unexpected
                            // error, while a thrown error goes through handleError and may count
                            // as a network error.
                            paymentSummaryView.onDeletePaymentMethodUnexpectedError()
                        }
                    },
                    onError = {
                        handleError(it)
                    }
                )
        )
    }

    override fun fetchAutoRenewableSubscriptions() {
        paymentSummaryView.showLoading()
        // A true result means the user holds an auto-renewing subscription, so the alert replaces
        // the delete confirmation dialog. Only a false result leads to the confirmation.
        addSubscription(issueValidationStateInteractor.userHasAutoRenewableSubscriptions()
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .subscribeBy(
                onNext = {
                    paymentSummaryView.hideLoading()
                    if (it) {
                        paymentSummaryView.showAutoRenewableSubscriptionAlert()
                    } else {
                        paymentSummaryView.showDeleteConfirmationDialog()
                    }
                },
                onError = { handleError(it) }
            )
        )
    }

    /**
     * This is shared by the delete and auto-renew flows, so an error in either is reported as a
     * delete-method error. It hides loading first because both flows showed it.
     */
    private fun handleError(error: Throwable) {
        paymentSummaryView.hideLoading()
        if (isNetworkError(error)) {
            paymentSummaryView.onDeletePaymentMethodNetworkError()
        } else {
            paymentSummaryView.onDeletePaymentMethodUnexpectedError()
        }
    }
}
