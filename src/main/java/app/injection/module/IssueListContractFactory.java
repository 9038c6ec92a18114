/*
 * Returns the issue list view held by IssueListModule each time get() runs. get() and the static
 * provideInstance both reach the module through the proxy, which null-checks the result.
 */
package app.injection.module;

import app.issue.detail.view.IssueListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the IssueListModule view under the "IssueList" name. Has no provider dependencies.
 */
public final class IssueListContractFactory
		implements
		Factory<IssueListView> {

	private final IssueListModule module;

	public IssueListContractFactory(IssueListModule module) {
		this.module = module;
	}

	@Override
	public IssueListView get() {
		return provideInstance(this.module);
	}

	public static IssueListContractFactory create(IssueListModule module) {
		// A null module fails here at creation with a NullPointerException.
		return new IssueListContractFactory(Preconditions.checkNotNull(module));
	}

	public static IssueListView provideInstance(IssueListModule module) {
		return proxyProvideIssueListContract$app_release(module);
	}

	public static IssueListView proxyProvideIssueListContract$app_release(IssueListModule instance) {
		// Turns a null view into a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideIssueListContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
