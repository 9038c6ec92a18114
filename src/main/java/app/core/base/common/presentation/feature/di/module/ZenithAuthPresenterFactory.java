/*
 * Turns navigator and tracker providers into the email views' ZenithAuthPresenter by calling
 * ZenithAuthModule. get() hands the stored module and providers to provideInstance, which resolves
 * the navigator and then the tracker and passes them to the proxy. The proxy calls the module and
 * rejects a null result. Every get makes a new presenter; DaggerZenithAuthComponent wraps this
 * factory in DoubleCheck to keep one per component.
 */
package app.core.base.common.presentation.feature.di.module;

import app.navigation.Navigator;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithAuthPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the presenter of the email sign-in and sign-up option views.
 */
public final class ZenithAuthPresenterFactory
		implements
		Factory<ZenithAuthPresenter> {

	private final ZenithAuthModule module;
	private final Provider<Navigator> navigatorProvider;
	private final Provider<Tracker> calnovoAnalyticsRepositoryProvider;

	public ZenithAuthPresenterFactory(ZenithAuthModule module, Provider<Navigator> navigatorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.navigatorProvider = navigatorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public ZenithAuthPresenter get() {
		return provideInstance(this.module, this.navigatorProvider, this.calnovoAnalyticsRepositoryProvider);
	}

	public static ZenithAuthPresenterFactory create(ZenithAuthModule module, Provider<Navigator> navigatorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		return new ZenithAuthPresenterFactory(module, navigatorProvider, calnovoAnalyticsRepositoryProvider);
	}

	public static ZenithAuthPresenter provideInstance(ZenithAuthModule module, Provider<Navigator> navigatorProvider, Provider<Tracker> calnovoAnalyticsRepositoryProvider) {
		// Each call resolves both providers afresh; only a memoized provider hands back the same
		// navigator or tracker each time.
		return proxyProvideZenithAuthPresenter$app_release(module, navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	public static ZenithAuthPresenter proxyProvideZenithAuthPresenter$app_release(ZenithAuthModule instance, Navigator navigator, Tracker calnovoAnalyticsRepository) {
		// A null from the module throws NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideZenithAuthPresenter$app_release(navigator, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
