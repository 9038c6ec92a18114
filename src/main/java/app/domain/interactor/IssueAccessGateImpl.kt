/*
 * Gates issue downloads and reader opening on the user having been online recently, then hands the
 * actual work to the SDK interactor. A connected device passes at once. Offline, the stored date
 * of the last library request must fall within the allowed number of days. Both operations use a
 * 30-day window.
 */
package app.domain.interactor

import app.preferences.UserPreferencesStore
import com.calnovo.baseapplication.common.domain.exception.CheckoutExpiredException
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import java.util.Date
import java.util.concurrent.TimeUnit
import rx.Observable

class IssueAccessGateImpl(
    private val userManagerRepository: UserPreferencesStore,
    private val connectivityRepository: ConnectivityRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor
) : IssueAccessGate {

    override fun verifyUserOnlineIn(days: Int): Observable<Boolean> = when {
        // A connected device passes without the stored last-request date being read.
        isOnline() -> Observable.just(true)
        // Offline: allowed while the last library request is within the given number of days
        else -> userManagerRepository.getLastTimeLibraryRequested()
            .flatMap { lastRequestedDate ->
                Observable.just(
                    !lastRequestedDate.isCheckoutThresholdExpired(days.daysToMillis())
                )
            }
    }

    override fun downloadIssue(issueId: Int, isCheckout: Boolean): Observable<Boolean> =
        verifyUserOnlineIn(30)
            .flatMap {
                // Only checkout downloads fail when the window has expired; other downloads go
                // ahead offline regardless.
                if (isCheckout && !it) {
                    Observable.error(CheckoutExpiredException.checkoutExpiredException())
                } else {
                    Observable.just(true)
                }
            }
            .flatMap {
                calnovoSdkInteractor.downloadIssue(issueId)
            }

    override fun openAycrIssue(publicationId: Int, issueId: Int): Observable<Boolean> =
        verifyUserOnlineIn(30)
            .flatMap {
                // Unlike downloads, opening an issue fails whenever the 30-day check returns
                // false.
                if (it) {
                    Observable.just(it)
                } else {
                    Observable.error(CheckoutExpiredException.checkoutExpiredException())
                }
            }
            .flatMap {
                calnovoSdkInteractor.openReader(
                    publicationId,
                    issueId
                )
            }

    private fun isOnline() = connectivityRepository.isConnected

    /**
     * The comparison is strict, so a request exactly `days` ago still counts. For example, with
     * days=30 a request made 31 days ago gives true, which means expired.
     */
    private fun Date.isCheckoutThresholdExpired(daysToMillis: Long) =
        this.time + daysToMillis < Date().time

    private fun Int.daysToMillis() = TimeUnit.DAYS.toMillis(this.toLong())
}
