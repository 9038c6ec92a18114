/*
 * Supplies the CategoriesPresenter of the category grid by handing a CategoryProvider and a
 * navigator to CategoriesModule. The module builds the presenter around the view it was
 * constructed with, plus the main-thread and io schedulers. get() passes through the static
 * provideInstance, which resolves the two providers, and the static proxy, which calls the module
 * and rejects a null result. Every get() makes a new presenter bound to the same module's view.
 * The CategoryProvider can come from CategoriesInteractorFactory, since a Factory is a Provider.
 */
package app.injection.module;

import app.domain.interactor.CategoryProvider;
import app.navigation.Navigator;
import app.presentation.search.CategoriesPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the presenter of the category grid ({@link CategoriesModule}).
 */
public final class CategoriesPresenterFactory
		implements
		Factory<CategoriesPresenter> {

	private final CategoriesModule module;
	private final Provider<? extends CategoryProvider> categoriesInteractorProvider;
	private final Provider<? extends Navigator> navigatorProvider;

	public CategoriesPresenterFactory(CategoriesModule module, Provider<? extends CategoryProvider> categoriesInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		this.module = module;
		this.categoriesInteractorProvider = categoriesInteractorProvider;
		this.navigatorProvider = navigatorProvider;
	}

	@Override
	public CategoriesPresenter get() {
		return provideInstance(this.module, this.categoriesInteractorProvider, this.navigatorProvider);
	}

	public static CategoriesPresenterFactory create(CategoriesModule module, Provider<? extends CategoryProvider> categoriesInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		// A null module is rejected here, before any presenter can be requested.
		return new CategoriesPresenterFactory(Preconditions.checkNotNull(module), categoriesInteractorProvider, navigatorProvider);
	}

	public static CategoriesPresenter provideInstance(CategoriesModule module, Provider<? extends CategoryProvider> categoriesInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		return proxyProvideCategoriesPresenter$app_release(module, categoriesInteractorProvider.get(), navigatorProvider.get());
	}

	public static CategoriesPresenter proxyProvideCategoriesPresenter$app_release(CategoriesModule instance, CategoryProvider categoriesInteractor, Navigator navigator) {
		return Preconditions.checkNotNull(instance.provideCategoriesPresenter$app_release(categoriesInteractor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
