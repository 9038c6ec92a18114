/*
 * Seeds a user, an order for the free issue and three story bookmarks, writing the bookmarks
 * straight into the reader SDK's bookmark interactor. It then signs in through the UI and opens
 * the Read tab's Bookmarks page. All three bookmarks must be listed, a search must narrow them to
 * one, and a long press plus bulk delete must remove one. The deletion is checked both on screen
 * and in storage. bookmarksTab reads the shown text of the BOOKMARKS fragment, and views flattens
 * the window's view tree so the toolbar and texts can be found at any depth. The seeding must
 * happen before launchApp, because the library loads bookmarks when it starts.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.data.remote.CommerceRepository
import app.data.remote.CydenexRepository
import app.platform.base.common.core.library.model.LibraryActionMode
import app.remote.request.OrderBase
import app.remote.request.OrderRequest
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.sdk.domain.model.external.StoryBookmark
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import device.PhoneTest
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The Bookmarks tab of the Read screen: the reader's bookmarks of the user, the search box and deletion. */
class BookmarksFragmentTest : PhoneTest() {

    /** Saves a story bookmark of the free issue the way the reader does, in the reader SDK's storage. */
    private fun bookmarkStory(userId: Long, storyId: Int, title: String, issueId: Int = 121) =
        ApplicationComponentSingleton.getApplicationComponent().bookmarkInteractor().createOrUpdateStoryBookmarks(listOf(StoryBookmark().apply {
            // Every bookmark uses publication 12 and the same publication and issue names, so only
            // storyId, title and issueId tell them apart.
            publicationId = 12; this.issueId = issueId; this.storyId = storyId; storyTitle = title; publicationName = "Trail & Summit"; issueName = "Free Sampler"
            // The fingerprint is built from the story id, e.g. storyId 7001 gives "story-7001", so
            // each bookmark's fingerprint differs.
            createdAt = Date(); updatedAt = Date(); publishDate = Date(); ownerId = userId; fingerprint = "story-$storyId"
        }))

    /**
     * requireView() throws if the Bookmarks fragment has no view yet.
     */
    private fun bookmarksTab(): String = shownText(libraryTab(LibraryTab.BOOKMARKS).requireView())

    /**
     * Depth-first, with each ViewGroup listed before its children; a layout holding two TextViews
     * yields three entries.
     */
    private fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun bookmarksAreListedSearchedAndDeleted() {
        // The user id is kept as a Long because both the order and the bookmarks' ownerId need it.
        val userId = CydenexRepository(adapter, "android", 1, 1, 1)
            .signUp(1, "reader@example.com", "secret123", "Ann", false).toBlocking().single().user.id.toLong()
        CommerceRepository(adapter, 1, 1).postOrder(OrderRequest(OrderBase().apply { this.userId = userId; currencyCode = "USD" })
            .apply { items = listOf(OrderBase.OrderItem().apply { productId = 1121; priceId = 51310 }); cydenexId = 1 }).toBlocking().single()
        // Bookmarks made in the reader before the library (re)starts; it loads them on start.
        bookmarkStory(userId, 7001, "Ridge Walks")
        bookmarkStory(userId, 7002, "Camp Cooking")
        // One of an issue that is not in the user's library.
        bookmarkStory(userId, 7003, "Summit Maps", issueId = 122)
        bindLibrarySync()
        launchApp()
        launch(AuthenticationActivity::class.java) { putExtra("sign_in", true) }
        tap("Sign In")
        type("email_field", "reader@example.com")
        type("password_field", "secret123")
        tap("sign_in_button")
        tap("menu_read")
        settle(60)
        // The bookmark of issue 122, which is not in the library, must still be listed.
        waitFor { assertTrue(bookmarksTab(), listOf("Ridge Walks", "Camp Cooking", "Summit Maps").all { it in bookmarksTab() }) }

        // The menu item id is looked up by name at runtime from the app's resources.
        val searchId = app.resources.getIdentifier("search_action", "id", app.packageName)
        // firstNotNullOf throws NoSuchElementException if no toolbar in the window holds the
        // search item.
        val search = views(current.window.decorView).filterIsInstance<Toolbar>().firstNotNullOf { it.menu.findItem(searchId) }
        // The first text typed after the search opens filters the list.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("ridge", false)
        settle()
        // The query "ridge" must keep only "Ridge Walks", leaving out the other two.
        waitFor { assertTrue(bookmarksTab(), bookmarksTab().contains("Ridge Walks") && !bookmarksTab().contains("Camp Cooking") && !bookmarksTab().contains("Summit Maps")) }
        (search.actionView as SearchView).setQuery("", false)
        // Clearing the query restores the full list, so the "Camp Cooking" row exists for the long
        // press below.
        settle()

        // A long press selects a bookmark in edit mode; the bulk delete asks before deleting.
        views(current.window.decorView).first { it is TextView && it.text == "Camp Cooking" }
            .let { var v = it; while (!v.isLongClickable) v = v.parent as View; v }.performLongClick()
        val bookmarks = libraryTab(LibraryTab.BOOKMARKS) as BookmarksFragment
        // The bulk delete is called on the fragment directly, in bookmarks mode, rather than
        // through a menu tap.
        bookmarks.onBulkDeleteClicked(LibraryActionMode.BookmarksMode)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(60)
        waitFor { assertTrue(bookmarksTab(), bookmarksTab().contains("Ridge Walks") && !bookmarksTab().contains("Camp Cooking")) }
        // Sorting makes the check independent of the interactor's order; "Summit Maps" must
        // survive because it was never selected.
        assertEquals(listOf("Ridge Walks", "Summit Maps"),
            ApplicationComponentSingleton.getApplicationComponent().bookmarkInteractor().getAllStoryBookmarks().map { it.storyTitle }.sorted())
    }
}
