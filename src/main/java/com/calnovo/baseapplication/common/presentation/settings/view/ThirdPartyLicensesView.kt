package com.calnovo.baseapplication.common.presentation.settings.view

import app.model.licence.ThirdPartyLicence

/**
 * The third-party libraries screen: shows each library with its licence.
 */
interface ThirdPartyLicensesView {

    fun showThirdPartyLicense(licences: ArrayList<ThirdPartyLicence>)
}
