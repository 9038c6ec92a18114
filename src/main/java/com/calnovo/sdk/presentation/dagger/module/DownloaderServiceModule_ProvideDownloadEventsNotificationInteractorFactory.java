/*
 * Provides the DownloadEventsInteractor from DownloaderServiceModule's
 * provideDownloadEventsNotificationInteractor, which takes no arguments. get(), provideInstance
 * and the proxy form a straight chain that ends in a null check, and the factory caches nothing.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.DownloadEventsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory
    implements Factory<DownloadEventsInteractor> {
  private final DownloaderServiceModule module;

  /**
   * The module is not null-checked here, so a null surfaces only when get() calls into it.
   */
  public DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory(
      DownloaderServiceModule module) {
    this.module = module;
  }

  @Override
  public DownloadEventsInteractor get() {
    return provideInstance(module);
  }

  /**
   * Returns a new factory on each call, like the constructor.
   */
  public static DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory
      create(DownloaderServiceModule module) {
    return new DownloaderServiceModule_ProvideDownloadEventsNotificationInteractorFactory(
        module);
  }

  public static DownloadEventsInteractor provideInstance(DownloaderServiceModule module) {
    return proxyProvideDownloadEventsNotificationInteractor(module);
  }

  /**
   * Proxies {@link DownloaderServiceModule#provideDownloadEventsNotificationInteractor()}.
   */
  public static DownloadEventsInteractor
      proxyProvideDownloadEventsNotificationInteractor(DownloaderServiceModule instance) {
    // Converts a null interactor into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideDownloadEventsNotificationInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
