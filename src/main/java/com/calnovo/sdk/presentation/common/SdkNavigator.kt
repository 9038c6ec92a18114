package com.calnovo.sdk.presentation.common

import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.presentation.reader.model.GalleryImage

/**
 * Opens the SDK's screens and the outside apps the reader hands links to. Page indexes are
 * zero-based; a negative story id opens the HTML reader at its first page.
 */
interface SdkNavigator {

    fun navigateToExternalArticle(title: String, url: String, authorName: String)

    fun navigateToFeaturedArticle(featuredArticleInformation: FeaturedArticleInformation)

    fun navigateToGalleryActivity(images: List<GalleryImage>, imageName: String)

    fun navigateToHowTo()

    fun navigateToHtmlReader(issueInformation: IssueInformation, storyId: Int)

    fun navigateToPdfReader(issueInformation: IssueInformation, pageIndex: Int, isShowingError: Boolean)

    fun navigateToPreviewArticle(issueTocInformation: IssueTocInformation)

    /**
     * Opens the issue where the user left it: in its last read mode, or the default one, when the
     * issue allows that mode.
     */
    fun navigateToReader(issueInformation: IssueInformation)

    fun navigateToUrl(url: String)

    fun sendEmailToRecipients(recipients: String)
}
