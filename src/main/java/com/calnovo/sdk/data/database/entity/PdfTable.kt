package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * A PDF page of a stored issue. id is the row id, pageId the catalog id, index the zero-based page
 * position and folioNumber the printed page number.
 */
@DatabaseTable(tableName = "sdk_pages")
class PdfTable {

    @DatabaseField(generatedId = true, columnName = ID)
    var id: Int = 0

    @DatabaseField(columnName = "page_id")
    var pageId: Int = 0

    @DatabaseField(columnName = ISSUE_ID)
    var issueId: Int = 0

    @DatabaseField(columnName = INDEX)
    var index: Int = 0

    @DatabaseField(columnName = "src")
    var src: String = ""

    @DatabaseField(columnName = "thumbnail")
    var thumbnail: String? = null

    @DatabaseField(columnName = "folio_number")
    var folioNumber: String? = null

    @DatabaseField(columnName = "completed")
    var isCompleted: Boolean = false

    companion object {
        const val ID = "id"
        const val ISSUE_ID = "issue_id"
        const val INDEX = "page_index"
    }
}
