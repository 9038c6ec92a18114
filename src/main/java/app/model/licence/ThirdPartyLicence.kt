package app.model.licence

/**
 * A third-party library the app uses and the licence it is used under.
 */
data class ThirdPartyLicence(val name: String, val licence: String)
