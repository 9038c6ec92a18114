/*
 * Produces the DownloaderServiceContract.UserActionsListener by passing a view, three interactors
 * and a notification repository to DownloaderServiceModule.providePresenter. get() hands the
 * providers to provideInstance, which resolves them in parameter order. proxyProvidePresenter then
 * calls the module and rejects a null listener. The view comes through a provider like the other
 * inputs, so the listener receives whatever View that provider returns when get() runs. Nothing is
 * cached, so each get() yields a listener built from a new round of lookups.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderInteractor;
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor;
import com.calnovo.sdk.domain.repository.NotificationRepository;
import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderServiceModule_ProvidePresenterFactory
    implements Factory<DownloaderServiceContract.UserActionsListener> {
  private final DownloaderServiceModule module;

  /**
   * Supplies the DownloaderServiceContract.View that reaches the module as contract, the first
   * argument.
   */
  private final Provider<DownloaderServiceContract.View> contractProvider;

  /**
   * Supplies the DownloaderInteractor given as the second module argument.
   */
  private final Provider<DownloaderInteractor> downloaderInteractorProvider;

  /**
   * Supplies the DownloadEventsInteractor, the third argument to providePresenter.
   */
  private final Provider<DownloadEventsInteractor> downloadEventsInteractorProvider;

  /**
   * Supplies the DownloaderListenerInteractor, the fourth argument.
   */
  private final Provider<DownloaderListenerInteractor> downloaderListenerInteractorProvider;

  /**
   * Supplies the NotificationRepository, the last argument.
   */
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Stores the module and five providers unchecked and without calling them, so errors from any of
   * them appear only when get() runs.
   */
  public DownloaderServiceModule_ProvidePresenterFactory(
      DownloaderServiceModule module,
      Provider<DownloaderServiceContract.View> contractProvider,
      Provider<DownloaderInteractor> downloaderInteractorProvider,
      Provider<DownloadEventsInteractor> downloadEventsInteractorProvider,
      Provider<DownloaderListenerInteractor> downloaderListenerInteractorProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.downloaderInteractorProvider = downloaderInteractorProvider;
    this.downloadEventsInteractorProvider = downloadEventsInteractorProvider;
    this.downloaderListenerInteractorProvider = downloaderListenerInteractorProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public DownloaderServiceContract.UserActionsListener get() {
    return provideInstance(
        module,
        contractProvider,
        downloaderInteractorProvider,
        downloadEventsInteractorProvider,
        downloaderListenerInteractorProvider,
        notificationRepositoryProvider);
  }

  /**
   * Returns a new factory on each call, with the same effect as the constructor.
   */
  public static DownloaderServiceModule_ProvidePresenterFactory create(
      DownloaderServiceModule module,
      Provider<DownloaderServiceContract.View> contractProvider,
      Provider<DownloaderInteractor> downloaderInteractorProvider,
      Provider<DownloadEventsInteractor> downloadEventsInteractorProvider,
      Provider<DownloaderListenerInteractor> downloaderListenerInteractorProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new DownloaderServiceModule_ProvidePresenterFactory(
        module,
        contractProvider,
        downloaderInteractorProvider,
        downloadEventsInteractorProvider,
        downloaderListenerInteractorProvider,
        notificationRepositoryProvider);
  }

  /**
   * Static, so callers holding the providers can build a listener without a factory instance.
   */
  public static DownloaderServiceContract.UserActionsListener provideInstance(
      DownloaderServiceModule module,
      Provider<DownloaderServiceContract.View> contractProvider,
      Provider<DownloaderInteractor> downloaderInteractorProvider,
      Provider<DownloadEventsInteractor> downloadEventsInteractorProvider,
      Provider<DownloaderListenerInteractor> downloaderListenerInteractorProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    // Left-to-right evaluation fetches the view first and the notification repository last. If a
    // provider throws, the rest are not fetched and providePresenter is not called.
    return proxyProvidePresenter(
        module,
        contractProvider.get(),
        downloaderInteractorProvider.get(),
        downloadEventsInteractorProvider.get(),
        downloaderListenerInteractorProvider.get(),
        notificationRepositoryProvider.get());
  }

  /**
   * Proxies {@link DownloaderServiceModule#providePresenter(DownloaderServiceContract.View,
   * DownloaderInteractor, DownloadEventsInteractor, DownloaderListenerInteractor,
   * NotificationRepository)}.
   */
  public static DownloaderServiceContract.UserActionsListener proxyProvidePresenter(
      DownloaderServiceModule instance,
      DownloaderServiceContract.View contract,
      DownloaderInteractor downloaderInteractor,
      DownloadEventsInteractor downloadEventsInteractor,
      DownloaderListenerInteractor downloaderListenerInteractor,
      NotificationRepository notificationRepository) {
    // A null listener from the module is reported as a NullPointerException with this message
    // rather than returned.
    return Preconditions.checkNotNull(
        instance.providePresenter(
            contract,
            downloaderInteractor,
            downloadEventsInteractor,
            downloaderListenerInteractor,
            notificationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
