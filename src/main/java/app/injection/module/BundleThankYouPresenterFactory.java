/*
 * Supplies the BundlePurchaseNavigator of the bundle thank-you screen. get() hands the navigator
 * and tracker from its providers to BundleThankYouModule, whose method builds a new
 * BundlePurchasePresenter from them. provideInstance resolves the providers, and the proxy calls
 * the module by the $app_release JVM name that the Kotlin @JvmName sets. No presenter is kept, so
 * each get() yields another one. Sharing under @PerView has to come from whatever holds this
 * factory.
 */
package app.injection.module;

import app.issue.detail.view.BundlePurchaseNavigator;
import app.navigation.Navigator;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the bundle thank-you presenter through BundleThankYouModule on every get().
 */
public final class BundleThankYouPresenterFactory
		implements
		Factory<BundlePurchaseNavigator> {

	private final BundleThankYouModule module;
	private final Provider<? extends Navigator> navigatorProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;

	public BundleThankYouPresenterFactory(BundleThankYouModule module, Provider<? extends Navigator> navigatorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.navigatorProvider = navigatorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public BundlePurchaseNavigator get() {
		return provideInstance(this.module, this.navigatorProvider, this.calnovoAnalyticsRepositoryProvider);
	}

	public static BundleThankYouPresenterFactory create(BundleThankYouModule module, Provider<? extends Navigator> navigatorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		// Only the module is checked for null here; the two providers are taken as given and first
		// touched on get().
		return new BundleThankYouPresenterFactory(Preconditions.checkNotNull(module), navigatorProvider, calnovoAnalyticsRepositoryProvider);
	}

	public static BundlePurchaseNavigator provideInstance(BundleThankYouModule module, Provider<? extends Navigator> navigatorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		// The navigator is fetched before the tracker.
		return proxyProvideBundlePurchasePresenter$app_release(module, navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	public static BundlePurchaseNavigator proxyProvideBundlePurchasePresenter$app_release(BundleThankYouModule instance, Navigator navigator, Tracker calnovoAnalyticsRepository) {
		return Preconditions.checkNotNull(instance.provideBundlePurchasePresenter$app_release(navigator, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
