/*
 * Both bindings carry @PerView, so within one component the dialog given at construction serves as
 * the listener and the presenter built on it is created once.
 */
package app.injection.module

import app.domain.interactor.CalnovoSdkInteractor
import app.issue.detail.view.CancelIssueListener
import app.issue.detail.view.IssueCancelPresenter
import app.issue.presenter.CancelIssuePresenter
import app.navigation.Navigator
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Hands the forbidden-download dialog's component the dialog as the view and the presenter that
 * cancels the issue's download.
 */
@Module
class ForbiddenDownloadModule(private val dialog: ForbiddenDownloadDialogFragment) {

    @Provides
    @PerView
    @JvmName("provideForbiddenDownloadView\$app_release")
    internal fun provideForbiddenDownloadView(): CancelIssueListener = dialog

    /**
     * The view parameter resolves to the binding above, so the presenter reports back to this same
     * dialog. It receives the Android main-thread scheduler first and the io scheduler second.
     */
    @Provides
    @PerView
    @JvmName("provideForbiddenDownloadPresenter\$app_release")
    internal fun provideForbiddenDownloadPresenter(
        view: CancelIssueListener,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        navigator: Navigator
    ): IssueCancelPresenter =
        CancelIssuePresenter(view, calnovoSdkInteractor, navigator, AndroidSchedulers.mainThread(), Schedulers.io())
}
