/*
 * Dagger factory for the FhLoginPresenter bound by FhLoginModule. Each get() resolves five
 * providers in order: the sign-in handler, resource provider, analytics tracker, console response
 * mapper and coroutine dispatchers. It passes them to the module's provider method, which adds the
 * module's own view. A null presenter causes a NullPointerException, and no result is cached
 * between calls.
 */
package app.injection.module;

import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.AnalyticsTracker2;
import app.domain.interactor.SignInHandler;
import app.resources.ResourceProvider;
import auth.console.response.AuthResponseMapper;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the presenter of the partner web login screen.
 */
public final class FhLoginPresenterFactory
		implements
		Factory<FhLoginPresenter> {

	/**
	 * Supplies provideFhLoginPresenter$app_release and, through it, the view the presenter is
	 * bound to.
	 */
	private final FhLoginModule module;
	/**
	 * The factory keeps the five providers rather than their values, so each get() can resolve
	 * them afresh.
	 */
	private final Provider<SignInHandler> fhSignInInteractorProvider;
	private final Provider<ResourceProvider> resourcesRepositoryProvider;
	private final Provider<AnalyticsTracker2> authenticationTrackingInteractorProvider;
	private final Provider<AuthResponseMapper> consoleResponseMapperProvider;
	private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

	/**
	 * Assigns the arguments as given, with no null checks.
	 */
	public FhLoginPresenterFactory(FhLoginModule module, Provider<SignInHandler> fhSignInInteractorProvider, Provider<ResourceProvider> resourcesRepositoryProvider, Provider<AnalyticsTracker2> authenticationTrackingInteractorProvider, Provider<AuthResponseMapper> consoleResponseMapperProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
		this.module = module;
		this.fhSignInInteractorProvider = fhSignInInteractorProvider;
		this.resourcesRepositoryProvider = resourcesRepositoryProvider;
		this.authenticationTrackingInteractorProvider = authenticationTrackingInteractorProvider;
		this.consoleResponseMapperProvider = consoleResponseMapperProvider;
		this.coroutineDispatchersProvider = coroutineDispatchersProvider;
	}

	@Override
	public FhLoginPresenter get() {
		return provideInstance(this.module, this.fhSignInInteractorProvider, this.resourcesRepositoryProvider, this.authenticationTrackingInteractorProvider, this.consoleResponseMapperProvider, this.coroutineDispatchersProvider);
	}

	public static FhLoginPresenterFactory create(FhLoginModule module, Provider<SignInHandler> fhSignInInteractorProvider, Provider<ResourceProvider> resourcesRepositoryProvider, Provider<AnalyticsTracker2> authenticationTrackingInteractorProvider, Provider<AuthResponseMapper> consoleResponseMapperProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
		// Unlike the Explore and library factories, create does not null-check the module here. A
		// null module fails only when get() calls into it.
		return new FhLoginPresenterFactory(module, fhSignInInteractorProvider, resourcesRepositoryProvider, authenticationTrackingInteractorProvider, consoleResponseMapperProvider, coroutineDispatchersProvider);
	}

	public static FhLoginPresenter provideInstance(FhLoginModule module, Provider<SignInHandler> fhSignInInteractorProvider, Provider<ResourceProvider> resourcesRepositoryProvider, Provider<AnalyticsTracker2> authenticationTrackingInteractorProvider, Provider<AuthResponseMapper> consoleResponseMapperProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
		// The Provider.get() calls run left to right. If one throws, the later providers are not
		// read and the module is not called.
		return proxyProvideFhLoginPresenter$app_release(module, fhSignInInteractorProvider.get(), resourcesRepositoryProvider.get(), authenticationTrackingInteractorProvider.get(), consoleResponseMapperProvider.get(), coroutineDispatchersProvider.get());
	}

	public static FhLoginPresenter proxyProvideFhLoginPresenter$app_release(FhLoginModule instance, SignInHandler fhSignInInteractor, ResourceProvider resourcesRepository, AnalyticsTracker2 authenticationTrackingInteractor, AuthResponseMapper consoleResponseMapper, CoroutineDispatchers coroutineDispatchers) {
		// Turns a null presenter from the module into a NullPointerException carrying this
		// message.
		return Preconditions.checkNotNull(instance.provideFhLoginPresenter$app_release(fhSignInInteractor, resourcesRepository, authenticationTrackingInteractor, consoleResponseMapper, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
