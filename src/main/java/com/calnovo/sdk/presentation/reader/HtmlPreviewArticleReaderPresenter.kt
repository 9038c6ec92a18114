/*
 * Shows the preview of one table-of-contents article as a single-page HTML reader, built from the
 * IssueTocInformation given at construction. Font size, theme and brightness go through
 * preferences via the interactor and are applied to the view when they change. Each call to
 * loadStories also records a tracking event for the opened preview.
 */
package com.calnovo.sdk.presentation.reader

import com.calnovo.sdk.domain.interactor.HtmlPreviewArticleReaderInteractor
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.PreviewArticleViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.HtmlPreviewArticleContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Presents the preview of one table-of-contents article, stored beforehand by the preview article
 * interactor, as the only page of the reader. Opening it is tracked.
 */
class HtmlPreviewArticleReaderPresenter(
    private val view: BaseHtmlReaderContract.View,
    private val interactor: HtmlPreviewArticleReaderInteractor,
    private val issueTocInformation: IssueTocInformation
) : HtmlPreviewArticleContract.ViewActions {

    override fun loadStories() {
        view.setTitle(issueTocInformation.publicationName, issueTocInformation.issueName)
        // The article's articleId becomes the item's storyId; the list always holds exactly this
        // one item.
        view.loadStories(arrayListOf<BaseStoryViewItem>(
            PreviewArticleViewItem(
                publicationId = issueTocInformation.publicationId,
                issueId = issueTocInformation.issueId,
                storyId = issueTocInformation.articleId,
                articleName = issueTocInformation.articleName
            )
        ))
        // Tracking runs after the view has the story, so it is recorded once per loadStories call.
        interactor.trackPreviewArticleOpened(issueTocInformation)
    }

    override fun loadViewMode() {
        // Font size, theme and brightness are all read from preferences here.
        view.loadTextToolsPreferences(interactor.getFontSizeFromPreferences(),
            interactor.getReaderThemeFromPreferences(), interactor.getScreenBrightnessFromPreferences())
    }

    override fun onFontSizeChanged(fontSizeBeforeChange: ReaderFontSize, fontSizeAfterChange: ReaderFontSize) {
        // Only the new size matters; it is stored, then applied.
        interactor.saveFontSizeOnPreferences(fontSizeAfterChange)
        view.changeFontSize(fontSizeAfterChange)
    }

    override fun onReaderThemeChanged(previousTheme: ReaderTheme, changedTheme: ReaderTheme) {
        // The previous theme is passed so the view can change from it to the new one.
        interactor.saveReaderThemeOnPreferences(changedTheme)
        view.changeThemeMode(previousTheme, changedTheme)
    }

    /**
     * Same as setScreenBrightness: the value is only saved.
     */
    override fun saveScreenBrightnessValue(value: Int) {
        interactor.saveScreenBrightnessOnPreferences(value)
    }

    override fun setScreenBrightness(value: Int) {
        interactor.saveScreenBrightnessOnPreferences(value)
    }
}
