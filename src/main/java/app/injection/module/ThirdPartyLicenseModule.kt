/*
 * Builds the third-party licences screen as a chain. The Context becomes a resource-backed
 * LicenseProvider, which feeds the licences interactor, and the interactor together with the held
 * view feeds the presenter. All three methods are @PerActivity and public, so the Java factories
 * call them by their plain names.
 */
package app.injection.module

import android.content.Context
import app.domain.interactor.ThirdPartyLicencesProvider
import app.domain.interactor.ThirdPartyLicenseInteractorImpl
import app.resources.LicenseProvider
import app.resources.ResourceLicenseProvider
import app.settings.presenter.ThirdPartyLicensesPresenter
import com.calnovo.baseapplication.common.presentation.settings.view.ThirdPartyLicensesPresenterContract
import com.calnovo.baseapplication.common.presentation.settings.view.ThirdPartyLicensesView
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The third-party libraries screen's graph: the licences read from the resources and the
 * presenter that shows them.
 */
@Module
class ThirdPartyLicenseModule(private val view: ThirdPartyLicensesView) {

    /**
     * Needs a Context bound elsewhere in the graph; this module does not supply one.
     */
    @Provides
    @PerActivity
    fun provideThirdPartyLicenseRepository(context: Context): LicenseProvider = ResourceLicenseProvider(context)

    @Provides
    @PerActivity
    fun provideThirdPartyLicenseInteractor(thirdPartyLicenseRepository: LicenseProvider): ThirdPartyLicencesProvider =
        ThirdPartyLicenseInteractorImpl(thirdPartyLicenseRepository)

    /**
     * The view given to the constructor goes straight into the presenter, with the RxJava
     * main-thread scheduler placed before the IO one.
     */
    @Provides
    @PerActivity
    fun provideThirdPartyLicensesPresenter(thirdPartyLicenseInteractor: ThirdPartyLicencesProvider): ThirdPartyLicensesPresenterContract =
        ThirdPartyLicensesPresenter(view, AndroidSchedulers.mainThread(), Schedulers.io(), thirdPartyLicenseInteractor)
}
