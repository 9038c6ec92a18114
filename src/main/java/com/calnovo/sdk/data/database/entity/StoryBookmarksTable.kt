/*
 * ORMLite row of the sdk_story_bookmarks table, one per bookmarked story. It carries the
 * publication and issue names, cover and dates alongside the ids, so a bookmark list can be drawn
 * from these rows alone; BookmarkMapper converts it to and from StoryBookmark.
 */
package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

/**
 * A story bookmark. Deleted bookmarks are kept with isDeleted set until the next sync tells the
 * backend. fingerprint identifies the bookmark across devices.
 */
@DatabaseTable(tableName = "sdk_story_bookmarks")
class StoryBookmarksTable {

    /**
     * ORMLite generates this on insert. A value of 0 marks a row not yet saved, and BookmarkMapper
     * gives that value to any model id at or below 0.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    var id: Int = 0

    @DatabaseField(columnName = PUBLICATION_ID)
    var publicationId: Int = 0

    @DatabaseField(columnName = ISSUE_ID)
    var issueId: Int = 0

    @DatabaseField(columnName = STORY_ID)
    var storyId: Int = 0

    @DatabaseField(columnName = "story_title")
    var storyTitle: String? = null

    @DatabaseField(columnName = "story_thumbnail")
    var storyThumbnail: String? = null

    @DatabaseField(columnName = "publication_name")
    var publicationName: String? = null

    @DatabaseField(columnName = "issue_name")
    var issueName: String? = null

    @DatabaseField(columnName = "issue_cover")
    var issueCover: String? = null

    @DatabaseField(columnName = "created_at")
    var createdAt: Date? = null

    @DatabaseField(columnName = "updated_at")
    var updatedAt: Date? = null

    @DatabaseField(columnName = "publish_date")
    var publishDate: Date? = null

    @DatabaseField(columnName = IS_DELETED)
    var isDeleted: Boolean = false

    /**
     * Long, matching the user id type of the bookmark sync call rather than the Int ids used
     * elsewhere in the row.
     */
    @DatabaseField(columnName = OWNER_ID)
    var ownerId: Long = 0

    /**
     * Nullable; BookmarkMapper copies it as it is in both directions.
     */
    @DatabaseField(columnName = FINGERPRINT)
    var fingerprint: String? = null

    /**
     * Public column names shared with the annotations above, so queries filtering by issue, story,
     * owner or deletion use the stored names.
     */
    companion object {
        const val PUBLICATION_ID = "publication_id"
        const val ISSUE_ID = "issue_id"
        const val STORY_ID = "story_id"
        const val IS_DELETED = "is_deleted"
        const val OWNER_ID = "owner_id"
        const val FINGERPRINT = "fingerprint"
    }
}
