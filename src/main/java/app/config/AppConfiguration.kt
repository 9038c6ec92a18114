/*
 * Answers the AppConfig interface from Android resources. Most members are getters that read
 * resources again on each access. isLocalyticsEnabled, isYuspEnabled, autoDeleteModesNames,
 * currentDistributionPlatform and hideToc are computed once at construction instead. authOptions
 * filters the configured auth_options array and feeds hasFacebookLogin, hasGigya and
 * isSignUpAllowed. readingModes picks the phone or tablet array and feeds the mode names, the
 * position lookup and the PDF and text checks.
 */
package app.config

import android.content.res.Resources
import app.config2.AppConfig
import com.audiencemedia.app5860.R

class AppConfiguration(val resources: Resources) : AppConfig {

    /**
     * Starts true whatever the resources say; callers may overwrite it, since it is a var.
     */
    override var isLocalyticsEnabled = true
    /**
     * Seeded from the resource once, then held in memory, so later writes are not stored back to
     * resources.
     */
    override var isYuspEnabled = resources.getBoolean(R.bool.yusp_recommendations)

    override val autoDeleteModesNames = listOf(
        resources.getString(R.string.preferences_auto_delete_never),
        resources.getString(R.string.preferences_auto_delete_one_week),
        resources.getString(R.string.preferences_auto_delete_one_month)
    )
    /**
     * Reads the isGoogleIapSupported getter during construction and keeps the result, giving 3
     * when supported and 1 otherwise.
     */
    override val currentDistributionPlatform = if (isGoogleIapSupported) 3 else 1


    override val hideToc = resources.getBoolean(R.bool.hide_toc)

    /**
     * Rebuilt on every access. It keeps the configured order and any duplicates, and drops tokens
     * missing from ACCEPTED_AUTH_OPTIONS.
     */
    override val authOptions: List<String>
        get() {
            val authOptions = resources.getStringArray(R.array.auth_options)
                .filter { ACCEPTED_AUTH_OPTIONS.contains(it) }
                .toMutableList()
            // For example, ["signin", "gigya", "other"] filters to ["signin", "gigya"] and then
            // becomes ["signin", "gigya", "gigya_signup"]. This makes isSignUpAllowed true
            // whenever gigya is listed.
            if (authOptions.contains(AUTH_OPTION_GIGYA_SIGNIN)) {
                authOptions.add(AUTH_OPTION_GIGYA_SIGN_UP_LABEL)
            }
            return authOptions.toList()
        }

    override val bookmarksFilterOptions get() = resources.getStringArray(R.array.bookmark_sort)

    override val CCPATitle: String get() = resources.getString(R.string.ccpa_title)

    override val CCPAUrl: String get() = resources.getString(R.string.ccpa_url)

    override val customPrivacyPolicyUrl: String get() =
        resources.getString(R.string.custom_privacy_policy_url)

    override val customTermsAndConditionsUrl: String get() =
        resources.getString(R.string.terms_and_conditions_url)

    override val doNotSellMyDataTitle: String get() =
        resources.getString(R.string.do_not_sell_data_title)

    override val doNotSellMyDataUrl: String get() =
        resources.getString(R.string.do_not_sell_data_url)

    override val externalForgotPasswordUrl get() = resources.getString(R.string.forgot_password_url)

    override val fhLoginUrl: String get() = resources.getString(R.string.fh_login_url)

    override val latestNewsUrl: String get() = resources.getString(R.string.latest_news_url)

    override val libraryFilterOptions: Array<String> get() =
        resources.getStringArray(R.array.library_sort)

    override val numberOnboardingCards: Int
        get() {
            return resources.getInteger(R.integer.number_onboarding_cards)
        }

    override val packageName: String
        get() {
            return resources.getString(R.string.app_package_name)
        }

    override val privacyPolicyUrl: String
        get() {
            // A non-empty custom URL wins; an empty one falls back to the default privacy policy
            // resource.
            return customPrivacyPolicyUrl.ifEmpty { resources.getString(R.string.privacy_policy_url) }
        }

    override val publicationId: String get() = resources.getString(R.string.publication_id)

    override val publisherId: String get() = resources.getString(R.string.publisher_id)

    override val publisherName: String get() = resources.getString(R.string.publisher_name)

    /**
     * The array is re-read on each call, and a position outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getReadingModeForPosition(position: Int): String {
        return readingModes[position]
    }

    override val readingModes: Array<String>
        get() {
            // The isTablet resource decides which reading-mode array applies, so phones and
            // tablets can offer different modes.
            return if (resources.getBoolean(R.bool.isTablet)) {
                resources.getStringArray(R.array.reader_mode_tablet)
            } else {
                resources.getStringArray(R.array.reader_mode_phone)
            }
        }

    /**
     * Keeps the order of readingModes, so index i names the same mode that
     * getReadingModeForPosition(i) returns.
     */
    override val readingModesNames: List<String> get() =
        readingModes.map {
            // Exact match on "pdf"; every other entry gets the text label.
            if (it == PDF) resources.getString(R.string.pdf_reading_mode)
            else resources.getString(R.string.text_reading_mode)
        }

    override val shareRedirectUrl: String get() = resources.getString(R.string.share_redirect_url)

    override val termsAndConditionsUrl: String get() =
        customTermsAndConditionsUrl.ifEmpty { resources.getString(R.string.terms_of_service_url) }

    /**
     * "NO KEY" marks an unconfigured client id; any other value, even an empty one, counts as
     * Auth0 being available.
     */
    override fun hasAuth0(): Boolean = resources.getString(R.string.com_auth0_client_id) != "NO KEY"

    override fun hasAutoDownload(): Boolean = resources.getBoolean(R.bool.has_auto_download)

    override fun hasBranchIo(): Boolean = "NO KEY" != resources.getString(R.string.branch_key_test)

    /**
     * getString does not return null here, so this is effectively a non-empty check.
     */
    override fun hasContactUsEmail(): Boolean =
        resources.getString(R.string.contact_us_email).isNullOrEmpty().not()

    override fun hasContactUsUrl(): Boolean =
        resources.getString(R.string.contact_us_url).isNullOrEmpty().not()

    override fun hasFacebookLogin() =
        AUTH_OPTION_FACEBOOK in authOptions && "NO KEY" != resources.getString(R.string.facebook_app_id)

    override fun hasFaqs(): Boolean = resources.getBoolean(R.bool.has_faqs)

    override fun hasGigya(): Boolean = AUTH_OPTION_GIGYA_SIGNIN in authOptions

    override fun hasMultiCydenex(): Boolean = resources.getBoolean(R.bool.has_multi_cydenex)

    override val isBraintreeSupported: Boolean get() = resources.getBoolean(R.bool.supports_braintree)

    override val isGoogleIapSupported get() = resources.getBoolean(R.bool.supports_google_iap)

    /**
     * Reads the same resource as latestNewsUrl, so an empty URL hides the option.
     */
    override val isLatestNewsOptionAvailable: Boolean get() = resources.getString(R.string.latest_news_url).isNotEmpty()

    override val isPaypalSupported: Boolean get() = resources.getBoolean(R.bool.supports_paypal)

    /**
     * Case-insensitive, so "PDF" or "Pdf" in the array also enables PDF mode.
     */
    override val isPdfModeEnable: Boolean get() =
        readingModes.any { mode -> mode.equals(PDF, ignoreCase = true) }

    override val isSignUpAllowed: Boolean get() =
        authOptions.any {
            // Sign-up needs either the "signup" token or the "gigya_signup" entry that authOptions
            // adds for gigya.
            it == AUTH_OPTION_ZENITH_SIGN_UP_LABEL
                    || it == AUTH_OPTION_GIGYA_SIGN_UP_LABEL
        }

    override val isTextModeEnable: Boolean get() =
        readingModes.any { mode -> mode.equals(TEXT, ignoreCase = true) }

    override fun searchOptions(): Array<String> = resources.getStringArray(R.array.search_options)

    override fun shouldEnableFirebaseAnalytics(): Boolean =
        resources.getBoolean(R.bool.enable_firebase_analytics)

    override fun shouldIgnoreCountryValidation(): Boolean =
        resources.getBoolean(R.bool.braintree_ignore_country)

    override fun shouldShowCategories(): Boolean =
        resources.getBoolean(R.bool.show_categories)

    /**
     * These values are the tokens matched against the auth_options array and reading-mode entries;
     * TEXT is matched as "html".
     */
    companion object {
        const val PDF = "pdf"
        const val TEXT = "html"
        const val AUTH_OPTION_SIGNIN = "signin"
        const val AUTH_OPTION_FACEBOOK = "facebook"
        const val AUTH_OPTION_SIGN_IN_AUTH0 = "auth0"
        const val AUTH_OPTION_AUTH0_SIGNUP_LABEL = "auth0_label"
        const val AUTH_OPTION_FH_SIGNUP_BUTTON = "fh_signup"
        const val AUTH_OPTION_FH_SIGNIN_BUTTON = "fh_signin"
        const val AUTH_OPTION_ZENITH_SIGN_IN_LABEL = "signin_label"
        const val AUTH_OPTION_ZENITH_SIGN_UP_LABEL = "signup"
        const val AUTH_OPTION_GIGYA_SIGNIN = "gigya"
        const val AUTH_OPTION_GIGYA_SIGN_IN_LABEL = "gigya_signin_label"
        const val AUTH_OPTION_GIGYA_SIGN_UP_LABEL = "gigya_signup"

        // Only tokens in this list survive the authOptions filter, so a new option needs an entry
        // here.
        private val ACCEPTED_AUTH_OPTIONS = listOf(
            AUTH_OPTION_SIGNIN,
            AUTH_OPTION_FACEBOOK,
            AUTH_OPTION_SIGN_IN_AUTH0,
            AUTH_OPTION_AUTH0_SIGNUP_LABEL,
            AUTH_OPTION_FH_SIGNUP_BUTTON,
            AUTH_OPTION_FH_SIGNIN_BUTTON,
            AUTH_OPTION_ZENITH_SIGN_IN_LABEL,
            AUTH_OPTION_ZENITH_SIGN_UP_LABEL,
            AUTH_OPTION_GIGYA_SIGNIN,
            AUTH_OPTION_GIGYA_SIGN_IN_LABEL,
            AUTH_OPTION_GIGYA_SIGN_UP_LABEL
        )
    }

}
