/*
 * Supplies an IssueListView from IssueListModule's providePublicationIssueListContract$app_release
 * on each get(), with the module as its only input.
 */
package app.injection.module;

import app.issue.detail.view.IssueListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the IssueListModule view under the "PublicationIssueList" name. Has no provider dependencies.
 */
public final class PublicationIssueListContractFactory
		implements
		Factory<IssueListView> {

	private final IssueListModule module;

	public PublicationIssueListContractFactory(IssueListModule module) {
		this.module = module;
	}

	@Override
	public IssueListView get() {
		// get() delegates to the static path, so the same lookup is available without a factory
		// instance.
		return provideInstance(this.module);
	}

	public static PublicationIssueListContractFactory create(IssueListModule module) {
		// Only this factory method null-checks the module; the constructor accepts it unchecked.
		return new PublicationIssueListContractFactory(Preconditions.checkNotNull(module));
	}

	public static IssueListView provideInstance(IssueListModule module) {
		return proxyProvidePublicationIssueListContract$app_release(module);
	}

	public static IssueListView proxyProvidePublicationIssueListContract$app_release(IssueListModule instance) {
		// A null view from the module raises a NullPointerException with this message rather than
		// being returned.
		return Preconditions.checkNotNull(instance.providePublicationIssueListContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
