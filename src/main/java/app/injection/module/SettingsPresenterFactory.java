/*
 * Builds the SettingsPresenter for Dagger. It keeps the module and five providers, and each get()
 * resolves them in order and hands the values to SettingsModule's provideSettingsPresenter through
 * the proxy method. The proxy turns a null result into a NullPointerException with a fixed
 * message.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.domain.interactor.AppStateRepository;
import app.navigation.Navigator;
import app.settings.presenter.SettingsPresenter;
import app.tracking.api.Tracker;
import cydenex.view.SettingsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the settings presenter through SettingsModule.
 */
public final class SettingsPresenterFactory
		implements
		Factory<SettingsPresenter> {

	private final SettingsModule module;
	private final Provider<SettingsView> viewProvider;
	private final Provider<AppStateRepository> settingsInteractorProvider;
	private final Provider<Navigator> navigatorProvider;
	private final Provider<AppConfig> configurationRepositoryProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;

	/**
	 * Does no null checks, so a null module or provider fails when get() first uses it.
	 */
	public SettingsPresenterFactory(SettingsModule module, Provider<SettingsView> viewProvider, Provider<AppStateRepository> settingsInteractorProvider, Provider<Navigator> navigatorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.settingsInteractorProvider = settingsInteractorProvider;
		this.navigatorProvider = navigatorProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public SettingsPresenter get() {
		// Resolves every provider again on each call, and the module builds a new
		// SettingsPresenter each time.
		return provideInstance(this.module, this.viewProvider, this.settingsInteractorProvider, this.navigatorProvider, this.configurationRepositoryProvider, this.calnovoAnalyticsRepositoryProvider);
	}

	/**
	 * Plain alias of the constructor.
	 */
	public static SettingsPresenterFactory create(SettingsModule module, Provider<SettingsView> viewProvider, Provider<AppStateRepository> settingsInteractorProvider, Provider<Navigator> navigatorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return new SettingsPresenterFactory(module, viewProvider, settingsInteractorProvider, navigatorProvider, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider);
	}

	public static SettingsPresenter provideInstance(SettingsModule module, Provider<SettingsView> viewProvider, Provider<AppStateRepository> settingsInteractorProvider, Provider<Navigator> navigatorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		// Arguments are evaluated left to right, so the view is fetched before the interactor,
		// navigator, config and tracker; if one provider throws, the later ones are not called.
		return proxyProvideSettingsPresenter$app_release(module, viewProvider.get(), settingsInteractorProvider.get(), navigatorProvider.get(), configurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	public static SettingsPresenter proxyProvideSettingsPresenter$app_release(SettingsModule instance, SettingsView view, AppStateRepository settingsInteractor, Navigator navigator, AppConfig configurationRepository, Tracker calnovoAnalyticsRepository) {
		// Arguments pass by position and must follow the parameter order of
		// provideSettingsPresenter, which is reached by the JVM name its JvmName annotation sets.
		return Preconditions.checkNotNull(instance.provideSettingsPresenter$app_release(view, settingsInteractor, navigator, configurationRepository, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
