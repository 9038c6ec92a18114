/*
 * Dagger factory for the user profile presenter. Each get() pulls the view, the session repository
 * and the navigator from their providers and hands them to
 * UserProfileModule.provideUserProfilePresenter. It keeps no instance, so every get() builds a new
 * presenter; reuse under @PerActivity is not done in this class.
 */
package app.injection.module;

import app.domain.interactor.UserSessionRepository;
import app.navigation.Navigator;
import cydenex.view.AccountPresenterContract;
import cydenex.view.AccountView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the user profile presenter through UserProfileModule.
 */
public final class UserProfilePresenterFactory
		implements
		Factory<AccountPresenterContract> {

	private final UserProfileModule module;
	private final Provider<AccountView> viewProvider;
	private final Provider<UserSessionRepository> userProfileInteractorProvider;
	private final Provider<Navigator> navigatorProvider;

	/**
	 * Stores the arguments as given. A null module is not rejected here; it fails with a
	 * NullPointerException only when get() calls into it.
	 */
	public UserProfilePresenterFactory(UserProfileModule module, Provider<AccountView> viewProvider, Provider<UserSessionRepository> userProfileInteractorProvider, Provider<Navigator> navigatorProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.userProfileInteractorProvider = userProfileInteractorProvider;
		this.navigatorProvider = navigatorProvider;
	}

	/**
	 * Delegates to the static path, so get() and provideInstance build the presenter the same way.
	 */
	@Override
	public AccountPresenterContract get() {
		return provideInstance(this.module, this.viewProvider, this.userProfileInteractorProvider, this.navigatorProvider);
	}

	public static UserProfilePresenterFactory create(UserProfileModule module, Provider<AccountView> viewProvider, Provider<UserSessionRepository> userProfileInteractorProvider, Provider<Navigator> navigatorProvider) {
		return new UserProfilePresenterFactory(module, viewProvider, userProfileInteractorProvider, navigatorProvider);
	}

	public static AccountPresenterContract provideInstance(UserProfileModule module, Provider<AccountView> viewProvider, Provider<UserSessionRepository> userProfileInteractorProvider, Provider<Navigator> navigatorProvider) {
		// Each provider is queried once per call, in the order view, repository, navigator, before
		// the module method runs.
		return proxyProvideUserProfilePresenter$app_release(module, viewProvider.get(), userProfileInteractorProvider.get(), navigatorProvider.get());
	}

	public static AccountPresenterContract proxyProvideUserProfilePresenter$app_release(UserProfileModule instance, AccountView view, UserSessionRepository userProfileInteractor, Navigator navigator) {
		// checkNotNull throws a NullPointerException with this message if the module returns null,
		// so no caller ever receives a null presenter.
		return Preconditions.checkNotNull(instance.provideUserProfilePresenter$app_release(view, userProfileInteractor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
