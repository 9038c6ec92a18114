package app.cydenex.core.validation

import app.data.source.LibraryIssueDataSource
import app.remote.dto.StoryDetail
import app.service.CatalogService
import rx.Observable

class CydenexStoryDetailsProvider(
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
    private val newsstandsApiRepository: CatalogService
) : StoryDetailsProvider {

  /**
   * The id passed to the API comes from the stored cydenex, not from the cydenexId argument.
   */
  override fun getStoryDetails(cydenexId: Int, issueId: Int, storyId: Int): Observable<StoryDetail>
      = newsstandsDatabaseRepository.cydenex.flatMap { cydenexInfo ->
    newsstandsApiRepository.getStoryDetail(cydenexInfo.cydenexId, issueId, storyId)
  }.retry(3)

}
