package app.injection.module

import android.app.Activity
import android.content.Context
import app.application.App
import app.domain.interactor.CalnovoSdkInteractorImpl
import app.domain.interactor.SdkInteractor
import app.issue.IssueLibraryManager
import app.navigation.ActivityNavigator
import app.navigation.Navigator
import app.shortcuts.interactor.ShortcutsInteractor
import app.shortcuts.interactor.ShortcutsInteractorImpl
import app.shortcuts.repository.ShortcutsRepository
import app.shortcuts.repository.ShortcutsRepositoryImpl
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides

/**
 * Hands an activity screen's component the activity given at construction and what is built on
 * it: its navigator, the launcher shortcuts and the reader SDK interactor. One instance per
 * activity.
 */
@Module
class ActivityModule2(private val activity: Activity) {

    @Provides
    @PerActivity
    @JvmName("activity\$app_release")
    internal fun activity(): Activity = activity

    @Provides
    @PerActivity
    @JvmName("provideContext\$app_release")
    internal fun provideContext(): Context = activity

    @Provides
    @PerActivity
    @JvmName("provideNavigator\$app_release")
    internal fun provideNavigator(activity: Activity): Navigator = ActivityNavigator(activity)

    /**
     * Shortcuts are published for the whole application, so the repository works on the App, not
     * on the activity.
     */
    @Provides
    @PerActivity
    @JvmName("provideLauncherShortcutsRepository\$app_release")
    internal fun provideLauncherShortcutsRepository(app: App): ShortcutsRepository = ShortcutsRepositoryImpl(app)

    @Provides
    @PerActivity
    @JvmName("provideLauncherShortcutsInteractor\$app_release")
    internal fun provideLauncherShortcutsInteractor(launcherShortcutsRepository: ShortcutsRepository): ShortcutsInteractor =
            ShortcutsInteractorImpl(launcherShortcutsRepository)

    @Provides
    @PerActivity
    @JvmName("provideCalnovoSdkInteractor\$app_release")
    internal fun provideCalnovoSdkInteractor(calnovoSdkRepository: IssueLibraryManager,
                                             launcherShortcutsInteractor: ShortcutsInteractor): SdkInteractor =
            CalnovoSdkInteractorImpl(calnovoSdkRepository, launcherShortcutsInteractor)
}
