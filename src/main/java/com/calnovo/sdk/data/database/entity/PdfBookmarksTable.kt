/*
 * ORMLite row of the sdk_pdf_bookmarks table, one per bookmarked page, which BookmarkMapper
 * converts to and from the PdfBookmark model.
 */
package com.calnovo.sdk.data.database.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

/**
 * A PDF page bookmark. pdfIndex is the zero-based page index. Deleted bookmarks are kept with
 * isDeleted set until the next sync tells the backend.
 */
@DatabaseTable(tableName = "sdk_pdf_bookmarks")
class PdfBookmarksTable {

    /**
     * ORMLite generates this on insert and treats 0 as unset, which is why BookmarkMapper turns
     * negative model ids into 0.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    var id: Int = 0

    @DatabaseField(columnName = PUBLICATION_ID)
    var publicationId: Int = 0

    @DatabaseField(columnName = ISSUE_ID)
    var issueId: Int = 0

    @DatabaseField(columnName = PDF_INDEX)
    var pdfIndex: Int = 0

    /**
     * Nullable text kept apart from pdfIndex, so a page at index 0 may carry any printed label.
     */
    @DatabaseField(columnName = "folio_number")
    var folioNumber: String? = null

    @DatabaseField(columnName = "pdf_thumbnail")
    var pdfThumbnail: String? = null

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
     * Long, like the user id taken by the bookmark sync call.
     */
    @DatabaseField(columnName = OWNER_ID)
    var ownerId: Long = 0

    /**
     * Nullable; BookmarkMapper copies it unchanged in both directions.
     */
    @DatabaseField(columnName = FINGERPRINT)
    var fingerprint: String? = null

    /**
     * Public column names used by the annotations above, so query code can name the same columns
     * when it filters these rows.
     */
    companion object {
        const val PUBLICATION_ID = "publication_id"
        const val ISSUE_ID = "issue_id"
        const val PDF_INDEX = "pdf_index"
        const val IS_DELETED = "is_deleted"
        const val OWNER_ID = "owner_id"
        const val FINGERPRINT = "fingerprint"
    }
}
