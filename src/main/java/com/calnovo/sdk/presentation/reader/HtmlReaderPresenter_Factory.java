/*
 * A Dagger factory that builds HtmlReaderPresenter instances. It holds one Provider per
 * constructor argument, kept in the same order as the presenter's constructor. get() delegates to
 * provideInstance, which reads a fresh value from every provider and constructs a new presenter on
 * each call. create and newHtmlReaderPresenter are static entry points: create wraps a set of
 * providers in a factory, and newHtmlReaderPresenter builds a presenter from values that are
 * already resolved.
 */
package com.calnovo.sdk.presentation.reader;

import app.coroutines.CoroutineDispatchers;
import app.tracking.api.Tracker;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the dependency graph can request presenters through get() as it
 * would any Provider.
 */
public final class HtmlReaderPresenter_Factory implements Factory<HtmlReaderPresenter> {
  private final Provider<IssueInformation> issueInformationProvider;

  private final Provider<HtmlReaderContract.View> viewProvider;

  private final Provider<HtmlReaderInteractor> interactorProvider;

  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

  private final Provider<SdkNavigator> sdkNavigatorProvider;

  private final Provider<CalnovoProEngine> engineManagerProvider;

  /**
   * Boxed Boolean provider. The value is unboxed into the presenter's boolean parameter, so it
   * must not be null.
   */
  private final Provider<Boolean> hasThankYouPageProvider;

  /**
   * Boxed Integer provider for the story id. As with the thank-you flag, unboxing a null value
   * would throw NullPointerException.
   */
  private final Provider<Integer> storyIdProvider;

  private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatcherProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called, so building the factory
   * does not build any dependency.
   */
  public HtmlReaderPresenter_Factory(Provider<IssueInformation> issueInformationProvider,
      Provider<HtmlReaderContract.View> viewProvider,
      Provider<HtmlReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider, Provider<CalnovoProEngine> engineManagerProvider,
      Provider<Boolean> hasThankYouPageProvider, Provider<Integer> storyIdProvider,
      Provider<Tracker> calnovoAnalyticsRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineDispatchers> coroutineDispatcherProvider) {
    this.issueInformationProvider = issueInformationProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
    this.engineManagerProvider = engineManagerProvider;
    this.hasThankYouPageProvider = hasThankYouPageProvider;
    this.storyIdProvider = storyIdProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Each call produces a new presenter with fresh provider values; this factory does not cache the
   * result.
   */
  @Override public HtmlReaderPresenter get() {
    return provideInstance(issueInformationProvider, viewProvider, interactorProvider,
        bookmarkInteractorProvider, sdkNavigatorProvider, engineManagerProvider,
        hasThankYouPageProvider, storyIdProvider, calnovoAnalyticsRepositoryProvider,
        fileSystemRepositoryProvider, userRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * The argument order matches HtmlReaderPresenter's constructor exactly. Reordering either side
   * would pass values to the wrong parameters where types coincide, or fail to compile where they
   * differ.
   */
  public static HtmlReaderPresenter provideInstance(
      Provider<IssueInformation> issueInformationProvider,
      Provider<HtmlReaderContract.View> viewProvider,
      Provider<HtmlReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider, Provider<CalnovoProEngine> engineManagerProvider,
      Provider<Boolean> hasThankYouPageProvider, Provider<Integer> storyIdProvider,
      Provider<Tracker> calnovoAnalyticsRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineDispatchers> coroutineDispatcherProvider) {
    // Every provider is read once per construction, in constructor order. Scoped providers may
    // return shared instances, while unscoped ones return new objects.
    return new HtmlReaderPresenter(issueInformationProvider.get(), viewProvider.get(),
        interactorProvider.get(), bookmarkInteractorProvider.get(), sdkNavigatorProvider.get(),
        engineManagerProvider.get(), hasThankYouPageProvider.get(), storyIdProvider.get(),
        calnovoAnalyticsRepositoryProvider.get(), fileSystemRepositoryProvider.get(),
        userRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * Static creation point for the factory, taking the same twelve providers in the same order as
   * the constructor.
   */
  public static HtmlReaderPresenter_Factory create(
      Provider<IssueInformation> issueInformationProvider,
      Provider<HtmlReaderContract.View> viewProvider,
      Provider<HtmlReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider, Provider<CalnovoProEngine> engineManagerProvider,
      Provider<Boolean> hasThankYouPageProvider, Provider<Integer> storyIdProvider,
      Provider<Tracker> calnovoAnalyticsRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoroutineDispatchers> coroutineDispatcherProvider) {
    // Simply wraps the providers without reading them, so any failure from a provider shows up
    // only on a later get().
    return new HtmlReaderPresenter_Factory(issueInformationProvider, viewProvider,
        interactorProvider, bookmarkInteractorProvider, sdkNavigatorProvider, engineManagerProvider,
        hasThankYouPageProvider, storyIdProvider, calnovoAnalyticsRepositoryProvider,
        fileSystemRepositoryProvider, userRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds a presenter from values that are already resolved, skipping the providers, for callers
   * that hold the dependencies directly.
   */
  public static HtmlReaderPresenter newHtmlReaderPresenter(IssueInformation issueInformation,
      HtmlReaderContract.View view, HtmlReaderInteractor interactor,
      BookmarkInteractor bookmarkInteractor, SdkNavigator sdkNavigator,
      CalnovoProEngine engineManager, boolean hasThankYouPage, int storyId, Tracker calnovoAnalyticsRepository,
      FileSystemRepository fileSystemRepository, UserRepository userRepository, CoroutineDispatchers dispatchers) {
    return new HtmlReaderPresenter(issueInformation, view, interactor, bookmarkInteractor,
        sdkNavigator, engineManager, hasThankYouPage, storyId, calnovoAnalyticsRepository,
        fileSystemRepository, userRepository, dispatchers);
  }
}
