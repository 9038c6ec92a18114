/*
 * Builds CalnovoProReader values by gathering three interactors, a content provider, content, a
 * tracker, coroutine dispatchers and a navigator, then handing them to
 * ApplicationModule.provideCalnovoReader. The call path runs from get() to provideInstance, which
 * turns each stored provider into a value. It ends in proxyProvideCalnovoReader, which invokes the
 * module and rejects null. No field changes after construction, so one factory can serve repeated
 * get() calls, each returning whatever the module method produces for that set of inputs.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.coroutines.CoroutineDispatchers;
import app.tracking.api.Tracker;

import com.calnovo.sdk.CalnovoProContent;
import com.calnovo.sdk.CalnovoProReader;
import com.calnovo.sdk.domain.SdkContentProvider;
import com.calnovo.sdk.domain.interactor.FeaturedArticleInteractor;
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor;
import com.calnovo.sdk.domain.interactor.PreviewArticleInteractor;
import com.calnovo.sdk.presentation.common.SdkNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for CalnovoProReader, which takes eight dependencies. All are resolved again on each
 * get(), so any sharing of instances depends on how the providers themselves are scoped.
 */
public final class ApplicationModule_ProvideCalnovoReaderFactory
    implements Factory<CalnovoProReader> {
  /**
   * This module's provideCalnovoReader does the actual construction, and the reference is never
   * replaced after the constructor.
   */
  private final ApplicationModule module;

  /**
   * Supplies the IssueDownloaderInteractor, the first value resolved and the first argument given
   * to the module.
   */
  private final Provider<IssueDownloaderInteractor> issueDownloaderInteractorProvider;

  private final Provider<FeaturedArticleInteractor> featuredArticleInteractorProvider;

  private final Provider<PreviewArticleInteractor> previewArticleInteractorProvider;

  /**
   * This is a Provider<SdkContentProvider> even without the Provider suffix in its name, and
   * provideInstance calls get() on it like the other provider fields.
   */
  private final Provider<SdkContentProvider> sdkContentProvider;

  /**
   * Supplies the CalnovoProContent that reaches the module as contentManager.
   */
  private final Provider<CalnovoProContent> contentManagerProvider;

  /**
   * Supplies the Tracker that arrives at the module as the tracker argument.
   */
  private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;

  /**
   * Supplies the CoroutineDispatchers, passed through unchanged as the seventh module argument.
   */
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Supplies the SdkNavigator, the last argument to provideCalnovoReader.
   */
  private final Provider<SdkNavigator> sdkNavigatorProvider;

  /**
   * Stores the module and eight providers without null checks and without calling any of them, so
   * building the factory creates no dependencies and a bad provider fails only on the first get().
   */
  public ApplicationModule_ProvideCalnovoReaderFactory(
      ApplicationModule module,
      Provider<IssueDownloaderInteractor> issueDownloaderInteractorProvider,
      Provider<FeaturedArticleInteractor> featuredArticleInteractorProvider,
      Provider<PreviewArticleInteractor> previewArticleInteractorProvider,
      Provider<SdkContentProvider> sdkContentProvider,
      Provider<CalnovoProContent> contentManagerProvider,
      Provider<Tracker> calnovoAnalyticsRepositoryProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<SdkNavigator> sdkNavigatorProvider) {
    this.module = module;
    this.issueDownloaderInteractorProvider = issueDownloaderInteractorProvider;
    this.featuredArticleInteractorProvider = featuredArticleInteractorProvider;
    this.previewArticleInteractorProvider = previewArticleInteractorProvider;
    this.sdkContentProvider = sdkContentProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
  }

  /**
   * Each call repeats the whole chain: eight provider lookups and one module call.
   */
  @Override
  public CalnovoProReader get() {
    // Passes the providers themselves, not their values, so resolution happens inside
    // provideInstance.
    return provideInstance(
        module,
        issueDownloaderInteractorProvider,
        featuredArticleInteractorProvider,
        previewArticleInteractorProvider,
        sdkContentProvider,
        contentManagerProvider,
        calnovoAnalyticsRepositoryProvider,
        coroutineDispatchersProvider,
        sdkNavigatorProvider);
  }

  /**
   * Equivalent to the constructor, returning a new factory on each call.
   */
  public static ApplicationModule_ProvideCalnovoReaderFactory create(
      ApplicationModule module,
      Provider<IssueDownloaderInteractor> issueDownloaderInteractorProvider,
      Provider<FeaturedArticleInteractor> featuredArticleInteractorProvider,
      Provider<PreviewArticleInteractor> previewArticleInteractorProvider,
      Provider<SdkContentProvider> sdkContentProvider,
      Provider<CalnovoProContent> contentManagerProvider,
      Provider<Tracker> calnovoAnalyticsRepositoryProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<SdkNavigator> sdkNavigatorProvider) {
    return new ApplicationModule_ProvideCalnovoReaderFactory(
        module,
        issueDownloaderInteractorProvider,
        featuredArticleInteractorProvider,
        previewArticleInteractorProvider,
        sdkContentProvider,
        contentManagerProvider,
        calnovoAnalyticsRepositoryProvider,
        coroutineDispatchersProvider,
        sdkNavigatorProvider);
  }

  /**
   * Static, so code that already holds the providers can build a reader without a factory
   * instance.
   */
  public static CalnovoProReader provideInstance(
      ApplicationModule module,
      Provider<IssueDownloaderInteractor> issueDownloaderInteractorProvider,
      Provider<FeaturedArticleInteractor> featuredArticleInteractorProvider,
      Provider<PreviewArticleInteractor> previewArticleInteractorProvider,
      Provider<SdkContentProvider> sdkContentProvider,
      Provider<CalnovoProContent> contentManagerProvider,
      Provider<Tracker> calnovoAnalyticsRepositoryProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<SdkNavigator> sdkNavigatorProvider) {
    // Arguments are evaluated left to right, so the providers are called in declaration order from
    // issue downloader to navigator. An exception from one skips the remaining providers and the
    // module call.
    return proxyProvideCalnovoReader(
        module,
        issueDownloaderInteractorProvider.get(),
        featuredArticleInteractorProvider.get(),
        previewArticleInteractorProvider.get(),
        sdkContentProvider.get(),
        contentManagerProvider.get(),
        calnovoAnalyticsRepositoryProvider.get(),
        coroutineDispatchersProvider.get(),
        sdkNavigatorProvider.get());
  }

  /**
   * Proxies {@link ApplicationModule#provideCalnovoReader(IssueDownloaderInteractor,
   * FeaturedArticleInteractor, PreviewArticleInteractor, SdkContentProvider, CalnovoProContent,
   * Tracker, CoroutineDispatchers, SdkNavigator)}.
   */
  public static CalnovoProReader proxyProvideCalnovoReader(
      ApplicationModule instance,
      IssueDownloaderInteractor issueDownloaderInteractor,
      FeaturedArticleInteractor featuredArticleInteractor,
      PreviewArticleInteractor previewArticleInteractor,
      SdkContentProvider sdkContentProvider,
      CalnovoProContent contentManager,
      Tracker tracker,
      CoroutineDispatchers coroutineDispatchers,
      SdkNavigator sdkNavigator) {
    // A null from provideCalnovoReader surfaces as NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideCalnovoReader(
            issueDownloaderInteractor,
            featuredArticleInteractor,
            previewArticleInteractor,
            sdkContentProvider,
            contentManager,
            tracker,
            coroutineDispatchers,
            sdkNavigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
