/*
 * Supplies the HTML preview article reader. The view and the IssueTocInformation given at
 * construction feed the presenter, and an interactor built from UserRepository and Tracker is
 * passed to it. Each binding is @PerActivity, so the component keeps one of each.
 */
package com.calnovo.sdk.presentation.dagger.module

import app.tracking.api.Tracker

import com.calnovo.sdk.domain.interactor.HtmlPreviewArticleReaderInteractor
import com.calnovo.sdk.domain.interactor.HtmlPreviewArticleReaderInteractorImpl
import com.calnovo.sdk.domain.model.external.IssueTocInformation
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.HtmlPreviewArticleReaderPresenter
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.HtmlPreviewArticleContract

import dagger.Module
import dagger.Provides

@Module
class HtmlPreviewArticleReaderModule(private val view: BaseHtmlReaderContract.View, private val issueTocInformation: IssueTocInformation) {

    @Provides
    @PerActivity
    fun providePreviewArticleReaderInteractor(
        userRepository: UserRepository,
        analyticsRepository: Tracker
    ): HtmlPreviewArticleReaderInteractor = HtmlPreviewArticleReaderInteractorImpl(userRepository, analyticsRepository)

    /**
     * IssueTocInformation is used only here. The view is taken from the field directly, although
     * it is also exposed as a binding below.
     */
    @Provides
    @PerActivity
    fun providePreviewArticleReaderPresenter(interactor: HtmlPreviewArticleReaderInteractor): HtmlPreviewArticleContract.ViewActions =
        HtmlPreviewArticleReaderPresenter(view, interactor, issueTocInformation)

    @Provides
    @PerActivity
    fun providePreviewArticleView(): BaseHtmlReaderContract.View = view

}
