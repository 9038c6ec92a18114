/*
 * Supplies the featured article reader's interactor to Dagger by passing a UserRepository from its
 * provider to the module's provideHtmlFeaturedArticleReaderInteractor. get() forwards to the
 * static provideInstance, which resolves the provider. provideInstance then calls
 * proxyProvideHtmlFeaturedArticleReaderInteractor, which makes the module call and null-checks it.
 * The presenter factory for the same screen takes this interactor through its interactorProvider.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory of the featured article reader's interactor.
 */
public final class HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderInteractorFactory implements Factory<HtmlFeaturedArticleReaderInteractor> {
  /**
   * Module instance that holds the screen's view and article; this factory only calls its
   * interactor method.
   */
  private final HtmlFeaturedArticleReaderModule module;

  /**
   * Asked once per get(), so the repository each interactor receives depends on how this provider
   * is scoped.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderInteractorFactory(
      HtmlFeaturedArticleReaderModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public HtmlFeaturedArticleReaderInteractor get() {
    return provideInstance(module, userRepositoryProvider);
  }

  public static HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderInteractorFactory create(
      HtmlFeaturedArticleReaderModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderInteractorFactory(module, userRepositoryProvider);
  }

  public static HtmlFeaturedArticleReaderInteractor provideInstance(
      HtmlFeaturedArticleReaderModule module,
      Provider<UserRepository> userRepositoryProvider) {
    // The static form takes the module and the provider explicitly, so it works without an
    // instance of this factory.
    return proxyProvideHtmlFeaturedArticleReaderInteractor(module, userRepositoryProvider.get());
  }

  public static HtmlFeaturedArticleReaderInteractor proxyProvideHtmlFeaturedArticleReaderInteractor(
      HtmlFeaturedArticleReaderModule instance,
      UserRepository userRepository) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideHtmlFeaturedArticleReaderInteractor(userRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
