/*
 * Binds the screen's AuthNavigator to an AuthenticationFlowPresenter, one per activity. The
 * presenter is built from the navigator, the app configuration and the guest entitlements merger.
 */
package app.shared.main.core.presentation.common.injection.module

import app.authentication.presenter.AuthenticationFlowPresenter
import app.config2.AppConfig
import app.domain.interactor.GuestUserEntitlementsMerger
import app.navigation.Navigator
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthNavigator
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides

/**
 * Presenter of the authentication screen that hosts the sign-in, sign-up, partial sign-up and
 * forgot-password fragments.
 */
@Module
class AuthenticationActivityModule {

    /**
     * The JvmName is the name AuthNavigatorFactory calls. This parameter order fixes the order in
     * which that factory passes its providers' values.
     */
    @Provides
    @PerActivity
    @JvmName("provideAuthNavigator\$app_release")
    internal fun provideAuthNavigator(
        navigator: Navigator,
        configurationRepository: AppConfig,
        guestUserMigrationInteractor: GuestUserEntitlementsMerger
    ): AuthNavigator = AuthenticationFlowPresenter(navigator, configurationRepository, guestUserMigrationInteractor)
}
