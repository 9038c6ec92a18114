/*
 * Supplies ReaderSettings to Dagger from PreferencesModule's provideReaderSettings$app_release,
 * given a user preferences store, an SdkInteractor, a tracker and the app configuration. The
 * constructor only stores the module and the four providers. get() hands them to provideInstance,
 * which resolves each one in parameter order and passes the values to the static proxy. The proxy
 * calls the module, which wraps the SdkInteractor and builds a ReadingSettingsManager, and throws
 * NullPointerException if the result is null.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.domain.interactor.ReaderSettings;
import app.domain.interactor.SdkInteractor;
import app.preferences.UserPreferencesStore;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the reader settings through PreferencesModule.
 */
public final class PreferencesReaderSettingsFactory
		implements
		Factory<ReaderSettings> {

	private final PreferencesModule module;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	/**
	 * Supplies the plain SdkInteractor; the ReaderSdkInteractor wrapper is made inside the module,
	 * not here.
	 */
	private final Provider<SdkInteractor> sdkInteractorProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<AppConfig> configurationRepositoryProvider;

	public PreferencesReaderSettingsFactory(PreferencesModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<SdkInteractor> sdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider) {
		this.module = module;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.sdkInteractorProvider = sdkInteractorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
	}

	@Override
	public ReaderSettings get() {
		// Each get() builds through the module again, including a new delegating wrapper around
		// the SdkInteractor.
		return provideInstance(this.module, this.userManagerRepositoryProvider, this.sdkInteractorProvider, this.calnovoAnalyticsRepositoryProvider, this.configurationRepositoryProvider);
	}

	public static PreferencesReaderSettingsFactory create(PreferencesModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<SdkInteractor> sdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider) {
		return new PreferencesReaderSettingsFactory(module, userManagerRepositoryProvider, sdkInteractorProvider, calnovoAnalyticsRepositoryProvider, configurationRepositoryProvider);
	}

	public static ReaderSettings provideInstance(PreferencesModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<SdkInteractor> sdkInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider, Provider<AppConfig> configurationRepositoryProvider) {
		return proxyProvideReaderSettings$app_release(module, userManagerRepositoryProvider.get(), sdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), configurationRepositoryProvider.get());
	}

	public static ReaderSettings proxyProvideReaderSettings$app_release(PreferencesModule instance, UserPreferencesStore userManagerRepository, SdkInteractor sdkInteractor, Tracker calnovoAnalyticsRepository, AppConfig configurationRepository) {
		// A null result means the module broke its non-@Nullable contract; the arguments
		// themselves are not checked here.
		return Preconditions.checkNotNull(instance.provideReaderSettings$app_release(userManagerRepository, sdkInteractor, calnovoAnalyticsRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
