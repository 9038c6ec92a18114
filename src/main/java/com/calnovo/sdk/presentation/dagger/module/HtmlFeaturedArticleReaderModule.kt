/*
 * Dagger module for the featured-article reader screen. It hands back the view it was constructed
 * with. It builds the interactor from an injected UserRepository and the presenter from the view,
 * the interactor and the stored FeaturedArticleInformation. The module instance must be created
 * with both constructor values before a component can use its bindings.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractor
import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractorImpl
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.dagger.PerActivity
import com.calnovo.sdk.presentation.reader.HtmlFeaturedArticleReaderPresenter
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import dagger.Module
import dagger.Provides

/**
 * Providers of the featured article reader: the screen and the article it shows.
 */
@Module
class HtmlFeaturedArticleReaderModule(
    private val view: BaseHtmlReaderContract.View,
    private val featuredArticleInformation: FeaturedArticleInformation
) {

    /**
     * Returns the constructor's view, which then reaches provideHtmlFeaturedArticleReaderPresenter
     * as its view parameter.
     */
    @Provides @PerActivity
    fun provideHtmlReaderView(): BaseHtmlReaderContract.View = view

    /**
     * The UserRepository is not bound here, so the graph this module is installed in has to supply
     * it.
     */
    @Provides @PerActivity
    fun provideHtmlFeaturedArticleReaderInteractor(userRepository: UserRepository): HtmlFeaturedArticleReaderInteractor =
        HtmlFeaturedArticleReaderInteractorImpl(userRepository)

    /**
     * The view and the interactor arrive as injected parameters. The article is not a graph
     * binding: it is read from the module's constructor field.
     */
    @Provides @PerActivity
    fun provideHtmlFeaturedArticleReaderPresenter(
        view: BaseHtmlReaderContract.View,
        interactor: HtmlFeaturedArticleReaderInteractor
    ): BaseHtmlReaderContract.ViewActions =
        HtmlFeaturedArticleReaderPresenter(view, interactor, featuredArticleInformation)
}
