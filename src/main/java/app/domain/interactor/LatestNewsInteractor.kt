package app.domain.interactor

import app.cydenex.core.validation.StoryDetailsProvider
import app.remote.dto.Article
import rx.Observable

interface LatestNewsInteractor: StoryDetailsProvider {

    /**
     * page is used only for the per-cydenex list. With the latest-news option on, page and
     * issueListIdentifier are ignored.
     */
    fun getArticlesContent(issueListIdentifier: String, page: Int): Observable<List<Article>>

    fun latestNewsArticlesAvailable(): Boolean

    fun  trackClickOnArticle(
        publicationId: String,
        issueId: String,
        articleId: String,
        position: Int,
        listName: String,
        sourceScreen: String
    )

    fun trackClickOnLatestNewsArticle(articleName: String)

    fun trackLatestNewsScreen()

    fun trackScreen(screenId: String)
}
