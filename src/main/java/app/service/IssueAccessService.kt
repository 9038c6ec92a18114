/*
 * Declares issue access checks: verification and checkout for an issue, and a list of access
 * validations for a user, each through an RxJava 1 Observable.
 */
package app.service

import app.remote.dto.AccessValidation
import app.remote.dto.Checkout
import app.remote.dto.Verification
import rx.Observable

interface IssueAccessService {
    fun verification(issueId: Long?, download: Int): Observable<Verification>
    fun checkout(issueId: Long, downloadOnly: Int, countryBlockingDisabled: Int, curation: Boolean): Observable<Checkout>
    fun accessValidation(userId: Long): Observable<List<AccessValidation>>
}
