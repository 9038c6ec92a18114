/*
 * Declares fetching an issue's table of contents as an Observable, plus click and screen tracking
 * that returns nothing.
 */
package app.domain.interactor

import app.domain.model.IssueTocInformationList
import rx.Observable

interface IssueTocRepository {
    fun getIssueTocInformationList(issueId: Int): Observable<IssueTocInformationList>
    fun trackClick(
        publicationId: Int, issueId: Int, articleId: Int, listName: String,
        position: Int, sourceScreen: String
    )

    fun trackScreen(issueId: Int, publicationId: Int)
}
