/*
 * Declares the app configuration contract: feature flags, URLs and titles, filter and reading-mode
 * option lists, and publication and publisher identifiers. Only isYuspEnabled and
 * isLocalyticsEnabled are var, so only they can be changed through this interface; everything else
 * is a val or a query function.
 */
package app.config2

interface AppConfig {
    val numberOnboardingCards: Int

    val CCPAUrl: String

    val CCPATitle: String

    val doNotSellMyDataUrl: String

    val doNotSellMyDataTitle: String

    val fhLoginUrl: String

    val isTextModeEnable: Boolean

    val isPdfModeEnable: Boolean

    val isLatestNewsOptionAvailable: Boolean

    val isBraintreeSupported: Boolean

    val isPaypalSupported: Boolean

    val isGoogleIapSupported: Boolean

    /**
     * This and the four URLs below it are nullable, unlike the CCPA, login and share URLs, so
     * callers must handle a missing link.
     */
    val privacyPolicyUrl: String?

    val customPrivacyPolicyUrl: String?

    val termsAndConditionsUrl: String?

    val customTermsAndConditionsUrl: String?

    val latestNewsUrl: String?

    val packageName: String

    /**
     * Declared var, so callers can switch it at runtime through this interface.
     */
    var isYuspEnabled: Boolean

    val hideToc: Boolean

    var isLocalyticsEnabled: Boolean

    fun searchOptions(): Array<String>

    val publicationId: String

    val libraryFilterOptions: Array<String>

    val bookmarksFilterOptions: Array<String>

    val readingModesNames: List<String>

    val readingModes: Array<String>

    val currentDistributionPlatform: Int

    val shareRedirectUrl: String

    val isSignUpAllowed: Boolean

    val publisherName: String

    val externalForgotPasswordUrl: String?

    val publisherId: String

    val autoDeleteModesNames: List<String>

    val authOptions: List<String>

    fun hasAuth0(): Boolean

    fun hasFacebookLogin(): Boolean

    fun hasGigya(): Boolean

    fun shouldEnableFirebaseAnalytics(): Boolean

    fun shouldIgnoreCountryValidation(): Boolean

    fun shouldShowCategories(): Boolean

    fun hasFaqs(): Boolean

    fun hasContactUsUrl(): Boolean

    fun hasContactUsEmail(): Boolean

    fun hasBranchIo(): Boolean

    fun hasMultiCydenex(): Boolean

    fun hasAutoDownload(): Boolean

    /**
     * No valid range for position is declared, so out-of-range handling is left to the
     * implementation.
     */
    fun getReadingModeForPosition(position: Int): String
}
