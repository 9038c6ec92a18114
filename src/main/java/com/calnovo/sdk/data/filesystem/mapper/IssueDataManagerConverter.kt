/*
 * Maps a domain featured story to its filesystem entity, then overwrites the copied issue id and
 * publication id with the catalog ids.
 */
package com.calnovo.sdk.data.filesystem.mapper

import com.calnovo.sdk.data.filesystem.entity.FeaturedStoriesEntity
import com.calnovo.sdk.data.filesystem.mapper.mapping.IssueDataManagerMapper
import com.calnovo.sdk.domain.model.DalreVio

internal object IssueDataManagerConverter {

    fun convertFeaturedStoryToStoryEntity(
        storiesEntity: DalreVio.StoriesEntity
    ): FeaturedStoriesEntity.StoriesEntity =
        IssueDataManagerMapper.INSTANCE.map(storiesEntity).also {
            it.issue.id = storiesEntity.issue.catalogIssueId
            it.issue.publication.id = storiesEntity.issue.publication.catalogPublicationId
        }
}
