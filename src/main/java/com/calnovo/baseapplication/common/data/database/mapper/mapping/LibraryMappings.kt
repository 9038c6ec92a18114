package com.calnovo.baseapplication.common.data.database.mapper.mapping

import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.Bookmark
import app.mylibrary.model.DownloadStatus
import app.remote.dto.LibraryIssue
import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.sdk.domain.model.external.PdfBookmark
import com.calnovo.sdk.domain.model.external.StoryBookmark
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val ACCESS_TYPE_CHECKOUT = "checkout"
private const val ACCESS_TYPE_ENTITLEMENT = "entitlement"

/**
 * Date forms the library API sends, tried in this order. All are read as UTC.
 */
private val API_DATE_PATTERNS = arrayOf(
    "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
    "yyyy-MM-dd'T'HH:mm:ssXXX",
    "yyyy-MM-dd'T'HH:mm:ss",
    "yyyy-MM-dd HH:mm:ss",
    "yyyy-MM-dd"
)

/**
 * A blank or unreadable date gives null.
 */
private fun parseApiDate(value: String?): Date? {
    if (value.isNullOrBlank()) return null
    for (pattern in API_DATE_PATTERNS) {
        val format = SimpleDateFormat(pattern, Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            isLenient = false
        }
        try {
            return format.parse(value)
        } catch (e: ParseException) {
            // try the next form
        }
    }
    return null
}

/**
 * The database row for an issue of the library API. The row gets no id (the database assigns
 * one, or the stored row with the same publication and issue is updated). A checkout that is
 * checked out, or an entitlement, may be opened.
 */
fun mapLibraryIssueItemDto(libraryIssue: LibraryIssue): LibraryIssueTable =
    LibraryIssueTable().apply {
        publicationId = libraryIssue.publication?.id ?: 0
        issueId = libraryIssue.id
        legacyIssueId = libraryIssue.legacyIssueId
        entitlementId = libraryIssue.entitlement?.id
        checkoutId = libraryIssue.checkout?.id
        accessType = libraryIssue.entitlement?.accessType?.takeIf { it.isNotBlank() }
            ?: if (libraryIssue.isCheckout) ACCESS_TYPE_CHECKOUT else ACCESS_TYPE_ENTITLEMENT
        publicationName = libraryIssue.publication?.name ?: ""
        name = libraryIssue.name
        coverImage = libraryIssue.coverImage
        coverDate = parseApiDate(libraryIssue.coverDate)
        addedAt = parseApiDate(libraryIssue.entitlement?.addedAt)
        publishDate = parseApiDate(libraryIssue.publishDate)
        isHasPdf = libraryIssue.hasPdf
        isHasXml = libraryIssue.hasXml
        isAllowPdf = libraryIssue.publication?.allowPdf ?: false
        isAllowXml = libraryIssue.publication?.allowXml ?: false
        isRightToLeft = libraryIssue.isRightToLeft
        entitlementStatus = libraryIssue.entitlement?.status ?: 0
        isAllow = !libraryIssue.isCheckout || libraryIssue.checkout?.isCheckedOut == true
    }

/**
 * The library view of a database row. Nothing is known yet about its copy on the device, so it
 * starts as not on the device; the reader SDK's information changes that afterwards.
 */
val mapLibraryIssueTable: (LibraryIssueTable) -> MyLibraryIssueView = { table ->
    CydenexDatabaseConverter.convertLibraryIssueTableToPresentationObject(listOf(table))
        .first()
        .apply { downloadStatus = DownloadStatus.NotOnDevice }
}

private fun LibraryIssueTable.isCheckoutAccess() = accessType == ACCESS_TYPE_CHECKOUT

/**
 * The library bookmark for an article bookmark of the reader, completed with its issue's library
 * row (publication name, checkout state).
 */
fun StoryBookmark.mapStoryBookmark(libraryIssueTable: LibraryIssueTable?): Bookmark {
    val story = this
    return Bookmark().apply {
        id = story.bookmarkId
        isPdf = false
        publicationId = story.publicationId
        issueId = story.issueId
        publicationName = libraryIssueTable?.publicationName?.takeIf { it.isNotEmpty() } ?: story.publicationName
        issueName = story.issueName
        issueCover = story.issueCover
        publishDate = story.publishDate ?: libraryIssueTable?.publishDate
        createdAt = story.updatedAt ?: story.createdAt
        storyId = story.storyId
        storyTitle = story.storyTitle
        storyThumbnail = story.storyThumbnail
        ownerId = story.ownerId
        fingerprint = story.fingerprint
        isCheckout = libraryIssueTable?.isCheckoutAccess() == true
        isFromAnExpiredCheckout = libraryIssueTable != null &&
            libraryIssueTable.isCheckoutAccess() && !libraryIssueTable.isAllow
    }
}

/**
 * The library bookmark for a page bookmark of the reader, completed with its issue's library row.
 */
fun PdfBookmark.mapPdfBookmark(libraryIssueTable: LibraryIssueTable?): Bookmark {
    val page = this
    return Bookmark().apply {
        id = page.pdfBookmarkId
        isPdf = true
        publicationId = page.publicationId
        issueId = page.issueId
        publicationName = libraryIssueTable?.publicationName?.takeIf { it.isNotEmpty() } ?: page.publicationName
        issueName = page.issueName
        issueCover = page.issueCover
        publishDate = page.publishDate ?: libraryIssueTable?.publishDate
        createdAt = page.updatedAt ?: page.createdAt
        pdfIndex = page.pdfIndex
        folioNumber = page.folioNumber
        pdfThumbNail = page.pdfThumbnail
        ownerId = page.ownerId
        fingerprint = page.fingerprint
        isCheckout = libraryIssueTable?.isCheckoutAccess() == true
        isFromAnExpiredCheckout = libraryIssueTable != null &&
            libraryIssueTable.isCheckoutAccess() && !libraryIssueTable.isAllow
    }
}
