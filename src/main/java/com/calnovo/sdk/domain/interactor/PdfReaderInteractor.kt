package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.data.database.entity.StoriesTable
import com.calnovo.sdk.data.database.entity.StoryPdfTable
import com.calnovo.sdk.domain.model.ThumbnailItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import java.io.File
import java.net.MalformedURLException

/**
 * Data of the PDF reader of one issue. Page indexes are zero-based.
 */
interface PdfReaderInteractor {

    /**
     * The printed page number, or an empty string when the page is unknown.
     */
    fun getFolioNumberFromPageIndex(issueId: Int, index: Int): String

    fun getIssueStories(): MutableList<StoriesTable>?

    @Throws(MalformedURLException::class)
    fun getLocalStoryThumbnailPath(storyId: Int, thumbnailURL: String?): File?

    fun getReaderScreenBrightnessFromPreferences(): Int

    fun getReaderThemeFromPreferences(): ReaderTheme

    fun getStoryPageTablesPerIssue(): MutableList<StoryPdfTable>?

    /**
     * One thumbnail per page of the issue, in page order.
     */
    fun getThumbnails(publicationId: Int, issueId: Int): List<ThumbnailItem>

    fun isTextModeEnable(): Boolean

    fun saveCurrentPageAndMode(index: Int)

    fun saveReaderThemeOnPreferences(theme: ReaderTheme)

    fun saveScreenBrightnessOnPreferences(readerScreenBrightness: Int)
}
