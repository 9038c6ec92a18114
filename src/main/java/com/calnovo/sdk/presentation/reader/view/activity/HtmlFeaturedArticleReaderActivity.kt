/*
 * Opens a featured article in the shared article reader. onCreate reads the
 * FeaturedArticleInformation from the launching intent and builds the Dagger component with it, so
 * the injected presenter belongs to that article, then starts the reader in the base class. The
 * same article object is later handed to the app's conversion box and share listeners from the SDK
 * preferences.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.os.Bundle
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.presentation.common.SdkNavigatorImpl
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerHtmlFeaturedArticleReaderComponent
import com.calnovo.sdk.presentation.dagger.module.ActivityModule
import com.calnovo.sdk.presentation.dagger.module.HtmlFeaturedArticleReaderModule
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import javax.inject.Inject

/**
 * Reads a featured article, opened by SdkNavigatorImpl with its FeaturedArticleInformation. The
 * conversion box at the article's end hands the article to the app's conversion box action.
 */
class HtmlFeaturedArticleReaderActivity : BaseArticleReaderActivity() {

    @Inject
    lateinit var htmlFeaturedArticleReaderPresenter: BaseHtmlReaderContract.ViewActions

    private lateinit var featuredArticleInformation: FeaturedArticleInformation

    override val articlePresenter: BaseHtmlReaderContract.ViewActions
        get() = htmlFeaturedArticleReaderPresenter

    /**
     * True here, with onShareClicked below answering the share action.
     */
    override val canShare = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val information = intent.getParcelableExtra<FeaturedArticleInformation>(SdkNavigatorImpl.EXTRA_FEATURED_ARTICLE)
        // Without the extra the activity closes before injection, so both lateinit fields stay
        // unset and startReader is never reached.
        if (information == null) {
            finish()
            return
        }
        featuredArticleInformation = information
        DaggerHtmlFeaturedArticleReaderComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.getApplicationComponent())
            .activityModule(ActivityModule(this))
            .htmlFeaturedArticleReaderModule(HtmlFeaturedArticleReaderModule(this, featuredArticleInformation))
            .build()
            .inject(this)
        // Runs after inject, since articlePresenter reads the injected presenter.
        startReader()
    }

    override fun onConversionBoxClicked() {
        CalnovoPro.sdk().preferences.conversionBoxActionListener.onConversionBoxClicked(this, featuredArticleInformation)
    }

    override fun onShareClicked() =
        CalnovoPro.sdk().preferences.shareActionListener.onShareClicked(this, featuredArticleInformation)
}
