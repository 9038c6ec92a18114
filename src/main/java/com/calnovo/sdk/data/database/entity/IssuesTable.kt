package com.calnovo.sdk.data.database.entity

import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

/**
 * An issue stored on the device. pdfCompleted and htmlCompleted turn true once every page, or every
 * story, has been downloaded. lastReadPosition is a page index in PDF mode and a story id in text
 * mode. ownerId is the user the content was downloaded for.
 */
@DatabaseTable(tableName = "sdk_issues")
class IssuesTable {

    @DatabaseField(id = true, columnName = ISSUE_ID)
    var issueId: Int = 0

    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = PUBLICATION_ID)
    var publication: PublicationsTable = PublicationsTable()

    @DatabaseField(columnName = "issue_legacy_id")
    var issueLegacyId: Int = 0

    @DatabaseField(columnName = "name")
    var name: String = ""

    @DatabaseField(columnName = "cover_image")
    var coverImage: String = ""

    @DatabaseField(columnName = "publish_date")
    var publishDate: Date = Date(0)

    @DatabaseField(columnName = "last_opened_date")
    var lastOpenedDate: Date = Date()

    @DatabaseField(columnName = "last_read_position")
    var lastReadPosition: Int = 0

    @DatabaseField(columnName = "last_reader_mode")
    var lastReaderMode: ReadMode? = null

    @DatabaseField(columnName = "number_of_pages")
    var numberOfPages: Int = 0

    @DatabaseField(columnName = "total_articles")
    var totalArticles: Int = 0

    @DatabaseField(columnName = "has_pdf")
    var hasPdf: Boolean = false

    @DatabaseField(columnName = "has_html")
    var hasHtml: Boolean = false

    @DatabaseField(columnName = "right_to_left")
    var isRightToLeft: Boolean = false

    @DatabaseField(columnName = "pdf_completed")
    var pdfCompleted: Boolean = false

    @DatabaseField(columnName = "html_completed")
    var htmlCompleted: Boolean = false

    @DatabaseField(columnName = OWNER_ID)
    var ownerId: Long = 0

    companion object {
        const val ISSUE_ID = "issue_id"
        const val PUBLICATION_ID = "publication_id"
        const val OWNER_ID = "owner_id"
    }
}
