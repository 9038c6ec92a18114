/*
 * Creates a ThankYouForReadingInteractor by taking a DatabaseRepository from its provider and
 * passing it to ThankYouForReadingModule.provideThankYouForReadingInteractor, which builds a
 * ThankYouForReadingInteractorImpl. get() runs through provideInstance, which resolves the
 * provider, to the proxy, which calls the module and rejects null. Nothing is cached here, and the
 * module method constructs a new object on every call, so each get() returns a new interactor.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory
    implements Factory<ThankYouForReadingInteractor> {
  private final ThankYouForReadingModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory(
      ThankYouForReadingModule module, Provider<DatabaseRepository> databaseRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  @Override
  public ThankYouForReadingInteractor get() {
    return provideInstance(module, databaseRepositoryProvider);
  }

  public static ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory create(
      ThankYouForReadingModule module, Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory(
        module, databaseRepositoryProvider);
  }

  public static ThankYouForReadingInteractor provideInstance(
      ThankYouForReadingModule module, Provider<DatabaseRepository> databaseRepositoryProvider) {
    // The repository provider is resolved on every call; if it throws, the module is not reached.
    return proxyProvideThankYouForReadingInteractor(module, databaseRepositoryProvider.get());
  }

  public static ThankYouForReadingInteractor proxyProvideThankYouForReadingInteractor(
      ThankYouForReadingModule instance, DatabaseRepository databaseRepository) {
    // checkNotNull passes the interactor through or throws a NullPointerException with this
    // message on null.
    return Preconditions.checkNotNull(
        instance.provideThankYouForReadingInteractor(databaseRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
