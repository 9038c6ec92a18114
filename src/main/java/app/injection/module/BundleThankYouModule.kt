package app.injection.module

import app.issue.detail.view.BundlePurchaseNavigator
import app.issue.presenter.BundlePurchasePresenter
import app.navigation.Navigator
import app.tracking.api.Tracker
import dagger.Module
import dagger.Provides

/**
 * Hands the bundle thank-you screen's component its presenter, which tracks the bundle purchase
 * and leads back to the shop.
 */
@Module
class BundleThankYouModule {

    @Provides
    @PerView
    @JvmName("provideBundlePurchasePresenter\$app_release")
    internal fun provideBundlePurchasePresenter(
        navigator: Navigator,
        calnovoAnalyticsRepository: Tracker
    ): BundlePurchaseNavigator = BundlePurchasePresenter(navigator, calnovoAnalyticsRepository)
}
