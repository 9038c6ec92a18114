/*
 * Connects LegacyMyLibraryModule's presenter method to Dagger. The constructor keeps the module
 * and thirteen providers, and get() forwards them all to provideInstance. provideInstance calls
 * each provider once and hands the results to proxyProvideMyLibraryPresenter$app_release, which
 * calls the module and rejects a null presenter. No result is cached, so each get() builds on
 * freshly fetched dependencies and leaves any reuse to the providers and the module. The static
 * create and provideInstance methods make the same path usable without a factory instance.
 */
package app.injection.module;

import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.ArchiveStateRepository;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.IssueAccessGate;
import app.domain.interactor.IssueFetcher;
import app.domain.interactor.IssueSorter;
import app.domain.interactor.LibraryIssuesInteractor;
import app.domain.interactor.RecommendationTracker;
import app.navigation.Navigator;
import app.sync.LibrarySyncController;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsPresenter;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the library presenter through LegacyMyLibraryModule on every get(). Java evaluates the
 * arguments left to right, so the dependencies are fetched in the order of the parameters.
 */
public final class MyLibraryPresenterFactory
		implements
		Factory<MyLibraryFragmentsPresenter> {

	/**
	 * This is the only argument that create checks for null; the constructor checks nothing.
	 */
	private final LegacyMyLibraryModule module;
	/**
	 * Each provider is typed with ? extends, so a provider of an implementation class, say a
	 * Provider of a concrete view, can be passed without a cast. Its get() result widens to the
	 * interface.
	 */
	private final Provider<? extends MyLibraryFragmentsView> viewProvider;
	private final Provider<? extends LibraryIssuesInteractor> myLibraryInteractorProvider;
	private final Provider<? extends IssueSorter> issueViewSortingInteractorProvider;
	private final Provider<? extends CheckoutInteractor> checkoutInteractorProvider;
	private final Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<? extends IssueAccessGate> aycrCommonInteractorProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<? extends Navigator> navigatorProvider;
	private final Provider<? extends ArchiveStateRepository> archiveInteractorProvider;
	private final Provider<? extends IssueFetcher> fetchIssuesInteractorProvider;
	private final Provider<? extends LibrarySyncController> syncLibraryServiceRepositoryProvider;
	private final Provider<? extends RecommendationTracker> recommendationsInteractorProvider;
	/**
	 * This is the last provider asked on each get(), so a failure in any earlier provider means it
	 * is never called.
	 */
	private final Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider;

	/**
	 * Stores the providers without calling them, so building the factory creates no dependency.
	 * Every parameter has a distinct type, so passing them out of order fails to compile rather
	 * than mixing up dependencies.
	 */
	public MyLibraryPresenterFactory(LegacyMyLibraryModule module, Provider<? extends MyLibraryFragmentsView> viewProvider, Provider<? extends LibraryIssuesInteractor> myLibraryInteractorProvider, Provider<? extends IssueSorter> issueViewSortingInteractorProvider, Provider<? extends CheckoutInteractor> checkoutInteractorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends IssueAccessGate> aycrCommonInteractorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends ArchiveStateRepository> archiveInteractorProvider, Provider<? extends IssueFetcher> fetchIssuesInteractorProvider, Provider<? extends LibrarySyncController> syncLibraryServiceRepositoryProvider, Provider<? extends RecommendationTracker> recommendationsInteractorProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.myLibraryInteractorProvider = myLibraryInteractorProvider;
		this.issueViewSortingInteractorProvider = issueViewSortingInteractorProvider;
		this.checkoutInteractorProvider = checkoutInteractorProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.aycrCommonInteractorProvider = aycrCommonInteractorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.navigatorProvider = navigatorProvider;
		this.archiveInteractorProvider = archiveInteractorProvider;
		this.fetchIssuesInteractorProvider = fetchIssuesInteractorProvider;
		this.syncLibraryServiceRepositoryProvider = syncLibraryServiceRepositoryProvider;
		this.recommendationsInteractorProvider = recommendationsInteractorProvider;
		this.coroutineDispatchersProvider = coroutineDispatchersProvider;
	}

	@Override
	public MyLibraryFragmentsPresenter get() {
		// Passes the fields in declaration order and leaves the work to provideInstance, so get()
		// and the static path behave the same.
		return provideInstance(this.module, this.viewProvider, this.myLibraryInteractorProvider, this.issueViewSortingInteractorProvider, this.checkoutInteractorProvider, this.calnovoSdkInteractorProvider, this.aycrCommonInteractorProvider, this.calnovoAnalyticsRepositoryProvider, this.navigatorProvider, this.archiveInteractorProvider, this.fetchIssuesInteractorProvider, this.syncLibraryServiceRepositoryProvider, this.recommendationsInteractorProvider, this.coroutineDispatchersProvider);
	}

	public static MyLibraryPresenterFactory create(LegacyMyLibraryModule module, Provider<? extends MyLibraryFragmentsView> viewProvider, Provider<? extends LibraryIssuesInteractor> myLibraryInteractorProvider, Provider<? extends IssueSorter> issueViewSortingInteractorProvider, Provider<? extends CheckoutInteractor> checkoutInteractorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends IssueAccessGate> aycrCommonInteractorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends ArchiveStateRepository> archiveInteractorProvider, Provider<? extends IssueFetcher> fetchIssuesInteractorProvider, Provider<? extends LibrarySyncController> syncLibraryServiceRepositoryProvider, Provider<? extends RecommendationTracker> recommendationsInteractorProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		// Only the module is null-checked here. A null provider is accepted and fails with a
		// NullPointerException when provideInstance calls its get().
		return new MyLibraryPresenterFactory(Preconditions.checkNotNull(module), viewProvider, myLibraryInteractorProvider, issueViewSortingInteractorProvider, checkoutInteractorProvider, calnovoSdkInteractorProvider, aycrCommonInteractorProvider, calnovoAnalyticsRepositoryProvider, navigatorProvider, archiveInteractorProvider, fetchIssuesInteractorProvider, syncLibraryServiceRepositoryProvider, recommendationsInteractorProvider, coroutineDispatchersProvider);
	}

	public static MyLibraryFragmentsPresenter provideInstance(LegacyMyLibraryModule module, Provider<? extends MyLibraryFragmentsView> viewProvider, Provider<? extends LibraryIssuesInteractor> myLibraryInteractorProvider, Provider<? extends IssueSorter> issueViewSortingInteractorProvider, Provider<? extends CheckoutInteractor> checkoutInteractorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends IssueAccessGate> aycrCommonInteractorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends ArchiveStateRepository> archiveInteractorProvider, Provider<? extends IssueFetcher> fetchIssuesInteractorProvider, Provider<? extends LibrarySyncController> syncLibraryServiceRepositoryProvider, Provider<? extends RecommendationTracker> recommendationsInteractorProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		// The thirteen get() calls run left to right, view first and coroutine dispatchers last,
		// all before the module is called. If, for example, the tenth one, the IssueFetcher
		// provider, throws, the last three are never asked and no presenter is built.
		return proxyProvideMyLibraryPresenter$app_release(module, viewProvider.get(), myLibraryInteractorProvider.get(), issueViewSortingInteractorProvider.get(), checkoutInteractorProvider.get(), calnovoSdkInteractorProvider.get(), aycrCommonInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), navigatorProvider.get(), archiveInteractorProvider.get(), fetchIssuesInteractorProvider.get(), syncLibraryServiceRepositoryProvider.get(), recommendationsInteractorProvider.get(), coroutineDispatchersProvider.get());
	}

	/**
	 * Takes ready objects instead of providers, so a caller that already holds the dependencies
	 * can build a presenter through the module without a factory.
	 */
	public static MyLibraryFragmentsPresenter proxyProvideMyLibraryPresenter$app_release(LegacyMyLibraryModule instance, MyLibraryFragmentsView view, LibraryIssuesInteractor myLibraryInteractor, IssueSorter issueViewSortingInteractor, CheckoutInteractor checkoutInteractor, CalnovoSdkInteractor calnovoSdkInteractor, IssueAccessGate aycrCommonInteractor, Tracker calnovoAnalyticsRepository, Navigator navigator, ArchiveStateRepository archiveInteractor, IssueFetcher fetchIssuesInteractor, LibrarySyncController syncLibraryServiceRepository, RecommendationTracker recommendationsInteractor, CoroutineDispatchers coroutineDispatchers) {
		// The module method has no @Nullable, so a null presenter from it throws a
		// NullPointerException with this message instead of being injected.
		return Preconditions.checkNotNull(instance.provideMyLibraryPresenter$app_release(view, myLibraryInteractor, issueViewSortingInteractor, checkoutInteractor, calnovoSdkInteractor, aycrCommonInteractor, calnovoAnalyticsRepository, navigator, archiveInteractor, fetchIssuesInteractor, syncLibraryServiceRepository, recommendationsInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
