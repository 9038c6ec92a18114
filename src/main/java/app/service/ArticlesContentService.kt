/*
 * Fetches articles as an Observable list; every parameter has a default, so callers may omit any
 * of them.
 */
package app.service

import app.remote.dto.Article
import rx.Observable

interface ArticlesContentService {
    fun getArticlesContent(
        articleKey: String = "",
        order: Int = 0,
        storeCode: String = "",
        issueId: Int = 0,
    ): Observable<List<Article>>
}
