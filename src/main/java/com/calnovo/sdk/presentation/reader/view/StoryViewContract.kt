/*
 * The presenter side has only loadStory. The screen receives the story url with the reader theme
 * and font size, switches between loading, error and conversion-box states, and reports hyperlink
 * clicks and opened conversion boxes for tracking.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryFeaturedViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * One story shown in a web view.
 */
interface StoryViewContract {

    interface View {

        fun getCurrentStoryIndex(): Int

        fun hideLoading()

        fun loadStory(url: String, readerTheme: ReaderTheme, fontSize: ReaderFontSize)

        fun onScrollHtmlBody()

        fun onWebViewClicked()

        fun setViewsViewMode(backgroundColor: Int)

        fun showConversionBox()

        fun showLoading()

        fun showUnexpectedError()

        fun trackClickReaderHyperlink(
            storyViewItem: BaseStoryViewItem,
            currentStoryIndex: Int,
            url: String,
            readMode: ReadMode,
            isInternalLink: Boolean
        )

        /**
         * Takes a StoryFeaturedViewItem, so conversion-box tracking is tied to featured articles
         * rather than to any story item.
         */
        fun trackConversionBoxOpened(storyFeaturedViewItem: StoryFeaturedViewItem)
    }

    interface ViewActions {

        fun loadStory()
    }
}
