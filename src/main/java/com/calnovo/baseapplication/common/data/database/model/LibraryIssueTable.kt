package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.Date

/**
 * One issue of the user's library. A publication and issue id pair is stored once: a second row
 * with the same pair fails to insert, and the stored row is updated instead.
 *
 * entitlementStatus 2 is revoked and 3 is hidden. accessType is "entitlement" for an owned issue
 * and "checkout" for a borrowed one; isAllow tells whether the issue may be opened now.
 */
@DatabaseTable(tableName = "library_issues")
class LibraryIssueTable {

    @DatabaseField(columnName = "id", generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = "publication_id", uniqueCombo = true)
    var publicationId: Int = 0

    @DatabaseField(columnName = "issue_id", uniqueCombo = true)
    var issueId: Int = 0

    @DatabaseField(columnName = "legacy_issue_id")
    var legacyIssueId: Int = 0

    @DatabaseField(columnName = "entitlement_id")
    var entitlementId: Long? = null

    @DatabaseField(columnName = "checkout_id")
    var checkoutId: Long? = null

    @DatabaseField(columnName = "access_type")
    var accessType: String = ""

    @DatabaseField(columnName = "publication_name")
    var publicationName: String = ""

    @DatabaseField(columnName = "name")
    var name: String = ""

    @DatabaseField(columnName = "cover_image")
    var coverImage: String = ""

    @DatabaseField(columnName = "cover_date")
    var coverDate: Date? = null

    @DatabaseField(columnName = "added_at")
    var addedAt: Date? = null

    @DatabaseField(columnName = "publish_date")
    var publishDate: Date? = null

    @DatabaseField(columnName = "has_pdf")
    var isHasPdf: Boolean = false

    @DatabaseField(columnName = "has_xml")
    var isHasXml: Boolean = false

    @DatabaseField(columnName = "allow_pdf")
    var isAllowPdf: Boolean = false

    @DatabaseField(columnName = "allow_xml")
    var isAllowXml: Boolean = false

    @DatabaseField(columnName = "right_to_left")
    var isRightToLeft: Boolean = false

    @DatabaseField(columnName = "archived")
    var isArchived: Boolean = false

    @DatabaseField(columnName = "status")
    var status: Int = 0

    @DatabaseField(columnName = "entitlement_status")
    var entitlementStatus: Int = 0

    @DatabaseField(columnName = "allow")
    var isAllow: Boolean = false
}
