/*
 * Supplies the SearchResultsView2 held by a SearchResultsModule, calling the module's
 * provideSearchContract$app_release on each get() and rejecting a null result.
 */
package app.injection.module;

import app.search.view.SearchResultsView2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the search results screen as its presenter's view ({@link SearchResultsModule}).
 */
public final class SearchContractFactory
		implements
		Factory<SearchResultsView2> {

	private final SearchResultsModule module;

	public SearchContractFactory(SearchResultsModule module) {
		this.module = module;
	}

	@Override
	public SearchResultsView2 get() {
		return provideInstance(this.module);
	}

	public static SearchContractFactory create(SearchResultsModule module) {
		// The module is the sole input, and checking it here makes a missing module fail at
		// creation rather than at the first get().
		return new SearchContractFactory(Preconditions.checkNotNull(module));
	}

	public static SearchResultsView2 provideInstance(SearchResultsModule module) {
		return proxyProvideSearchContract$app_release(module);
	}

	public static SearchResultsView2 proxyProvideSearchContract$app_release(SearchResultsModule instance) {
		// A null view from the module becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideSearchContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
