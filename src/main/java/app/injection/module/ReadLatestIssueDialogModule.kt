package app.injection.module

import app.domain.interactor.CalnovoSdkInteractor
import app.navigation.Navigator
import com.calnovo.baseapplication.common.presentation.common.view.ReadLatestIssuePresenter
import com.calnovo.baseapplication.common.presentation.common.view.dialog.ReadLatestIssueDialogFragment
import dagger.Module
import dagger.Provides
import reader.presenter.ReaderPresenter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Hands the read-latest-issue dialog's component the presenter that opens the issue or goes home,
 * reporting to the dialog given here.
 */
@Module
class ReadLatestIssueDialogModule(private val dialog: ReadLatestIssueDialogFragment) {

    @Provides
    @PerView
    @JvmName("provideReadLatestIssueDialogPresenter\$app_release")
    internal fun provideReadLatestIssueDialogPresenter(
        navigator: Navigator,
        calnovoSdkInteractor: CalnovoSdkInteractor
    ): ReadLatestIssuePresenter =
        ReaderPresenter(dialog, navigator, AndroidSchedulers.mainThread(), Schedulers.io(), calnovoSdkInteractor)
}
