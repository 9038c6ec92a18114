/*
 * Turns each navigation request into an Intent and starts it at once; only the context is kept
 * between calls. readerIntent and issueIntent build the shared part, and the public methods add
 * their own extras. navigateToReader chooses between the PDF and HTML readers from the issue's
 * permissions and last mode, then delegates to navigateToPdfReader or navigateToHtmlReader.
 */
package com.calnovo.sdk.presentation.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.presentation.reader.model.GalleryImage
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * Starts the reader activities from the application context, in a new task. Issues are passed by
 * id with the information given (the reader reads the stored issue again, and uses the given one
 * while a just started download has not stored it yet); articles and gallery images travel as
 * Parcelables.
 * The EXTRA_ keys below are the contract with those activities.
 */
class SdkNavigatorImpl(private val context: Context) : SdkNavigator {

    /**
     * Targets the activity by a class-name string, so a renamed or moved activity is only noticed
     * at run time, when startActivity finds no match. FLAG_ACTIVITY_NEW_TASK is required when an
     * activity is started from a context that is not an Activity.
     */
    private fun readerIntent(activityName: String): Intent =
        Intent().setClassName(context, "$ACTIVITY_PACKAGE.$activityName")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * Both ids are copied out of issueInformation, so they always agree with the Parcelable sent
     * alongside them.
     */
    private fun issueIntent(activityName: String, issueInformation: IssueInformation): Intent =
        readerIntent(activityName)
            .putExtra(EXTRA_PUBLICATION_ID, issueInformation.publicationId)
            .putExtra(EXTRA_ISSUE_ID, issueInformation.issueId)
            .putExtra(EXTRA_ISSUE_INFORMATION, issueInformation)

    override fun navigateToExternalArticle(title: String, url: String, authorName: String) {
        // Implicit VIEW intent: the system picks the app, and the title and author extras only
        // matter to an app that reads them.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .putExtra(Intent.EXTRA_TITLE, title)
            .putExtra(EXTRA_AUTHOR_NAME, authorName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun navigateToFeaturedArticle(featuredArticleInformation: FeaturedArticleInformation) {
        context.startActivity(readerIntent(FEATURED_ARTICLE_READER)
            .putExtra(EXTRA_FEATURED_ARTICLE, featuredArticleInformation))
    }

    override fun navigateToGalleryActivity(images: List<GalleryImage>, imageName: String) {
        // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
        context.startActivity(readerIntent(GALLERY)
            .putParcelableArrayListExtra(EXTRA_GALLERY_IMAGES, ArrayList(images))
            .putExtra(EXTRA_GALLERY_IMAGE_NAME, imageName))
    }

    override fun navigateToHowTo() {
        context.startActivity(readerIntent(HOW_TO_NAVIGATE))
    }

    override fun navigateToHtmlReader(issueInformation: IssueInformation, storyId: Int) {
        context.startActivity(issueIntent(HTML_READER, issueInformation)
            .putExtra(EXTRA_STORY_ID, storyId))
    }

    override fun navigateToPdfReader(issueInformation: IssueInformation, pageIndex: Int, isShowingError: Boolean) {
        context.startActivity(issueIntent(PDF_READER, issueInformation)
            .putExtra(EXTRA_PAGE_INDEX, pageIndex)
            .putExtra(EXTRA_IS_SHOWING_ERROR, isShowingError))
    }

    override fun navigateToPreviewArticle(issueTocInformation: IssueTocInformation) {
        context.startActivity(readerIntent(PREVIEW_ARTICLE_READER)
            .putExtra(EXTRA_ISSUE_TOC_INFORMATION, issueTocInformation))
    }

    /**
     * lastItemRead is a one-based page in PDF mode and a story id in text mode. An issue that
     * allows neither mode opens in text mode.
     */
    override fun navigateToReader(issueInformation: IssueInformation) {
        // A stored last mode wins over the SDK-wide default.
        val readMode = issueInformation.lastReaderMode ?: CalnovoPro.sdk().preferences.defaultReaderMode
        val lastItemRead = issueInformation.lastItemRead
        // PDF opens when it is allowed and is either the chosen mode or the only allowed one. E.g.
        // readMode TEXT with allowPdf true and allowHtml false gives PDF. allowPdf false always
        // gives HTML.
        val openPdf = issueInformation.isAllowPdf && (readMode == ReadMode.PDF || !issueInformation.isAllowHtml)
        if (openPdf) {
            // Converts a one-based page to a zero-based index, clamped at 0: lastItemRead 5 gives
            // index 4, and 0 or a negative value gives 0. A last item saved in text mode is a
            // story id, so it is ignored and the first page opens.
            val pageIndex = if (readMode == ReadMode.PDF && lastItemRead != null) maxOf(lastItemRead - 1, 0) else 0
            navigateToPdfReader(issueInformation, pageIndex, false)
        } else {
            // A page number saved in PDF mode is not a story id, so it is replaced by NO_STORY.
            val storyId = if (readMode == ReadMode.TEXT && lastItemRead != null) lastItemRead else NO_STORY
            navigateToHtmlReader(issueInformation, storyId)
        }
    }

    override fun navigateToUrl(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun sendEmailToRecipients(recipients: String) {
        // The recipients string is placed after mailto: as given, without encoding.
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$recipients"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val EXTRA_PUBLICATION_ID = "EXTRA_PUBLICATION_ID"
        const val EXTRA_ISSUE_ID = "EXTRA_ISSUE_ID"
        const val EXTRA_ISSUE_INFORMATION = "EXTRA_ISSUE_INFORMATION"
        const val EXTRA_PAGE_INDEX = "EXTRA_PAGE_INDEX"
        const val EXTRA_STORY_ID = "EXTRA_STORY_ID"
        const val EXTRA_IS_SHOWING_ERROR = "EXTRA_IS_SHOWING_ERROR"
        const val EXTRA_FEATURED_ARTICLE = "EXTRA_FEATURED_ARTICLE"
        const val EXTRA_ISSUE_TOC_INFORMATION = "EXTRA_ISSUE_TOC_INFORMATION"
        const val EXTRA_GALLERY_IMAGES = "EXTRA_GALLERY_IMAGES"
        const val EXTRA_GALLERY_IMAGE_NAME = "EXTRA_GALLERY_IMAGE_NAME"
        const val EXTRA_AUTHOR_NAME = "EXTRA_AUTHOR_NAME"

        /**
         * Sent to the HTML reader when there is no story to resume.
         */
        const val NO_STORY = -1

        /**
         * Joined with the names below into the class name readerIntent targets, e.g. the package
         * followed by .PdfReaderActivity.
         */
        private const val ACTIVITY_PACKAGE = "com.calnovo.sdk.presentation.reader.view.activity"
        private const val PDF_READER = "PdfReaderActivity"
        private const val HTML_READER = "HtmlReaderActivity"
        private const val FEATURED_ARTICLE_READER = "HtmlFeaturedArticleReaderActivity"
        private const val PREVIEW_ARTICLE_READER = "HtmlPreviewArticleReaderActivity"
        private const val GALLERY = "GalleryActivity"
        private const val HOW_TO_NAVIGATE = "HowToNavigateActivity"
    }
}
