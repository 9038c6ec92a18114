/*
 * Builds search presenters on demand for Dagger. Each create overload picks the module type and
 * fixes the result type, then wraps a lambda that a later get() runs. Through provideInstance, the
 * lambda resolves the providers and hands their values to the module's provider method via the
 * proxy method, which rejects a null result. The SearchModule path yields a SearchPresenter from a
 * CategoryDisplayPolicy, and the SearchResultsModule path yields a SearchResultsContract from a
 * view and a SearchRepository.
 */
package app.injection.module;

import app.domain.interactor.CategoryDisplayPolicy;
import app.domain.interactor.SearchRepository;
import app.presentation.search.SearchPresenter;
import app.search.view.SearchResultsContract;
import app.search.view.SearchResultsView2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the presenter of the Search tab ({@link SearchModule}) or of the search results screen
 * ({@link SearchResultsModule}).
 */
public final class SearchPresenterFactory<T>
		implements
		Factory<T> {

	private final Factory<T> delegate;

	/**
	 * Private, so only the two create overloads can build an instance, and T is always
	 * SearchPresenter or SearchResultsContract.
	 */
	private SearchPresenterFactory(Factory<T> delegate) {
		this.delegate = delegate;
	}

	@Override
	public T get() {
		// Runs the stored lambda anew on each call, so the providers are resolved at every get(),
		// not when the factory is created.
		return delegate.get();
	}

	public static SearchPresenterFactory<SearchPresenter> create(final SearchModule module, final Provider<? extends CategoryDisplayPolicy> searchInteractorProvider) {
		// Only the module is checked here; a null provider shows up as a NullPointerException at
		// the first get().
		Preconditions.checkNotNull(module);
		return new SearchPresenterFactory<SearchPresenter>(() -> provideInstance(module, searchInteractorProvider));
	}

	public static SearchPresenterFactory<SearchResultsContract> create(final SearchResultsModule module, final Provider<? extends SearchResultsView2> viewProvider, final Provider<? extends SearchRepository> searchInteractorProvider) {
		Preconditions.checkNotNull(module);
		return new SearchPresenterFactory<SearchResultsContract>(() -> provideInstance(module, viewProvider, searchInteractorProvider));
	}

	public static SearchPresenter provideInstance(SearchModule module, Provider<? extends CategoryDisplayPolicy> searchInteractorProvider) {
		return proxyProvideSearchPresenter$app_release(module, searchInteractorProvider.get());
	}

	public static SearchResultsContract provideInstance(SearchResultsModule module, Provider<? extends SearchResultsView2> viewProvider, Provider<? extends SearchRepository> searchInteractorProvider) {
		return proxyProvideSearchPresenter$app_release(module, viewProvider.get(), searchInteractorProvider.get());
	}

	public static SearchPresenter proxyProvideSearchPresenter$app_release(SearchModule instance, CategoryDisplayPolicy searchInteractor) {
		return Preconditions.checkNotNull(instance.provideSearchPresenter$app_release(searchInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SearchResultsContract proxyProvideSearchPresenter$app_release(SearchResultsModule instance, SearchResultsView2 view, SearchRepository searchInteractor) {
		return Preconditions.checkNotNull(instance.provideSearchPresenter$app_release(view, searchInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
