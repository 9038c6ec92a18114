package app.domain.interactor

/**
 * The third-party licences shown in the legal information; read from the app's resources.
 */
interface ThirdPartyLicenseInteractor : ThirdPartyLicencesProvider
