package com.calnovo.sdk.presentation.reader

import com.calnovo.sdk.domain.interactor.FilesInteractor
import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Shows one ad page: its image once downloaded, a spinner until then. The page asks again with
 * onLoadAd when the ad becomes available.
 */
class StoryAdViewPresenter(
    private val view: StoryAdViewContract.View,
    private val interactor: StoryAdViewInteractor,
    private val filesInteractor: FilesInteractor
) : StoryAdViewContract.ViewActions {

    private var storyAdViewItem: StoryAdViewItem? = null

    override fun setStoryAdViewItem(storyAdViewItem: StoryAdViewItem?) {
        this.storyAdViewItem = storyAdViewItem
    }

    override fun onResume() {
        loadAdWhenAvailable()
    }

    override fun onLoadAd() {
        loadAdWhenAvailable()
    }

    override fun onDestroy() {
        storyAdViewItem = null
    }

    /**
     * Without an ad nothing is shown.
     */
    private fun loadAdWhenAvailable() {
        val ad = storyAdViewItem ?: return
        if (interactor.isAdAvailable(ad)) {
            view.loadAd(filesInteractor.getAdFile(ad.publicationId, ad.issueId, ad.adId),
                interactor.getReaderThemeFromPreferences() == ReaderTheme.DARK)
            view.hideLoading()
        } else {
            view.showLoading()
        }
    }
}
