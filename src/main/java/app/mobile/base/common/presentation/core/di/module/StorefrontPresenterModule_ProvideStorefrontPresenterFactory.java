/*
 * Builds the Shop tab's StorefrontPresenter from StorefrontModule and six providers: the view, the
 * storefront interactor, the navigator, the SDK interactor, the recommendation tracker and the
 * coroutine dispatchers. The view and interactor it takes are of the same types that the
 * StorefrontView and StorefrontContract factories in this package produce. get() passes the
 * providers to provideInstance, which resolves them in order and calls the module through the
 * null-checking proxy.
 */
package app.mobile.base.common.presentation.core.di.module;

import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.RecommendationTracker;
import app.domain.interactor.SdkInteractor;
import app.domain.interactor.StorefrontContract;
import app.injection.module.StorefrontModule;
import app.modules.base.common.presentation.storefront.contract.StorefrontPresenter;
import app.navigation.Navigator;
import app.storefront.view.StorefrontView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the presenter of the Shop tab ({@link StorefrontModule}).
 */
public final class StorefrontPresenterModule_ProvideStorefrontPresenterFactory
		implements
		Factory<StorefrontPresenter> {

	/**
	 * Fixed at construction. Unlike the providers, it is not re-resolved on each get().
	 */
	private final StorefrontModule module;
	/**
	 * Supplies the view the presenter is built with. It is resolved again on each get(), so the
	 * presenter receives whatever this provider returns at that moment.
	 */
	private final Provider<? extends StorefrontView> viewProvider;
	private final Provider<? extends StorefrontContract> storefrontInteractorProvider;
	private final Provider<? extends Navigator> navigatorProvider;
	private final Provider<? extends SdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<? extends RecommendationTracker> recommendationsInteractorProvider;
	private final Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider;

	/**
	 * No null checks here. A null provider only fails when get() first calls it.
	 */
	public StorefrontPresenterModule_ProvideStorefrontPresenterFactory(StorefrontModule module, Provider<? extends StorefrontView> viewProvider, Provider<? extends StorefrontContract> storefrontInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends SdkInteractor> calnovoSdkInteractorProvider, Provider<? extends RecommendationTracker> recommendationsInteractorProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.storefrontInteractorProvider = storefrontInteractorProvider;
		this.navigatorProvider = navigatorProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.recommendationsInteractorProvider = recommendationsInteractorProvider;
		this.coroutineDispatchersProvider = coroutineDispatchersProvider;
	}

	@Override
	public StorefrontPresenter get() {
		// Every call yields whatever the module returns for freshly resolved inputs; nothing is
		// held between calls.
		return provideInstance(this.module, this.viewProvider, this.storefrontInteractorProvider, this.navigatorProvider, this.calnovoSdkInteractorProvider, this.recommendationsInteractorProvider, this.coroutineDispatchersProvider);
	}

	public static StorefrontPresenterModule_ProvideStorefrontPresenterFactory create(StorefrontModule module, Provider<? extends StorefrontView> viewProvider, Provider<? extends StorefrontContract> storefrontInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends SdkInteractor> calnovoSdkInteractorProvider, Provider<? extends RecommendationTracker> recommendationsInteractorProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		// Only the module is checked; null providers are accepted and fail later.
		return new StorefrontPresenterModule_ProvideStorefrontPresenterFactory(Preconditions.checkNotNull(module), viewProvider, storefrontInteractorProvider, navigatorProvider, calnovoSdkInteractorProvider, recommendationsInteractorProvider, coroutineDispatchersProvider);
	}

	public static StorefrontPresenter provideInstance(StorefrontModule module, Provider<? extends StorefrontView> viewProvider, Provider<? extends StorefrontContract> storefrontInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends SdkInteractor> calnovoSdkInteractorProvider, Provider<? extends RecommendationTracker> recommendationsInteractorProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		// Resolves the view first and the dispatchers last, because Java evaluates arguments left
		// to right. An exception from any provider stops the rest, and the module is never called.
		return proxyProvideStorefrontPresenter$app_release(module, viewProvider.get(), storefrontInteractorProvider.get(), navigatorProvider.get(), calnovoSdkInteractorProvider.get(), recommendationsInteractorProvider.get(), coroutineDispatchersProvider.get());
	}

	public static StorefrontPresenter proxyProvideStorefrontPresenter$app_release(StorefrontModule instance, StorefrontView view, StorefrontContract storefrontInteractor, Navigator navigator, SdkInteractor calnovoSdkInteractor, RecommendationTracker recommendationsInteractor, CoroutineDispatchers coroutineDispatchers) {
		// A null from the module method becomes a NullPointerException carrying the message, so a
		// presenter is never injected as null.
		return Preconditions.checkNotNull(instance.provideStorefrontPresenter$app_release(view, storefrontInteractor, navigator, calnovoSdkInteractor, recommendationsInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
