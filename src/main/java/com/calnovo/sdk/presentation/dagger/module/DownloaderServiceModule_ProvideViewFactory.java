/*
 * Supplies the DownloaderServiceContract.View by calling DownloaderServiceModule's provideView on
 * every get(), with no other inputs and nothing cached. get() runs through provideInstance to
 * proxyProvideView, which null-checks the result.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.download.view.service.DownloaderServiceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloaderServiceModule_ProvideViewFactory
    implements Factory<DownloaderServiceContract.View> {
  private final DownloaderServiceModule module;

  /**
   * The module is stored as given, so a null one fails only when get() calls provideView.
   */
  public DownloaderServiceModule_ProvideViewFactory(DownloaderServiceModule module) {
    this.module = module;
  }

  @Override
  public DownloaderServiceContract.View get() {
    return provideInstance(module);
  }

  public static DownloaderServiceModule_ProvideViewFactory create(
      DownloaderServiceModule module) {
    return new DownloaderServiceModule_ProvideViewFactory(module);
  }

  public static DownloaderServiceContract.View provideInstance(DownloaderServiceModule module) {
    return proxyProvideView(module);
  }

  /** Proxies {@link DownloaderServiceModule#provideView()}. */
  public static DownloaderServiceContract.View proxyProvideView(
      DownloaderServiceModule instance) {
    // Throws NullPointerException with this message when provideView returns null.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
