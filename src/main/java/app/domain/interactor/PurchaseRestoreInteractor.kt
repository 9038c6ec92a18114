/*
 * Restores a user's Google Play purchases on the server and resolves the account id for a device
 * udid. restorePurchases fetches in-app purchases and then subscriptions from the billing source,
 * turns each into a PurchaseItem and sends them with stored preference values in one restore
 * request. Each Rx call is awaited through awaitFirst inside suspend functions, so the steps run
 * one after another.
 */
package app.domain.interactor

import app.data.remote.GoogleRestoreRequest
import app.data.remote.GooglePurchase
import app.data.remote.PurchaseItem
import app.preferences.UserPreferencesStore
import app.remote.dto.ZenithAccount
import app.service.AccountService
import app.service.PaymentService
import app.store.GooglePlayBillingSource
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.rx1.awaitFirst

class PurchaseRestoreInteractor(
        private val countryCurrencyInteractor: CountryCurrencyProvider,
        private val authenticationApiRepository: AccountService,
        private val googleIapRepository: GooglePlayBillingSource,
        private val userManagerRepository: UserPreferencesStore,
        private val commerceApiRepository: PaymentService) : PurchaseRestorer {

    /**
     * Called by getDeviceId only when no listed account has a udid equal to the one given.
     */
    private suspend fun createDeviceId(udid: String) =
            authenticationApiRepository.createZenithAccountId(udid).awaitFirst()


    // Reuses the account registered for this udid, or creates a new one.
    override suspend fun getDeviceId(udid: String): Long =
            getDevicesList(udid).find { it.udid == udid }?.id ?: createDeviceId(udid).id

    /**
     * getDeviceId takes the first account whose udid matches exactly, so one match is enough if
     * several are returned.
     */
    private suspend fun getDevicesList(udid: String): List<ZenithAccount> {
        return authenticationApiRepository.getZenithAccountId(udid).awaitFirst()
    }

    /**
     * Suspends until the billing source emits its first list; awaitFirst throws if the source
     * completes without emitting.
     */
    private suspend fun getPurchasesList(type: String): List<GooglePurchase> =
            googleIapRepository.requestPurchasesList(type).awaitFirst()

    /**
     * Purchases are fetched in order, in-app first and then subscriptions, and the merged list
     * keeps that order; for example, 2 in-app and 1 subscription purchase give 3 items with the
     * subscription last.
     */
    override suspend fun restorePurchases(userId: Long) {
        val purchasesInApp = getPurchasesList(BillingClient.SkuType.INAPP)
        val purchasesSub = getPurchasesList(BillingClient.SkuType.SUBS)
        val purchases = mutableListOf<GooglePurchase>()
        purchases.addAll(purchasesInApp)
        purchases.addAll(purchasesSub)

        when {
            // The server is contacted only when at least one purchase was found.
            purchases.isNotEmpty() -> {
                val purchaseItems = purchases.map {
                    PurchaseItem(it.productId,
                                 it.purchaseToken,
                                 it.transactedDate)
                }
                // The country code is derived from the stored cydenex locale code.
                val countryCode =
                        countryCurrencyInteractor.getCountryCode(userManagerRepository.getCydenexLocaleCode())
                val googleRestoreRequest = GoogleRestoreRequest(userId,
                                                                1,
                                                                0,
                                                                0,
                                                                userManagerRepository.getCydenexId(),
                                                                countryCode,
                                                                isZenith = 1,
                                                                items = purchaseItems)
                // The response is not used; a failed call comes back as an exception from
                // awaitFirst.
                commerceApiRepository.restoreGooglePurchases(googleRestoreRequest).awaitFirst()
            }

            else -> {
                Throwable("No issues to restore")
            }
        }
    }
}
