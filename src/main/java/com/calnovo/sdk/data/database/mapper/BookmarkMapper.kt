/*
 * Maps both bookmark kinds between ORMLite rows and the SDK's external models by copying every
 * field one to one, in both directions. Reading keeps rows with isDeleted set, so callers see
 * deleted bookmarks unless they filter them out. Writing clamps the model id, so a model without a
 * stored row carries ORMLite's unset generated id, 0.
 */
package com.calnovo.sdk.data.database.mapper

import com.calnovo.sdk.data.database.entity.PdfBookmarksTable
import com.calnovo.sdk.data.database.entity.StoryBookmarksTable
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark

/**
 * Converts bookmarks between their stored rows and the SDK's bookmark models. The row id becomes
 * the bookmark id.
 */
object BookmarkMapper {

    /**
     * The row id becomes bookmarkId, so saving the same model later addresses the same row.
     */
    fun toStoryBookmark(table: StoryBookmarksTable): StoryBookmark = StoryBookmark().apply {
        bookmarkId = table.id
        publicationId = table.publicationId
        issueId = table.issueId
        storyId = table.storyId
        storyTitle = table.storyTitle
        storyThumbnail = table.storyThumbnail
        publicationName = table.publicationName
        issueName = table.issueName
        issueCover = table.issueCover
        createdAt = table.createdAt
        updatedAt = table.updatedAt
        publishDate = table.publishDate
        isDeleted = table.isDeleted
        ownerId = table.ownerId
        fingerprint = table.fingerprint
    }

    fun toStoryBookmarksTable(bookmark: StoryBookmark): StoryBookmarksTable = StoryBookmarksTable().apply {
        // Negative ids become 0, ORMLite's unset value for a generated id. For example, bookmarkId
        // -1 gives id 0 and a fresh id on insert, while 12 stays 12.
        id = maxOf(bookmark.bookmarkId, 0)
        publicationId = bookmark.publicationId
        issueId = bookmark.issueId
        storyId = bookmark.storyId
        storyTitle = bookmark.storyTitle
        storyThumbnail = bookmark.storyThumbnail
        publicationName = bookmark.publicationName
        issueName = bookmark.issueName
        issueCover = bookmark.issueCover
        createdAt = bookmark.createdAt
        updatedAt = bookmark.updatedAt
        publishDate = bookmark.publishDate
        isDeleted = bookmark.isDeleted
        ownerId = bookmark.ownerId
        fingerprint = bookmark.fingerprint
    }

    /**
     * The same copy as toStoryBookmark, with pdfIndex, folioNumber and pdfThumbnail in place of
     * the story fields.
     */
    fun toPdfBookmark(table: PdfBookmarksTable): PdfBookmark = PdfBookmark().apply {
        pdfBookmarkId = table.id
        publicationId = table.publicationId
        issueId = table.issueId
        pdfIndex = table.pdfIndex
        folioNumber = table.folioNumber
        pdfThumbnail = table.pdfThumbnail
        publicationName = table.publicationName
        issueName = table.issueName
        issueCover = table.issueCover
        createdAt = table.createdAt
        updatedAt = table.updatedAt
        publishDate = table.publishDate
        isDeleted = table.isDeleted
        ownerId = table.ownerId
        fingerprint = table.fingerprint
    }

    fun toPdfBookmarksTable(bookmark: PdfBookmark): PdfBookmarksTable = PdfBookmarksTable().apply {
        // The same clamp applies here: pdfBookmarkId -5 becomes 0, and 3 stays 3.
        id = maxOf(bookmark.pdfBookmarkId, 0)
        publicationId = bookmark.publicationId
        issueId = bookmark.issueId
        pdfIndex = bookmark.pdfIndex
        folioNumber = bookmark.folioNumber
        pdfThumbnail = bookmark.pdfThumbnail
        publicationName = bookmark.publicationName
        issueName = bookmark.issueName
        issueCover = bookmark.issueCover
        createdAt = bookmark.createdAt
        updatedAt = bookmark.updatedAt
        publishDate = bookmark.publishDate
        isDeleted = bookmark.isDeleted
        ownerId = bookmark.ownerId
        fingerprint = bookmark.fingerprint
    }
}
