package com.calnovo.sdk.data.filesystem.mapper.mapping

import com.calnovo.sdk.data.filesystem.entity.FeaturedStoriesEntity
import com.calnovo.sdk.domain.model.DalreVio

/**
 * Copies feed entities field by field into the entities written to the device. Ids are copied as
 * they come; IssueDataManagerConverter replaces them with catalog ids.
 */
class IssueDataManagerMapper {

    fun map(storiesEntity: DalreVio.StoriesEntity): FeaturedStoriesEntity.StoriesEntity =
        FeaturedStoriesEntity.StoriesEntity(
            id = storiesEntity.id,
            title = storiesEntity.title,
            body = storiesEntity.body,
            issue = map(storiesEntity.issue)
        )

    fun map(issueEntity: DalreVio.IssueEntity): FeaturedStoriesEntity.IssueEntity =
        FeaturedStoriesEntity.IssueEntity(
            id = issueEntity.id,
            name = issueEntity.name,
            coverImage = issueEntity.coverImage,
            publication = map(issueEntity.publication)
        )

    fun map(publicationEntity: DalreVio.PublicationEntity): FeaturedStoriesEntity.PublicationEntity =
        FeaturedStoriesEntity.PublicationEntity(
            id = publicationEntity.id,
            name = publicationEntity.name
        )

    companion object {
        @JvmField
        val INSTANCE = IssueDataManagerMapper()
    }
}
