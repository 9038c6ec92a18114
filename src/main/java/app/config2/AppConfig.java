package app.config2;

import java.util.List;

/**
 * Most settings are read-only; only isYuspEnabled and isLocalyticsEnabled can be reassigned.
 */
public interface AppConfig {
    int getNumberOnboardingCards();

    String getCCPAUrl();

    String getCCPATitle();

    String getDoNotSellMyDataUrl();

    String getDoNotSellMyDataTitle();

    String getFhLoginUrl();

    boolean isTextModeEnable();

    boolean isPdfModeEnable();

    boolean isLatestNewsOptionAvailable();

    boolean isBraintreeSupported();

    boolean isPaypalSupported();

    boolean isGoogleIapSupported();

    /**
     * Nullable URLs, so callers must handle a missing value before opening a link.
     */
    String getPrivacyPolicyUrl();

    String getCustomPrivacyPolicyUrl();

    String getTermsAndConditionsUrl();

    String getCustomTermsAndConditionsUrl();

    String getLatestNewsUrl();

    String getPackageName();

    boolean isYuspEnabled();

    void setYuspEnabled(boolean isYuspEnabled);

    boolean getHideToc();

    boolean isLocalyticsEnabled();

    void setLocalyticsEnabled(boolean isLocalyticsEnabled);

    String[] searchOptions();

    String getPublicationId();

    String[] getLibraryFilterOptions();

    String[] getBookmarksFilterOptions();

    List<String> getReadingModesNames();

    String[] getReadingModes();

    /**
     * The platform is identified by an Int whose values are not listed here.
     */
    int getCurrentDistributionPlatform();

    String getShareRedirectUrl();

    boolean isSignUpAllowed();

    String getPublisherName();

    String getExternalForgotPasswordUrl();

    String getPublisherId();

    List<String> getAutoDeleteModesNames();

    List<String> getAuthOptions();

    boolean hasAuth0();

    boolean hasFacebookLogin();

    boolean hasGigya();

    boolean shouldEnableFirebaseAnalytics();

    boolean shouldIgnoreCountryValidation();

    boolean shouldShowCategories();

    boolean hasFaqs();

    boolean hasContactUsUrl();

    boolean hasContactUsEmail();

    boolean hasBranchIo();

    boolean hasMultiCydenex();

    boolean hasAutoDownload();

    /**
     * The valid position range is not fixed by this interface.
     */
    String getReadingModeForPosition(int position);
}
