package com.calnovo.sdk.domain.interactor

import android.util.Log
import com.calnovo.sdk.domain.model.ThumbnailItem
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import java.sql.SQLException

/**
 * The page part of the PDF reader data, built from the stored pages of the issue.
 */
internal abstract class BasePdfPagesInteractorImpl(
    private val databaseRepository: DatabaseRepository,
    private val fileSystemRepository: FileSystemRepository
) : PdfReaderInteractor {

    /**
     * Pages that could not be read give an empty list, which the reader shows without thumbnails.
     */
    override fun getThumbnails(publicationId: Int, issueId: Int): List<ThumbnailItem> =
        try {
            databaseRepository.getIssuePages(issueId).map {
                ThumbnailItem(it.index, fileSystemRepository.getPdfThumbnailFile(publicationId, issueId, it.index))
            }
        } catch (e: SQLException) {
            Log.e(TAG, "Error reading the pages of issue $issueId", e)
            emptyList()
        }
}
