/*
 * Supplies the HTML reader's interactor to Dagger. It resolves database, user and configuration
 * repositories from their providers and passes them to the module's provideHtmlReaderInteractor.
 * get() forwards to provideInstance, which resolves all three providers. provideInstance then
 * calls proxyProvideHtmlReaderInteractor, which makes the module call and null-checks it. The
 * static methods take every dependency as an argument, so they can run without an instance of this
 * factory.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.repository.ConfigurationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory of the HTML reader's interactor.
 */
public final class HtmlReaderModule_ProvideHtmlReaderInteractorFactory implements Factory<HtmlReaderInteractor> {
  /**
   * Module holding the reader screen's view, issue, thank-you flag and story ID; this factory only
   * calls its interactor method.
   */
  private final HtmlReaderModule module;

  /**
   * Source of the database repository, asked once per get().
   */
  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  /**
   * Source of the user repository, asked once per get().
   */
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Source of the configuration repository, asked once per get().
   */
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public HtmlReaderModule_ProvideHtmlReaderInteractorFactory(
      HtmlReaderModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public HtmlReaderInteractor get() {
    // Each call builds a new interactor through the module. Whether the repositories are shared
    // depends on what the providers return.
    return provideInstance(module, databaseRepositoryProvider, userRepositoryProvider, configurationRepositoryProvider);
  }

  public static HtmlReaderModule_ProvideHtmlReaderInteractorFactory create(
      HtmlReaderModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new HtmlReaderModule_ProvideHtmlReaderInteractorFactory(module, databaseRepositoryProvider, userRepositoryProvider, configurationRepositoryProvider);
  }

  public static HtmlReaderInteractor provideInstance(
      HtmlReaderModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    // Java evaluates these arguments left to right, so the database, user and configuration
    // repositories are fetched in that order. The first provider that throws stops the rest, and
    // no interactor is built.
    return proxyProvideHtmlReaderInteractor(module, databaseRepositoryProvider.get(), userRepositoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static HtmlReaderInteractor proxyProvideHtmlReaderInteractor(
      HtmlReaderModule instance,
      DatabaseRepository databaseRepository,
      UserRepository userRepository,
      ConfigurationRepository configurationRepository) {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException with
    // this message, so get() never returns null.
    return Preconditions.checkNotNull(
        instance.provideHtmlReaderInteractor(databaseRepository, userRepository, configurationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
