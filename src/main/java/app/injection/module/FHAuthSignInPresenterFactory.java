/*
 * Dagger factory for the partner sign-in button presenter. Each get() reads one Navigator,
 * AppConfig and Tracker from the three providers, in that order. It passes them with
 * FHAuthActionsModule to the module's provider method and returns the presenter only if it is
 * non-null. No instance is cached here, so every get() yields whatever a fresh module call
 * returns.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.navigation.Navigator;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignInButtonPresenterContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the presenter of the partner (FH) sign-in option.
 */
public final class FHAuthSignInPresenterFactory
		implements
		Factory<FhSignInButtonPresenterContract> {

	/**
	 * The module whose provideFHAuthSignInPresenter$app_release builds the presenter; it is final
	 * and set once in the constructor.
	 */
	private final FHAuthActionsModule module;
	private final Provider<Navigator> navigatorProvider;
	private final Provider<AppConfig> configurationRepositoryProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;

	public FHAuthSignInPresenterFactory(FHAuthActionsModule module, Provider<Navigator> navigatorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.navigatorProvider = navigatorProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public FhSignInButtonPresenterContract get() {
		return provideInstance(this.module, this.navigatorProvider, this.configurationRepositoryProvider, this.calnovoAnalyticsRepositoryProvider);
	}

	/**
	 * There is no null check on the module here, so a null module surfaces as a
	 * NullPointerException on the first get() rather than at creation.
	 */
	public static FHAuthSignInPresenterFactory create(FHAuthActionsModule module, Provider<Navigator> navigatorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return new FHAuthSignInPresenterFactory(module, navigatorProvider, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider);
	}

	/**
	 * It is static, so it can be called without a factory instance, and it resolves all three
	 * providers on every call.
	 */
	public static FhSignInButtonPresenterContract provideInstance(FHAuthActionsModule module, Provider<Navigator> navigatorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return proxyProvideFHAuthSignInPresenter$app_release(module, navigatorProvider.get(), configurationRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	public static FhSignInButtonPresenterContract proxyProvideFHAuthSignInPresenter$app_release(FHAuthActionsModule instance, Navigator navigator, AppConfig configurationRepository, Tracker calnovoAnalyticsRepository) {
		// A null presenter from the module throws NullPointerException carrying this message.
		return Preconditions.checkNotNull(instance.provideFHAuthSignInPresenter$app_release(navigator, configurationRepository, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
