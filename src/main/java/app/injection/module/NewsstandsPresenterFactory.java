/*
 * Links InternationalStoresModule's presenter method to Dagger. get() fetches the view, interactor
 * and navigator in that order and passes them to the module, rejecting a null presenter. Nothing
 * is cached, so each get() returns whatever the module produces for the freshly fetched
 * dependencies.
 */
package app.injection.module;

import app.domain.interactor.CydenexRepository;
import app.navigation.Navigator;
import cydenex.view.NewsstandsPresenterContract;
import cydenex.view.NewsstandsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the international stores presenter through InternationalStoresModule.
 */
public final class NewsstandsPresenterFactory
		implements
		Factory<NewsstandsPresenterContract> {

	private final InternationalStoresModule module;
	private final Provider<NewsstandsView> viewProvider;
	private final Provider<CydenexRepository> interactorProvider;
	private final Provider<Navigator> navigatorProvider;

	public NewsstandsPresenterFactory(InternationalStoresModule module, Provider<NewsstandsView> viewProvider, Provider<CydenexRepository> interactorProvider, Provider<Navigator> navigatorProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.interactorProvider = interactorProvider;
		this.navigatorProvider = navigatorProvider;
	}

	@Override
	public NewsstandsPresenterContract get() {
		return provideInstance(this.module, this.viewProvider, this.interactorProvider, this.navigatorProvider);
	}

	public static NewsstandsPresenterFactory create(InternationalStoresModule module, Provider<NewsstandsView> viewProvider, Provider<CydenexRepository> interactorProvider, Provider<Navigator> navigatorProvider) {
		// create checks nothing, so a null module passes through and fails only once get() calls
		// into it.
		return new NewsstandsPresenterFactory(module, viewProvider, interactorProvider, navigatorProvider);
	}

	public static NewsstandsPresenterContract provideInstance(InternationalStoresModule module, Provider<NewsstandsView> viewProvider, Provider<CydenexRepository> interactorProvider, Provider<Navigator> navigatorProvider) {
		// The three providers are called before the module. A throwing view provider therefore
		// stops the interactor and navigator providers from being asked.
		return proxyProvideNewsstandsPresenter$app_release(module, viewProvider.get(), interactorProvider.get(), navigatorProvider.get());
	}

	public static NewsstandsPresenterContract proxyProvideNewsstandsPresenter$app_release(InternationalStoresModule instance, NewsstandsView view, CydenexRepository interactor, Navigator navigator) {
		return Preconditions.checkNotNull(instance.provideNewsstandsPresenter$app_release(view, interactor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
