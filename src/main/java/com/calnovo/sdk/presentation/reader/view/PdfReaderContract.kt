/*
 * Declares both sides of the PDF reader screen's contract. View lists what the screen exposes and
 * can be told to do: show pages, dialogs, errors and reading progress, and track events.
 * ViewActions lists the calls the screen makes into its logic for page selection, bookmarks, theme
 * changes, downloads, navigation and text mode. For each of three dialogs (PDF bookmarks, select
 * story, switch to text mode), View offers one show method per reader theme (dark, grey, light and
 * sepia), and ViewActions has a matching checkCurrentTheme entry for that dialog.
 */
package com.calnovo.sdk.presentation.reader.view

import android.util.SparseArray
import com.calnovo.sdk.domain.model.ThumbnailItem
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.common.view.BaseReaderViewContract
import com.calnovo.sdk.presentation.reader.model.PdfToBookmarkViewItem
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

internal interface PdfReaderContract {

	interface View : BaseReaderViewContract {

		val currentReaderTheme: ReaderTheme

		val currentStoryIndex: Int

		fun animateBookmarkSet(index: Int)

		fun disableSwitchToTextOption()

		fun enableSwitchToTextOption()

		fun finish()

		fun isShowingError(): Boolean

		fun loadTextToolsPreferences(currentTheme: ReaderTheme, screenBrightness: Int)

		fun setReadingProgress(progressPercentage: Float)

		fun showError(exception: Exception)

		fun showPage(pageIndex: Int, storyIndex: Int)

		fun showPdfBookmarkDialog(pages: List<PdfToBookmarkViewItem>)

		fun showPdfBookmarkDialogInDarkTheme()

		fun showPdfBookmarkDialogInGreyTheme()

		fun showPdfBookmarkDialogInLightTheme()

		fun showPdfBookmarkDialogInSepiaTheme()

		fun showRetryView()

		fun showSWitchToTextModeDialogInGreyTheme()

		fun showSWitchToTextModeDialogInLightTheme()

		fun showSWitchToTextModeDialogInSepiaTheme()

		fun showSelectStoryDialogInDarkTheme()

		fun showSelectStoryDialogInGreyTheme()

		fun showSelectStoryDialogInLightTheme()

		fun showSelectStoryDialogInSepiaTheme()

		fun showStoriesAtThisPageDialog(
			availableStoriesAtPage: List<StoriesAvailableOnPageViewItem>,
			pageIndex: Int
		)

		fun showStoriesAtThisPageView(availableStoriesAtPage: List<StoriesAvailableOnPageViewItem>)

		fun showSwitchToTextModeDialogInDarkTheme()

		/**
		 * A single Boolean toggle, unlike the separate enable and disable pair used for the
		 * switch-to-text option.
		 */
		fun toggleBookmarks(enabled: Boolean)

		fun toggleStoryDependentFeatures(enabled: Boolean)

		fun trackAddPdfBookmark(pageIndex: Int)

		/**
		 * Issue, URL and the internal-link flag are nullable, so implementations must handle each
		 * of them being absent; page, story index and read mode are always supplied.
		 */
		fun trackClickReaderHyperlink(
			issueInfo: IssueInformation?,
			currentPage: Int,
			currentStoryIndex: Int,
			url: String?,
			readMode: ReadMode,
			isInternalLink: Boolean?
		)

		fun trackDeletePdfBookmark(pageIndex: Int)

		/**
		 * Carries IssueInformation toward the screen, while setUpdatedIssueInformation in
		 * ViewActions carries it the other way.
		 */
		fun updateIssueInformation(issueInformation: IssueInformation)
	}

	interface ViewActions {

		fun checkCurrentThemeToShowPdfBookmarksDialog()

		fun checkCurrentThemeToShowSelectStoryDialog()

		fun checkCurrentThemeToShowSwitchToTextModeDialog()

		fun getFolioNumberFromPageIndex(pageIndex: Int, offset: Int): String

		fun getPdfThumbnailToBookmark(pageIndex: Int): ArrayList<PdfToBookmarkViewItem>

		fun getThumbnails(): List<ThumbnailItem>

		fun isTextModeEnable()

		fun loadPreferences()

		fun navigateToHowTo(url: String?)

		fun navigateToHtmlReader(storyIndex: Int)

		fun navigateToUrl(uri: String?)

		fun onBookmarkItemSelected(pageIndex: Int)

		fun onDownloadError(exception: Exception)

		fun onPageSelected(index: Int)

		fun onReaderThemeChanged(oldReaderTheme: ReaderTheme, currentReaderTheme: ReaderTheme)

		fun onTextModeClicked(pagePosition: Int)

		fun sendEmailToRecipients(email: String)

		fun setScreenBrightness(screenBrightness: Int)

		fun setUpdatedIssueInformation(issueInformation: IssueInformation)

		fun startDownloader()

		fun trackClickHyperlink(pageInfo: SparseArray<String>)
	}
}
