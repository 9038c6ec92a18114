/*
 * Supplies the sign-in handler to the graph: get() passes the held FhLoginModule and the five
 * providers to provideInstance, which takes one value from each provider and hands them to the
 * module's provideFHSignInInteractor method. The result goes through Dagger's
 * Preconditions.checkNotNull, so a null from the module throws a NullPointerException carrying the
 * message instead of reaching the caller. The factory caches nothing, so each get() asks the
 * providers and the module again.
 */
package app.injection.module;

import app.cydenex.core.validation.CommonSignInInteractor;
import app.domain.interactor.SignInHandler;
import app.preferences.UserPreferencesStore;
import app.resources.ResourceProvider;
import app.service.AccountService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the sign-in with the account the partner web login reported.
 */
public final class FhSignInInteractorFactory
		implements
		Factory<SignInHandler> {

	/**
	 * Holds the module whose provide method builds the handler. create() accepts it without a null
	 * check, so a null module fails only at the first get(), with a NullPointerException when its
	 * method is called.
	 */
	private final FhLoginModule module;
	private final Provider<AccountService> authenticationRepositoryProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<CommonSignInInteractor> commonSignInInteractorProvider;
	private final Provider<ResourceProvider> resourcesRepositoryProvider;
	/**
	 * Supplies the sign-in type string passed as the module method's last argument; it is read on
	 * every get(), not at construction.
	 */
	private final Provider<String> signInTypeProvider;

	public FhSignInInteractorFactory(FhLoginModule module, Provider<AccountService> authenticationRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<ResourceProvider> resourcesRepositoryProvider, Provider<String> signInTypeProvider) {
		this.module = module;
		this.authenticationRepositoryProvider = authenticationRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.commonSignInInteractorProvider = commonSignInInteractorProvider;
		this.resourcesRepositoryProvider = resourcesRepositoryProvider;
		this.signInTypeProvider = signInTypeProvider;
	}

	@Override
	public SignInHandler get() {
		return provideInstance(this.module, this.authenticationRepositoryProvider, this.userManagerRepositoryProvider, this.commonSignInInteractorProvider, this.resourcesRepositoryProvider, this.signInTypeProvider);
	}

	public static FhSignInInteractorFactory create(FhLoginModule module, Provider<AccountService> authenticationRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<ResourceProvider> resourcesRepositoryProvider, Provider<String> signInTypeProvider) {
		return new FhSignInInteractorFactory(module, authenticationRepositoryProvider, userManagerRepositoryProvider, commonSignInInteractorProvider, resourcesRepositoryProvider, signInTypeProvider);
	}

	public static SignInHandler provideInstance(FhLoginModule module, Provider<AccountService> authenticationRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider, Provider<CommonSignInInteractor> commonSignInInteractorProvider, Provider<ResourceProvider> resourcesRepositoryProvider, Provider<String> signInTypeProvider) {
		// Each provider is queried once per call, left to right: account service, preferences
		// store, common sign-in interactor, resources, then the sign-in type string.
		return proxyProvideFHSignInInteractor$app_release(module, authenticationRepositoryProvider.get(), userManagerRepositoryProvider.get(), commonSignInInteractorProvider.get(), resourcesRepositoryProvider.get(), signInTypeProvider.get());
	}

	public static SignInHandler proxyProvideFHSignInInteractor$app_release(FhLoginModule instance, AccountService authenticationRepository, UserPreferencesStore userManagerRepository, CommonSignInInteractor commonSignInInteractor, ResourceProvider resourcesRepository, String signInType) {
		return Preconditions.checkNotNull(instance.provideFHSignInInteractor$app_release(authenticationRepository, userManagerRepository, commonSignInInteractor, resourcesRepository, signInType), "Cannot return null from a non-@Nullable @Provides method");
	}
}
