/*
 * Builds a TocInteractor by resolving a DatabaseRepository and a TocMapper from their providers
 * and passing both to TocModule.provideTocInteractor$reader_release. get() delegates to
 * provideInstance, which resolves the providers, and that to the proxy, which calls the module and
 * rejects null. No instance is kept, so each get() repeats both the resolution and the module
 * call.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.data.database.mapper.TocMapper;
import com.calnovo.sdk.domain.interactor.TocInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TocModule_ProvideTocInteractor$reader_releaseFactory
    implements Factory<TocInteractor> {
  private final TocModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  /**
   * Supplies the TocMapper that is handed to the module along with the repository; on each get()
   * it is resolved after the repository provider.
   */
  private final Provider<TocMapper> tocMapperProvider;

  public TocModule_ProvideTocInteractor$reader_releaseFactory(
      TocModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<TocMapper> tocMapperProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.tocMapperProvider = tocMapperProvider;
  }

  @Override
  public TocInteractor get() {
    return provideInstance(module, databaseRepositoryProvider, tocMapperProvider);
  }

  public static TocModule_ProvideTocInteractor$reader_releaseFactory create(
      TocModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<TocMapper> tocMapperProvider) {
    return new TocModule_ProvideTocInteractor$reader_releaseFactory(
        module, databaseRepositoryProvider, tocMapperProvider);
  }

  public static TocInteractor provideInstance(
      TocModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<TocMapper> tocMapperProvider) {
    return proxyProvideTocInteractor$reader_release(
        module, databaseRepositoryProvider.get(), tocMapperProvider.get());
  }

  public static TocInteractor proxyProvideTocInteractor$reader_release(
      TocModule instance,
      DatabaseRepository databaseRepository,
      TocMapper tocMapper) {
    // checkNotNull returns the module's interactor when it is non-null and otherwise throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideTocInteractor$reader_release(databaseRepository, tocMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
