/*
 * Loads issue table-of-contents data for a project from the search middleware. The response passes
 * through validate(), and each list is then converted into a single IssueTocInformationList. Null
 * excerpts and missing images become empty strings.
 */
package app.data.remote

import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.remote.dto.Issue
import app.domain.model.IssueTocInformationList
import app.domain.model.IssueTocItem
import app.service.ApiSearchMiddlewareRepository
import app.zenith.validate
import rx.Observable

class IssueTocRepository(retrofitAdapter: RetrofitAdapter) : ApiSearchMiddlewareRepository {

  private val apiSearchMiddlewareRepository = retrofitAdapter.apiSearchMiddleware

  /**
   * Conversion keeps the input order, and an empty input gives a wrapper with an empty items list.
   */
  private fun convertToIssueTocList(
    list: List<Issue>): IssueTocInformationList {

    val issueTocItemList = mutableListOf<IssueTocItem>()

    list.forEach {

      var notPortraitIssue: String = ""
      var portraitIssue: String = ""

      // Picks the first landscape and the first portrait URL independently. With images [portrait
      // A, landscape B], notPortraitIssue is B and portraitIssue is A. If one orientation is
      // absent, its URL stays an empty string.
      if (it.images.isNotEmpty()) {
        notPortraitIssue = it.images.firstOrNull { it ->
          !it.portrait
        }?.imageUrl ?: ""
        portraitIssue = it.images.firstOrNull { it -> it.portrait }?.imageUrl ?: ""
      }

      // A null excerpt is replaced by an empty string, and the landscape URL comes before the
      // portrait URL in the item.
      val issueTocItem = IssueTocItem(it.id, it.name, it.excerpt ?: "", notPortraitIssue,
          portraitIssue, it.readingTime)

      issueTocItemList.add(issueTocItem)
    }

    return IssueTocInformationList().apply {

      items = issueTocItemList
    }
  }

  override fun getIssueTocInformationList(projectId: Int): Observable<IssueTocInformationList> {

    return apiSearchMiddlewareRepository.getIssueTocInformationList(projectId)
                .validate()
                .flatMap({ list -> Observable.just(convertToIssueTocList(list)) })
  }
}
