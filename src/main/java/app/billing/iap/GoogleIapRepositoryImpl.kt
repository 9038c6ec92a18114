/*
 * Wraps the Play BillingClient's asynchronous callbacks in RxJava 1 Observables for three queries:
 * one subscription SKU's details, one one-time SKU's price, and the purchase history of a SKU
 * type. Both price requests share one generic query. It builds SkuDetailsParams, runs
 * querySkuDetailsAsync when subscribed, and hands a non-empty OK result to a handler for that SKU
 * type. Every other response becomes an error. No startConnection call is made here, so the client
 * passed in must already be connected.
 */
package app.billing.iap

import android.content.Context
import app.data.remote.GooglePurchase
import app.domain.interactor.PaywallState
import app.billing.iap.GoogleIapRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.audiencemedia.app5860.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import rx.Emitter
import rx.Observable
import timber.log.Timber

/**
 * Implements the [GoogleIapRepository] interface on top of the Play [BillingClient].
 *
 * This class queries the price and details of a given SKU, and the purchase history of a SKU type.
 */
class GoogleIapRepositoryImpl(
    private val context: Context,
    private val billingClient: BillingClient
) : GoogleIapRepository {
    override fun requestGoogleSubscriptionPrice(sku: String): Observable<SkuInfo> {
        // Subscription SKUs go to handleSkuInfo, which maps the first returned SkuDetails to a
        // SkuInfo.
        return requestGooglePlayPrice(sku, BillingClient.SkuType.SUBS, ::handleSkuInfo)
    }

    override fun requestPurchasesList(skuType: String): Observable<List<GooglePurchase>> {
        // The history query runs again for each subscriber. With DROP backpressure, a value that
        // arrives while downstream has no outstanding request is discarded.
        return Observable.create({ emitter: Emitter<List<GooglePurchase>>? ->
            billingClient.queryPurchaseHistoryAsync(skuType, object : PurchaseHistoryResponseListener {
                override fun onPurchaseHistoryResponse(billingResult: Int, purchaseList: List<Purchase>?) {
                    // Only OK produces data; any other response code becomes a generic error that
                    // does not carry the code.
                    if (billingResult == BillingClient.BillingResponse.OK) {
                        val purchases = mutableListOf<GooglePurchase>()
                        purchaseList!!.forEach { purchaseHistoryRecord ->
                            val time = purchaseHistoryRecord.purchaseTime
                            // purchaseTime is in epoch milliseconds, and it is formatted with the
                            // device's default time zone and locale.
                            val date = Date(time)
                            GooglePurchase(
                                purchaseHistoryRecord.sku,
                                purchaseHistoryRecord.purchaseToken,
                                formatDate(date, IapConstants.DATE_FORMAT_RESTORE_PURCHASES),
                                purchaseHistoryRecord.packageName,
                                purchaseHistoryRecord.orderId
                            ).apply { purchases.add(this) }
                        }
                        // The whole list, possibly empty, is emitted once and the stream then
                        // completes.
                        emitter?.onNext(purchases)
                        emitter?.onCompleted()
                    } else {
                        emitter?.onError(Throwable("Error retrieving list of purchases"))
                    }
                }
            }
            )
        }, Emitter.BackpressureMode.DROP)
    }

    /**
     * SimpleDateFormat is not thread-safe, so a new instance per call keeps callback threads from
     * sharing a formatter.
     */
    private fun formatDate(date: Date, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(date)
    }

    override fun requestSinglePurchaseGooglePlayPrice(sku: String): Observable<PaywallState> {
        // One-time products use the INAPP type, with getSinglePurchaseSkuPrice as the handler.
        return requestGooglePlayPrice(sku, BillingClient.SkuType.INAPP, ::getSinglePurchaseSkuPrice)
    }

    private fun getSinglePurchaseSkuPrice(
        purchase: MutableList<SkuDetails>,
        emitter: Emitter<PaywallState>?
    ) {
        // The loop emits, completes and breaks on the first element, so later SkuDetails entries
        // are ignored.
        for (sku: SkuDetails in purchase) {
            // price is the library's display string including the currency, and it is passed
            // alongside the numeric amount.
            val priceCurrency = sku.price
            val formattedPrice = microsToDecimals(sku.priceAmountMicros)
            emitter?.onNext(PaywallState.PriceState(priceCurrency, false, false, formattedPrice))
            emitter?.onCompleted()
            break
        }
    }

    /**
     * The Double is not rounded, so 990,000 micros gives 0.99 only to binary floating-point
     * precision.
     */
    fun microsToDecimals(micros: Long): Double {
        // 1,990,000 micros / 1,000,000 = 1.99. The division runs in Double.
        return micros / 1000000.0
    }

    /**
     * Uses the same first-element-only pattern as getSinglePurchaseSkuPrice.
     */
    private fun handleSkuInfo(listSkuDetails: MutableList<SkuDetails>, emitter: Emitter<SkuInfo>?) {
        for (sku: SkuDetails in listSkuDetails) {
            val freeTrialPeriod = parseFreeTrialPeriod(sku.freeTrialPeriod)
            val subsPeriod = parseSubscriptionPeriod(sku.subscriptionPeriod)
            val response = SkuInfo(sku = sku.sku,
                title = sku.title,
                price = sku.priceAmountMicros * IapConstants.MICROS,
                currencyCode = sku.priceCurrencyCode,
                freeTrialPeriod = freeTrialPeriod,
                subscriptionAmountPeriod = subsPeriod.first ?: IapConstants.SPACE,
                subscriptionTimePeriod = subsPeriod.second ?: IapConstants.SPACE)
            emitter?.onNext(response)
            emitter?.onCompleted()
            break
        }
    }

    /**
     * Trace for "P1W3D": removing the prefix gives "1W3D". The lookbehind split yields "1W", "3D"
     * and a trailing "", which the filter drops. Each part becomes the count plus its plural word
     * from resources, followed by a space, giving "1 <week> 3 <days> ". An empty input yields "".
     */
    private fun parseFreeTrialPeriod(freeTrialPeriod: String): String {
        val output = StringBuilder()
        val period = freeTrialPeriod.removePrefix(IapConstants.FREE_TRIAL_PREFIX).split(
            Regex(IapConstants.FREE_TRIAL_REGEX_SEPARATOR)).filter { !it.isEmpty() }
        for (p in period) {
            // Every character but the last must be digits; a part such as "W" with no number makes
            // toInt throw NumberFormatException.
            val time = p.substring(0, p.length - 1).toInt()
            // An unknown unit letter contributes an empty string, but the trailing space is still
            // appended.
            val value = when (p.substring(p.length - 1)) {
                IapConstants.FREE_TRIAL_DAY -> "$time ${
                    context.resources.getQuantityString(R.plurals.days, time)
                }"
                IapConstants.FREE_TRIAL_WEEK -> "$time ${
                    context.resources.getQuantityString(R.plurals.weeks, time)
                }"
                IapConstants.FREE_TRIAL_MONTH -> "$time ${
                    context.resources.getQuantityString(R.plurals.months, time)
                }"
                IapConstants.FREE_TRIAL_YEAR -> "$time ${
                    context.resources.getQuantityString(R.plurals.years, time)
                }"
                else -> {
                    ""
                }
            }
            output.append(value).append(IapConstants.SPACE)
        }
        return output.toString()
    }

    /**
     * Returns the count and the enum name of the first unit group that matched, checking year,
     * then week, then month. For example, "P1M" fills only groups 5 and 6 and gives ("1",
     * "Month"), while "P1Y" gives ("1", "Year").
     */
    private fun parseSubscriptionPeriod(subscriptionPeriod: String): Pair<String?, String?> {
        val pairAmountPeriod: Pair<String?, String?>

        val pattern = Pattern.compile(IapConstants.SUBSCRIPTION_PERIOD_REGEX_FORMAT)
        val matcher = pattern.matcher(subscriptionPeriod)
        // Because the pattern is anchored with ^, find() can succeed only at the start. A string
        // without a leading P, or one like "P3D" with no Y, W or M, ends in (null, null).
        while (matcher.find()) {
            when {
                matcher.group(1) != null -> {
                    pairAmountPeriod = Pair(matcher.group(2), PeriodUnit.Year.toString())
                    return pairAmountPeriod
                }
                matcher.group(3) != null -> {
                    pairAmountPeriod = Pair(matcher.group(4), PeriodUnit.Week.toString())
                    return pairAmountPeriod
                }
                matcher.group(5) != null -> {
                    pairAmountPeriod = Pair(matcher.group(6), PeriodUnit.Month.toString())
                    return pairAmountPeriod
                }
            }
        }
        return Pair(null, null)
    }

    /**
     * Emits an error on [emitter], telling an empty SKU list apart from an error response code.
     */
    private fun propagateGoogleInAppError(list: List<SkuDetails>, emitter: Emitter<*>?, gappResultCode: Int) {
        // A null list arrives here as empty. So an OK response with no details and an error
        // response with a null list both report "Empty sku price". The numeric code appears only
        // when details came back with a non-OK code.
        if (list.isEmpty())
            emitter?.onGoogleInAppError("Empty sku price")
        else
            emitter?.onGoogleInAppError("GIAP error response code : $gappResultCode")
    }

    /**
     * Emit an error from the GIAP layer
     */
    private fun Emitter<*>.onGoogleInAppError(message: String) =
        this.onError(IllegalStateException(message))

    /**
     * Queries Google Play for the details of [sku] of type [skuType]. A non-empty result is handed to
     * [getGooglePriceFunc]; otherwise an error is emitted.
     */
    private fun <T> requestGooglePlayPrice(
        sku: String,
        skuType: String,
        getGooglePriceFunc: (list: MutableList<SkuDetails>, emitter: Emitter<T>?) -> Unit
    ): Observable<T> {
        // The params are built once when the Observable is created and reused by every
        // subscription.
        val params = SkuDetailsParams.newBuilder()
            .apply {
                setSkusList(listOf(sku))
                setType(skuType)
            }
            .build()
        // The query runs on each subscribe, and DROP backpressure applies as in
        // requestPurchasesList.
        return Observable.create({ emitter: Emitter<T> ->
            billingClient.querySkuDetailsAsync(
                params,
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(
                        responseCode: Int,
                        listSkuDetails: MutableList<SkuDetails>?
                    ) {
                        // Only OK with at least one SkuDetails reaches the handler. The return
                        // keeps the error path below from also firing on the same emitter.
                        when (responseCode) {
                            BillingClient.BillingResponse.OK -> {
                                if (listSkuDetails != null && !listSkuDetails.isEmpty()) {
                                    Timber.tag(IapConstants.TAG).d("Google IAP Response: $listSkuDetails")
                                    getGooglePriceFunc(listSkuDetails, emitter)
                                    return
                                }
                            }
                        }
                        // Reached for any non-OK code and for OK with a null or empty list.
                        Timber.tag(IapConstants.TAG)
                            .d("Unexpected error getting sku: $sku with BillingResponse: $responseCode")
                        propagateGoogleInAppError(listSkuDetails.orEmpty(), emitter, responseCode)
                    }
                })
        }, Emitter.BackpressureMode.DROP)
    }
}
