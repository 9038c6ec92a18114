/*
 * Turns a paged compact list from the catalog service into Article objects. getArticlesContent
 * fetches the page and flatMaps each emitted list through the private transformer, which emits the
 * converted list once.
 */
package app.data.remote

import app.remote.dto.Article
import app.remote.dto.ArticleRoot
import app.remote.dto.CompactList
import app.service.ArticlesContentService
import app.service.CatalogService
import rx.Observable

class CydenexArticlesRepository(
    private val newsstandsApiRepository: CatalogService
) : ArticlesContentService {

    /**
     * Each compact item becomes one Article, keeping the original order. Root and parent IDs and
     * titles are grouped into an ArticleRoot, and the last three Article fields stay null. An
     * empty items list emits an empty list.
     */
    private fun transformToArticlesDto(compactList: CompactList<List<CompactList<Any>>>):
            Observable<List<Article>> {
        val articles = mutableListOf<Article>()

        compactList.items.forEach { featuredArticle ->
            val thumbnail = featuredArticle.image

            val publisher = ArticleRoot(featuredArticle.rootId, featuredArticle.rootTitle,
                    featuredArticle.parentId, featuredArticle.parentTitle)

            val articleItem = Article(featuredArticle.id, featuredArticle.title,
                    featuredArticle.subtitle, thumbnail, publisher, null, null, null)

            articles.add(articleItem)
        }
        return Observable.just(articles)
    }

    override fun getArticlesContent(url: String, projectId: Int, issueListIdentifier: String, page: Int): Observable<List<Article>> {
        // The empty string is passed as the fourth argument of getCompactList.
        return newsstandsApiRepository.getCompactList(projectId, issueListIdentifier, page, "")
                .flatMap { transformToArticlesDto(it) }
    }

}
