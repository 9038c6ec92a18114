/*
 * Assembles the recommended issues presenter from five resolved dependencies, through
 * IssueListModule. The tracker, view and base-interactor providers match the types produced by
 * RecommendationsInteractorFactory, RecommendationsListContractFactory and
 * RecommendationsIssueListInteractorFactory, so those factories can feed this one. Each get()
 * resolves every provider in parameter order and passes the results to the module, whose result
 * must not be null.
 */
package app.injection.module;

import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.ObservableExecutor;
import app.domain.interactor.RecommendationTracker;
import app.issue.detail.view.IssueListView;
import app.issue.presenter.RecommendationsIssueListPresenter;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the recommended issues presenter on every get().
 */
public final class RecommendationsIssueListPresenterFactory
		implements
		Factory<RecommendationsIssueListPresenter> {

	/**
	 * This module does the construction. create() refuses a null module; the constructor does not.
	 */
	private final IssueListModule module;
	private final Provider<? extends RecommendationTracker> recommendationsInteractorProvider;
	private final Provider<? extends IssueListView> issueListContractProvider;
	/**
	 * Typed ObservableExecutor<?>, so an executor of any element type is accepted at compile time.
	 */
	private final Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider;
	private final Provider<? extends Navigator> navigatorProvider;
	/**
	 * The dispatchers are resolved last, after the navigator, and are handed to the module
	 * unchanged.
	 */
	private final Provider<? extends CoroutineDispatchers> readerCoroutineDispatchersProvider;

	/**
	 * Parameter order must stay aligned with create, provideInstance and the proxy, since all six
	 * are passed positionally through each.
	 */
	public RecommendationsIssueListPresenterFactory(IssueListModule module, Provider<? extends RecommendationTracker> recommendationsInteractorProvider, Provider<? extends IssueListView> issueListContractProvider, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends CoroutineDispatchers> readerCoroutineDispatchersProvider) {
		this.module = module;
		this.recommendationsInteractorProvider = recommendationsInteractorProvider;
		this.issueListContractProvider = issueListContractProvider;
		this.baseIssueListInteractorProvider = baseIssueListInteractorProvider;
		this.navigatorProvider = navigatorProvider;
		this.readerCoroutineDispatchersProvider = readerCoroutineDispatchersProvider;
	}

	@Override
	public RecommendationsIssueListPresenter get() {
		return provideInstance(this.module, this.recommendationsInteractorProvider, this.issueListContractProvider, this.baseIssueListInteractorProvider, this.navigatorProvider, this.readerCoroutineDispatchersProvider);
	}

	public static RecommendationsIssueListPresenterFactory create(IssueListModule module, Provider<? extends RecommendationTracker> recommendationsInteractorProvider, Provider<? extends IssueListView> issueListContractProvider, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends CoroutineDispatchers> readerCoroutineDispatchersProvider) {
		return new RecommendationsIssueListPresenterFactory(Preconditions.checkNotNull(module), recommendationsInteractorProvider, issueListContractProvider, baseIssueListInteractorProvider, navigatorProvider, readerCoroutineDispatchersProvider);
	}

	public static RecommendationsIssueListPresenter provideInstance(IssueListModule module, Provider<? extends RecommendationTracker> recommendationsInteractorProvider, Provider<? extends IssueListView> issueListContractProvider, Provider<? extends ObservableExecutor<?>> baseIssueListInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends CoroutineDispatchers> readerCoroutineDispatchersProvider) {
		// Resolves the tracker, view, base interactor, navigator and dispatchers in that order. An
		// exception from any provider stops the remaining ones from being asked.
		return proxyProvideRecommendationsIssueListPresenter$app_release(module, recommendationsInteractorProvider.get(), issueListContractProvider.get(), baseIssueListInteractorProvider.get(), navigatorProvider.get(), readerCoroutineDispatchersProvider.get());
	}

	/**
	 * Lets a caller with resolved values skip the providers. A null presenter from the module
	 * becomes NullPointerException with the quoted message.
	 */
	public static RecommendationsIssueListPresenter proxyProvideRecommendationsIssueListPresenter$app_release(IssueListModule instance, RecommendationTracker recommendationsInteractor, IssueListView issueListContract, ObservableExecutor<?> baseIssueListInteractor, Navigator navigator, CoroutineDispatchers readerCoroutineDispatchers) {
		return Preconditions.checkNotNull(instance.provideRecommendationsIssueListPresenter$app_release(recommendationsInteractor, issueListContract, baseIssueListInteractor, navigator, readerCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
