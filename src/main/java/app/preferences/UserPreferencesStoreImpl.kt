/*
 * Reads and writes the user's settings and session values in one SharedPreferences file. Each
 * getter passes a default, so a missing key never fails. Strings fall back to an empty string,
 * enums are stored by constant name, and ints and booleans fall back to fixed values. Each setter
 * writes through its own editor with apply, so the in-memory value changes at once and the disk
 * write follows later. cleanupUserPreferences is the one write that uses commit. Library filters
 * are kept as three keys sharing a base name, and getFilter rebuilds them.
 */
package app.preferences

import android.content.SharedPreferences
import app.auth.roles.UserRoleConstants
import app.mylibrary.model.BookmarkFilter
import app.mylibrary.model.DownloadStatus
import app.mylibrary.model.IssueViewFilter
import app.mylibrary.model.SortingOption
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode
import rx.Observable
import java.util.Date
import java.util.UUID

/**
 * [UserPreferencesStore] kept in shared preferences. cleanupUserPreferences removes what belongs
 * to the signed-in account; device settings, the guest id and the cydenex stay.
 */
class UserPreferencesStoreImpl(private val preferences: SharedPreferences) : UserPreferencesStore {

    /**
     * The role is looked up by name in values() rather than with valueOf, so a missing value, or a
     * name no UserRole constant has, gives NONE instead of throwing.
     */
    override fun getAuthTypeUserLogged(): UserRoleConstants.UserRole =
        preferences.getString(KEY_AUTH_TYPE, null)
            ?.let { name -> UserRoleConstants.UserRole.values().firstOrNull { it.name == name } }
            ?: UserRoleConstants.UserRole.NONE

    override fun setTypeUserLogged(userRole: UserRoleConstants.UserRole) {
        // Stored by constant name so that getAuthTypeUserLogged can match it back against
        // values().
        preferences.edit().putString(KEY_AUTH_TYPE, userRole.name).apply()
    }

    /**
     * Only a registered user counts as logged in; a guest does not.
     */
    override fun isUserLogged(): Boolean =
        getAuthTypeUserLogged() == UserRoleConstants.UserRole.USER

    /**
     * getString returns an empty string when the key was never written or was removed by cleanup.
     */
    override fun getRemoteIdentifier(): String = getString(KEY_REMOTE_IDENTIFIER)

    override fun setRemoteIdentifier(remoteIdentifier: String) {
        putString(KEY_REMOTE_IDENTIFIER, remoteIdentifier)
    }

    override fun getRemoteSyncCallback(): String = getString(KEY_REMOTE_SYNC_CALLBACK)

    override fun saveRemoteSyncCallback(remoteSyncCallback: String) {
        putString(KEY_REMOTE_SYNC_CALLBACK, remoteSyncCallback)
    }

    override fun getExternalHandler(): String = getString(KEY_EXTERNAL_HANDLER)

    override fun setExternalHandler(externalHandler: String) {
        putString(KEY_EXTERNAL_HANDLER, externalHandler)
    }

    override fun getExternalAppId(): String = getString(KEY_EXTERNAL_APP_ID)

    override fun setExternalAppId(externalAppId: String) {
        putString(KEY_EXTERNAL_APP_ID, externalAppId)
    }

    /**
     * Reads 0 when no user id is stored.
     */
    override fun getUserId(): Long = preferences.getLong(KEY_USER_ID, 0L)

    override fun setUserId(userId: Long) {
        preferences.edit().putLong(KEY_USER_ID, userId).apply()
    }

    override fun isSocialUser(): Boolean = preferences.getBoolean(KEY_SOCIAL_USER, false)

    override fun setSocialUser(isSocialUser: Boolean) {
        putBoolean(KEY_SOCIAL_USER, isSocialUser)
    }

    /**
     * Reads 0 when no guest id is stored; removeGuestUserId brings it back to that state.
     */
    override fun getGuestUserId(): Long = preferences.getLong(KEY_GUEST_USER_ID, 0L)

    override fun setGuestUserId(id: Long) {
        preferences.edit().putLong(KEY_GUEST_USER_ID, id).apply()
    }

    override fun removeGuestUserId() {
        remove(KEY_GUEST_USER_ID)
    }

    /**
     * Reads 0 when no cydenex id is stored.
     */
    override fun getCydenexId(): Int = preferences.getInt(KEY_CYDENEX_ID, 0)

    override fun setCydenexId(storeId: Int) {
        preferences.edit().putInt(KEY_CYDENEX_ID, storeId).apply()
    }

    override fun getCydenexLocaleCode(): String = getString(KEY_CYDENEX_LOCALE_CODE)

    override fun setCydenexLocaleCode(localeCode: String) {
        putString(KEY_CYDENEX_LOCALE_CODE, localeCode)
    }

    override fun getPaymentProfileCountryCode(): String = getString(KEY_PAYMENT_COUNTRY_CODE)

    override fun getPaymentProfileStateCode(): String = getString(KEY_PAYMENT_STATE_CODE)

    /**
     * Reads false until setPaymentProfileCountryMatched runs, and again after a reset or cleanup.
     */
    override fun isPaymentProfileCountryMatched(): Boolean =
        preferences.getBoolean(KEY_PAYMENT_COUNTRY_MATCHED, false)

    /**
     * Both codes go in one edit. A null code removes that key, so its getter then returns an empty
     * string.
     */
    override fun savePaymentProfileCountryAndStateCode(countryCode: String?, stateCode: String?) {
        preferences.edit()
            .putString(KEY_PAYMENT_COUNTRY_CODE, countryCode)
            .putString(KEY_PAYMENT_STATE_CODE, stateCode)
            .apply()
    }

    /**
     * Only ever writes true. resetPaymentInfoCountryAndStateCode and cleanupUserPreferences are
     * the ways back to false.
     */
    override fun setPaymentProfileCountryMatched() {
        putBoolean(KEY_PAYMENT_COUNTRY_MATCHED, true)
    }

    /**
     * One editor, so the two codes and the matched flag are cleared together.
     */
    override fun resetPaymentInfoCountryAndStateCode() {
        preferences.edit()
            .remove(KEY_PAYMENT_COUNTRY_CODE)
            .remove(KEY_PAYMENT_STATE_CODE)
            .remove(KEY_PAYMENT_COUNTRY_MATCHED)
            .apply()
    }

    /**
     * Made on first use and kept from then on.
     */
    override fun getDeviceId(): String =
        preferences.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            // Written only when no id was stored, so later calls return this same value. Cleanup
            // leaves it, so it outlives sign-outs.
            putString(KEY_DEVICE_ID, it)
        }

    /**
     * Cellular downloads are allowed until the user turns them off.
     */
    override fun canDownloadUsingCellular(): Boolean =
        preferences.getBoolean(KEY_DOWNLOAD_USING_CELLULAR, true)

    override fun saveDownloadUsingCellular(canDownload: Boolean) {
        putBoolean(KEY_DOWNLOAD_USING_CELLULAR, canDownload)
    }

    /**
     * Automatic downloads are off until the user turns them on.
     */
    override fun canAutomaticallyDownloadIssues(): Boolean =
        preferences.getBoolean(KEY_AUTOMATICALLY_DOWNLOAD, false)

    override fun saveAutomaticallyDownloadIssues(download: Boolean) {
        putBoolean(KEY_AUTOMATICALLY_DOWNLOAD, download)
    }

    /**
     * Same name lookup as the auth type: a missing or unmatched name gives NEVER.
     */
    override fun getAutoDeleteMode(): AutoDeleteMode =
        preferences.getString(KEY_AUTO_DELETE_MODE, null)
            ?.let { name -> AutoDeleteMode.values().firstOrNull { it.name == name } }
            ?: AutoDeleteMode.NEVER

    override fun saveDefaultAutoDeleteMode(autoDeleteMode: AutoDeleteMode) {
        putString(KEY_AUTO_DELETE_MODE, autoDeleteMode.name)
    }

    /**
     * The mode is kept as the raw int, and getDefaultReadingMode reads it back unchanged.
     */
    override fun saveDefaultReadingMode(mode: Int) {
        preferences.edit().putInt(KEY_READING_MODE, mode).apply()
    }

    /**
     * With nothing saved, this returns the int value of ReadMode.PDF.
     */
    override fun getDefaultReadingMode(): Int =
        preferences.getInt(KEY_READING_MODE, ReadMode.PDF.value)

    /**
     * Hands the saved int to the SDK's getReadMode for conversion.
     */
    override fun getDefaultReadingModeForReaderSDK(): ReadMode = getReadMode(getDefaultReadingMode())

    override fun saveEnableLocalytics(enable: Boolean) {
        putBoolean(KEY_ENABLE_LOCALYTICS, enable)
    }

    /**
     * Localytics is enabled by default.
     */
    override fun shouldEnableLocalytics(): Boolean =
        preferences.getBoolean(KEY_ENABLE_LOCALYTICS, true)

    override fun saveEnableThumbnailNavigation(enable: Boolean) {
        putBoolean(KEY_THUMBNAIL_NAVIGATION, enable)
    }

    /**
     * Thumbnail navigation is enabled by default.
     */
    override fun shouldEnableThumbnailNavigation(): Boolean =
        preferences.getBoolean(KEY_THUMBNAIL_NAVIGATION, true)

    override fun setAnalyticsSignInType(signInType: String) {
        putString(KEY_ANALYTICS_SIGN_IN_TYPE, signInType)
    }

    override fun getAnalyticsSignInType(): String = getString(KEY_ANALYTICS_SIGN_IN_TYPE)

    override fun clearAnalyticsSignInType() {
        remove(KEY_ANALYTICS_SIGN_IN_TYPE)
    }

    override fun setAnalyticsSignUpType(signUpType: String) {
        putString(KEY_ANALYTICS_SIGN_UP_TYPE, signUpType)
    }

    override fun getAnalyticsSignUpType(): String = getString(KEY_ANALYTICS_SIGN_UP_TYPE)

    override fun setHasSeenOnboarding(hasSeenOnboarding: Boolean) {
        putBoolean(KEY_HAS_SEEN_ONBOARDING, hasSeenOnboarding)
    }

    /**
     * Reads false until the onboarding is marked as seen.
     */
    override fun hasSeenOnboarding(): Boolean =
        preferences.getBoolean(KEY_HAS_SEEN_ONBOARDING, false)

    /**
     * Id and page are written in one edit so they are saved as a pair.
     */
    override fun saveLastIssueToPurchaseInfo(issueId: Int, pageToGo: Int) {
        preferences.edit()
            .putInt(KEY_LAST_ISSUE_TO_PURCHASE_ID, issueId)
            .putInt(KEY_LAST_ISSUE_TO_PURCHASE_PAGE, pageToGo)
            .apply()
    }

    override fun removeLastIssueToPurchaseInfo() {
        preferences.edit()
            .remove(KEY_LAST_ISSUE_TO_PURCHASE_ID)
            .remove(KEY_LAST_ISSUE_TO_PURCHASE_PAGE)
            .apply()
    }

    /**
     * (issue id, page to go), or null when nothing is saved.
     */
    override fun getLastIssueToPurchaseInfo(): Pair<Int, Int>? =
        if (preferences.contains(KEY_LAST_ISSUE_TO_PURCHASE_ID)) {
            // Only the id key is checked, so a missing page reads as 0. For example, a saved id 42
            // with page 7 gives Pair(42, 7).
            Pair(preferences.getInt(KEY_LAST_ISSUE_TO_PURCHASE_ID, 0),
                preferences.getInt(KEY_LAST_ISSUE_TO_PURCHASE_PAGE, 0))
        } else {
            // Callers get null, not a pair of zeros, when nothing is pending.
            null
        }

    /**
     * Emits the time of the last library request, read on subscription. Without one it emits
     * the epoch, so the next request asks for the whole library.
     */
    override fun getLastTimeLibraryRequested(): Observable<Date> =
        Observable.fromCallable { Date(preferences.getLong(KEY_LAST_TIME_LIBRARY_REQUESTED, 0L)) }

    /**
     * Stores wall-clock milliseconds; getLastTimeLibraryRequested wraps them in a Date when it is
     * subscribed to.
     */
    override fun updateLastTimeLibraryRequested() {
        preferences.edit().putLong(KEY_LAST_TIME_LIBRARY_REQUESTED, System.currentTimeMillis()).apply()
    }

    /**
     * After removal, the next subscription emits the epoch.
     */
    override fun removeLastTimeLibraryRequested() {
        remove(KEY_LAST_TIME_LIBRARY_REQUESTED)
    }

    override fun isLibrarySynced(): Boolean = preferences.getBoolean(KEY_LIBRARY_SYNCED, false)

    override fun saveLibrarySynced(isSynced: Boolean) {
        putBoolean(KEY_LIBRARY_SYNCED, isSynced)
    }

    /**
     * Without a saved filter the issues list shows every issue that is not archived.
     */
    override fun getMyLibraryFilters(): BookmarkFilter =
        getFilter(KEY_LIBRARY_FILTER, DownloadStatus.NotDownloaded, IssueViewFilter.UnarchivedFilter)

    /**
     * Stored under the base key library_filter, as three suffixed keys.
     */
    override fun saveMyLibraryFilters(filter: BookmarkFilter) {
        saveFilter(KEY_LIBRARY_FILTER, filter)
    }

    /**
     * Without a saved filter the bookmarks list shows the downloaded issues.
     */
    override fun getMyLibraryBookmarkFilters(): BookmarkFilter =
        getFilter(KEY_BOOKMARK_FILTER, DownloadStatus.Downloaded, IssueViewFilter.DownloadedFilter)

    /**
     * Uses the base key library_bookmark_filter, so the two lists' filters never overwrite each
     * other.
     */
    override fun saveMyLibraryBookmarkFilters(filter: BookmarkFilter) {
        saveFilter(KEY_BOOKMARK_FILTER, filter)
    }

    /**
     * An unknown stored int falls back to PublicationDateSorting through toSortingOption.
     */
    override fun getMyLibrarySortType(): SortingOption =
        toSortingOption(preferences.getInt(KEY_LIBRARY_SORT_TYPE, SortingOption.PublicationDateSorting.value))

    /**
     * The option's value code is stored, so existing saves depend on those codes staying stable.
     */
    override fun saveMyLibrarySortType(sortingOption: SortingOption) {
        preferences.edit().putInt(KEY_LIBRARY_SORT_TYPE, sortingOption.value).apply()
    }

    override fun hasMigratedIssueDates(): Boolean =
        preferences.getBoolean(KEY_ISSUE_DATES_MIGRATED, false)

    override fun setIssueDatesMigrationCompleted(isDone: Boolean) {
        putBoolean(KEY_ISSUE_DATES_MIGRATED, isDone)
    }

    /**
     * The article popup shows until it is turned off.
     */
    override fun shouldShowArticlePopup(): Boolean =
        preferences.getBoolean(KEY_SHOW_ARTICLE_POPUP, true)

    override fun setArticlePopupVisibility(showPopup: Boolean) {
        putBoolean(KEY_SHOW_ARTICLE_POPUP, showPopup)
    }

    /**
     * Removes the signed-in account's values and tells whether they were written.
     */
    override fun cleanupUserPreferences(): Boolean {
        // Every removal goes into one editor, so the account's keys are cleared in a single write.
        val editor = preferences.edit()
        USER_KEYS.forEach { editor.remove(it) }
        // commit writes synchronously and reports success, unlike the apply calls elsewhere, so
        // the caller knows the values are gone before it goes on.
        return editor.commit()
    }

    /**
     * An absent or null stored string becomes an empty string, which is why the String getters
     * never return null.
     */
    private fun getString(key: String): String = preferences.getString(key, null) ?: ""

    /**
     * Each call opens and applies its own editor; a batch of several values needs its own editor,
     * as in saveFilter.
     */
    private fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    private fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    private fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * A filter is kept as its sorting value, whether it selects downloaded issues, and its issue
     * view filter.
     */
    private fun saveFilter(key: String, filter: BookmarkFilter) {
        // The status is reduced to a boolean: only Downloaded stores true. A filter saved with
        // Failed or Expired therefore reads back as NotDownloaded.
        preferences.edit()
            .putInt(key + SUFFIX_SORTING, filter.sorting.value)
            .putBoolean(key + SUFFIX_DOWNLOADED, filter.downloadStatus == DownloadStatus.Downloaded)
            .putInt(key + SUFFIX_VIEW_FILTER, toValue(filter.issueViewFilter))
            .apply()
    }

    /**
     * The default status and view filter are used only when no filter was ever saved under this
     * key.
     */
    private fun getFilter(key: String, defaultDownloadStatus: DownloadStatus,
                          defaultViewFilter: IssueViewFilter): BookmarkFilter {
        // The sorting key stands for the whole filter. saveFilter always writes all three keys
        // together, so if it is missing nothing was saved.
        if (!preferences.contains(key + SUFFIX_SORTING)) {
            // The bookmark list, for example, starts as (PublicationDateSorting, Downloaded,
            // DownloadedFilter).
            return BookmarkFilter(SortingOption.PublicationDateSorting, defaultDownloadStatus, defaultViewFilter)
        }
        // Once a filter is saved, the boolean alone decides the status. The caller's default
        // status no longer applies, even when the boolean is false.
        val downloadStatus =
            if (preferences.getBoolean(key + SUFFIX_DOWNLOADED, false)) DownloadStatus.Downloaded
            else DownloadStatus.NotDownloaded
        // If the view-filter key is somehow absent, the caller's default view filter fills in.
        return BookmarkFilter(
            toSortingOption(preferences.getInt(key + SUFFIX_SORTING, SortingOption.PublicationDateSorting.value)),
            downloadStatus,
            toIssueViewFilter(preferences.getInt(key + SUFFIX_VIEW_FILTER, toValue(defaultViewFilter)))
        )
    }

    /**
     * Only 1 and 2 are matched; 0, and any other number such as 5, give PublicationDateSorting.
     */
    private fun toSortingOption(value: Int): SortingOption = when (value) {
        SortingOption.GroupByDate.value -> SortingOption.GroupByDate
        SortingOption.GroupByTitle.value -> SortingOption.GroupByTitle
        else -> SortingOption.PublicationDateSorting
    }

    /**
     * The when covers the sealed class without an else, so adding a filter type makes this fail to
     * compile until it has a code.
     */
    private fun toValue(filter: IssueViewFilter): Int = when (filter) {
        IssueViewFilter.UnarchivedFilter -> VIEW_FILTER_UNARCHIVED
        IssueViewFilter.ArchivedFilter -> VIEW_FILTER_ARCHIVED
        IssueViewFilter.DownloadedFilter -> VIEW_FILTER_DOWNLOADED
    }

    /**
     * An unknown code reads back as UnarchivedFilter.
     */
    private fun toIssueViewFilter(value: Int): IssueViewFilter = when (value) {
        VIEW_FILTER_ARCHIVED -> IssueViewFilter.ArchivedFilter
        VIEW_FILTER_DOWNLOADED -> IssueViewFilter.DownloadedFilter
        else -> IssueViewFilter.UnarchivedFilter
    }

    /**
     * These strings are the names already on disk; renaming one makes its saved value unreadable.
     */
    private companion object {
        const val KEY_AUTH_TYPE = "auth_type_user_logged"
        const val KEY_REMOTE_IDENTIFIER = "remote_identifier"
        const val KEY_REMOTE_SYNC_CALLBACK = "remote_sync_callback"
        const val KEY_EXTERNAL_HANDLER = "external_handler"
        const val KEY_EXTERNAL_APP_ID = "external_app_id"
        const val KEY_USER_ID = "user_id"
        const val KEY_SOCIAL_USER = "social_user"
        const val KEY_GUEST_USER_ID = "guest_user_id"
        const val KEY_CYDENEX_ID = "cydenex_id"
        const val KEY_CYDENEX_LOCALE_CODE = "cydenex_locale_code"
        const val KEY_PAYMENT_COUNTRY_CODE = "payment_profile_country_code"
        const val KEY_PAYMENT_STATE_CODE = "payment_profile_state_code"
        const val KEY_PAYMENT_COUNTRY_MATCHED = "payment_profile_country_matched"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_DOWNLOAD_USING_CELLULAR = "download_using_cellular"
        const val KEY_AUTOMATICALLY_DOWNLOAD = "automatically_download_issues"
        const val KEY_AUTO_DELETE_MODE = "auto_delete_mode"
        const val KEY_READING_MODE = "default_reading_mode"
        const val KEY_ENABLE_LOCALYTICS = "enable_localytics"
        const val KEY_THUMBNAIL_NAVIGATION = "enable_thumbnail_navigation"
        const val KEY_ANALYTICS_SIGN_IN_TYPE = "analytics_sign_in_type"
        const val KEY_ANALYTICS_SIGN_UP_TYPE = "analytics_sign_up_type"
        const val KEY_HAS_SEEN_ONBOARDING = "has_seen_onboarding"
        const val KEY_LAST_ISSUE_TO_PURCHASE_ID = "last_issue_to_purchase_id"
        const val KEY_LAST_ISSUE_TO_PURCHASE_PAGE = "last_issue_to_purchase_page"
        const val KEY_LAST_TIME_LIBRARY_REQUESTED = "last_time_library_requested"
        const val KEY_LIBRARY_SYNCED = "library_synced"
        const val KEY_LIBRARY_FILTER = "library_filter"
        const val KEY_BOOKMARK_FILTER = "library_bookmark_filter"
        const val KEY_LIBRARY_SORT_TYPE = "library_sort_type"
        const val KEY_ISSUE_DATES_MIGRATED = "issue_dates_migrated"
        const val KEY_SHOW_ARTICLE_POPUP = "show_article_popup"

        /**
         * Appended to a filter's base key, giving for example library_filter_sorting and
         * library_bookmark_filter_downloaded.
         */
        const val SUFFIX_SORTING = "_sorting"
        const val SUFFIX_DOWNLOADED = "_downloaded"
        const val SUFFIX_VIEW_FILTER = "_view_filter"

        /**
         * These are the stored codes for the view filters; toValue and toIssueViewFilter must stay
         * inverse to each other.
         */
        const val VIEW_FILTER_UNARCHIVED = 0
        const val VIEW_FILTER_ARCHIVED = 1
        const val VIEW_FILTER_DOWNLOADED = 2

        /** The values that belong to the signed-in account. */
        val USER_KEYS = listOf(
            KEY_REMOTE_IDENTIFIER,
            KEY_REMOTE_SYNC_CALLBACK,
            KEY_EXTERNAL_HANDLER,
            KEY_EXTERNAL_APP_ID,
            KEY_USER_ID,
            KEY_PAYMENT_COUNTRY_CODE,
            KEY_PAYMENT_STATE_CODE,
            KEY_PAYMENT_COUNTRY_MATCHED,
            KEY_LAST_ISSUE_TO_PURCHASE_ID,
            KEY_LAST_ISSUE_TO_PURCHASE_PAGE,
            KEY_LAST_TIME_LIBRARY_REQUESTED,
            KEY_LIBRARY_SYNCED
        )
    }
}
