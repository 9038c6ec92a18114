/*
 * Supplies FileLogger instances by calling ApplicationModule's provideCalnovoLogger on each get(),
 * with no other inputs and no caching in this class.
 */
package com.calnovo.sdk.presentation.dagger.module;

import logging.file.FileLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCalnovoLoggerFactory implements Factory<FileLogger> {
  private final ApplicationModule module;

  /**
   * The module is stored unchecked, so a null module fails only later, as a NullPointerException
   * when get() invokes the module method.
   */
  public ApplicationModule_ProvideCalnovoLoggerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FileLogger get() {
    return provideInstance(module);
  }

  /**
   * Returns a new factory on each call, the same as using the constructor.
   */
  public static ApplicationModule_ProvideCalnovoLoggerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCalnovoLoggerFactory(module);
  }

  public static FileLogger provideInstance(ApplicationModule module) {
    return proxyProvideCalnovoLogger(module);
  }

  /** Proxies {@link ApplicationModule#provideCalnovoLogger()}. */
  public static FileLogger proxyProvideCalnovoLogger(ApplicationModule instance) {
    // Throws NullPointerException when provideCalnovoLogger returns null.
    return Preconditions.checkNotNull(
        instance.provideCalnovoLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
