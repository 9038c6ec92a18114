/*
 * Abstracts fetching one story's details as an Rx Observable.
 */
package app.cydenex.core.validation

import app.remote.dto.StoryDetail
import rx.Observable

interface StoryDetailsProvider {
  fun getStoryDetails(cydenexId: Int, issueId: Int, storyId: Int): Observable<StoryDetail>
}
