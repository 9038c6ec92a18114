/*
 * StoryAdViewPresenter implements ViewActions: onResume and onLoadAd call loadAd with the ad file
 * and a dark-theme flag, then hideLoading, when the ad is available; otherwise they call
 * showLoading.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import java.io.File

/**
 * One full-page ad of the HTML reader.
 */
interface StoryAdViewContract {

    interface View {

        fun hideLoading()

        fun loadAd(adImage: File, nightMode: Boolean)

        fun showLoading()
    }

    interface ViewActions {

        fun onDestroy()

        fun onLoadAd()

        fun onResume()

        fun setStoryAdViewItem(storyAdViewItem: StoryAdViewItem?)
    }
}
