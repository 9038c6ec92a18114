/*
 * Restores a user's purchases, then calls saveSyncLibrary(false) on the library interactor, then
 * records a restore-purchases analytics action.
 */
package app.domain.interactor

import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import app.domain.interactor.PurchaseRestorer2 as RestorePurchasesInteractor

class RestorePurchasesInteractorImpl(
    private val googleInAppPurchaseInteractor: PurchaseRestorer,
    private val issuesInteractor: LibraryIssuesInteractor,
    private val calnovoAnalyticsRepository: Tracker
) : RestorePurchasesInteractor {

    override suspend fun restorePurchases(userId: Long) {
        googleInAppPurchaseInteractor.restorePurchases(userId)
        issuesInteractor.saveSyncLibrary(false)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_restore_purchases)
    }
}
