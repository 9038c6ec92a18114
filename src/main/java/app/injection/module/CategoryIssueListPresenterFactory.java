/*
 * Assembles a CategoryIssueListPresenter from an IssueListView, an ObservableExecutor and a
 * Navigator. The first two are the types that CategoryIssueListContractFactory and
 * CategoryIssueListInteractorFactory produce. Each get() resolves all three providers, hands them
 * to IssueListModule's provideCategoryIssueListPresenter$app_release, then rejects a null result.
 */
package app.injection.module;

import app.category.presenter.CategoryIssueListPresenter;
import app.domain.interactor.ObservableExecutor;
import app.issue.detail.view.IssueListView;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the category issue list presenter from the "CategoryIssueList" view and interactor on every get().
 */
public final class CategoryIssueListPresenterFactory
		implements
		Factory<CategoryIssueListPresenter> {

	private final IssueListModule module;
	private final Provider<? extends IssueListView> issueListContractProvider;
	/**
	 * The wildcard lets any ObservableExecutor provider be passed in; nothing in this class checks
	 * which executor it is.
	 */
	private final Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider;
	private final Provider<? extends Navigator> navigatorProvider;

	public CategoryIssueListPresenterFactory(IssueListModule module, Provider<? extends IssueListView> issueListContractProvider, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		this.module = module;
		this.issueListContractProvider = issueListContractProvider;
		this.baseIssueListInteractorProvider = baseIssueListInteractorProvider;
		this.navigatorProvider = navigatorProvider;
	}

	@Override
	public CategoryIssueListPresenter get() {
		return provideInstance(this.module, this.issueListContractProvider, this.baseIssueListInteractorProvider, this.navigatorProvider);
	}

	public static CategoryIssueListPresenterFactory create(IssueListModule module, Provider<? extends IssueListView> issueListContractProvider, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		// Null-checks only the module, as the sibling factories do; the three providers are stored
		// as given.
		return new CategoryIssueListPresenterFactory(Preconditions.checkNotNull(module), issueListContractProvider, baseIssueListInteractorProvider, navigatorProvider);
	}

	public static CategoryIssueListPresenter provideInstance(IssueListModule module, Provider<? extends IssueListView> issueListContractProvider, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		// Providers are resolved once per call in the order view, executor, navigator. Each new
		// presenter receives whatever fresh or shared instances those providers return at that
		// moment.
		return proxyProvideCategoryIssueListPresenter$app_release(module, issueListContractProvider.get(), baseIssueListInteractorProvider.get(), navigatorProvider.get());
	}

	public static CategoryIssueListPresenter proxyProvideCategoryIssueListPresenter$app_release(IssueListModule instance, IssueListView issueListContract, ObservableExecutor<?> baseIssueListInteractor, Navigator navigator) {
		// The module's return must be non-null; otherwise a NullPointerException carrying this
		// message is thrown instead of returning null.
		return Preconditions.checkNotNull(instance.provideCategoryIssueListPresenter$app_release(issueListContract, baseIssueListInteractor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
