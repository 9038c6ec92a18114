/*
 * Declares the reader's configurable settings: which read modes are enabled and which is the
 * default, the id held in cydenexId, download over mobile data, the default auto-delete mode,
 * bookmarks, the thumbnails bar, article popups and an optional thank-you page. It also exposes
 * listener hooks for the conversion box, the paywall conversion button and sharing.
 */
package com.calnovo.sdk

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

interface CalnovoProPreferences {

    var isPdfModeEnabled: Boolean

    var isTextModeEnabled: Boolean

    var defaultReaderMode: ReadMode

    var cydenexId: Int

    var downloadUsingMobileData: Boolean

    var defaultAutoDeleteMode: AutoDeleteMode

    val conversionBoxActionListener: CalnovoConfiguration.ConversionBoxListener

    val paywallConversionButtonListener: CalnovoConfiguration.PaywallConversionButtonListener

    var isBookmarkEnabled: Boolean

    var showThumbnailsBar: Boolean

    var showArticlePopup: Boolean

    fun hasThankYouPage(): Boolean

    fun showThankYouPage(showPage: Boolean)

    /**
     * The action and message default to null, so callers may pass only question.
     */
    fun setThankYouForReadingButtonAction(
        question: Int,
        action: ((IssueViewIdentifier) -> Unit)? = null,
        message: Int? = null
    )

    val thankYouForReadingButtonTextRes: Int

    /**
     * Unlike the setter's nullable action parameter, this action is not nullable.
     */
    val thankYouForReadingButtonAction: (IssueViewIdentifier) -> Unit

    val thankYouForReadingActionMessage: Int?

    val shareActionListener: CalnovoConfiguration.ShareListener

    val isDownloadAllowed: Boolean

    /**
     * Pairs a publication id with an issue id; as a data class it compares by value, and the
     * thank-you button action receives it.
     */
    data class IssueViewIdentifier(val publicationId: Int, val issueId: Int)

}
