package app.config

import android.content.res.Resources
import app.config2.AppConfig
import com.audiencemedia.app5860.R

class AppConfiguration(val resources: Resources) : AppConfig {

    /**
     * Starts true for every new instance; the setter changes only this in-memory field.
     */
    private var isLocalyticsEnabled = true
    private var isYuspEnabled = resources.getBoolean(R.bool.yusp_recommendations)

    /**
     * Resolved once at construction, in the order never, one week, one month.
     */
    private val autoDeleteModesNames = listOf(
        resources.getString(R.string.preferences_auto_delete_never),
        resources.getString(R.string.preferences_auto_delete_one_week),
        resources.getString(R.string.preferences_auto_delete_one_month)
    )
    /**
     * 3 when Google IAP is supported, otherwise 1; fixed for the instance's lifetime.
     */
    private val currentDistributionPlatform = if (isGoogleIapSupported()) 3 else 1


    private val hideToc = resources.getBoolean(R.bool.hide_toc)

    /**
     * Reads the resource on every call. Entries not in ACCEPTED_AUTH_OPTIONS are dropped, and
     * resource order is kept.
     */
    override fun getAuthOptions(): List<String> {
        val authOptions = resources.getStringArray(R.array.auth_options)
            .filter { ACCEPTED_AUTH_OPTIONS.contains(it) }
            .toMutableList()
        // Example: ["signin", "gigya", "other"] becomes ["signin", "gigya", "gigya_signup"]; the
        // label always goes last.
        if (authOptions.contains(AUTH_OPTION_GIGYA_SIGNIN)) {
            authOptions.add(AUTH_OPTION_GIGYA_SIGN_UP_LABEL)
        }
        return authOptions.toList()
    }

    override fun getAutoDeleteModesNames(): List<String> = autoDeleteModesNames

    override fun getBookmarksFilterOptions() = resources.getStringArray(R.array.bookmark_sort)

    override fun getCCPATitle(): String = resources.getString(R.string.ccpa_title)

    override fun getCCPAUrl(): String = resources.getString(R.string.ccpa_url)

    override fun getCurrentDistributionPlatform(): Int = currentDistributionPlatform

    override fun getCustomPrivacyPolicyUrl(): String =
        resources.getString(R.string.custom_privacy_policy_url)

    override fun getCustomTermsAndConditionsUrl(): String =
        resources.getString(R.string.terms_and_conditions_url)

    override fun getDoNotSellMyDataTitle(): String =
        resources.getString(R.string.do_not_sell_data_title)

    override fun getDoNotSellMyDataUrl(): String =
        resources.getString(R.string.do_not_sell_data_url)

    override fun getExternalForgotPasswordUrl() = resources.getString(R.string.forgot_password_url)

    override fun getFhLoginUrl(): String = resources.getString(R.string.fh_login_url)

    override fun getHideToc(): Boolean = hideToc

    override fun getLatestNewsUrl(): String = resources.getString(R.string.latest_news_url)

    override fun getLibraryFilterOptions(): Array<String> =
        resources.getStringArray(R.array.library_sort)

    override fun getNumberOnboardingCards(): Int {
        return resources.getInteger(R.integer.number_onboarding_cards)
    }

    override fun getPackageName(): String {
        return resources.getString(R.string.app_package_name)
    }

    override fun getPrivacyPolicyUrl(): String {
        // The custom URL wins unless it is empty.
        return getCustomPrivacyPolicyUrl().ifEmpty { resources.getString(R.string.privacy_policy_url) }
    }

    override fun getPublicationId(): String = resources.getString(R.string.publication_id)

    override fun getPublisherId(): String = resources.getString(R.string.publisher_id)

    override fun getPublisherName(): String = resources.getString(R.string.publisher_name)

    override fun getReadingModeForPosition(position: Int): String {
        // Throws if position is outside the array for the current device type.
        return getReadingModes()[position]
    }

    override fun getReadingModes(): Array<String> {
        // The isTablet resource picks the phone or tablet list.
        return if (resources.getBoolean(R.bool.isTablet)) {
            resources.getStringArray(R.array.reader_mode_tablet)
        } else {
            resources.getStringArray(R.array.reader_mode_phone)
        }
    }

    override fun getReadingModesNames(): List<String> =
        getReadingModes().map {
            // Only an exact lower-case "pdf" gets the PDF label; every other entry, "html"
            // included, gets the text label.
            if (it == PDF) resources.getString(R.string.pdf_reading_mode)
            else resources.getString(R.string.text_reading_mode)
        }

    override fun getShareRedirectUrl(): String = resources.getString(R.string.share_redirect_url)

    override fun getTermsAndConditionsUrl(): String =
        getCustomTermsAndConditionsUrl().ifEmpty { resources.getString(R.string.terms_of_service_url) }

    /**
     * "NO KEY" marks an unconfigured key.
     */
    override fun hasAuth0(): Boolean = resources.getString(R.string.com_auth0_client_id) != "NO KEY"

    override fun hasAutoDownload(): Boolean = resources.getBoolean(R.bool.has_auto_download)

    override fun hasBranchIo(): Boolean = "NO KEY" != resources.getString(R.string.branch_key_test)

    override fun hasContactUsEmail(): Boolean =
        resources.getString(R.string.contact_us_email).isNullOrEmpty().not()

    override fun hasContactUsUrl(): Boolean =
        resources.getString(R.string.contact_us_url).isNullOrEmpty().not()

    override fun hasFacebookLogin() =
        AUTH_OPTION_FACEBOOK in getAuthOptions() && "NO KEY" != resources.getString(R.string.facebook_app_id)

    override fun hasFaqs(): Boolean = resources.getBoolean(R.bool.has_faqs)

    override fun hasGigya(): Boolean = AUTH_OPTION_GIGYA_SIGNIN in getAuthOptions()

    override fun hasMultiCydenex(): Boolean = resources.getBoolean(R.bool.has_multi_cydenex)

    override fun isBraintreeSupported(): Boolean = resources.getBoolean(R.bool.supports_braintree)

    override fun isGoogleIapSupported() = resources.getBoolean(R.bool.supports_google_iap)

    override fun isLatestNewsOptionAvailable(): Boolean = resources.getString(R.string.latest_news_url).isNotEmpty()

    override fun isLocalyticsEnabled(): Boolean = isLocalyticsEnabled

    override fun isPaypalSupported(): Boolean = resources.getBoolean(R.bool.supports_paypal)

    /**
     * Matches "pdf" in any letter case.
     */
    override fun isPdfModeEnable(): Boolean =
        getReadingModes().any { mode -> mode.equals(PDF, ignoreCase = true) }

    override fun isSignUpAllowed(): Boolean =
        getAuthOptions().any {
            it == AUTH_OPTION_ZENITH_SIGN_UP_LABEL
                    || it == AUTH_OPTION_GIGYA_SIGN_UP_LABEL
        }

    override fun isTextModeEnable(): Boolean =
        getReadingModes().any { mode -> mode.equals(TEXT, ignoreCase = true) }

    override fun isYuspEnabled(): Boolean = isYuspEnabled

    override fun searchOptions(): Array<String> = resources.getStringArray(R.array.search_options)

    override fun setLocalyticsEnabled(isLocalyticsEnabled: Boolean) {
        this.isLocalyticsEnabled = isLocalyticsEnabled
    }

    override fun setYuspEnabled(isYuspEnabled: Boolean) {
        this.isYuspEnabled = isYuspEnabled
    }

    override fun shouldEnableFirebaseAnalytics(): Boolean =
        resources.getBoolean(R.bool.enable_firebase_analytics)

    override fun shouldIgnoreCountryValidation(): Boolean =
        resources.getBoolean(R.bool.braintree_ignore_country)

    override fun shouldShowCategories(): Boolean =
        resources.getBoolean(R.bool.show_categories)

    companion object {
        const val PDF = "pdf"
        // The text reading mode is stored as "html".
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

        // The allowed set for the auth_options resource; anything else is dropped by
        // getAuthOptions.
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
