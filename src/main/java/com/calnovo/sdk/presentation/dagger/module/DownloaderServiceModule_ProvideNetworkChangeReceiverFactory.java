/*
 * Creates NetworkChangeReceiver objects from DownloaderServiceModule, feeding it a download
 * service interactor, a bookmark interactor and coroutine dispatchers. get() passes the stored
 * providers to provideInstance, which resolves each of them once per call.
 * proxyProvideNetworkChangeReceiver then invokes the module and rejects null. No receiver is kept
 * here, so every get() asks the module for a receiver again.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.data.connectivity.NetworkChangeReceiver;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloaderServiceModule_ProvideNetworkChangeReceiverFactory
    implements Factory<NetworkChangeReceiver> {
  private final DownloaderServiceModule module;

  /**
   * Supplies the DownloadServiceInteractor handed to the receiver as its first argument.
   */
  private final Provider<DownloadServiceInteractor> downloadServiceInteractorProvider;

  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

  /**
   * Supplies the CoroutineDispatchers passed to the module as its third argument.
   */
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Providers are stored without being called, so constructing the factory triggers no dependency
   * creation.
   */
  public DownloaderServiceModule_ProvideNetworkChangeReceiverFactory(
      DownloaderServiceModule module,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.module = module;
    this.downloadServiceInteractorProvider = downloadServiceInteractorProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public NetworkChangeReceiver get() {
    return provideInstance(
        module, downloadServiceInteractorProvider, bookmarkInteractorProvider, dispatchersProvider);
  }

  public static DownloaderServiceModule_ProvideNetworkChangeReceiverFactory create(
      DownloaderServiceModule module,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new DownloaderServiceModule_ProvideNetworkChangeReceiverFactory(
        module, downloadServiceInteractorProvider, bookmarkInteractorProvider, dispatchersProvider);
  }

  /**
   * Static form of get() for callers that already hold the providers.
   */
  public static NetworkChangeReceiver provideInstance(
      DownloaderServiceModule module,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    // Arguments are evaluated left to right: download service, then bookmarks, then dispatchers.
    // An exception from any provider skips the later ones and the module call.
    return proxyProvideNetworkChangeReceiver(
        module,
        downloadServiceInteractorProvider.get(),
        bookmarkInteractorProvider.get(),
        dispatchersProvider.get());
  }

  /**
   * Proxies {@link DownloaderServiceModule#provideNetworkChangeReceiver(DownloadServiceInteractor,
   * BookmarkInteractor, CoroutineDispatchers)}.
   */
  public static NetworkChangeReceiver proxyProvideNetworkChangeReceiver(
      DownloaderServiceModule instance,
      DownloadServiceInteractor downloadServiceInteractor,
      BookmarkInteractor bookmarkInteractor,
      CoroutineDispatchers dispatchers) {
    // A null receiver from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideNetworkChangeReceiver(
            downloadServiceInteractor, bookmarkInteractor, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
