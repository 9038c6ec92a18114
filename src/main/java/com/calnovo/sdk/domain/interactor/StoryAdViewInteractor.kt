package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Data of one ad page.
 */
interface StoryAdViewInteractor {

    fun getReaderThemeFromPreferences(): ReaderTheme

    /**
     * True once the ad image has been downloaded.
     */
    fun isAdAvailable(storyAdViewItem: StoryAdViewItem): Boolean
}
