package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * A full-page ad of a stored story. id is the row id, adId the catalog id, image the picture url and
 * url the link it opens.
 */
@DatabaseTable(tableName = "sdk_ads")
class AdsTable {

    @DatabaseField(generatedId = true, columnName = ID)
    var id: Int = 0

    @DatabaseField(columnName = "ad_id")
    var adId: Int = 0

    @DatabaseField(foreign = true, columnName = STORY_ID)
    var story: StoriesTable? = null

    @DatabaseField(columnName = ISSUE_ID)
    var issueId: Int = 0

    @DatabaseField(columnName = "ad_index")
    var index: Int = 0

    @DatabaseField(columnName = "image")
    var image: String = ""

    @DatabaseField(columnName = "url")
    var url: String? = null

    @DatabaseField(columnName = "completed")
    var isCompleted: Boolean = false

    companion object {
        const val ID = "id"
        const val STORY_ID = "story_id"
        const val ISSUE_ID = "issue_id"
    }
}
