/*
 * Drives MyLibraryBookmarksPresenter with proxy collaborators built by fake, all recording their
 * method names in the shared calls list, and with immediate schedulers. The bookmark manager
 * supplies a fixed filter, and the access gate answers verifyUserOnlineIn from the mutable online
 * flag. The view stores the list given to showBookmarks, and the SDK answers openStoryById with
 * true. The tests set the bookmarks, then read results from shown and from which names appear in
 * calls.
 */
package app.mylibrary.presenter

import app.coroutines.CoroutineDispatchers
import app.domain.interactor.BookmarkManager
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.IssueAccessGate
import app.mylibrary.model.Bookmark
import app.mylibrary.model.BookmarkFilter
import app.mylibrary.model.DownloadStatus
import app.mylibrary.model.IssueViewFilter
import app.mylibrary.model.SortingOption
import app.navigation.Navigator
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksView
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Observable
import rx.schedulers.Schedulers

/** The bookmark search text filter and the checkout rules of opening a bookmark, through the real presenter. */
@RunWith(RobolectricTestRunner::class)
class MyLibraryBookmarksPresenterTest {

    /**
     * All the fakes share this list, so it keeps the order of calls across the different
     * collaborators.
     */
    private val calls = mutableListOf<String>()

    @After
    fun resetEventBus() {
        // The app installs EventBus's default instance once a process; Robolectric makes an Application per test.
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
    private var shown: List<Bookmark> = emptyList()
    private var online = true

    /** An interface answered by [answer]; anything else returns null/false and is recorded by name. */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            calls += m.name
            // A proxy that returns null for a primitive return type throws a NullPointerException,
            // so methods returning a primitive boolean get false instead.
            answer(m.name, args ?: emptyArray()) ?: if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    @Suppress("UNCHECKED_CAST")
    private val presenter = MyLibraryBookmarksPresenter(
        fake<BookmarkManager> { name, _ ->
            if (name == "getMyLibraryBookmarkFilter") BookmarkFilter(SortingOption.GroupByDate, DownloadStatus.Downloaded, IssueViewFilter.DownloadedFilter) else null
        },
        fake<IssueAccessGate> { name, _ -> if (name == "verifyUserOnlineIn") Observable.just(online) else null },
        fake<BookmarksView> { name, args -> if (name == "showBookmarks") shown = args[0] as List<Bookmark>; null },
        Schedulers.immediate(), Schedulers.immediate(), fake<Navigator>(),
        fake<CalnovoSdkInteractor> { name, _ -> if (name == "openStoryById") Observable.just(true) else null },
        fake<Tracker>(), CoroutineDispatchers())

    private fun bookmark(id: Int, publication: String, issue: String, story: String?) = Bookmark().apply {
        // createdAt is the id in seconds, so bookmark 3 is created at 3000 ms, giving distinct
        // times that increase with the id.
        this.id = id; storyId = id; publicationName = publication; issueName = issue; storyTitle = story; createdAt = Date(id * 1000L)
    }

    /**
     * Both shown and calls are cleared first, so neither a list nor a no-result call from an
     * earlier search carries over. An empty result is taken from showNoBookmarksResult, and ids
     * are sorted so the presenter's ordering does not matter.
     */
    private fun search(text: String): List<Int> {
        shown = emptyList(); calls.clear()
        presenter.searchBookmarksByText(text)
        return if ("showNoBookmarksResult" in calls) emptyList() else shown.map { it.id }.sorted()
    }

    @Test
    fun searchMatchesPublicationIssueOrStoryIgnoringCase() {
        presenter.setBookmarks(listOf(
            bookmark(1, "Trail & Summit", "Free Sampler", "Ridge Walks"),
            bookmark(2, "Pixel Monthly", "December 2026", "Camp Cooking"),
            bookmark(3, "Harbor Weekly", "November", null)))
        // Empty text keeps every bookmark. Matching ignores case and accepts part of the
        // publication, issue or story name, and bookmark 3, which has a null story title, still
        // matches "novem" on its issue name.
        assertEquals(listOf(1, 2, 3), search(""))
        assertEquals(listOf(1), search("RIDGE"))
        assertEquals(listOf(2), search("pixel"))
        assertEquals(listOf(3), search("novem"))
        assertEquals(listOf<Int>(), search("walrus"))
    }

    @Test
    fun checkoutBookmarksOpenOnlyWhileTheCheckoutHolds() {
        calls.clear()
        // A bookmark from an expired checkout must show the expired message.
        presenter.onBookmarkClicked(bookmark(1, "P", "I", "S").apply { isFromAnExpiredCheckout = true; isCheckout = true })
        assertEquals(true, "showCheckoutExpiredMessage" in calls)

        calls.clear(); online = false
        // Offline, a checkout bookmark shows the offline error and does not open the story.
        // Online, the same kind of bookmark opens through openStoryById with no error.
        presenter.onBookmarkClicked(bookmark(2, "P", "I", "S").apply { isCheckout = true })
        assertEquals(listOf(true, false), listOf("showUserOfflineForReadingACheckoutError" in calls, "openStoryById" in calls))

        calls.clear(); online = true
        presenter.onBookmarkClicked(bookmark(3, "P", "I", "S").apply { isCheckout = true })
        assertEquals(listOf(false, true), listOf("showUserOfflineForReadingACheckoutError" in calls, "openStoryById" in calls))
    }
}
