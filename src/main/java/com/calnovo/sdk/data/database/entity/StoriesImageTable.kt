package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * A gallery image of a stored story, with its orientation. issueId and storyId are catalog ids.
 */
@DatabaseTable(tableName = "sdk_story_images")
class StoriesImageTable {

    @DatabaseField(generatedId = true, columnName = "id")
    var id: Int = 0

    @DatabaseField(columnName = ISSUE_ID)
    var issueId: Int = 0

    @DatabaseField(columnName = STORY_ID)
    var storyId: Int = 0

    @DatabaseField(columnName = IMAGE_URL)
    var imageUrl: String = ""

    @DatabaseField(columnName = "portrait")
    var isPortrait: Boolean = true

    companion object {
        const val ISSUE_ID = "issue_id"
        const val STORY_ID = "story_id"
        const val IMAGE_URL = "image_url"
    }
}
