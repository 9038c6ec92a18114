/*
 * Dagger's factory for the presenter of the Facebook sign-in option. get reads the user
 * preferences store, authentication interactor and tracker from their providers at that moment and
 * hands them to FacebookAuthModule's provideFacebookAuthButtonPresenter$app_release. The static
 * create and provideInstance let callers build the factory or a presenter without an existing
 * instance. The proxy method adds the null check that Dagger applies to results of a non-@Nullable
 * @Provides method.
 */
package app.core.base.common.application.internal.di.module;

import app.domain.interactor.AuthenticationInteractor;
import app.preferences.UserPreferencesStore;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SocialLoginPresenterContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the presenter of the Facebook option.
 */
public final class FacebookAuthButtonPresenterFactory
		implements
		Factory<SocialLoginPresenterContract> {

	/**
	 * Holds the view; its provide method builds the presenter.
	 */
	private final FacebookAuthModule module;
	/**
	 * Providers, not instances: each one is read only when a presenter is built.
	 */
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<AuthenticationInteractor> socialLoginInteractorProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;

	public FacebookAuthButtonPresenterFactory(FacebookAuthModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AuthenticationInteractor> socialLoginInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.socialLoginInteractorProvider = socialLoginInteractorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public SocialLoginPresenterContract get() {
		// Nothing is cached here, so each call builds a new presenter.
		return provideInstance(this.module, this.userManagerRepositoryProvider, this.socialLoginInteractorProvider, this.calnovoAnalyticsRepositoryProvider);
	}

	public static FacebookAuthButtonPresenterFactory create(FacebookAuthModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AuthenticationInteractor> socialLoginInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return new FacebookAuthButtonPresenterFactory(module, userManagerRepositoryProvider, socialLoginInteractorProvider, calnovoAnalyticsRepositoryProvider);
	}

	/**
	 * Calls each provider once, in the order preferences, interactor, tracker.
	 */
	public static SocialLoginPresenterContract provideInstance(FacebookAuthModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<AuthenticationInteractor> socialLoginInteractorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return proxyProvideFacebookAuthButtonPresenter$app_release(module, userManagerRepositoryProvider.get(), socialLoginInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	/**
	 * Named with $app_release to match the JVM name that FacebookAuthModule gives its internal
	 * provide method.
	 */
	public static SocialLoginPresenterContract proxyProvideFacebookAuthButtonPresenter$app_release(FacebookAuthModule instance, UserPreferencesStore userManagerRepository, AuthenticationInteractor socialLoginInteractor, Tracker calnovoAnalyticsRepository) {
		// If the module returns null, this throws NullPointerException with the message, so null
		// never enters the graph.
		return Preconditions.checkNotNull(instance.provideFacebookAuthButtonPresenter$app_release(userManagerRepository, socialLoginInteractor, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
