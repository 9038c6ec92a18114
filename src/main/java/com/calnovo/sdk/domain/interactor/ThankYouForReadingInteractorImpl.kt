/*
 * Loads one stored issue when subscribed. A missing row is thrown as a ContentError inside
 * fromCallable, so subscribers get onError and never a null issue.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.domain.repository.DatabaseRepository
import rx.Observable

class ThankYouForReadingInteractorImpl(
    private val databaseRepository: DatabaseRepository
) : ThankYouForReadingInteractor {

    override fun getIssue(issueId: Int): Observable<IssuesTable> =
        Observable.fromCallable {
            databaseRepository.getIssue(issueId)
                ?: throw CalnovoErrorType.ContentError(issueId, "Issue $issueId is not stored")
        }
}
