package com.calnovo.baseapplication.common.domain.interactor

/**
 * The third-party licences screen's name for [app.domain.interactor.ThirdPartyLicencesProvider].
 */
typealias ThirdPartyLicensesProvider = app.domain.interactor.ThirdPartyLicencesProvider
