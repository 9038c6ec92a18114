package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.data.remote.CommerceRepository
import app.data.remote.CydenexRepository
import app.remote.request.OrderBase
import app.remote.request.OrderRequest
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.MyLibraryFragment
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import device.PhoneTest
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Read tab's forbidden-download dialog: Cancel drops the issue's download and the row shows it not downloading. */
class ForbiddenDownloadDialogFragmentTest : PhoneTest() {

    @Test
    fun cancelDropsTheIssuesDownload() {
        val user = CydenexRepository(adapter, "android", 1, 1, 1)
            .signUp(1, "reader@example.com", "secret123", "Ann", false).toBlocking().single().user
        CommerceRepository(adapter, 1, 1).postOrder(OrderRequest(OrderBase().apply { userId = user.id.toLong(); currencyCode = "USD" })
            .apply { items = listOf(OrderBase.OrderItem().apply { productId = 1121; priceId = 51310 }); cydenexId = 1 }).toBlocking().single()
        val service = Robolectric.setupService(LibrarySyncService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LibrarySyncService::class.java), service.onBind(Intent()))
        launchApp()
        launch(AuthenticationActivity::class.java) { putExtra("sign_in", true) }
        tap("Sign In")
        type("email_field", "reader@example.com")
        type("password_field", "secret123")
        tap("sign_in_button")
        tap("menu_read")
        settle(60)
        EventBus.getDefault().post(DownloadProgressEvent(12, 121, 40f)) // as the SDK's downloader reports it
        settle()
        assertTrue(screen(), screen().contains("Free Sampler · Downloading 40%"))

        // The SDK refuses downloads over mobile data when the user allows Wi-Fi only; the library then shows the dialog.
        (current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<MyLibraryFragment>().single()
            .showForbiddenDownloadByUserPreferencesError(12, 121)
        settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        assertFalse(screen(), screen().contains("Downloading"))
        assertTrue(screen(), screen().contains("Free Sampler"))
    }
}
