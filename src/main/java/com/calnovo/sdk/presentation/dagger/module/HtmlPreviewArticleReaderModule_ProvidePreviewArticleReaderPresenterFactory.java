/*
 * Supplies the preview article reader's presenter to Dagger by passing an interactor from its
 * provider to the module's providePreviewArticleReaderPresenter. No view is injected here: the
 * module call receives only the interactor. get() forwards to provideInstance, which resolves the
 * provider and then calls proxyProvidePreviewArticleReaderPresenter. That last step makes the
 * module call and null-checks the result.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.HtmlPreviewArticleReaderInteractor;
import com.calnovo.sdk.presentation.reader.view.HtmlPreviewArticleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory of the preview article reader's presenter.
 */
public final class HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory implements Factory<HtmlPreviewArticleContract.ViewActions> {
  /**
   * Module whose providePreviewArticleReaderPresenter builds each presenter.
   */
  private final HtmlPreviewArticleReaderModule module;

  /**
   * Yields the interactor built from a UserRepository and a Tracker by the module's interactor
   * binding.
   */
  private final Provider<HtmlPreviewArticleReaderInteractor> interactorProvider;

  public HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory(
      HtmlPreviewArticleReaderModule module,
      Provider<HtmlPreviewArticleReaderInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HtmlPreviewArticleContract.ViewActions get() {
    return provideInstance(module, interactorProvider);
  }

  public static HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory create(
      HtmlPreviewArticleReaderModule module,
      Provider<HtmlPreviewArticleReaderInteractor> interactorProvider) {
    return new HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory(module, interactorProvider);
  }

  public static HtmlPreviewArticleContract.ViewActions provideInstance(
      HtmlPreviewArticleReaderModule module,
      Provider<HtmlPreviewArticleReaderInteractor> interactorProvider) {
    // The interactor is resolved on each call, so a new presenter gets whatever instance the
    // provider returns at that moment.
    return proxyProvidePreviewArticleReaderPresenter(module, interactorProvider.get());
  }

  public static HtmlPreviewArticleContract.ViewActions proxyProvidePreviewArticleReaderPresenter(
      HtmlPreviewArticleReaderModule instance,
      HtmlPreviewArticleReaderInteractor interactor) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.providePreviewArticleReaderPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
