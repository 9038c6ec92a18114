/*
 * Loads latest-news articles through LatestNewsApi and maps each entry of the response into an
 * Article. Only the url and the literal 40 are sent, and the response is not passed through
 * validate().
 */
package app.data.remote

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.remote.dto.Article
import app.remote.dto.LatestNewsResponse
import app.service.ArticlesContentService
import com.calnovo.baseapplication.common.data.webservice.configuration.api.LatestNewsApi
import rx.Observable

class LatestNewsRepository(retrofitAdapter: RetrofitAdapter) : ArticlesContentService {

    private val latestNewsApiInterface: LatestNewsApi = retrofitAdapter.latestNewsApi

    override fun getArticlesContent(url: String, page: Int, issueListIdentifier: String, pageSize: Int): Observable<List<Article>> =
            latestNewsApiInterface.getLatestNews(url, 40)
                    .map { latestNewsResponse -> latestNewsResponse.convertToArticleItems() }

    /**
     * The mapping turns title into headline, image.source into imageUrl and modificationDate into
     * recencyAt, and keeps the order and count of entries.
     */
    private fun LatestNewsResponse.convertToArticleItems() =
            latestsNewsList.map {
                Article(
                        headline = it.title,
                        category = it.category,
                        imageUrl = it.image.source,
                        url = it.url,
                        author = it.author,
                        recencyAt = it.modificationDate
                )
            }

}
