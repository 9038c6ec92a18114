/*
 * Supplies an IssueDetailPresenter for the campaign issue list by handing an ObservableExecutor
 * and a navigator to IssueListModule's provide method. get() delegates to provideInstance, which
 * resolves the executor provider before the navigator provider. It then calls the proxy, which
 * invokes the module and rejects a null result. Each get() reaches the module again, since nothing
 * is stored here. create refuses a null module with NullPointerException, while the constructor
 * accepts one.
 */
package app.injection.module;

import app.domain.interactor.ObservableExecutor;
import app.issue.presenter.IssueDetailPresenter;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the campaign issue list presenter from the "IssueList" interactor on every get().
 */
public final class CampaignIssueListPresenterFactory
		implements
		Factory<IssueDetailPresenter> {

	private final IssueListModule module;
	/**
	 * The unbounded wildcard ObservableExecutor<?> accepts an executor of any element type,
	 * matching the wildcard type the module method takes.
	 */
	private final Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider;
	private final Provider<? extends Navigator> navigatorProvider;

	public CampaignIssueListPresenterFactory(IssueListModule module, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		this.module = module;
		this.baseIssueListInteractorProvider = baseIssueListInteractorProvider;
		this.navigatorProvider = navigatorProvider;
	}

	@Override
	public IssueDetailPresenter get() {
		return provideInstance(this.module, this.baseIssueListInteractorProvider, this.navigatorProvider);
	}

	public static CampaignIssueListPresenterFactory create(IssueListModule module, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		return new CampaignIssueListPresenterFactory(Preconditions.checkNotNull(module), baseIssueListInteractorProvider, navigatorProvider);
	}

	public static IssueDetailPresenter provideInstance(IssueListModule module, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		return proxyProvideCampaignIssueListPresenter$app_release(module, baseIssueListInteractorProvider.get(), navigatorProvider.get());
	}

	/**
	 * A null module result throws NullPointerException carrying the message below.
	 */
	public static IssueDetailPresenter proxyProvideCampaignIssueListPresenter$app_release(IssueListModule instance, ObservableExecutor<?> baseIssueListInteractor, Navigator navigator) {
		return Preconditions.checkNotNull(instance.provideCampaignIssueListPresenter$app_release(baseIssueListInteractor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
