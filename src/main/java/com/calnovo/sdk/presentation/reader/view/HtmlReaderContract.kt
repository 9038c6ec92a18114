/*
 * Extends the shared HTML reader contracts with what the issue reader adds: moving the pager to a
 * story, an ad or the cover by position, bookmarks, reading progress, download errors with a retry
 * view, switching to PDF, and analytics. Tracking appears on both sides. The presenter's track
 * methods take SparseArray string parameters, while the screen's take typed ids, themes, font
 * sizes and IssueInformation.
 */
package com.calnovo.sdk.presentation.reader.view

import android.util.SparseArray
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import java.sql.SQLException

/**
 * The HTML reader of a downloaded issue.
 */
interface HtmlReaderContract {

    interface View : BaseHtmlReaderContract.View {

        fun animateBookmarkSet()

        fun disableBottomBarButtons()

        fun disableSwitchToPdfOption()

        fun getCurrentStoryIndex(): Int

        fun hideAdvertBadge()

        fun isShowingError(): Boolean

        fun navigateToAd(position: Int, adIndex: Int)

        fun navigateToCoverImage(position: Int)

        fun navigateToStory(position: Int, storyIndex: Int, isBookmarked: Boolean)

        fun setReadingProgress(progressPercentage: Float)

        /**
         * Takes only the MobileDataDownloadNotAllowed case of CalnovoErrorType, so no other error
         * type can be passed here.
         */
        fun showForbiddenDownloadError(error: CalnovoErrorType.MobileDataDownloadNotAllowed)

        fun showRetryView()

        fun showSwitchToPdfOption()

        fun toggleBookmarkMenu(isBookmarked: Boolean)

        /**
         * One call sets everything that depends on the current page: whether it is an ad, whether
         * it has a link and whether it is bookmarked.
         */
        fun toggleStoryDependantFeatures(storyId: Int, isBookmarked: Boolean, isAd: Boolean, hasUrl: Boolean)

        fun trackActionAdIsShown(issueInformation: IssueInformation)

        fun trackChangeArticle(publicationId: Int, issueId: Int, storyId: Int)

        fun trackChangeFontSize(
            publicationId: Int,
            issueId: Int,
            storyId: Int,
            fontSizeBeforeChange: ReaderFontSize,
            fontSizeAfterChange: ReaderFontSize
        )

        fun trackChangeMode(
            publicationId: Int,
            issueId: Int,
            storyId: Int,
            previousTheme: ReaderTheme,
            changedTheme: ReaderTheme
        )

        fun trackClickReaderHyperlink(
            issueInformation: IssueInformation,
            index: Int,
            storyId: Int,
            url: String,
            readMode: ReadMode,
            isAd: Boolean
        )
    }

    interface ViewActions : BaseHtmlReaderContract.ViewActions {

        fun getArticleNameByStoryId(storyId: Int): String

        fun getReadingProgress(position: Int): Float

        fun navigateToHowTo(sourceString: String)

        @Throws(SQLException::class)
        fun navigateToStory(storyId: Int)

        fun onAdLinkClicked()

        fun onBookmarkSelected()

        fun onDownloadError(e: Exception)

        fun onPageScrolled(position: Int)

        fun onPdfReaderModeClicked()

        fun onStorySelected(newPosition: Int)

        fun setAdCompleted(publicationId: Int, issueId: Int, adId: Int, position: Int, adPosition: Int): Boolean

        fun setStoryCompleted(publicationId: Int, issueId: Int, storyId: Int, position: Int): Boolean

        fun setUpdatedIssueInformation(issueInformation: IssueInformation)

        fun startDownloader()

        /**
         * Like every presenter-side track method here, it takes a SparseArray<String> keyed by int
         * rather than typed arguments.
         */
        fun trackActionAdIsShown(trackingsParams: SparseArray<String>)

        fun trackArticleBookmarkAdded(trackingParams: SparseArray<String>)

        fun trackArticleBookmarkRemoved(trackingParams: SparseArray<String>)

        fun trackChangeArticle(trackingParams: SparseArray<String>)

        fun trackChangeToPdfAction(trackingParams: SparseArray<String>)

        fun trackClickHyperlink(trackingParams: SparseArray<String>)
    }
}
