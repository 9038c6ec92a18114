/*
 * Feeds the module's issue-list view into the graph as a Factory<IssueListView>, which matches the
 * view provider type RecommendationsIssueListPresenterFactory takes. Each get() calls the module
 * anew, and a null return throws NullPointerException with the quoted message.
 */
package app.injection.module;

import app.issue.detail.view.IssueListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the IssueListModule view under the "RecommendationsIssueList" name. Has no provider dependencies.
 */
public final class RecommendationsListContractFactory
		implements
		Factory<IssueListView> {

	private final IssueListModule module;

	public RecommendationsListContractFactory(IssueListModule module) {
		this.module = module;
	}

	@Override
	public IssueListView get() {
		return provideInstance(this.module);
	}

	/**
	 * A null module throws here rather than at the first get().
	 */
	public static RecommendationsListContractFactory create(IssueListModule module) {
		return new RecommendationsListContractFactory(Preconditions.checkNotNull(module));
	}

	public static IssueListView provideInstance(IssueListModule module) {
		return proxyProvidesRecommendationsListContract$app_release(module);
	}

	public static IssueListView proxyProvidesRecommendationsListContract$app_release(IssueListModule instance) {
		return Preconditions.checkNotNull(instance.providesRecommendationsListContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
