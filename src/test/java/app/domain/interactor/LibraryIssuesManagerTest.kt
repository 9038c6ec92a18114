/*
 * Seeds the app's library table with three issues of publication 12, one for each entitlement
 * status 1, 2 and 3. It then runs LibraryIssuesManager over the real database, with a loader proxy
 * that returns null for every call. Each query is compared by its sorted issue names. The deletes
 * are checked in order, revoked first and then hidden, and each must leave the remaining rows in
 * place.
 */
package app.domain.interactor

import app.remote.dto.LibraryIssue
import com.calnovo.baseapplication.common.data.database.mapper.mapping.mapLibraryIssueItemDto
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The library's clean-up rule: entitlement status 2 (revoked) and 3 (hidden) leave the library, each on its own. */
@RunWith(RobolectricTestRunner::class)
class LibraryIssuesManagerTest {

    @After
    fun resetEventBus() {
        // The app installs EventBus's default instance once a process; Robolectric makes an Application per test.
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun revokedAndHiddenIssuesAreFoundAndDeletedApart() {
        val component = (RuntimeEnvironment.getApplication() as CalnovoApplication).applicationComponent
        val database = component.newsstandsDatabaseRepository()
        // Emptying the table first means the name lists hold only the three issues inserted below.
        database.deleteLibraryIssues().toBlocking().single()
        mapOf(1 to "Owned", 2 to "Revoked", 3 to "Hidden").forEach { (status, name) ->
            // As the backend sends a library issue, mapped and stored as the library sync does.
            database.insertLibraryIssue(mapLibraryIssueItemDto(LibraryIssue(id = 120 + status, name = name,
                publication = LibraryIssue.Publication(id = 12, name = "Trail & Summit"),
                entitlement = LibraryIssue.Entitlement(id = 900L + status, status = status, accessType = "purchase")))).toBlocking().single()
        }
        // Every loader call returns null, so the assertions depend only on what is stored in the
        // database.
        val loader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LibraryIssuesLoader::class.java)) { _, _, _ -> null } as LibraryIssuesLoader
        val manager = LibraryIssuesManager(loader, component.userManagerRepository(), component.calnovoAnalyticsRepository(), database)
        // Sorting the names keeps the comparisons independent of the order in which rows come
        // back.
        fun names(o: rx.Observable<List<com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable>>) =
            o.toBlocking().single().map { it.name }.sorted()

        assertEquals(listOf("Owned"), names(manager.getCurrentActiveLibraryIssues()))
        assertEquals(listOf("Revoked"), names(manager.getRevokedIssues()))
        assertEquals(listOf("Hidden"), names(manager.getHiddenIssues()))
        // deleteRevoked returns nothing to block on, so the read that follows expects the revoked
        // row to be gone by the time the call returns.
        manager.deleteRevoked()
        assertEquals(listOf("Hidden", "Owned"), names(database.libraryIssues))
        manager.deleteHidden()
        assertEquals(listOf("Owned"), names(database.libraryIssues))
    }
}
