/*
 * The screen side receives the story list, text-tool settings and font or theme changes, and can
 * close the reader; the presenter side is asked to load stories and view mode, and is told of
 * font, theme and brightness changes. BaseArticleReaderActivity implements View and calls
 * loadViewMode before loadStories.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.common.view.BaseReaderViewContract
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Shared by the HTML readers: the issue reader, the featured article reader and the preview
 * article reader.
 */
interface BaseHtmlReaderContract {

    interface View : BaseReaderViewContract {

        fun loadStories(stories: ArrayList<BaseStoryViewItem>)

        /**
         * BaseArticleReaderActivity leaves brightness alone when screenBrightness is negative.
         */
        fun loadTextToolsPreferences(fontSize: ReaderFontSize, readerTheme: ReaderTheme, screenBrightness: Int)

        fun changeFontSize(fontSize: ReaderFontSize)

        fun changeThemeMode(previousTheme: ReaderTheme, newTheme: ReaderTheme)

        fun closeReader()
    }

    interface ViewActions {

        fun loadStories()

        fun loadViewMode()

        fun onFontSizeChanged(fontSizeBeforeChange: ReaderFontSize, fontSizeAfterChange: ReaderFontSize)

        fun onReaderThemeChanged(previousTheme: ReaderTheme, changedTheme: ReaderTheme)

        fun saveScreenBrightnessValue(value: Int)

        fun setScreenBrightness(value: Int)
    }
}
