/*
 * Supplies a ReaderCustomizationInteractor to Dagger, built by the module's
 * providesReaderCustomizationInteractor from a UserRepository. get() forwards to provideInstance,
 * which resolves the repository provider. It then hands off to
 * proxyProvidesReaderCustomizationInteractor, which calls the module and null-checks the result.
 * The how-to-navigate presenter factory consumes this type through its own provider.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory of the how-to-navigate screen's reader customization interactor.
 */
public final class HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory implements Factory<ReaderCustomizationInteractor> {
  private final HowToNavigateModule module;

  /**
   * Source of the repository; it is asked anew on each get(), and whether it returns one shared
   * repository is up to that provider.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory(
      HowToNavigateModule module,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ReaderCustomizationInteractor get() {
    return provideInstance(module, userRepositoryProvider);
  }

  public static HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory create(
      HowToNavigateModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory(module, userRepositoryProvider);
  }

  public static ReaderCustomizationInteractor provideInstance(
      HowToNavigateModule module,
      Provider<UserRepository> userRepositoryProvider) {
    // The repository is fetched first and passed as a plain value, so the module method sees no
    // Provider.
    return proxyProvidesReaderCustomizationInteractor(module, userRepositoryProvider.get());
  }

  public static ReaderCustomizationInteractor proxyProvidesReaderCustomizationInteractor(
      HowToNavigateModule instance,
      UserRepository userRepository) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null returned to the caller.
    return Preconditions.checkNotNull(
        instance.providesReaderCustomizationInteractor(userRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
