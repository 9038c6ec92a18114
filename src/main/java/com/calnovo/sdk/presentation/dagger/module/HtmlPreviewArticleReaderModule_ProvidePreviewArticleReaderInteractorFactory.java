/*
 * Supplies the preview article reader's interactor to Dagger. It resolves a UserRepository and a
 * Tracker from their providers and passes both to the module's
 * providePreviewArticleReaderInteractor. get() forwards to provideInstance, which resolves the
 * providers in that order. provideInstance then calls proxyProvidePreviewArticleReaderInteractor,
 * which makes the module call and null-checks it. The preview presenter factory receives this
 * interactor through its interactorProvider.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.tracking.api.Tracker;
import com.calnovo.sdk.domain.interactor.HtmlPreviewArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory of the preview article reader's interactor.
 */
public final class HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory implements Factory<HtmlPreviewArticleReaderInteractor> {
  /**
   * Module whose providePreviewArticleReaderInteractor builds each interactor.
   */
  private final HtmlPreviewArticleReaderModule module;

  /**
   * Asked on every get(); whether the repository is shared depends on this provider.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Holds a Tracker provider despite its name; the Tracker value is passed on as the module's
   * analyticsRepository argument.
   */
  private final Provider<Tracker> analyticsRepositoryProvider;

  public HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory(
      HtmlPreviewArticleReaderModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Tracker> analyticsRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public HtmlPreviewArticleReaderInteractor get() {
    // Each call builds a new interactor through the module.
    return provideInstance(module, userRepositoryProvider, analyticsRepositoryProvider);
  }

  public static HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory create(
      HtmlPreviewArticleReaderModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Tracker> analyticsRepositoryProvider) {
    return new HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory(module, userRepositoryProvider, analyticsRepositoryProvider);
  }

  public static HtmlPreviewArticleReaderInteractor provideInstance(
      HtmlPreviewArticleReaderModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Tracker> analyticsRepositoryProvider) {
    // Java's left-to-right argument order means the repository is fetched before the Tracker. An
    // exception from the first provider skips the second.
    return proxyProvidePreviewArticleReaderInteractor(module, userRepositoryProvider.get(), analyticsRepositoryProvider.get());
  }

  public static HtmlPreviewArticleReaderInteractor proxyProvidePreviewArticleReaderInteractor(
      HtmlPreviewArticleReaderModule instance,
      UserRepository userRepository,
      Tracker analyticsRepository) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePreviewArticleReaderInteractor(userRepository, analyticsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
