/*
 * Drives the post-purchase screen. setOrderDetailData stores the order and picks the single-issue
 * or subscription layout, and later calls read publication and issue ids from that stored order.
 * The reader is opened through the reader SDK interactor on the base presenter's schedulers. The
 * SDK callbacks openReader and onReaderOpenError act only when their ids match the stored order.
 * Purchase tracking runs as Rx subscriptions, recommendation events run as coroutines, and reader
 * failures end in handleReaderException.
 */
package app.issue.presenter

import android.util.Log
import app.coroutines.CoroutineDispatchers
import app.coroutines.launch
import app.domain.interactor.PurchaseTracker
import app.domain.interactor.ReaderSdkInteractor
import app.domain.interactor.RecommendationsInteractorImpl
import app.issue.detail.OrderResultView
import app.issue.detail.view.SdkEventsView
import app.issue.detail.view.TrackingView
import app.navigation.Navigator
import app.ui.util.isForbiddenDownloadError
import app.ui.util.isNetworkError
import app.ui.util.subscribeErrorSafe
import reader.presenter.BasePresenter
import rx.Scheduler
import rx.lang.kotlin.subscribeBy

class ThankYouPresenter(
    private val thankYouInteractor: PurchaseTracker,
    private val view: SdkEventsView,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler,
    private val navigator: Navigator,
    private val calnovoSdkInteractor: ReaderSdkInteractor,
    private val recommendationsInteractor: RecommendationsInteractorImpl,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), TrackingView {

    /**
     * Set only by setOrderDetailData; because it is lateinit, any method that reads it before that
     * call throws.
     */
    private lateinit var orderResultView: OrderResultView

    override fun clickOnBackToShopButton() {
        navigator.navigateToHomeAndSelectShopTab()
    }

    /**
     * Loading stays visible until the first emission or an error. Forbidden-download errors get
     * their own message with the order's ids, and every other error goes to handleReaderException.
     */
    override fun clickOnReadButton() {
        view.showLoading()
        addSubscription(
            calnovoSdkInteractor
                .openReader(orderResultView.publicationId, orderResultView.issueId)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeBy(
                    onNext = { view.hideLoading() },
                    onError = { exception ->
                        view.hideLoading()
                        when {
                            exception.isForbiddenDownloadError() -> view.showForbiddenDownloadError(
                                exception,
                                orderResultView.publicationId,
                                orderResultView.issueId
                            )
                            else -> handleReaderException(exception)
                        }
                    }
                )
        )
    }

    /**
     * Callbacks for other publication or issue ids are logged and hide loading, but are otherwise
     * ignored. A match stops SDK event delivery before the error is reported.
     */
    override fun onReaderOpenError(publicationId: Int, issueId: Int, exception: Throwable) {
        Log.e(PresenterLogTag.TAG, "onReaderOpenError", exception)
        view.hideLoading()
        if (orderResultView.publicationId == publicationId && orderResultView.issueId == issueId) {
            view.unRegisterFromSdkEvents()
            handleReaderException(exception)
        }
    }

    /**
     * For the stored order's ids, this stops SDK events, opens the reader again and records a read
     * event on each emission; other ids only hide loading.
     */
    override fun openReader(publicationId: Int, issueId: Int) {
        view.hideLoading()
        if (orderResultView.publicationId == publicationId && orderResultView.issueId == issueId) {
            view.unRegisterFromSdkEvents()
            calnovoSdkInteractor.openReader(
                orderResultView.publicationId,
                orderResultView.issueId
            ).doOnNext {
                trackReadEventYusp(
                    publicationId,
                    issueId
                )
            }
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeBy(onError = { Log.e(PresenterLogTag.TAG, "openReader", it) })
            // The screen closes right after subscribing, without waiting for the reader to emit or
            // fail, so failures are only logged.
            navigator.closeScreen()
        }
    }

    override fun setOrderDetailData(orderResultView: OrderResultView) {
        this.orderResultView = orderResultView
        // Purchase data left from the previous issue profile is cleared each time new order data
        // arrives.
        thankYouInteractor.cleanUpLastIssueProfileToPurchaseData()
        if (this.orderResultView.isSinglePurchase)
            view.showSingleIssueData()
        else
            view.showSubscriptionData()
    }

    /**
     * Fire-and-forget: the coroutine is launched with the injected dispatchers, and the caller
     * does not wait for the tracking call.
     */
    override fun trackBuyEventYusp(
        publicationId: Int,
        issueId: Int,
        issuePrice: Double,
        currencyCode: String
    ) {
        launch(
            {
                recommendationsInteractor.trackBuyEvent(
                    publicationId,
                    issueId,
                    issuePrice,
                    currencyCode
                )
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Uses the same launch pattern as the buy event; openReader calls it for each reader emission.
     */
    override fun trackReadEventYusp(publicationId: Int, issueId: Int) {
        launch(
            {
                recommendationsInteractor.trackReadEvent(publicationId, issueId)
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Sends the stored order's issue, publication, amount and currency together with the given
     * item type.
     */
    override fun trackSingleIssuePurchase(trackingItemType: String) {
        addSubscription(
            thankYouInteractor.trackSingleIssuePurchase(
                orderResultView.issueId,
                orderResultView.issueName,
                orderResultView.publicationId,
                orderResultView.publicationName,
                orderResultView.orderAmount,
                trackingItemType,
                orderResultView.currencyCode
            )
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeErrorSafe()
        )
    }

    override fun trackSubscribeEventYusp(
        publicationId: Int,
        priceSubscription: Double,
        currencyCode: String,
        credits: Int
    ) {
        launch(
            {
                recommendationsInteractor.trackSubscribeEvent(
                    publicationId,
                    priceSubscription,
                    currencyCode,
                    credits
                )
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * Unlike the single-issue path, this sends no issue id. The issue count is passed as text, so
     * 12 becomes "12", and the last argument is always false here.
     */
    override fun trackSubscriptionPurchase(trackingItemType: String, trackingSubtype: String?) {
        addSubscription(
            thankYouInteractor.trackSubscriptionPurchase(
                orderResultView.publicationId,
                orderResultView.publicationName,
                orderResultView.orderAmount,
                trackingItemType,
                orderResultView.currencyCode,
                trackingSubtype,
                orderResultView.numberOfIssues.toString(),
                false
            )
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribeErrorSafe()
        )
    }

    /**
     * Errors that isNetworkError accepts get the network message; any other throwable gets the
     * generic error.
     */
    private fun handleReaderException(exception: Throwable) {
        when {
            isNetworkError(exception) -> view.onNetworkError()
            else -> view.onUnexpectedError()
        }
    }
}
