/*
 * Builds a SearchPresenter through SearchPublicationsModule's
 * providePublicationsPresenter$app_release from a search repository, a navigator and a Tracker. It
 * has the same shape and result type as PublicationsPresenterFactory, and the two differ only in
 * which module they call. get() forwards to provideInstance, which resolves the providers in order
 * and calls the proxy. The proxy null-checks the module's result.
 */
package app.injection.module;

import app.domain.interactor.SearchRepository;
import app.navigation.Navigator;
import app.search.view.SearchPresenter;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the presenter of the publication results ({@link SearchPublicationsModule}).
 */
public final class PublicationsPresenterModule
		implements
		Factory<SearchPresenter> {

	/**
	 * This module is used for every build; create null-checks it, but the constructor does not.
	 */
	private final SearchPublicationsModule module;
	private final Provider<? extends SearchRepository> searchInteractorProvider;
	private final Provider<? extends Navigator> navigatorProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;

	public PublicationsPresenterModule(SearchPublicationsModule module, Provider<? extends SearchRepository> searchInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.searchInteractorProvider = searchInteractorProvider;
		this.navigatorProvider = navigatorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public SearchPresenter get() {
		// No caching: each call returns whatever the module builds from freshly resolved inputs.
		return provideInstance(this.module, this.searchInteractorProvider, this.navigatorProvider, this.calnovoAnalyticsRepositoryProvider);
	}

	public static PublicationsPresenterModule create(SearchPublicationsModule module, Provider<? extends SearchRepository> searchInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		return new PublicationsPresenterModule(Preconditions.checkNotNull(module), searchInteractorProvider, navigatorProvider, calnovoAnalyticsRepositoryProvider);
	}

	public static SearchPresenter provideInstance(SearchPublicationsModule module, Provider<? extends SearchRepository> searchInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		// The search repository, navigator and tracker providers are queried in that order.
		return proxyProvidePublicationsPresenter$app_release(module, searchInteractorProvider.get(), navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	/**
	 * Static form that takes resolved values, usable without a factory instance.
	 */
	public static SearchPresenter proxyProvidePublicationsPresenter$app_release(SearchPublicationsModule instance, SearchRepository searchInteractor, Navigator navigator, Tracker calnovoAnalyticsRepository) {
		// A null presenter triggers a NullPointerException with the non-@Nullable message.
		return Preconditions.checkNotNull(instance.providePublicationsPresenter$app_release(searchInteractor, navigator, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
