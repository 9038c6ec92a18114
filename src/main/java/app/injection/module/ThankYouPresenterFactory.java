/*
 * Supplies the thank-you presenter, typed as TrackingView, by passing five dependencies through
 * ThankYouModule. get() forwards the stored providers to provideInstance, which draws one value
 * from each in parameter order and hands them, with the module, to the proxy. The proxy calls the
 * module method and turns a null result into a NullPointerException. The view is not a provider
 * here, because the module supplies its own activity. No instance is kept, so each get() yields a
 * new presenter and, through the providers, may cause new tracker, SDK and recommendations objects
 * to be built unless those providers are scoped.
 */
package app.injection.module;

import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.PurchaseTracker;
import app.domain.interactor.ReaderSdkInteractor;
import app.domain.interactor.RecommendationsInteractorImpl;
import app.issue.detail.view.TrackingView;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the thank-you presenter through ThankYouModule on every get(), with the thank-you screen as
 * its view.
 */
public final class ThankYouPresenterFactory
		implements
		Factory<TrackingView> {

	/**
	 * The module is the only source of the screen activity used as the presenter's view; the five
	 * providers below feed the rest of the constructor.
	 */
	private final ThankYouModule module;
	private final Provider<? extends PurchaseTracker> thankYouInteractorProvider;
	private final Provider<? extends Navigator> navigatorProvider;
	private final Provider<? extends ReaderSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<? extends RecommendationsInteractorImpl> recommendationsInteractorProvider;
	/**
	 * Coroutine dispatchers reach the presenter alongside the RxJava schedulers that the module
	 * adds itself.
	 */
	private final Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider;

	public ThankYouPresenterFactory(ThankYouModule module, Provider<? extends PurchaseTracker> thankYouInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends ReaderSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends RecommendationsInteractorImpl> recommendationsInteractorProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		this.module = module;
		this.thankYouInteractorProvider = thankYouInteractorProvider;
		this.navigatorProvider = navigatorProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.recommendationsInteractorProvider = recommendationsInteractorProvider;
		this.coroutineDispatchersProvider = coroutineDispatchersProvider;
	}

	@Override
	public TrackingView get() {
		return provideInstance(this.module, this.thankYouInteractorProvider, this.navigatorProvider, this.calnovoSdkInteractorProvider, this.recommendationsInteractorProvider, this.coroutineDispatchersProvider);
	}

	public static ThankYouPresenterFactory create(ThankYouModule module, Provider<? extends PurchaseTracker> thankYouInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends ReaderSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends RecommendationsInteractorImpl> recommendationsInteractorProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		// Only the module is null-checked at creation; a null provider would fail on the first
		// get().
		return new ThankYouPresenterFactory(Preconditions.checkNotNull(module), thankYouInteractorProvider, navigatorProvider, calnovoSdkInteractorProvider, recommendationsInteractorProvider, coroutineDispatchersProvider);
	}

	public static TrackingView provideInstance(ThankYouModule module, Provider<? extends PurchaseTracker> thankYouInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends ReaderSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends RecommendationsInteractorImpl> recommendationsInteractorProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		// Every provider is asked once per call, left to right, before the module method runs, so
		// a failure in any of them stops the presenter from being built.
		return proxyProvideThankYouPresenter$app_release(module, thankYouInteractorProvider.get(), navigatorProvider.get(), calnovoSdkInteractorProvider.get(), recommendationsInteractorProvider.get(), coroutineDispatchersProvider.get());
	}

	public static TrackingView proxyProvideThankYouPresenter$app_release(ThankYouModule instance, PurchaseTracker thankYouInteractor, Navigator navigator, ReaderSdkInteractor calnovoSdkInteractor, RecommendationsInteractorImpl recommendationsInteractor, CoroutineDispatchers coroutineDispatchers) {
		// The module method's return type is non-null in Kotlin; this check guards the Java side
		// and throws NullPointerException with the message shown if it ever returns null.
		return Preconditions.checkNotNull(instance.provideThankYouPresenter$app_release(thankYouInteractor, navigator, calnovoSdkInteractor, recommendationsInteractor, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
