package com.calnovo.baseapplication.common.presentation.settings.view

import reader.presenter.Presenter

/**
 * What the third-party libraries screen asks of its presenter.
 */
interface ThirdPartyLicensesPresenterContract : Presenter {

    fun getThirdPartyLibrariesLicense()
}
