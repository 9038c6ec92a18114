/*
 * Declares reactive search operations: the available search options, and publication and story
 * searches for a query.
 */
package app.domain.interactor

import app.issue.detail.IssueView as IssueView2
import app.featured.model.StoryView
import rx.Observable

interface SearchRepository {

    fun getSearchOptions(): Observable<List<Outcome>>
    fun searchPublications(searchQuery: String): Observable<List<IssueView2>>
    fun searchStories(searchQuery: String): Observable<List<StoryView>>
}
