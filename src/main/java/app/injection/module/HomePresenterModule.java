/*
 * Produces the HomeContract for the home screen by resolving seven dependencies from their
 * providers and passing them to HomeModule.provideHomePresenter, which builds a HomePresenter with
 * fixed schedulers. Despite its name, this class is a factory over HomeModule, not a module. The
 * constructor and create() store the module and providers without null checks, so a null surfaces
 * as a NullPointerException on the first get(). Nothing is held between calls, so each get() asks
 * every provider and the module again.
 */
package app.injection.module;

import app.domain.interactor.IssueAccessRepository;
import app.domain.interactor.IssueFetcher;
import app.domain.interactor.SdkInteractor;
import app.domain.interactor.SessionManager;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeContract;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the home presenter through HomeModule.
 */
public final class HomePresenterModule
		implements
		Factory<HomeContract> {

	private final HomeModule module;
	private final Provider<Navigator> navigatorProvider;
	private final Provider<HomeView> viewProvider;
	/**
	 * HomeModule's fetch step also requires this same SdkInteractor type.
	 */
	private final Provider<SdkInteractor> calnovoSdkInteractorProvider;
	/**
	 * Supplies app.domain.interactor.SessionManager, the type that HomeInteractorModule produces.
	 */
	private final Provider<SessionManager> homeInteractorProvider;
	private final Provider<IssueAccessRepository> issueValidationStateInteractorProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<IssueFetcher> fetchIssuesInteractorProvider;

	public HomePresenterModule(HomeModule module, Provider<Navigator> navigatorProvider, Provider<HomeView> viewProvider, Provider<SdkInteractor> calnovoSdkInteractorProvider, Provider<SessionManager> homeInteractorProvider, Provider<IssueAccessRepository> issueValidationStateInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<IssueFetcher> fetchIssuesInteractorProvider) {
		this.module = module;
		this.navigatorProvider = navigatorProvider;
		this.viewProvider = viewProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.homeInteractorProvider = homeInteractorProvider;
		this.issueValidationStateInteractorProvider = issueValidationStateInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.fetchIssuesInteractorProvider = fetchIssuesInteractorProvider;
	}

	@Override
	public HomeContract get() {
		return provideInstance(this.module, this.navigatorProvider, this.viewProvider, this.calnovoSdkInteractorProvider, this.homeInteractorProvider, this.issueValidationStateInteractorProvider, this.userManagerRepositoryProvider, this.fetchIssuesInteractorProvider);
	}

	public static HomePresenterModule create(HomeModule module, Provider<Navigator> navigatorProvider, Provider<HomeView> viewProvider, Provider<SdkInteractor> calnovoSdkInteractorProvider, Provider<SessionManager> homeInteractorProvider, Provider<IssueAccessRepository> issueValidationStateInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<IssueFetcher> fetchIssuesInteractorProvider) {
		return new HomePresenterModule(module, navigatorProvider, viewProvider, calnovoSdkInteractorProvider, homeInteractorProvider, issueValidationStateInteractorProvider, userManagerRepositoryProvider, fetchIssuesInteractorProvider);
	}

	public static HomeContract provideInstance(HomeModule module, Provider<Navigator> navigatorProvider, Provider<HomeView> viewProvider, Provider<SdkInteractor> calnovoSdkInteractorProvider, Provider<SessionManager> homeInteractorProvider, Provider<IssueAccessRepository> issueValidationStateInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<IssueFetcher> fetchIssuesInteractorProvider) {
		// Arguments are evaluated left to right, so the navigator is resolved first and the
		// fetcher last. The module, not this factory, reorders them for HomePresenter's
		// constructor.
		return proxyProvideHomePresenter$app_release(module, navigatorProvider.get(), viewProvider.get(), calnovoSdkInteractorProvider.get(), homeInteractorProvider.get(), issueValidationStateInteractorProvider.get(), userManagerRepositoryProvider.get(), fetchIssuesInteractorProvider.get());
	}

	public static HomeContract proxyProvideHomePresenter$app_release(HomeModule instance, Navigator navigator, HomeView view, SdkInteractor calnovoSdkInteractor, SessionManager homeInteractor, IssueAccessRepository issueValidationStateInteractor, UserPreferencesStore userManagerRepository, IssueFetcher fetchIssuesInteractor) {
		// Calls the module through the JVM name set by @JvmName on provideHomePresenter. A null
		// presenter is rejected with a NullPointerException carrying the message given.
		return Preconditions.checkNotNull(instance.provideHomePresenter$app_release(navigator, view, calnovoSdkInteractor, homeInteractor, issueValidationStateInteractor, userManagerRepository, fetchIssuesInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
