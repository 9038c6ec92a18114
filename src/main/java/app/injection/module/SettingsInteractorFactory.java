/*
 * Builds the settings screen's AppStateRepository for Dagger. The factory keeps the module and
 * eight dependency providers, and each get() resolves all eight and passes them, in a fixed order,
 * to SettingsModule's provideSettingsInteractor through the proxy method. The static
 * provideInstance and proxy methods can also be called without an instance, taking providers or
 * ready values. The proxy turns a null result from the module into a NullPointerException with a
 * fixed message.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.data.source.UserDataSource;
import app.device.DeviceInfo;
import app.domain.interactor.AppStateRepository;
import app.domain.interactor.SettingsMenuProvider;
import app.preferences.UserPreferencesStore;
import app.tracking.api.Tracker;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import logging.file.FileLogger;

/**
 * Creates the settings screen's interactor through SettingsModule.
 */
public final class SettingsInteractorFactory
		implements
		Factory<AppStateRepository> {

	/**
	 * The module whose provider method creates the interactor; that method uses only its
	 * parameters, not the module's view.
	 */
	private final SettingsModule module;
	/**
	 * Providers are stored unresolved; nothing is fetched until get() is called.
	 */
	private final Provider<UserDataSource> authenticationDatabaseRepositoryProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<DeviceInfo> appInformationRepositoryProvider;
	private final Provider<SettingsMenuProvider> settingsConfigurationInteractorProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<ConnectivityRepository> connectivityRepositoryProvider;
	private final Provider<AppConfig> configurationRepositoryProvider;
	private final Provider<FileLogger> calnovoLoggerRepositoryProvider;

	/**
	 * Stores its arguments without null checks, so a null module or provider fails only when get()
	 * first uses it.
	 */
	public SettingsInteractorFactory(SettingsModule module, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<DeviceInfo> appInformationRepositoryProvider, Provider<SettingsMenuProvider> settingsConfigurationInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<ConnectivityRepository> connectivityRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<FileLogger> calnovoLoggerRepositoryProvider) {
		this.module = module;
		this.authenticationDatabaseRepositoryProvider = authenticationDatabaseRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.appInformationRepositoryProvider = appInformationRepositoryProvider;
		this.settingsConfigurationInteractorProvider = settingsConfigurationInteractorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.connectivityRepositoryProvider = connectivityRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.calnovoLoggerRepositoryProvider = calnovoLoggerRepositoryProvider;
	}

	@Override
	public AppStateRepository get() {
		// Each call goes back to the module, whose method constructs a new AppSettingsInteractor.
		// Any reuse within a fragment therefore comes from the component's handling of the
		// @PerFragment scope, not from this factory.
		return provideInstance(this.module, this.authenticationDatabaseRepositoryProvider, this.userManagerRepositoryProvider, this.appInformationRepositoryProvider, this.settingsConfigurationInteractorProvider, this.calnovoAnalyticsRepositoryProvider, this.connectivityRepositoryProvider, this.configurationRepositoryProvider, this.calnovoLoggerRepositoryProvider);
	}

	/**
	 * Same as the constructor; unlike SettingsViewFactory.create, it does not check the module for
	 * null.
	 */
	public static SettingsInteractorFactory create(SettingsModule module, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<DeviceInfo> appInformationRepositoryProvider, Provider<SettingsMenuProvider> settingsConfigurationInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<ConnectivityRepository> connectivityRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<FileLogger> calnovoLoggerRepositoryProvider) {
		return new SettingsInteractorFactory(module, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, appInformationRepositoryProvider, settingsConfigurationInteractorProvider, calnovoAnalyticsRepositoryProvider, connectivityRepositoryProvider, configurationRepositoryProvider, calnovoLoggerRepositoryProvider);
	}

	public static AppStateRepository provideInstance(SettingsModule module, Provider<UserDataSource> authenticationDatabaseRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<DeviceInfo> appInformationRepositoryProvider, Provider<SettingsMenuProvider> settingsConfigurationInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<ConnectivityRepository> connectivityRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<FileLogger> calnovoLoggerRepositoryProvider) {
		// Java evaluates these get() calls left to right, so the user data source is resolved
		// first and the file logger last; a provider that throws stops the ones after it.
		return proxyProvideSettingsInteractor$app_release(module, authenticationDatabaseRepositoryProvider.get(), userManagerRepositoryProvider.get(), appInformationRepositoryProvider.get(), settingsConfigurationInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), connectivityRepositoryProvider.get(), configurationRepositoryProvider.get(), calnovoLoggerRepositoryProvider.get());
	}

	/**
	 * Takes ready values, so callers can build the interactor without any providers.
	 */
	public static AppStateRepository proxyProvideSettingsInteractor$app_release(SettingsModule instance, UserDataSource authenticationDatabaseRepository, UserPreferencesStore userManagerRepository, DeviceInfo appInformationRepository, SettingsMenuProvider settingsConfigurationInteractor, Tracker calnovoAnalyticsRepository, ConnectivityRepository connectivityRepository, AppConfig configurationRepository, FileLogger calnovoLoggerRepository) {
		// Arguments pass by position, so their order must match the parameter list of
		// provideSettingsInteractor in SettingsModule; the name called here is the JVM name set by
		// that method's JvmName annotation.
		return Preconditions.checkNotNull(instance.provideSettingsInteractor$app_release(authenticationDatabaseRepository, userManagerRepository, appInformationRepository, settingsConfigurationInteractor, calnovoAnalyticsRepository, connectivityRepository, configurationRepository, calnovoLoggerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
