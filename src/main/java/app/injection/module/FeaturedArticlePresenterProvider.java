/*
 * Dagger factory for the DalreVioPresenter bound by LatestNewsModule. It works the same way
 * FeaturedArticlePresenterModule does for DalreVioModule: get() resolves the view,
 * LatestNewsInteractor, SDK interactor and navigator providers once each and passes them to the
 * module's provider method. Both factories call a method named
 * provideFeaturedArticlePresenter$app_release with the same four parameters, so each module has to
 * keep that name and parameter list.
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
 * Provides the presenter of the latest-news Explore screen ({@link LatestNewsModule}).
 */
public final class FeaturedArticlePresenterProvider
		implements
		Factory<DalreVioPresenter> {

	/**
	 * Holds the LatestNewsModule whose provider method builds the presenter; it is final and set
	 * once in the constructor.
	 */
	private final LatestNewsModule module;
	private final Provider<? extends DalreVioView> viewProvider;
	private final Provider<? extends LatestNewsInteractor> interactorProvider;
	private final Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<? extends Navigator> navigatorProvider;

	public FeaturedArticlePresenterProvider(LatestNewsModule module, Provider<? extends DalreVioView> viewProvider, Provider<? extends LatestNewsInteractor> interactorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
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

	public static FeaturedArticlePresenterProvider create(LatestNewsModule module, Provider<? extends DalreVioView> viewProvider, Provider<? extends LatestNewsInteractor> interactorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		// Only the module is null-checked at creation. Null providers fail on the first get().
		return new FeaturedArticlePresenterProvider(Preconditions.checkNotNull(module), viewProvider, interactorProvider, calnovoSdkInteractorProvider, navigatorProvider);
	}

	public static DalreVioPresenter provideInstance(LatestNewsModule module, Provider<? extends DalreVioView> viewProvider, Provider<? extends LatestNewsInteractor> interactorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		// Every get() reads all four providers anew, so the presenter receives whatever each
		// binding yields at that moment.
		return proxyProvideFeaturedArticlePresenter$app_release(module, viewProvider.get(), interactorProvider.get(), calnovoSdkInteractorProvider.get(), navigatorProvider.get());
	}

	public static DalreVioPresenter proxyProvideFeaturedArticlePresenter$app_release(LatestNewsModule instance, DalreVioView view, LatestNewsInteractor interactor, CalnovoSdkInteractor calnovoSdkInteractor, Navigator navigator) {
		// A null presenter from the module is turned into a NullPointerException with this
		// message.
		return Preconditions.checkNotNull(instance.provideFeaturedArticlePresenter$app_release(view, interactor, calnovoSdkInteractor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
