/*
 * Reports completed purchases to analytics after converting the price with a fetched exchange
 * rate. Each track call asks the payment service for rates in the target currency and divides the
 * amount by the first rate. It then builds a SparseArray of parameters keyed by string resource
 * ids and sends two actions and one event to the tracker. The returned Observable emits true once
 * tracking ran, or false when no rate came back and nothing was tracked. The preferences store
 * supplies the guest user id and holds the data that the cleanup call removes.
 */
package app.domain.interactor

import android.util.SparseArray

import app.analytics.PurchaseEvent
import app.preferences.UserPreferencesStore
import app.service.PaymentService
import app.tracking.api.Tracker
import app.ui.util.UiUtils

import com.audiencemedia.app5860.R

import rx.Observable

class PurchaseTrackerImpl(private val commerceApiRepository: PaymentService,
                                     private val calnovoAnalyticsRepository: Tracker,
                                     private val userManagerRepository: UserPreferencesStore) : PurchaseTracker {

    /**
     * Builds the single-issue parameter set. The price is formatted in the target currency from
     * the already converted amount, and the timestamp records when the set is built, not when the
     * purchase happened.
     */
    private fun getTrackSinglePurchaseParams(issueId: Int, issueName: String, publicationId: Int, publicationName: String,
                                             amount: Double, targetCurrencyCode: String, itemType: String): SparseArray<String> {
        val formattedPrice = UiUtils.formatPrice(targetCurrencyCode, amount)
        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(R.string.an_param_issue_name, issueName)
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_publication_name, publicationName)
        params.put(R.string.an_param_item_type, itemType)
        params.put(R.string.an_param_price, formattedPrice)
        params.put(R.string.an_param_timestamp, System.currentTimeMillis().toString())
        val guestUserId = userManagerRepository.getGuestUserId()
        if (guestUserId == -1L) {
            params.put(R.string.an_param_device_id, guestUserId.toString())
        }
        return params
    }

    /**
     * Builds the same set as the single-issue version without the issue fields, and adds the
     * number of issues, the free-trial flag and an optional campaign code.
     */
    private fun getTrackSubscriptionParams(publicationId: Int, publicationName: String, amount: Double,
                                           targetCurrencyCode: String, itemType: String, campaignCode: String?, numberOfIssues: String, freeTrial: Boolean?): SparseArray<String> {
        val formattedPrice = UiUtils.formatPrice(targetCurrencyCode, amount)
        val params = SparseArray<String>()
        params.put(R.string.an_param_publication_id, publicationId.toString())
        params.put(R.string.an_param_publication_name, publicationName)
        params.put(R.string.an_param_item_type, itemType)
        params.put(R.string.an_param_price, formattedPrice)
        params.put(R.string.an_param_timestamp, System.currentTimeMillis().toString())
        params.put(R.string.an_param_campaign_num_issues, numberOfIssues)
        // A null freeTrial is sent as the text "null", because Kotlin's toString on a nullable
        // value produces that.
        params.put(R.string.an_param_free_trial, freeTrial.toString())
        // The campaign parameter is left out for both null and empty codes, so no blank campaign
        // id is sent.
        if (campaignCode != null && !campaignCode.isEmpty()) {
            params.put(R.string.an_param_banner_campaign_id, campaignCode)
        }
        val guestUserId = userManagerRepository.getGuestUserId()
        if (guestUserId == -1L) {
            params.put(R.string.an_param_device_id, guestUserId.toString())
        }
        return params
    }

    override fun cleanUpLastIssueProfileToPurchaseData() {
        userManagerRepository.removeLastIssueToPurchaseInfo()
    }

    override fun trackSingleIssuePurchase(issueId: Int, issueName: String, publicationId: Int, publicationName: String, amount: Double, itemType: String, targetCurrency: String): Observable<Boolean> {
        return commerceApiRepository.getExchangedRate(targetCurrency)
                .flatMap { exchangeRateModels ->
                    if (exchangeRateModels.isNotEmpty()) {
                        // Only the first returned rate is used; for example, an amount of 10.0
                        // with a rate of 2.0 is tracked as 5.0.
                        val finalAmount = exchangeAmount(exchangeRateModels[0].exchangeRate, amount)
                        val bundle = getTrackSinglePurchaseParams(issueId, issueName, publicationId, publicationName, finalAmount, targetCurrency, itemType)
                        // The same bundle goes out under both the issue-purchase action and the
                        // generic purchase-complete action, so both reports carry identical
                        // parameters.
                        calnovoAnalyticsRepository.trackAction(R.string.an_action_purchase_issue, bundle)
                        calnovoAnalyticsRepository.trackAction(R.string.an_action_purchase_complete, bundle)
                        calnovoAnalyticsRepository.trackEvent(R.string.an_action_purchase_complete, PurchaseEvent(issueName, issueId.toString(), itemType, finalAmount))
                        Observable.just(true)
                    } else {
                        // With no rate the purchase is not tracked at all, and the caller learns
                        // this only from the false value.
                        Observable.just(false)
                    }
                }
    }

    override fun trackSubscriptionPurchase(publicationId: Int,
                                           publicationName: String,
                                           amount: Double,
                                           itemType: String,
                                           targetCurrency: String,
                                           appliedCampaignCode: String?,
                                           numberOfIssues: String,
                                           freeTrial: Boolean?): Observable<Boolean> =
            commerceApiRepository.getExchangedRate(targetCurrency)
                    .flatMap { exchangeRateModels ->
                        if (exchangeRateModels.isNotEmpty()) {
                            val finalAmount = exchangeAmount(exchangeRateModels[0].exchangeRate, amount)
                            val bundle = getTrackSubscriptionParams(publicationId, publicationName, finalAmount,
                                    targetCurrency, itemType, appliedCampaignCode, numberOfIssues, freeTrial)
                            // Follows the single-issue flow, but the event is labelled with the
                            // publication name and id instead of an issue.
                            calnovoAnalyticsRepository.trackAction(R.string.an_action_purchase_subs, bundle)
                            calnovoAnalyticsRepository.trackAction(R.string.an_action_purchase_complete, bundle)
                            calnovoAnalyticsRepository.trackEvent(R.string.an_action_purchase_complete, PurchaseEvent(publicationName, publicationId.toString(), itemType, finalAmount))
                            Observable.just(true)
                        } else {
                            Observable.just(false)
                        }
                    }

    /**
     * Divides the amount by the rate: 12.0 with a rate of 1.2 gives 10.0. A zero rate gives
     * Infinity, or NaN when the amount is also zero, because this is Double arithmetic.
     */
    private fun exchangeAmount(exchangeRate: Double, amount: Double) = amount / exchangeRate
}
