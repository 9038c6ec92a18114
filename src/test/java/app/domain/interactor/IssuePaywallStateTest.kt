/*
 * Builds IssueValidationStateInteractorImpl from the app's own dependency component, with two
 * settings under the test's control. One is a proxied AppConfig whose isGoogleIapSupported answers
 * the test's flag; the other is an optional GoogleIapRepositoryImpl over a fake Play store. The
 * state helper maps the backend's issue and publication into an issue detail, passes its price and
 * subscription views to validateStatus, and keeps the first element of the emitted pair. The tests
 * compare PriceState and AccessTypeState results, first for a guest and then for a signed-in
 * reader.
 */
package app.domain.interactor

import android.app.Activity
import app.config2.AppConfig
import app.data.remote.CommerceRepository
import app.data.remote.CydenexRepository
import app.remote.request.OrderBase
import app.remote.request.OrderRequest
import app.issue.mapping.IssueDetailMapper
import app.issue.mapping.PriceMapper
import app.remote.dto.AccessType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import app.billing.iap.GoogleIapRepositoryImpl
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The paywall state rules of the issue profile, through IssueValidationStateInteractorImpl against the backend
 * stand-in: access by entitlement, else the backend price, or the store's price when Google billing is on.
 */
class IssuePaywallStateTest : PhoneTest() {

    /** A Play store selling every SKU at $1.99: test code only, the app's billing stand-in answers unpaid. */
    private class Store : BillingClient() {
        /**
         * Every callback answers at once on the calling thread. The connection calls do nothing
         * and the purchase history is empty. Each SKU query returns one SkuDetails priced
         * 1,990,000 micros, which is 1,990,000 / 1,000,000 = 1.99, the googleIapPrice the test
         * expects.
         */
        override fun startConnection(listener: BillingClientStateListener) {}
        override fun endConnection() {}
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = BillingResponse.OK
        override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
            listener.onPurchaseHistoryResponse(BillingResponse.OK, emptyList())
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
            listener.onSkuDetailsResponse(BillingResponse.OK, mutableListOf(SkuDetails("any", "any", "$1.99", 1_990_000, "USD", "", "P1Y")))
    }

    /**
     * This is a getter, so the component is read on each use, after launchApp has set up the
     * application.
     */
    private val component get() = (app as CalnovoApplication).applicationComponent

    private fun gate(googleBilling: Boolean, store: BillingClient? = null): IssueValidationStateInteractorImpl {
        val real = component.configurationRepository()
        // Every AppConfig call other than isGoogleIapSupported is forwarded by reflection to the
        // real configuration. args is null for methods without parameters, so an empty array is
        // spread in its place.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppConfig::class.java)) { _, m, args ->
            if (m.name == "isGoogleIapSupported") googleBilling else m.invoke(real, *(args ?: emptyArray()))
        } as AppConfig
        // Without a store, the app's own billing repository is used. The class comment says it
        // answers unpaid, so prices come from the backend.
        val billing = if (store == null) component.googleIapRepository() else GoogleIapRepositoryImpl(app, store)
        return IssueValidationStateInteractorImpl(config, component.userManagerRepository(), component.entitlementApiRepository(),
            component.fulfillmentApiRepository(), billing, component.newsstandsDatabaseRepository(),
            component.newsstandsBackendRepository(),
            CountryCurrencyProviderImpl(component.newsstandsBackendRepository(), component.userManagerRepository(),
                component.projectConfigurationRepository()),
            IssueDetailMapper(PriceMapper(), config))
    }

    /** The issue's paywall state, from the issue and publication the backend serves. */
    private fun state(gate: IssueValidationStateInteractorImpl, publicationId: Int, issueId: Int): PaywallState = runBlocking {
        // The detail built here supplies the price and subscription views that validateStatus
        // judges. validateStatus emits a pair, and .first takes the PaywallState from it.
        val detail = IssueDetailMapper(PriceMapper(), component.configurationRepository())
            .mapToIssueDetailView(gate.getIssue(issueId, null), gate.getPublication(publicationId, null))
        gate.validateStatus(component.userManagerRepository().getUserId(), publicationId, issueId, detail.issuePrice,
            detail.subscriptionViews).toBlocking().single().first
    }

    @Test
    fun aGuestSeesTheBackendPriceOrTheStorePrice() {
        launchApp()
        // As a guest, issue 101 of publication 10 shows the backend's $4.99 and issue 121 of
        // publication 12 is free. With billing on and the fake store, issue 101 shows the store's
        // $1.99 instead.
        val price = state(gate(googleBilling = false), 10, 101) as PaywallState.PriceState
        assertEquals("$4.99", price.priceText)
        assertFalse(price.isFree)
        assertTrue((state(gate(googleBilling = false), 12, 121) as PaywallState.PriceState).isFree)
        val storePrice = state(gate(googleBilling = true, store = Store()), 10, 101) as PaywallState.PriceState
        assertEquals("$1.99", storePrice.priceText)
        assertEquals(1.99, storePrice.googleIapPrice!!, 0.001)
    }

    @Test
    fun aSignedInReaderHasAccessByEntitlementElseSeesThePrice() {
        // The account is created over the API before the app is launched, so the sign-in through
        // the screen below finds it.
        val user = CydenexRepository(adapter, "android", 1, 1, 1).signUp(1, "reader@example.com", "secret12", "Ann", false).toBlocking().single().user
        // The free sampler (issue 121) is the reader's once ordered, as the free-issue claim orders it.
        CommerceRepository(adapter, 1, 1).postOrder(OrderRequest(OrderBase().apply { userId = user.id.toLong(); currencyCode = "USD" })
            .apply { items = listOf(OrderBase.OrderItem().apply { productId = 1121; priceId = 51310 }); cydenexId = 1 }).toBlocking().single()
        launchApp()
        // Sign-in goes through the real authentication screen. waitFor is given the login check,
        // so the gate is built only once the user manager reports a logged-in user.
        launch(AuthenticationActivity::class.java)
        type("email_field", "reader@example.com")
        type("password_field", "secret12")
        tap("sign_in_button")
        waitFor { assertTrue(component.userManagerRepository().isUserLogged()) }

        val gate = gate(googleBilling = false)
        // Issue 121, ordered above, now gives AccessTypeState ENTITLEMENT, while issue 101, which
        // the reader does not own, still shows $4.99. userHasAccess agrees on both issues.
        assertEquals(AccessType.ENTITLEMENT, (state(gate, 12, 121) as PaywallState.AccessTypeState).accessType)
        assertEquals("$4.99", (state(gate, 10, 101) as PaywallState.PriceState).priceText)
        val userId = component.userManagerRepository().getUserId()
        assertTrue(runBlocking { gate.userHasAccess(userId, 12, 121, null) })
        assertFalse(runBlocking { gate.userHasAccess(userId, 10, 101, null) })
    }
}
