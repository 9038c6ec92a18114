/*
 * Declares a store of per-user settings and session values. It covers the logged-in user's ids and
 * role, remote and external identifiers, and the cydenex id and locale. It also holds
 * payment-profile country and state codes, download and auto-delete settings, reading modes,
 * analytics sign-in and sign-up types, onboarding and library sync flags, My Library filters and
 * sort order, and the article popup flag. Most values come as get and save or set pairs of
 * matching types, and several have a remove, clear or reset call. Only getLastTimeLibraryRequested
 * returns an RxJava 1 Observable; every other member is synchronous.
 */
package app.preferences

import app.mylibrary.model.BookmarkFilter
import app.mylibrary.model.SortingOption
import app.auth.roles.UserRoleConstants
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import rx.Observable
import java.util.Date

interface UserPreferencesStore {

    fun getAuthTypeUserLogged(): UserRoleConstants.UserRole
    fun getRemoteIdentifier(): String
    fun getRemoteSyncCallback(): String
    fun saveRemoteSyncCallback(remoteSyncCallback: String)

    fun getExternalHandler(): String
    fun getUserId(): Long

    fun isSocialUser(): Boolean
    fun setSocialUser(isSocialUser: Boolean)

    fun getGuestUserId(): Long
    fun setGuestUserId(id: Long)
    fun removeGuestUserId()

    fun setUserId(userId: Long)

    fun setTypeUserLogged(userRole: UserRoleConstants.UserRole)
    fun setRemoteIdentifier(
        remoteIdentifier: String
    )

    fun getExternalAppId(): String
    fun setExternalAppId(externalAppId: String)
    fun setExternalHandler(externalHandler: String)
    fun getCydenexId(): Int

    fun getPaymentProfileCountryCode(): String
    fun getPaymentProfileStateCode(): String
    fun isPaymentProfileCountryMatched(): Boolean
    fun setCydenexId(storeId: Int)
    fun getCydenexLocaleCode(): String
    fun setCydenexLocaleCode(localeCode: String)
    fun getDeviceId(): String
    fun isUserLogged(): Boolean

    fun canDownloadUsingCellular(): Boolean

    fun canAutomaticallyDownloadIssues(): Boolean

    fun saveDownloadUsingCellular(canDownload: Boolean)

    fun saveAutomaticallyDownloadIssues(download: Boolean)

    fun getAutoDeleteMode(): AutoDeleteMode
    fun saveDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode)

    /**
     * The reading mode is saved as an Int, but getDefaultReadingModeForReaderSDK hands it out as a
     * ReadMode.
     */
    fun saveDefaultReadingMode(mode: Int)
    fun getDefaultReadingMode(): Int
    fun saveEnableLocalytics(enable: Boolean)
    fun saveEnableThumbnailNavigation(enable: Boolean)
    fun shouldEnableLocalytics(): Boolean
    fun shouldEnableThumbnailNavigation(): Boolean
    fun getDefaultReadingModeForReaderSDK(): ReadMode
    fun setAnalyticsSignInType(signInType: String)
    fun getAnalyticsSignInType(): String
    fun clearAnalyticsSignInType()
    fun setAnalyticsSignUpType(signUpType: String)
    fun getAnalyticsSignUpType(): String
    /**
     * Both codes may be null when saved, yet their getters return non-null Strings.
     */
    fun savePaymentProfileCountryAndStateCode(countryCode: String?, stateCode: String?)
    /**
     * Takes no argument, unlike most setters here.
     */
    fun setPaymentProfileCountryMatched()
    fun resetPaymentInfoCountryAndStateCode()
    fun setHasSeenOnboarding(hasSeenOnboarding: Boolean)
    fun hasSeenOnboarding(): Boolean
    fun saveLastIssueToPurchaseInfo(issueId: Int, pageToGo: Int)

    fun removeLastIssueToPurchaseInfo()

    /**
     * The Pair's two Ints line up with the issue id and page parameters of
     * saveLastIssueToPurchaseInfo; the type is nullable, so callers must handle null.
     */
    fun getLastIssueToPurchaseInfo(): Pair<Int, Int>?
    fun getLastTimeLibraryRequested(): Observable<Date>
    fun isLibrarySynced(): Boolean
    fun updateLastTimeLibraryRequested()
    fun removeLastTimeLibraryRequested()
    fun saveLibrarySynced(isSynced: Boolean)
    fun getMyLibraryFilters(): BookmarkFilter
    fun getMyLibraryBookmarkFilters(): BookmarkFilter
    fun saveMyLibraryFilters(filter: BookmarkFilter)
    fun saveMyLibraryBookmarkFilters(filter: BookmarkFilter)
    fun getMyLibrarySortType(): SortingOption
    fun saveMyLibrarySortType(sortingOption: SortingOption)
    fun hasMigratedIssueDates(): Boolean
    fun setIssueDatesMigrationCompleted(isDone: Boolean)

    fun shouldShowArticlePopup(): Boolean
    fun setArticlePopupVisibility(showPopup: Boolean)
    /**
     * Unlike the other clear and remove calls, this returns a Boolean that callers can check.
     */
    fun cleanupUserPreferences(): Boolean
}
