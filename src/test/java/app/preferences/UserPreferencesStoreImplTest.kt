/*
 * Tests the preferences store directly against a real SharedPreferences file under Robolectric,
 * with a plain Application so none of the app's own startup runs. The store and the test's
 * `shared` handle point at the same "prefs" file, which lets a test write a raw value behind the
 * store's back and read how the store interprets it. The first test covers login state and what a
 * cleanup clears; the second covers the two separate filter sets of the library.
 */
package app.preferences

import android.content.Context
import app.auth.roles.UserRoleConstants.UserRole
import app.mylibrary.model.BookmarkFilter
import app.mylibrary.model.DownloadStatus
import app.mylibrary.model.IssueViewFilter
import app.mylibrary.model.SortingOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserPreferencesStoreImplTest {

    private val shared = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
    private val store = UserPreferencesStoreImpl(shared)

    @Test
    fun onlyARegisteredUserIsLoggedInAndSignOutKeepsTheDeviceSettings() {
        assertFalse(store.isUserLogged())
        store.setTypeUserLogged(UserRole.GUEST)
        assertFalse(store.isUserLogged())
        // A role string written straight into the store's key is read back as NONE, so only the
        // values the store itself recognises count as a role.
        shared.edit().putString("auth_type_user_logged", "ADMIN").apply()
        assertEquals(UserRole.NONE, store.getAuthTypeUserLogged())
        store.setTypeUserLogged(UserRole.USER)
        assertTrue(store.isUserLogged())

        store.setUserId(42)
        store.setGuestUserId(9)
        store.setCydenexId(2)
        store.saveLastIssueToPurchaseInfo(7, 3)
        store.saveAutomaticallyDownloadIssues(true)
        // Captured before cleanup so it can be compared afterwards.
        val device = store.getDeviceId()
        // Cleanup reports true, resets the user id to 0 and drops the pending purchase. It leaves
        // the guest id, the Cydenex id, the auto-download choice and the device id as they were.
        assertTrue(store.cleanupUserPreferences())
        assertEquals(0L, store.getUserId())
        assertNull(store.getLastIssueToPurchaseInfo())
        assertEquals(9L, store.getGuestUserId())
        assertEquals(2, store.getCydenexId())
        assertTrue(store.canAutomaticallyDownloadIssues())
        assertEquals(device, store.getDeviceId())
    }

    @Test
    fun libraryAndBookmarkFiltersHaveTheirOwnDefaultsAndKeepWhatWasChosen() {
        // The two filter sets start from different defaults: the library shows NotDownloaded and
        // UnarchivedFilter, the bookmarks Downloaded and DownloadedFilter, both sorted by
        // publication date.
        assertEquals(BookmarkFilter(SortingOption.PublicationDateSorting, DownloadStatus.NotDownloaded, IssueViewFilter.UnarchivedFilter),
            store.getMyLibraryFilters())
        assertEquals(BookmarkFilter(SortingOption.PublicationDateSorting, DownloadStatus.Downloaded, IssueViewFilter.DownloadedFilter),
            store.getMyLibraryBookmarkFilters())
        val chosen = BookmarkFilter(SortingOption.GroupByTitle, DownloadStatus.Downloaded, IssueViewFilter.ArchivedFilter)
        store.saveMyLibraryFilters(chosen)
        assertEquals(chosen, store.getMyLibraryFilters())
        // After saving the library filters, the bookmark set is read separately and still reports
        // Downloaded.
        assertEquals(DownloadStatus.Downloaded, store.getMyLibraryBookmarkFilters().downloadStatus)
    }
}
