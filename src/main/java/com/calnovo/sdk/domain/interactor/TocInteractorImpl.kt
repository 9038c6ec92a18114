/*
 * Builds the table of contents by passing the issue's stories and its story-to-page rows to
 * TocMapper. A null from either query becomes an empty list.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.mapper.TocMapper
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView

class TocInteractorImpl(
    private val databaseRepository: DatabaseRepository,
    private val tocMapper: TocMapper
) : TocInteractor {

    override fun getTocStories(issueId: Int): List<TocStoryView> =
        tocMapper.map(
            databaseRepository.getIssueStories(issueId).orEmpty(),
            databaseRepository.getStoriesPerPageOnIssue(issueId).orEmpty()
        )
}
