/*
 * Opens the free preview of an article in the shared article reader. onCreate takes the
 * IssueTocInformation from the launching intent and builds the Dagger component with it, so the
 * preview presenter belongs to that entry, then starts the reader. The injected presenter has the
 * preview contract's type but is exposed to the base class as a plain HTML reader presenter.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.os.Bundle
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.presentation.common.SdkNavigatorImpl
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerHtmlPreviewArticleReaderComponent
import com.calnovo.sdk.presentation.dagger.module.ActivityModule
import com.calnovo.sdk.presentation.dagger.module.HtmlPreviewArticleReaderModule
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.HtmlPreviewArticleContract
import javax.inject.Inject

/**
 * Reads the free preview of an article from an issue's table of contents, opened by
 * SdkNavigatorImpl with its IssueTocInformation. The conversion button at the end hands the article
 * to the app's paywall conversion action.
 */
class HtmlPreviewArticleReaderActivity : BaseArticleReaderActivity() {

    @Inject
    lateinit var htmlPreviewArticleReaderPresenter: HtmlPreviewArticleContract.ViewActions

    private lateinit var issueTocInformation: IssueTocInformation

    /**
     * This compiles only because the preview contract's ViewActions is a subtype of the base HTML
     * reader ViewActions, which must stay true.
     */
    override val articlePresenter: BaseHtmlReaderContract.ViewActions
        get() = htmlPreviewArticleReaderPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val information = intent.getParcelableExtra<IssueTocInformation>(SdkNavigatorImpl.EXTRA_ISSUE_TOC_INFORMATION)
        // A missing extra closes the activity before injection, leaving both lateinit fields
        // unset.
        if (information == null) {
            finish()
            return
        }
        issueTocInformation = information
        DaggerHtmlPreviewArticleReaderComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.getApplicationComponent())
            .activityModule(ActivityModule(this))
            .htmlPreviewArticleReaderModule(HtmlPreviewArticleReaderModule(this, issueTocInformation))
            .build()
            .inject(this)
        startReader()
    }

    override fun onConversionBoxClicked() {
        CalnovoPro.sdk().preferences.paywallConversionButtonListener
            .onPaywallConversionButtonClicked(this, issueTocInformation)
    }
}
