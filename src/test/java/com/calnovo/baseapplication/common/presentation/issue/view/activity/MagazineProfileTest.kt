package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import app.billing.iap.GoogleIapRepositoryImpl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 18: a guest opens an issue from a list and sees its profile (price, status, TOC teaser), cover and more info. */
class MagazineProfileTest : PhoneTest() {

    /** A Play store with the backend's SKUs on sale: test code only, the app's billing stand-in answers unpaid. */
    private class Store(private val prices: Map<String, Pair<String, Long>>) : BillingClient() {
        override fun startConnection(listener: BillingClientStateListener) {}
        override fun endConnection() {}
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = BillingResponse.OK
        override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
            listener.onPurchaseHistoryResponse(BillingResponse.OK, emptyList())
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
            @Suppress("UNCHECKED_CAST")
            val skus = SkuDetailsParams::class.java.getDeclaredField("skusList").apply { isAccessible = true }.get(params) as List<String>
            listener.onSkuDetailsResponse(BillingResponse.OK, skus.mapNotNull { sku ->
                prices[sku]?.let { (text, micros) -> SkuDetails(sku, sku, text, micros, "USD", "", "P1Y") }
            }.toMutableList())
        }
    }

    private fun openIssueFromList(issueName: String) {
        launchApp()
        val billing = (app as CalnovoApplication).applicationComponent.googleIapRepository() as GoogleIapRepositoryImpl
        GoogleIapRepositoryImpl::class.java.getDeclaredField("billingClient").apply { isAccessible = true }
            .set(billing, Store(mapOf("issue_101" to ("$4.99" to 4_990_000L), "sub_hbw_12" to ("$39.99" to 39_990_000L))))
        launch(IssueListActivity::class.java) {
            putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", "storefront_list_02")
            putExtra("EXTRA_LIST_TITLE", "Latest Issues")
        }
        tap(issueName)
    }

    @Test
    fun aGuestSeesTheIssuePriceAndStatus() {
        openIssueFromList("November 10, 2026")
        assertTrue(current is MagazineProfileActivity)
        val screen = screen()
        assertTrue(screen, screen.contains("November 10, 2026") && screen.contains("Harbor Business Weekly"))
        assertTrue(screen, screen.contains("Buy") && screen.contains("$4.99") && screen.contains("$39.99"))
        assertTrue(screen, screen.contains("Banks After the Cuts"))
    }

    @Test
    fun coverMoreInfoAndRecentIssuesOpenFromTheProfile() {
        openIssueFromList("November 10, 2026")
        tap("issue_image")
        assertEquals("IssueCoverActivity", current.javaClass.simpleName)
        assertTrue(screen(), screen().contains("Harbor Business Weekly"))
        current.finish()
        settle()
        tap("More info")
        assertEquals("IssueMoreInfoActivity", current.javaClass.simpleName)
        assertTrue(screen(), screen().contains("Publisher: Harbor Media") && screen().contains("Banks after the rate cuts."))
        current.finish()
        settle()
        tap("November 3, 2026")
        assertTrue(screen(), screen().contains("The shipping boom and who pays for it."))
    }
}
