/*
 * Turns an ApplicationModule and a provider of DownloadServiceInteractor into CalnovoProEngine
 * values for the injection graph. Control runs from get() to provideInstance, which pulls one
 * interactor from the provider. From there it goes to proxyProvideCalnovoEngine, which calls the
 * module method and rejects a null result. The module and the provider are fixed at construction
 * and shared by every call.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that produces a CalnovoProEngine from ApplicationModule. It keeps no instance, so
 * every get() returns whatever the module method builds from a freshly fetched
 * DownloadServiceInteractor.
 */
public final class ApplicationModule_ProvideCalnovoEngineFactory implements Factory<CalnovoProEngine> {
  private final ApplicationModule module;

  private final Provider<DownloadServiceInteractor> downloadServiceInteractorProvider;

  public ApplicationModule_ProvideCalnovoEngineFactory(
      ApplicationModule module,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider) {
    this.module = module;
    this.downloadServiceInteractorProvider = downloadServiceInteractorProvider;
  }

  @Override
  public CalnovoProEngine get() {
    return provideInstance(module, downloadServiceInteractorProvider);
  }

  public static ApplicationModule_ProvideCalnovoEngineFactory create(
      ApplicationModule module,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider) {
    return new ApplicationModule_ProvideCalnovoEngineFactory(module, downloadServiceInteractorProvider);
  }

  public static CalnovoProEngine provideInstance(
      ApplicationModule module,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider) {
    // The interactor is fetched before the module is called, so if the provider throws,
    // provideCalnovoEngine never runs.
    return proxyProvideCalnovoEngine(module, downloadServiceInteractorProvider.get());
  }

  /** Proxies {@link ApplicationModule#provideCalnovoEngine(DownloadServiceInteractor)}. */
  public static CalnovoProEngine proxyProvideCalnovoEngine(
      ApplicationModule instance, DownloadServiceInteractor downloadServiceInteractor) {
    // A null engine from the module becomes a NullPointerException carrying this message, so null
    // never reaches an injection site.
    return Preconditions.checkNotNull(
        instance.provideCalnovoEngine(downloadServiceInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
