/*
 * Shows one featured article as a single-page HTML reader. The article comes from
 * FeaturedArticleInformation handed in at construction, so nothing is loaded from storage for the
 * story list. Text tool settings (font size, theme, brightness) are read from and written to
 * preferences through the interactor, and each change is also pushed to the view right away.
 */
package com.calnovo.sdk.presentation.reader

import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractor
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryFeaturedViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import javax.inject.Inject

/**
 * Presents one featured article, stored beforehand by the featured article interactor, as the only
 * page of the reader.
 */
class HtmlFeaturedArticleReaderPresenter @Inject constructor(
    private val view: BaseHtmlReaderContract.View,
    private val interactor: HtmlFeaturedArticleReaderInteractor,
    private val featuredArticleInformation: FeaturedArticleInformation
) : BaseHtmlReaderContract.ViewActions {

    /**
     * The title is set first, then a one-item list built from the stored publication, issue and
     * story ids and the article name.
     */
    override fun loadStories() {
        view.setTitle(featuredArticleInformation.publicationName, featuredArticleInformation.issueName)
        view.loadStories(arrayListOf<BaseStoryViewItem>(
            StoryFeaturedViewItem(
                publicationId = featuredArticleInformation.publicationId,
                issueId = featuredArticleInformation.issueId,
                storyId = featuredArticleInformation.storyId,
                articleName = featuredArticleInformation.articleName
            )
        ))
    }

    override fun loadViewMode() {
        // All three text tool values come from preferences, so the reader opens with the user's
        // last settings.
        view.loadTextToolsPreferences(interactor.getFontSizeFromPreferences(),
            interactor.getReaderThemeFromPreferences(), interactor.getScreenBrightnessFromPreferences())
    }

    override fun onFontSizeChanged(fontSizeBeforeChange: ReaderFontSize, fontSizeAfterChange: ReaderFontSize) {
        // The earlier size is unused; the new one is saved before the view is resized.
        interactor.saveFontSizeOnPreferences(fontSizeAfterChange)
        view.changeFontSize(fontSizeAfterChange)
    }

    override fun onReaderThemeChanged(previousTheme: ReaderTheme, changedTheme: ReaderTheme) {
        // The view gets both themes to switch from the old one to the new one.
        interactor.saveReaderThemeOnPreferences(changedTheme)
        view.changeThemeMode(previousTheme, changedTheme)
    }

    /**
     * Both brightness methods only store the value; neither touches the view.
     */
    override fun saveScreenBrightnessValue(value: Int) {
        interactor.saveScreenBrightnessOnPreferences(value)
    }

    override fun setScreenBrightness(value: Int) {
        interactor.saveScreenBrightnessOnPreferences(value)
    }
}
