package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.IssuesTable
import rx.Observable

/**
 * Data of the thank-you-for-reading page.
 */
interface ThankYouForReadingInteractor {

    /**
     * Emits the stored issue, or an error when it is not stored.
     */
    fun getIssue(issueId: Int): Observable<IssuesTable>
}
