/*
 * Sends a checkout or uncheckout request for an issue on behalf of the stored user and turns the
 * server reply into a CheckoutResponse. It then asks the SDK interactor whether it still has
 * information for the issue, and deletes the issue through the SDK when it does. Both public
 * methods share one pipeline and differ only in the flag sent.
 */
package app.domain.interactor

import app.preferences.UserPreferencesStore
import app.remote.dto.Checkout
import app.service.IssueAccessService
import rx.Observable
import rx.functions.Func1

class CheckoutInteractorImpl(
    private val entitlementApiRepository: IssueAccessService,
    private val userManagerRepository: UserPreferencesStore,
    private val calnovoSdkInteractor: CalnovoSdkInteractor
) : CheckoutInteractor {

    override fun checkout(publicationId: Int, issueId: Int): Observable<Boolean> {
        return executeAycrAction(publicationId, issueId, true)
    }

    override fun uncheckout(publicationId: Int, issueId: Int): Observable<Boolean> {
        return executeAycrAction(publicationId, issueId, false)
    }

    /**
     * A server status of 1 becomes checkout = true, and any other status, such as 0, becomes
     * false.
     */
    private object CheckoutResponseMapper : Func1<Checkout, CheckoutResponse> {
        override fun call(dto: Checkout): CheckoutResponse {
            return CheckoutResponse(dto.issueId, dto.publicationId.toInt(), dto.status == 1)
        }
    }

    private fun executeAycrAction(
        publicationId: Int,
        issueId: Int,
        checkout: Boolean
    ): Observable<Boolean> {
        // The emitted Boolean is the status reported by the server, not the flag that was
        // requested. The local delete runs for both checkout and uncheckout whenever the SDK knows
        // the issue.
        return entitlementApiRepository.checkout(
            userManagerRepository.getUserId(), publicationId, issueId, checkout
        ).map(CheckoutResponseMapper)
            .flatMap { response ->
                calnovoSdkInteractor.getIssueInformation(issueId).map { info ->
                    response.copy(issueExists = info != null)
                }
            }
            .flatMap { response ->
                if (response.issueExists) {
                    // One Boolean is emitted for each item deleteIssue emits, so a delete that
                    // completes without emitting yields no result.
                    calnovoSdkInteractor.deleteIssue(issueId, true)
                        .flatMap { Observable.just(response.checkout) }
                } else {
                    return@flatMap Observable.just(response.checkout)
                }
            }
    }

}
