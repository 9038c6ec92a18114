/*
 * Supplies the featured article reader's presenter to Dagger. It resolves a view provider and an
 * interactor provider and passes both values to the module's
 * provideHtmlFeaturedArticleReaderPresenter, which adds the article held by the module. get()
 * forwards to provideInstance, which resolves both providers. provideInstance then calls
 * proxyProvideHtmlFeaturedArticleReaderPresenter for the module call and the null check. The view
 * comes through the module's own provideHtmlReaderView binding, and the interactor comes through
 * provideHtmlFeaturedArticleReaderInteractor.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractor;
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory of the featured article reader's presenter.
 */
public final class HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderPresenterFactory implements Factory<BaseHtmlReaderContract.ViewActions> {
  /**
   * Module holding the article that the presenter is built with.
   */
  private final HtmlFeaturedArticleReaderModule module;

  /**
   * Yields the screen's view, normally the object given to the module's constructor.
   */
  private final Provider<BaseHtmlReaderContract.View> viewProvider;

  /**
   * Yields the interactor the presenter will call for user data.
   */
  private final Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider;

  public HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderPresenterFactory(
      HtmlFeaturedArticleReaderModule module,
      Provider<BaseHtmlReaderContract.View> viewProvider,
      Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BaseHtmlReaderContract.ViewActions get() {
    return provideInstance(module, viewProvider, interactorProvider);
  }

  public static HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderPresenterFactory create(
      HtmlFeaturedArticleReaderModule module,
      Provider<BaseHtmlReaderContract.View> viewProvider,
      Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider) {
    return new HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderPresenterFactory(module, viewProvider, interactorProvider);
  }

  public static BaseHtmlReaderContract.ViewActions provideInstance(
      HtmlFeaturedArticleReaderModule module,
      Provider<BaseHtmlReaderContract.View> viewProvider,
      Provider<HtmlFeaturedArticleReaderInteractor> interactorProvider) {
    // Java evaluates arguments left to right, so the view is resolved before the interactor. If
    // either provider throws, no presenter is built.
    return proxyProvideHtmlFeaturedArticleReaderPresenter(module, viewProvider.get(), interactorProvider.get());
  }

  public static BaseHtmlReaderContract.ViewActions proxyProvideHtmlFeaturedArticleReaderPresenter(
      HtmlFeaturedArticleReaderModule instance,
      BaseHtmlReaderContract.View view,
      HtmlFeaturedArticleReaderInteractor interactor) {
    // A null presenter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideHtmlFeaturedArticleReaderPresenter(view, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
