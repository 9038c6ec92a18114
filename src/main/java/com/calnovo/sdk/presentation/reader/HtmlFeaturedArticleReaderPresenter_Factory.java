/*
 * Builds HtmlFeaturedArticleReaderPresenter objects by calling its constructor with a view, an
 * interactor and featured-article information. get() passes the three stored providers to
 * provideInstance, which resolves each one and constructs the presenter. No module sits in
 * between, and no null check is needed because a constructor cannot return null. Every get() call
 * creates a new presenter.
 */
package com.calnovo.sdk.presentation.reader;

import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractor;
import com.calnovo.sdk.domain.model.external.FeaturedArticleInformation;
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HtmlFeaturedArticleReaderPresenter_Factory implements Factory<HtmlFeaturedArticleReaderPresenter> {

    /**
     * Each provider is resolved again on every get(), so these fields hold providers, not values.
     */
    private final Provider<BaseHtmlReaderContract.View> viewProvider;
    private final Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider;
    private final Provider<FeaturedArticleInformation> featuredArticleInformationProvider;

    public HtmlFeaturedArticleReaderPresenter_Factory(Provider<BaseHtmlReaderContract.View> viewProvider,
            Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider,
            Provider<FeaturedArticleInformation> featuredArticleInformationProvider) {
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.featuredArticleInformationProvider = featuredArticleInformationProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static HtmlFeaturedArticleReaderPresenter_Factory create(
            Provider<BaseHtmlReaderContract.View> viewProvider,
            Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider,
            Provider<FeaturedArticleInformation> featuredArticleInformationProvider) {
        return new HtmlFeaturedArticleReaderPresenter_Factory(viewProvider, interactorProvider,
         featuredArticleInformationProvider);
    }

    /**
     * Constructs directly from already-resolved values, for callers that do not hold providers.
     */
    public static HtmlFeaturedArticleReaderPresenter newHtmlFeaturedArticleReaderPresenter(
            BaseHtmlReaderContract.View view,
            HtmlFeaturedArticleReaderInteractor interactor,
            FeaturedArticleInformation featuredArticleInformation) {
        return new HtmlFeaturedArticleReaderPresenter(view, interactor, featuredArticleInformation);
    }

    /**
     * Calls get() once on each provider, in order view, interactor, information, then passes the
     * results to the presenter constructor.
     */
    public static HtmlFeaturedArticleReaderPresenter provideInstance(
            Provider<BaseHtmlReaderContract.View> viewProvider,
            Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider,
            Provider<FeaturedArticleInformation> featuredArticleInformationProvider) {
        return new HtmlFeaturedArticleReaderPresenter(viewProvider.get(), interactorProvider.get(),
                featuredArticleInformationProvider.get());
    }

    /**
     * Builds a new presenter on each call; nothing is cached in this factory.
     */
    @Override
    public HtmlFeaturedArticleReaderPresenter get() {
        return provideInstance(viewProvider, interactorProvider, featuredArticleInformationProvider);
    }
}
