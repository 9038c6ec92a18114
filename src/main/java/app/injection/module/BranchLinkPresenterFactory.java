/*
 * Supplies a DeepLinkPresenter from five providers: a navigator, a DeepLinkRouter, a
 * CalnovoSdkInteractor, a RecommendationTracker and the coroutine dispatchers. Their values go to
 * DeepLinkModule's provide method. get() goes through the static provideInstance, which resolves
 * the providers, and then through the static proxy, which calls the module and rejects a null
 * result. No presenter is kept, so each get() builds anew through the module. Unlike create in
 * AycrCommonInteractorFactory, neither create nor the constructor here checks the module for null.
 */
package app.injection.module;

import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.RecommendationTracker;
import app.navigation.Navigator;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkPresenter;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the deep-link presenter through DeepLinkModule.
 */
public final class BranchLinkPresenterFactory
		implements
		Factory<DeepLinkPresenter> {

	private final DeepLinkModule module;
	/**
	 * These providers are typed exactly, without wildcards, so a provider declared for a subtype
	 * such as Provider of a Navigator subclass does not fit without a cast.
	 */
	private final Provider<Navigator> navigatorProvider;
	private final Provider<DeepLinkRouter> deepLinkInteractorProvider;
	private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<RecommendationTracker> recommendationsInteractorProvider;
	private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

	public BranchLinkPresenterFactory(DeepLinkModule module, Provider<Navigator> navigatorProvider, Provider<DeepLinkRouter> deepLinkInteractorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<RecommendationTracker> recommendationsInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
		this.module = module;
		this.navigatorProvider = navigatorProvider;
		this.deepLinkInteractorProvider = deepLinkInteractorProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.recommendationsInteractorProvider = recommendationsInteractorProvider;
		this.coroutineDispatchersProvider = coroutineDispatchersProvider;
	}

	@Override
	public DeepLinkPresenter get() {
		return provideInstance(this.module, this.navigatorProvider, this.deepLinkInteractorProvider, this.calnovoSdkInteractorProvider, this.recommendationsInteractorProvider, this.coroutineDispatchersProvider);
	}

	/**
	 * With a null module, construction still succeeds, and the failure comes later as a
	 * NullPointerException when get() reaches the module call.
	 */
	public static BranchLinkPresenterFactory create(DeepLinkModule module, Provider<Navigator> navigatorProvider, Provider<DeepLinkRouter> deepLinkInteractorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<RecommendationTracker> recommendationsInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
		return new BranchLinkPresenterFactory(module, navigatorProvider, deepLinkInteractorProvider, calnovoSdkInteractorProvider, recommendationsInteractorProvider, coroutineDispatchersProvider);
	}

	public static DeepLinkPresenter provideInstance(DeepLinkModule module, Provider<Navigator> navigatorProvider, Provider<DeepLinkRouter> deepLinkInteractorProvider, Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<RecommendationTracker> recommendationsInteractorProvider, Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
		// The providers are asked in parameter order, navigator first and dispatchers last. Each
		// get() on this factory asks every one of them exactly once.
		return proxyProvideBranchLinkPresenter$app_release(module, navigatorProvider.get(), deepLinkInteractorProvider.get(), calnovoSdkInteractorProvider.get(), recommendationsInteractorProvider.get(), coroutineDispatchersProvider.get());
	}

	public static DeepLinkPresenter proxyProvideBranchLinkPresenter$app_release(DeepLinkModule instance, Navigator navigator, DeepLinkRouter deepLinkInteractor, CalnovoSdkInteractor calnovoSdkInteractor, RecommendationTracker recommendationsInteractor, CoroutineDispatchers coroutineDispatchers) {
		// The parameter named deepLinkInteractor carries the DeepLinkRouter. A null return from
		// the module is turned into NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideBranchLinkPresenter$app_release(navigator, deepLinkInteractor, calnovoSdkInteractor, recommendationsInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
