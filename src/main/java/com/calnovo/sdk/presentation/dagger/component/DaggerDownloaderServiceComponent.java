/*
 * Builds and wires the dependencies of a DownloaderService. A Builder collects a
 * DownloaderServiceModule and an ApplicationComponent, build() checks that both are present, and
 * the constructor sets up every provider once. Objects made by the module are wrapped in
 * DoubleCheck, so one component instance creates its view, download-events interactor, presenter
 * and network change receiver at most once and returns those same objects afterwards.
 * Application-level dependencies come through small Provider adapters that ask the
 * ApplicationComponent on each get() and reject a null result. inject() fills the service's
 * presenter and network change receiver fields from the cached providers.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor;
import com.calnovo.sdk.domain.repository.NotificationRepository;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule_ProvideNetworkChangeReceiverFactory;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule_ProvidePresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.DownloaderServiceModule_ProvideViewFactory;
import com.calnovo.sdk.presentation.download.view.service.DownloaderService;
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract;
import com.calnovo.sdk.presentation.download.view.service.DownloaderService_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDownloaderServiceComponent implements DownloaderServiceComponent {
  /**
   * Cached view. The presenter factory receives this provider, so it has to be assigned before
   * providePresenterProvider is built.
   */
  private Provider<DownloaderServiceContract.View> provideViewProvider;

  private DownloaderInteractorProvider downloaderInteractorProvider;

  /**
   * Cached per component instance. In this class it is read only by the presenter factory.
   */
  private Provider<DownloadEventsInteractor> provideDownloadEventsNotificationInteractorProvider;

  private DownloaderListenerManagerProvider downloaderListenerManagerProvider;

  private NotificationRepositoryProvider notificationRepositoryProvider;

  /**
   * Shared by downloaderServicePresenter() and inject(). Both therefore get one presenter instance
   * for the life of this component.
   */
  private Provider<DownloaderServiceContract.UserActionsListener> providePresenterProvider;

  private DownloadServiceInteractorProvider downloadServiceInteractorProvider;

  private BookmarkInteractorProvider bookmarkInteractorProvider;

  private ReaderCoroutinesDispatchersProvider readerCoroutinesDispatchersProvider;

  /**
   * Cached receiver. It is built from three application-level inputs: the download service
   * interactor, the bookmark interactor and the coroutine dispatchers.
   */
  private Provider<NetworkChangeReceiver> provideNetworkChangeReceiverProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that both
   * inputs are non-null.
   */
  private DaggerDownloaderServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the field values as they stand at that moment,
   * so a provider must be assigned before any line that passes it on. If the presenter line ran
   * before the view line, the presenter factory would be handed a null view provider.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider = DoubleCheck.provider(DownloaderServiceModule_ProvideViewFactory.create(builder.downloaderServiceModule));
    this.downloaderInteractorProvider = new DownloaderInteractorProvider(builder.applicationComponent);
    this.provideDownloadEventsNotificationInteractorProvider = DoubleCheck.provider(DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory.create(builder.downloaderServiceModule));
    this.downloaderListenerManagerProvider = new DownloaderListenerManagerProvider(builder.applicationComponent);
    this.notificationRepositoryProvider = new NotificationRepositoryProvider(builder.applicationComponent);
    // The first get() resolves the view, the three interactor and repository inputs and the
    // module, then calls the module's presenter method. DoubleCheck returns that same object on
    // every later call.
    this.providePresenterProvider = DoubleCheck.provider(DownloaderServiceModule_ProvidePresenterFactory.create(builder.downloaderServiceModule, provideViewProvider, downloaderInteractorProvider, provideDownloadEventsNotificationInteractorProvider, downloaderListenerManagerProvider, notificationRepositoryProvider));
    this.downloadServiceInteractorProvider = new DownloadServiceInteractorProvider(builder.applicationComponent);
    this.bookmarkInteractorProvider = new BookmarkInteractorProvider(builder.applicationComponent);
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(builder.applicationComponent);
    // All three inputs are uncached adapters, so they reach ApplicationComponent only when this
    // receiver is first requested.
    this.provideNetworkChangeReceiverProvider = DoubleCheck.provider(DownloaderServiceModule_ProvideNetworkChangeReceiverFactory.create(builder.downloaderServiceModule, downloadServiceInteractorProvider, bookmarkInteractorProvider, readerCoroutinesDispatchersProvider));
  }

  /**
   * Returns the cached presenter. Whichever call comes first, this one or inject(), creates it.
   */
  @Override
  public DownloaderServiceContract.UserActionsListener downloaderServicePresenter() {
    return providePresenterProvider.get();
  }

  @Override
  public void inject(DownloaderService service) {
    injectDownloaderService(service);
  }

  /**
   * The presenter is fetched before the receiver. Both come from DoubleCheck providers, so several
   * services injected by one component share the same two objects.
   */
  private DownloaderService injectDownloaderService(DownloaderService downloaderService) {
    DownloaderService_MembersInjector.injectPresenter(downloaderService, providePresenterProvider.get());
    DownloaderService_MembersInjector.injectNetworkChangeReceiver(downloaderService, provideNetworkChangeReceiverProvider.get());
    return downloaderService;
  }

  /**
   * Each setter rejects null at once with NullPointerException and returns the builder for
   * chaining. Calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private DownloaderServiceModule downloaderServiceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder downloaderServiceModule(DownloaderServiceModule downloaderServiceModule) {
      this.downloaderServiceModule = Preconditions.checkNotNull(downloaderServiceModule);
      return this;
    }

    /**
     * Throws IllegalStateException if a setter was never called. The module is checked first, so
     * when both inputs are missing the error names DownloaderServiceModule.
     */
    public DownloaderServiceComponent build() {
      Preconditions.checkBuilderRequirement(downloaderServiceModule, DownloaderServiceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDownloaderServiceComponent(this);
    }
  }

  /**
   * Adapts downloaderInteractor() to a Provider. Nothing is cached here, so each get() asks the
   * application component again. A null answer throws NullPointerException with the message shown.
   */
  private static class DownloaderInteractorProvider implements Provider<DownloaderInteractor> {
    private final ApplicationComponent applicationComponent;

    DownloaderInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DownloaderInteractor get() {
      return Preconditions.checkNotNull(applicationComponent.downloaderInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same uncached adapter pattern, here for downloaderListenerManager(). It feeds only the
   * presenter factory.
   */
  private static class DownloaderListenerManagerProvider implements Provider<DownloaderListenerInteractor> {
    private final ApplicationComponent applicationComponent;

    DownloaderListenerManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DownloaderListenerInteractor get() {
      return Preconditions.checkNotNull(applicationComponent.downloaderListenerManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uncached adapter for notificationRepository(). It is the last of the presenter's inputs.
   */
  private static class NotificationRepositoryProvider implements Provider<NotificationRepository> {
    private final ApplicationComponent applicationComponent;

    NotificationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.notificationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uncached adapter for downloadServiceInteractor(). It is used only by the network change
   * receiver factory.
   */
  private static class DownloadServiceInteractorProvider implements Provider<DownloadServiceInteractor> {
    private final ApplicationComponent applicationComponent;

    DownloadServiceInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DownloadServiceInteractor get() {
      return Preconditions.checkNotNull(applicationComponent.downloadServiceInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uncached adapter for bookmarkInteractor(). It is also used only by the receiver factory.
   */
  private static class BookmarkInteractorProvider implements Provider<BookmarkInteractor> {
    private final ApplicationComponent applicationComponent;

    BookmarkInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BookmarkInteractor get() {
      return Preconditions.checkNotNull(applicationComponent.bookmarkInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uncached adapter for readerCoroutinesDispatchers(). It supplies the receiver with its
   * CoroutineDispatchers.
   */
  private static class ReaderCoroutinesDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent applicationComponent;

    ReaderCoroutinesDispatchersProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.readerCoroutinesDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
