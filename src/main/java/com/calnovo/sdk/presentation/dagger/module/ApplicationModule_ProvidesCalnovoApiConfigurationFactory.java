/*
 * Routes get() through provideInstance to proxyProvidesCalnovoApiConfiguration, which invokes the
 * module and null-checks the configuration it returns.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.CalnovoApiConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for CalnovoApiConfiguration, taken straight from the module with no other inputs. Each
 * get() calls the module method again.
 */
public final class ApplicationModule_ProvidesCalnovoApiConfigurationFactory
    implements Factory<CalnovoApiConfiguration> {
  private final ApplicationModule module;

  /**
   * The module reference is kept as given, so if it is null the failure appears only when get()
   * calls into it.
   */
  public ApplicationModule_ProvidesCalnovoApiConfigurationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CalnovoApiConfiguration get() {
    return provideInstance(module);
  }

  /**
   * Builds a separate factory on each call, the same as the constructor.
   */
  public static ApplicationModule_ProvidesCalnovoApiConfigurationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesCalnovoApiConfigurationFactory(module);
  }

  public static CalnovoApiConfiguration provideInstance(ApplicationModule module) {
    return proxyProvidesCalnovoApiConfiguration(module);
  }

  /** Proxies {@link ApplicationModule#providesCalnovoApiConfiguration()}. */
  public static CalnovoApiConfiguration proxyProvidesCalnovoApiConfiguration(
      ApplicationModule instance) {
    // If providesCalnovoApiConfiguration returns null, this throws a NullPointerException with the
    // message below instead of returning.
    return Preconditions.checkNotNull(
        instance.providesCalnovoApiConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
