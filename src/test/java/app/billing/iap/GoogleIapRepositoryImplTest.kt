/*
 * Checks requestGoogleSubscriptionPrice against two billing clients. For one built by
 * BillingClient.newBuilder the price request must fail; for StoreWith, its single SKU must become
 * a SkuInfo with a price, a billing period and free-trial text.
 */
package app.billing.iap

import android.app.Activity
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.observers.TestSubscriber

/**
 * Robolectric runs with a plain Application, so the app's own application class is not started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoogleIapRepositoryImplTest {

    private val context = RuntimeEnvironment.getApplication()

    /** A store that has one SKU on sale: test code only, the app's billing stand-in answers unpaid. */
    private class StoreWith(private val details: SkuDetails) : BillingClient() {
        // The connection listener is never called. The query methods answer at once on the calling
        // thread, so each subscriber below already has its events when subscribe returns.
        override fun startConnection(listener: BillingClientStateListener) {}
        override fun endConnection() {}
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = BillingResponse.OK
        override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
            listener.onPurchaseHistoryResponse(BillingResponse.OK, emptyList())
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
            listener.onSkuDetailsResponse(BillingResponse.OK, mutableListOf(details))
    }

    @Test
    fun anUnlistedSkuIsNotPriced() {
        val repository = GoogleIapRepositoryImpl(context, BillingClient.newBuilder(context).setListener { _, _ -> }.build())
        val price = TestSubscriber<SkuInfo>().also { repository.requestGoogleSubscriptionPrice("monthly").subscribe(it) }
        // Exactly one error event is expected; emitted values are not checked.
        assertEquals(1, price.onErrorEvents.size)
    }

    @Test
    fun skuDetailsMapToPriceAndPeriods() {
        // The trial "P1W3D" and the period "P1M" are ISO 8601 durations of 1 week 3 days and 1
        // month. 4,990,000 millionths equals the 4.99 asserted below.
        val details = SkuDetails("monthly", "Monthly", "$4.99", 4_990_000, "USD", "P1W3D", "P1M")
        val info = TestSubscriber<SkuInfo>().also {
            GoogleIapRepositoryImpl(context, StoreWith(details)).requestGoogleSubscriptionPrice("monthly").subscribe(it)
        }.onNextEvents.single()
        assertEquals(4.99, info.price, 0.0001)
        assertEquals("1", info.subscriptionAmountPeriod)
        assertEquals(PeriodUnit.Month.toString(), info.subscriptionTimePeriod)
        // Each part of the trial becomes its count, a space, the plural word from the app's
        // resources and a space, so the text ends with a space.
        assertEquals("1 " + context.resources.getQuantityString(com.audiencemedia.app5860.R.plurals.weeks, 1) + " 3 " +
            context.resources.getQuantityString(com.audiencemedia.app5860.R.plurals.days, 3) + " ", info.freeTrialPeriod)
    }
}
