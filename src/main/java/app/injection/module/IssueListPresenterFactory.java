/*
 * Builds the issue list presenter from three providers, the issue list view, the issue list
 * interactor and a navigator, and hands their values to IssueListModule's presenter method. get()
 * forwards to the static provideInstance. It reads each provider once per call, view first, then
 * interactor, then navigator, and passes the values to the null-checking proxy. The view and
 * interactor provider types match what IssueListContractFactory and IssueListInteractorFactory
 * supply, so those factories can be passed in here.
 */
package app.injection.module;

import app.domain.interactor.ObservableExecutor;
import app.issue.detail.view.IssueListView;
import app.issue.presenter.CydenexIssueListPresenter;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the issue list presenter from the "IssueList" view and interactor on every get().
 */
public final class IssueListPresenterFactory
		implements
		Factory<CydenexIssueListPresenter> {

	private final IssueListModule module;
	private final Provider<? extends IssueListView> issueListContractProvider;
	private final Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider;
	/**
	 * Each provider is read on every get(). Whether that yields a shared or a fresh object depends
	 * on the provider passed in.
	 */
	private final Provider<? extends Navigator> navigatorProvider;

	public IssueListPresenterFactory(IssueListModule module, Provider<? extends IssueListView> issueListContractProvider, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		this.module = module;
		this.issueListContractProvider = issueListContractProvider;
		this.baseIssueListInteractorProvider = baseIssueListInteractorProvider;
		this.navigatorProvider = navigatorProvider;
	}

	@Override
	public CydenexIssueListPresenter get() {
		return provideInstance(this.module, this.issueListContractProvider, this.baseIssueListInteractorProvider, this.navigatorProvider);
	}

	public static IssueListPresenterFactory create(IssueListModule module, Provider<? extends IssueListView> issueListContractProvider, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		// Only the module is checked for null at creation; a null provider fails on the first
		// get().
		return new IssueListPresenterFactory(Preconditions.checkNotNull(module), issueListContractProvider, baseIssueListInteractorProvider, navigatorProvider);
	}

	public static CydenexIssueListPresenter provideInstance(IssueListModule module, Provider<? extends IssueListView> issueListContractProvider, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		return proxyProvideIssueListPresenter$app_release(module, issueListContractProvider.get(), baseIssueListInteractorProvider.get(), navigatorProvider.get());
	}

	public static CydenexIssueListPresenter proxyProvideIssueListPresenter$app_release(IssueListModule instance, IssueListView issueListContract, ObservableExecutor<?> baseIssueListInteractor, Navigator navigator) {
		// A null presenter from the module becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideIssueListPresenter$app_release(issueListContract, baseIssueListInteractor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
