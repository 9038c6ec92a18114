/*
 * Yields the DatabaseRepository that DatabaseModule builds from a DatabaseHelper. get() goes to
 * provideInstance, which fetches a helper from the stored provider, then to
 * proxyProvideEngineDatabaseRepository, which calls the module and throws on a null repository.
 * Nothing is cached, so each get() repeats both steps.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideEngineDatabaseRepositoryFactory
    implements Factory<DatabaseRepository> {
  private final DatabaseModule module;

  /**
   * Whether successive repositories share one DatabaseHelper depends on how this provider is
   * scoped.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DatabaseModule_ProvideEngineDatabaseRepositoryFactory(
      DatabaseModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public DatabaseRepository get() {
    return provideInstance(module, databaseHelperProvider);
  }

  public static DatabaseModule_ProvideEngineDatabaseRepositoryFactory create(
      DatabaseModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DatabaseModule_ProvideEngineDatabaseRepositoryFactory(
        module, databaseHelperProvider);
  }

  public static DatabaseRepository provideInstance(
      DatabaseModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    // The helper is obtained before the module runs, so an exception from the provider stops the
    // call there.
    return proxyProvideEngineDatabaseRepository(module, databaseHelperProvider.get());
  }

  /**
   * Proxies {@link DatabaseModule#provideEngineDatabaseRepository(DatabaseHelper)}.
   */
  public static DatabaseRepository proxyProvideEngineDatabaseRepository(
      DatabaseModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(
        instance.provideEngineDatabaseRepository(databaseHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
