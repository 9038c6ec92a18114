package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.model.external.IssueTocInformation

/**
 * Data of the article preview reader.
 */
interface HtmlPreviewArticleReaderInteractor : ReaderCustomizationInteractor {

    fun trackPreviewArticleOpened(issueTocInformation: IssueTocInformation)
}
