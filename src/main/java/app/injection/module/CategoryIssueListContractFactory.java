/*
 * Supplies an IssueListView by delegating each get() to IssueListModule's
 * provideCategoryIssueListContract$app_release. A null result from the module is rejected with a
 * NullPointerException.
 */
package app.injection.module;

import app.issue.detail.view.IssueListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the IssueListModule view under the "CategoryIssueList" name. Has no provider dependencies.
 */
public final class CategoryIssueListContractFactory
		implements
		Factory<IssueListView> {

	private final IssueListModule module;

	public CategoryIssueListContractFactory(IssueListModule module) {
		this.module = module;
	}

	@Override
	public IssueListView get() {
		return provideInstance(this.module);
	}

	public static CategoryIssueListContractFactory create(IssueListModule module) {
		// The module is null-checked here. The public constructor skips that check, so a null
		// module passed to it fails only at the first get().
		return new CategoryIssueListContractFactory(Preconditions.checkNotNull(module));
	}

	public static IssueListView provideInstance(IssueListModule module) {
		return proxyProvideCategoryIssueListContract$app_release(module);
	}

	public static IssueListView proxyProvideCategoryIssueListContract$app_release(IssueListModule instance) {
		// The module method is not marked @Nullable, so a null return is treated as a wiring error
		// and never reaches the caller.
		return Preconditions.checkNotNull(instance.provideCategoryIssueListContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
