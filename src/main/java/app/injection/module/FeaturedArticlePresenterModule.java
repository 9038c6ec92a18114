/*
 * Dagger factory for the DalreVioPresenter bound by DalreVioModule. Each get() resolves the view,
 * the LatestNewsInteractor, the SDK interactor and the navigator from their providers. It passes
 * them, in that order, to the module's provider method, which must not return null. It mirrors
 * FeaturedArticlePresenterProvider, which builds the same presenter type from LatestNewsModule
 * instead.
 */
package app.injection.module;

import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.LatestNewsInteractor;
import app.featured.contract.DalreVioPresenter;
import app.featured.contract.DalreVioView;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the presenter of the featured-articles Explore screen ({@link DalreVioModule}).
 */
public final class FeaturedArticlePresenterModule
		implements
		Factory<DalreVioPresenter> {

	/**
	 * The source of the presenter. The view the presenter needs arrives through viewProvider
	 * rather than from this module field.
	 */
	private final DalreVioModule module;
	private final Provider<? extends DalreVioView> viewProvider;
	private final Provider<? extends LatestNewsInteractor> interactorProvider;
	private final Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<? extends Navigator> navigatorProvider;

	public FeaturedArticlePresenterModule(DalreVioModule module, Provider<? extends DalreVioView> viewProvider, Provider<? extends LatestNewsInteractor> interactorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.interactorProvider = interactorProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.navigatorProvider = navigatorProvider;
	}

	@Override
	public DalreVioPresenter get() {
		return provideInstance(this.module, this.viewProvider, this.interactorProvider, this.calnovoSdkInteractorProvider, this.navigatorProvider);
	}

	public static FeaturedArticlePresenterModule create(DalreVioModule module, Provider<? extends DalreVioView> viewProvider, Provider<? extends LatestNewsInteractor> interactorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		// The module is checked for null here, so a missing module fails when create is called
		// rather than at the first get().
		return new FeaturedArticlePresenterModule(Preconditions.checkNotNull(module), viewProvider, interactorProvider, calnovoSdkInteractorProvider, navigatorProvider);
	}

	public static DalreVioPresenter provideInstance(DalreVioModule module, Provider<? extends DalreVioView> viewProvider, Provider<? extends LatestNewsInteractor> interactorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		// Arguments are evaluated left to right, so the view is resolved before the interactor,
		// the SDK interactor and the navigator. If any provider throws, the module is not called.
		return proxyProvideFeaturedArticlePresenter$app_release(module, viewProvider.get(), interactorProvider.get(), calnovoSdkInteractorProvider.get(), navigatorProvider.get());
	}

	public static DalreVioPresenter proxyProvideFeaturedArticlePresenter$app_release(DalreVioModule instance, DalreVioView view, LatestNewsInteractor interactor, CalnovoSdkInteractor calnovoSdkInteractor, Navigator navigator) {
		// Throws NullPointerException with this message when the module returns null.
		return Preconditions.checkNotNull(instance.provideFeaturedArticlePresenter$app_release(view, interactor, calnovoSdkInteractor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
