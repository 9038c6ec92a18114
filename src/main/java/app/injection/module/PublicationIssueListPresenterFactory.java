/*
 * Builds a PublicationIssueListPresenter through IssueListModule's
 * providePublicationIssueListPresenter$app_release from three resolved inputs: an IssueListView,
 * an ObservableExecutor<?> and a Navigator. The view and executor have the same types that the
 * PublicationIssueList contract and interactor factories in this package produce, so a component
 * can chain those factories in as this one's providers. get() forwards to provideInstance, which
 * resolves the view, executor and navigator in that order. The proxy then null-checks what the
 * module returns.
 */
package app.injection.module;

import app.domain.interactor.ObservableExecutor;
import app.issue.detail.view.IssueListView;
import app.issue.presenter.PublicationIssueListPresenter;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the publication issue list presenter from the "PublicationIssueList" view and interactor on every get().
 */
public final class PublicationIssueListPresenterFactory
		implements
		Factory<PublicationIssueListPresenter> {

	private final IssueListModule module;
	private final Provider<? extends IssueListView> issueListContractProvider;
	/**
	 * Typed as a provider of ObservableExecutor<?>, so any executor binding fits regardless of its
	 * element type.
	 */
	private final Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider;
	private final Provider<? extends Navigator> navigatorProvider;

	public PublicationIssueListPresenterFactory(IssueListModule module, Provider<? extends IssueListView> issueListContractProvider, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		this.module = module;
		this.issueListContractProvider = issueListContractProvider;
		this.baseIssueListInteractorProvider = baseIssueListInteractorProvider;
		this.navigatorProvider = navigatorProvider;
	}

	@Override
	public PublicationIssueListPresenter get() {
		return provideInstance(this.module, this.issueListContractProvider, this.baseIssueListInteractorProvider, this.navigatorProvider);
	}

	public static PublicationIssueListPresenterFactory create(IssueListModule module, Provider<? extends IssueListView> issueListContractProvider, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		// create null-checks only the module.
		return new PublicationIssueListPresenterFactory(Preconditions.checkNotNull(module), issueListContractProvider, baseIssueListInteractorProvider, navigatorProvider);
	}

	public static PublicationIssueListPresenter provideInstance(IssueListModule module, Provider<? extends IssueListView> issueListContractProvider, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		// Each get() resolves all three providers again; nothing is cached.
		return proxyProvidePublicationIssueListPresenter$app_release(module, issueListContractProvider.get(), baseIssueListInteractorProvider.get(), navigatorProvider.get());
	}

	public static PublicationIssueListPresenter proxyProvidePublicationIssueListPresenter$app_release(IssueListModule instance, IssueListView issueListContract, ObservableExecutor<?> baseIssueListInteractor, Navigator navigator) {
		// A null presenter from the module throws NullPointerException with the shared
		// non-@Nullable message.
		return Preconditions.checkNotNull(instance.providePublicationIssueListPresenter$app_release(issueListContract, baseIssueListInteractor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
