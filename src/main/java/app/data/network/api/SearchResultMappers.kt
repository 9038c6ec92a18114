package app.data.network.api

import app.featured.model.StoryView
import app.issue.detail.IssueView
import app.remote.dto.PublicationSearchResult
import app.remote.dto.SearchStoryDto

/**
 * Publication search results as issue cards: each publication is shown by its latest issue. A
 * publication without one keeps its name, with no issue id, issue name or cover.
 */
fun mapSearchPublications(data: List<PublicationSearchResult>): List<IssueView> =
    data.map { publication ->
        IssueView(
            id = publication.latestIssue?.id ?: 0,
            publicationId = publication.id,
            name = publication.latestIssue?.name,
            coverImg = publication.latestIssue?.coverImage,
            publicationName = publication.name
        )
    }

/**
 * Story search results as story cards, each with the issue it is in (opened on click) and the
 * first of its images as thumbnail. A story id that is not a number becomes 0.
 */
fun mapSearchStories(data: List<SearchStoryDto>): List<StoryView> =
    data.map { story ->
        StoryView(
            id = story.id.toIntOrNull() ?: 0,
            title = story.name,
            thumbnail = story.image.firstOrNull()?.imageUrl,
            storyUrl = story.siteUrl,
            relatedIssue = IssueView(
                id = story.issue.id,
                publicationId = story.issue.publicationId,
                name = story.issue.name,
                coverImg = story.issue.coverImage
            )
        )
    }
