/*
 * Builds a SplashPresenter by resolving a SplashView, an OnboardingStatus, a Navigator and
 * CoroutineDispatchers and passing all four to SplashModule. get() hands the stored Providers to
 * provideInstance, which resolves them and calls the proxy; the proxy invokes the module and
 * rejects null. Because no presenter is cached, each get() yields whatever the module builds from
 * the current provider values.
 */
package app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.OnboardingStatus;
import app.navigation.Navigator;
import app.splash.presenter.SplashPresenter;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView;
import javax.inject.Provider;

public final class SplashPresenterFactory
		implements
		Factory<SplashPresenter> {

	private final SplashModule module;
	/**
	 * The view itself comes from a Provider, so the presenter receives whatever view that provider
	 * returns at the moment get() runs.
	 */
	private final Provider<SplashView> viewProvider;
	private final Provider<OnboardingStatus> splashInteractorProvider;
	private final Provider<Navigator> navigatorProvider;
	private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

	public SplashPresenterFactory(SplashModule module, Provider<SplashView> viewProvider, Provider<OnboardingStatus> splashInteractorProvider, Provider<Navigator> navigatorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.splashInteractorProvider = splashInteractorProvider;
		this.navigatorProvider = navigatorProvider;
		this.coroutineDispatchersProvider = coroutineDispatchersProvider;
	}

	@Override
	public SplashPresenter get() {
		return provideInstance(this.module, this.viewProvider, this.splashInteractorProvider, this.navigatorProvider, this.coroutineDispatchersProvider);
	}

	public static SplashPresenterFactory create(SplashModule module, Provider<SplashView> viewProvider, Provider<OnboardingStatus> splashInteractorProvider, Provider<Navigator> navigatorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
		return new SplashPresenterFactory(module, viewProvider, splashInteractorProvider, navigatorProvider, coroutineDispatchersProvider);
	}

	public static SplashPresenter provideInstance(SplashModule module, Provider<SplashView> viewProvider, Provider<OnboardingStatus> splashInteractorProvider, Provider<Navigator> navigatorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
		// Resolution order is view, onboarding status, navigator, dispatchers. An exception from
		// any provider stops the remaining ones, and no presenter is built.
		return proxyProvideSplashPresenter$app_release(module, viewProvider.get(), splashInteractorProvider.get(), navigatorProvider.get(), coroutineDispatchersProvider.get());
	}

	public static SplashPresenter proxyProvideSplashPresenter$app_release(SplashModule instance, SplashView view, OnboardingStatus splashInteractor, Navigator navigator, CoroutineDispatchers coroutineDispatchers) {
		// A null presenter from the module becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideSplashPresenter$app_release(view, splashInteractor, navigator, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
