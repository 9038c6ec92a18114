/*
 * signedIn prepares one of two users and then signs in through the UI and opens the Read tab. The
 * new reader is signed up and given the free sampler through the repositories; the owner is the
 * backend's seeded account. page reads the shown text of one library tab, and spinning searches
 * the window for a visible, refreshing SwipeRefreshLayout. One test checks the Issues and Archived
 * tabs after a load. The other compares title positions to check the default order, then the order
 * after choosing alphabetical sort in the sort dialog.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.remote.CommerceRepository
import app.data.remote.CydenexRepository
import app.remote.request.OrderBase
import app.remote.request.OrderRequest
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.MyLibrarySortDialogFragment
import device.PhoneTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem

/** The Read tab of a signed-in user: the issues the backend granted, and the sort dialog. */
class MyLibraryFragmentTest : PhoneTest() {

    /**
     * Signs in on the sign-in screen, as a new reader who first orders the free sampler (issue 121) or as the backend's
     * seeded [owner], and opens the Read tab.
     */
    private fun signedIn(owner: Boolean) {
        // Only the new reader needs the sign-up and order; the owner account already exists on the
        // backend.
        if (!owner) {
            val userId = CydenexRepository(adapter, "android", 1, 1, 1)
                .signUp(1, "reader@example.com", "secret123", "Ann", false).toBlocking().single().user.id.toLong()
            CommerceRepository(adapter, 1, 1).postOrder(OrderRequest(OrderBase().apply { this.userId = userId; currencyCode = "USD" })
                .apply { items = listOf(OrderBase.OrderItem().apply { productId = 1121; priceId = 51310 }); cydenexId = 1 }).toBlocking().single()
        }
        // Called before launchApp, like in the other Read-tab tests.
        bindLibrarySync()
        launchApp()
        launch(AuthenticationActivity::class.java) { putExtra("sign_in", true) }
        tap("Sign In")
        type("email_field", if (owner) OWNER_EMAIL else "reader@example.com")
        type("password_field", if (owner) OWNER_PASSWORD else "secret123")
        tap("sign_in_button")
        tap("menu_read")
        settle(60)
    }

    private fun page(tab: LibraryTab): String = shownText(libraryTab(tab).requireView())


    /**
     * && binds tighter than ||, so a view counts when it is a shown, refreshing
     * SwipeRefreshLayout, or when it is any ViewGroup with such a descendant.
     */
    private fun spinning(v: View): Boolean =
        v is SwipeRefreshLayout && v.isShown && v.isRefreshing || v is ViewGroup && (0 until v.childCount).any { spinning(v.getChildAt(it)) }

    @Test
    fun aFreeIssueShowsInTheSignedInUsersLibrary() {
        signedIn(owner = false)
        assertTrue(page(LibraryTab.ISSUES), page(LibraryTab.ISSUES).contains("Free Sampler"))
        // The free issue must be on the Issues tab only, not on Archived.
        assertFalse(page(LibraryTab.ARCHIVED).contains("Free Sampler"))
        // No spinner stays on screen after a load.
        assertFalse(spinning(current.window.decorView))
    }

    @Test
    fun theSortDialogReordersTheIssues() {
        signedIn(owner = true)
        val byDate = page(LibraryTab.ISSUES)
        // x in 0 until y holds only when x is found and comes before y: "December 2026" at 10 and
        // "November 3, 2026" at 40 gives 10 in 0..39, true; a missing second title makes the range
        // empty.
        assertTrue(byDate, byDate.indexOf("December 2026") in 0 until byDate.indexOf("November 3, 2026"))

        // single() throws unless exactly one MyLibraryFragment is attached.
        val library = (current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<MyLibraryFragment>().single()
        // A RoboMenuItem carrying the filter_action id is passed straight to
        // onOptionsItemSelected, which opens the sort dialog without a toolbar tap.
        library.onOptionsItemSelected(RoboMenuItem(app.resources.getIdentifier("filter_action", "id", app.packageName)))
        settle()
        // The dialog is found by its TAG; !! fails the test if it is not shown.
        val dialog = (current as AppCompatActivity).supportFragmentManager.findFragmentByTag(MyLibrarySortDialogFragment.TAG)!!.requireView()
        dialog.findViewById<View>(app.resources.getIdentifier("alphabetical_sort_type", "id", app.packageName)).performClick()
        dialog.findViewById<View>(app.resources.getIdentifier("done_btn", "id", app.packageName)).performClick()
        settle()
        val byTitle = page(LibraryTab.ISSUES)
        // After alphabetical sort, "Harbor Business Weekly" must come before "Pixel Monthly",
        // using the same position check as above.
        assertTrue(byTitle, byTitle.indexOf("Harbor Business Weekly") in 0 until byTitle.indexOf("Pixel Monthly"))
    }

}
