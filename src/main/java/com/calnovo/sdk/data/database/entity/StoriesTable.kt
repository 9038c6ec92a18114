package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.dao.ForeignCollection
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable

/**
 * An HTML story of a stored issue. id is the row id, storyId the catalog id. ads is filled when the
 * row is read from the database. Two rows are equal when their row ids are.
 */
@DatabaseTable(tableName = "sdk_stories")
class StoriesTable {

    @DatabaseField(generatedId = true, columnName = ID)
    var id: Int = 0

    @DatabaseField(columnName = STORY_ID)
    var storyId: Int = 0

    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = ISSUE_ID)
    var issue: IssuesTable = IssuesTable()

    @DatabaseField(columnName = INDEX)
    var index: Int = 0

    @DatabaseField(columnName = "title")
    var title: String? = null

    @DatabaseField(columnName = "section")
    var section: String? = null

    @DatabaseField(columnName = "html")
    var html: String = ""

    @DatabaseField(columnName = "thumbnail")
    var thumbnail: String? = null

    @DatabaseField(columnName = COMPLETED)
    var isCompleted: Boolean = false

    @ForeignCollectionField(eager = true, columnName = "ads")
    lateinit var ads: ForeignCollection<AdsTable>

    override fun equals(other: Any?): Boolean = other is StoriesTable && other.id == id

    override fun hashCode(): Int = id

    companion object {
        const val ID = "id"
        const val STORY_ID = "story_id"
        const val ISSUE_ID = "issue_id"
        const val INDEX = "story_index"
        const val COMPLETED = "completed"
    }
}
