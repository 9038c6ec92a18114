package com.calnovo.sdk.domain.interactor

/**
 * Data of the featured article reader: only the reader look, as the article is a single page.
 */
interface HtmlFeaturedArticleReaderInteractor : ReaderCustomizationInteractor
