package com.calnovo.sdk.data.filesystem.entity

/**
 * A featured article as it is written to the device. The ids are catalog ids once converted.
 */
sealed class FeaturedStoriesEntity {

    class StoriesEntity(
        var id: Int,
        var title: String,
        var body: String,
        var issue: IssueEntity
    ) : FeaturedStoriesEntity()

    class IssueEntity(
        var id: Int,
        var name: String,
        var coverImage: String,
        var publication: PublicationEntity
    ) : FeaturedStoriesEntity()

    class PublicationEntity(
        var id: Int,
        var name: String
    ) : FeaturedStoriesEntity()
}
