package app.shortcuts.interactor

import android.content.ComponentName
import android.content.Intent
import androidx.core.content.pm.ShortcutManagerCompat
import app.calnovo.sdk.bridge.CalnovoSdkGateway
import app.shortcuts.repository.ShortcutsRepositoryImpl
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.sdk.presentation.reader.view.activity.ReaderPhone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The launcher shortcut to the last read issue: one shortcut, replaced on each read, that opens that issue. */
class ShortcutsInteractorImplTest : ReaderPhone() {

    /** The launcher starts the shortcut's VIEW intent, which the manifest hands to DeepLinkActivity. */
    private fun openTheShortcut() {
        val intent = Intent(ShortcutManagerCompat.getDynamicShortcuts(app).single().intent)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        launch(intent.setComponent(ComponentName(target.packageName, target.name)))
    }

    @Test
    fun theLastReadIssueShortcutOpensThatIssueThroughTheDeepLinkScreen() {
        launchApp()
        val shortcuts = ShortcutsInteractorImpl(ShortcutsRepositoryImpl(app))
        shortcuts.setLastReadIssue(10, 100)
        shortcuts.setLastReadIssue(11, 110)
        openTheShortcut()
        waitFor { assertTrue(current.javaClass.simpleName, current is MagazineProfileActivity) }
        waitFor { assertTrue(screen(), screen().startsWith("October 2026\nGreen Kitchen")) }
        shortcuts.clearAllShortcuts()
        assertEquals(0, ShortcutManagerCompat.getDynamicShortcuts(app).size)
    }

    @Test
    fun theOwnersShortcutOpensTheLastReadIssueInTheReaderAlsoAfterARelaunch() {
        bindLibrarySync()
        launchApp()
        signIn(owner = true)
        // The owner reads issue 131 and goes back Home.
        CalnovoSdkGateway().openPdfByPage(131, 0).subscribe()
        play()
        current.onBackPressed()
        ShortcutsInteractorImpl(ShortcutsRepositoryImpl(app)).setLastReadIssue(13, 131)
        repeat(2) {
            openTheShortcut()
            play()
            waitFor { assertEquals("PdfReaderActivity", current.javaClass.simpleName) }
            waitFor { assertTrue(screen(), screen().contains("Software of the Year")) }
            // The launcher starts the app again.
            launchApp()
        }
    }
}
