package app.injection.module

import android.content.Context
import androidx.fragment.app.Fragment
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
import com.calnovo.sdk.presentation.dagger.PerFragment
import dagger.Module
import dagger.Provides

/**
 * Hands a fragment screen's component the fragment given at construction and what is built on
 * it: its context and navigator, the launcher shortcuts and the reader SDK interactor. One
 * instance per fragment.
 */
@Module
class FragmentModule2(private val fragment: Fragment) {

    @Provides
    @PerFragment
    @JvmName("fragment\$app_release")
    internal fun fragment(): Fragment = fragment

    /**
     * The fragment must be attached when this is first asked for.
     */
    @Provides
    @PerFragment
    @JvmName("provideContext\$app_release")
    internal fun provideContext(): Context = fragment.requireContext()

    /**
     * The navigator starts screens from the fragment's activity, so the fragment must be attached
     * when this is first asked for.
     */
    @Provides
    @PerFragment
    @JvmName("provideNavigator\$app_release")
    internal fun provideNavigator(fragment: Fragment): Navigator = ActivityNavigator(fragment)

    @Provides
    @PerFragment
    @JvmName("provideLauncherShortcutsRepository\$app_release")
    internal fun provideLauncherShortcutsRepository(app: App): ShortcutsRepository = ShortcutsRepositoryImpl(app)

    @Provides
    @PerFragment
    @JvmName("provideLauncherShortcutsInteractor\$app_release")
    internal fun provideLauncherShortcutsInteractor(launcherShortcutsRepository: ShortcutsRepository): ShortcutsInteractor =
            ShortcutsInteractorImpl(launcherShortcutsRepository)

    @Provides
    @PerFragment
    @JvmName("provideCalnovoSdkInteractor\$app_release")
    internal fun provideCalnovoSdkInteractor(calnovoSdkRepository: IssueLibraryManager,
                                             launcherShortcutsInteractor: ShortcutsInteractor): SdkInteractor =
            CalnovoSdkInteractorImpl(calnovoSdkRepository, launcherShortcutsInteractor)
}
