/*
 * Assembles CalnovoProPreferences for the injection graph from a user repository, a connectivity
 * repository, the engine and a tracker. get() hands the stored providers to provideInstance, which
 * resolves them and passes plain values to proxyProvideCalnovoPreferences. That proxy calls
 * ApplicationModule and throws on a null result. The engine arrives through a provider, so whether
 * these preferences share an engine with other consumers depends on how that provider is scoped,
 * not on this class.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.tracking.api.Tracker;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds CalnovoProPreferences from four dependencies. Each comes from its own provider on every
 * get(), and nothing is cached here.
 */
public final class ApplicationModule_ProvideCalnovoPreferencesFactory implements Factory<CalnovoProPreferences> {
  private final ApplicationModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private final Provider<CalnovoProEngine> calnovoProEngineProvider;

  /**
   * Supplies the Tracker passed as the last argument to provideCalnovoPreferences.
   */
  private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;

  /**
   * None of the five arguments is null-checked here, so a null module or provider shows up only as
   * a NullPointerException when get() runs.
   */
  public ApplicationModule_ProvideCalnovoPreferencesFactory(
      ApplicationModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<CalnovoProEngine> calnovoProEngineProvider,
      Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.calnovoProEngineProvider = calnovoProEngineProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
  }

  @Override
  public CalnovoProPreferences get() {
    return provideInstance(
        module,
        userRepositoryProvider,
        connectivityRepositoryProvider,
        calnovoProEngineProvider,
        calnovoAnalyticsRepositoryProvider);
  }

  public static ApplicationModule_ProvideCalnovoPreferencesFactory create(
      ApplicationModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<CalnovoProEngine> calnovoProEngineProvider,
      Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
    return new ApplicationModule_ProvideCalnovoPreferencesFactory(
        module,
        userRepositoryProvider,
        connectivityRepositoryProvider,
        calnovoProEngineProvider,
        calnovoAnalyticsRepositoryProvider);
  }

  /**
   * Callers holding their own providers can use this static path directly, since it does the same
   * work as get() without needing a factory instance.
   */
  public static CalnovoProPreferences provideInstance(
      ApplicationModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<CalnovoProEngine> calnovoProEngineProvider,
      Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
    // Java evaluates these arguments left to right, so the providers are queried in the order
    // user, connectivity, engine, tracker. If one throws, the later ones are not queried and the
    // module method is not reached.
    return proxyProvideCalnovoPreferences(
        module,
        userRepositoryProvider.get(),
        connectivityRepositoryProvider.get(),
        calnovoProEngineProvider.get(),
        calnovoAnalyticsRepositoryProvider.get());
  }

  /**
   * Proxies {@link ApplicationModule#provideCalnovoPreferences(UserRepository,
   * ConnectivityRepository, CalnovoProEngine, Tracker)}.
   */
  public static CalnovoProPreferences proxyProvideCalnovoPreferences(
      ApplicationModule instance,
      UserRepository userRepository,
      ConnectivityRepository connectivityRepository,
      CalnovoProEngine calnovoProEngine,
      Tracker tracker) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideCalnovoPreferences(
            userRepository, connectivityRepository, calnovoProEngine, tracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
