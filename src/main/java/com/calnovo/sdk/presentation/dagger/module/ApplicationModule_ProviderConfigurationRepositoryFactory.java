/*
 * Supplies ConfigurationRepository by calling ApplicationModule's providerConfigurationRepository
 * on every get(). There are no dependencies beyond the module held from construction.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.repository.ConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProviderConfigurationRepositoryFactory
    implements Factory<ConfigurationRepository> {
  private final ApplicationModule module;

  public ApplicationModule_ProviderConfigurationRepositoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ConfigurationRepository get() {
    return provideInstance(module);
  }

  public static ApplicationModule_ProviderConfigurationRepositoryFactory create(ApplicationModule module) {
    return new ApplicationModule_ProviderConfigurationRepositoryFactory(module);
  }

  /**
   * Static path used by get(), which callers holding a module can call without a factory.
   */
  public static ConfigurationRepository provideInstance(ApplicationModule module) {
    return proxyProviderConfigurationRepository(module);
  }

  /** Proxies {@link ApplicationModule#providerConfigurationRepository()}. */
  public static ConfigurationRepository proxyProviderConfigurationRepository(
      ApplicationModule instance) {
    // Rejects a null repository with a NullPointerException carrying this message, so no injection
    // site receives null from this factory.
    return Preconditions.checkNotNull(
        instance.providerConfigurationRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
