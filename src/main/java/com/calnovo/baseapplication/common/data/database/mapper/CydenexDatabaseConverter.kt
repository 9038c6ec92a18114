package com.calnovo.baseapplication.common.data.database.mapper

import app.domain.model.NewsstandInfo
import app.feature.library.model.MyLibraryIssueView
import app.mylibrary.model.DownloadStatus
import com.calnovo.baseapplication.common.data.database.model.CydenexTable
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import java.util.Date

/**
 * Converts the cydenex and library rows of the database to and from the objects the app uses.
 */
object CydenexDatabaseConverter {

    private const val ACCESS_TYPE_CHECKOUT = "checkout"

    fun convertCydenexTable(cydenexTable: CydenexTable): NewsstandInfo =
        NewsstandInfo(
            cydenexId = cydenexTable.cydenexId,
            projectId = cydenexTable.projectId,
            name = cydenexTable.name,
            localeCode = cydenexTable.localeCode,
            currencyCode = cydenexTable.currencyCode
        )

    /**
     * The row gets no id and today's modification date. Callers that replace a stored row copy
     * its id and date onto the result.
     */
    fun convertCydenexInfo(cydenexInfo: NewsstandInfo): CydenexTable =
        CydenexTable().apply {
            cydenexId = cydenexInfo.cydenexId
            projectId = cydenexInfo.projectId
            name = cydenexInfo.name
            localeCode = cydenexInfo.localeCode
            currencyCode = cydenexInfo.currencyCode
            modificationDate = Date()
        }

    /**
     * Every issue starts as not on the device; the reader SDK's download state is applied later.
     * A checkout the user may no longer open is an expired checkout.
     */
    fun convertLibraryIssueTableToPresentationObject(
        libraryIssueTables: List<LibraryIssueTable>
    ): List<MyLibraryIssueView> =
        libraryIssueTables.map { table ->
            val checkout = table.accessType == ACCESS_TYPE_CHECKOUT
            MyLibraryIssueView().apply {
                id = table.id
                issueId = table.issueId
                publicationId = table.publicationId
                name = table.name
                publicationName = table.publicationName
                coverImage = table.coverImage
                date = table.publishDate
                entitledAt = table.addedAt
                isArchived = table.isArchived
                isCheckout = checkout
                isAnExpiredCheckout = checkout && !table.isAllow
                downloadStatus = DownloadStatus.NotOnDevice
            }
        }
}
