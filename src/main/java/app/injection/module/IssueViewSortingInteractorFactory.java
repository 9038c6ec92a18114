/*
 * Supplies IssueSorter from LegacyMyLibraryModule, whose provide method takes no arguments and
 * returns a new IssueSorterImpl. Each get() therefore yields a new sorter unless the caller wraps
 * this factory in a scope.
 */
package app.injection.module;

import app.domain.interactor.IssueSorter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the library issue sorter through LegacyMyLibraryModule on every get().
 */
public final class IssueViewSortingInteractorFactory
		implements
		Factory<IssueSorter> {

	private final LegacyMyLibraryModule module;

	public IssueViewSortingInteractorFactory(LegacyMyLibraryModule module) {
		this.module = module;
	}

	@Override
	public IssueSorter get() {
		return provideInstance(this.module);
	}

	public static IssueViewSortingInteractorFactory create(LegacyMyLibraryModule module) {
		return new IssueViewSortingInteractorFactory(Preconditions.checkNotNull(module));
	}

	public static IssueSorter provideInstance(LegacyMyLibraryModule module) {
		return proxyProvideIssueViewSortingInteractor$app_release(module);
	}

	public static IssueSorter proxyProvideIssueViewSortingInteractor$app_release(LegacyMyLibraryModule instance) {
		return Preconditions.checkNotNull(instance.provideIssueViewSortingInteractor$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
