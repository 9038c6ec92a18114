/*
 * Gives Dagger the view that HtmlFeaturedArticleReaderModule was constructed with. The factory has
 * no Provider dependencies: get() goes through provideInstance to proxyProvideHtmlReaderView,
 * which reads the module's provideHtmlReaderView and null-checks it.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that hands back the featured article reader's view.
 */
public final class HtmlFeaturedArticleReaderModule_ProvideHtmlReaderViewFactory implements Factory<BaseHtmlReaderContract.View> {
  /**
   * Only state of the factory; the view returned is whatever this module holds.
   */
  private final HtmlFeaturedArticleReaderModule module;

  public HtmlFeaturedArticleReaderModule_ProvideHtmlReaderViewFactory(
      HtmlFeaturedArticleReaderModule module) {
    this.module = module;
  }

  @Override
  public BaseHtmlReaderContract.View get() {
    return provideInstance(module);
  }

  public static HtmlFeaturedArticleReaderModule_ProvideHtmlReaderViewFactory create(
      HtmlFeaturedArticleReaderModule module) {
    return new HtmlFeaturedArticleReaderModule_ProvideHtmlReaderViewFactory(module);
  }

  public static BaseHtmlReaderContract.View provideInstance(
      HtmlFeaturedArticleReaderModule module) {
    // There are no providers to resolve, so provideInstance only forwards to the module call.
    return proxyProvideHtmlReaderView(module);
  }

  public static BaseHtmlReaderContract.View proxyProvideHtmlReaderView(
      HtmlFeaturedArticleReaderModule instance) {
    // Throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(
        instance.provideHtmlReaderView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
