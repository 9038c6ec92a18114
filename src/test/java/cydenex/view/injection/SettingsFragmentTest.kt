/*
 * Walks the account tab's settings list: the help row opens the help center showing the configured
 * URL, the version row turns the logger's test mode on and off with a toast each time, and Contact
 * Us opens a web view activity with the contact URL.
 */
package cydenex.view.injection

import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import zendesk.support.guide.HelpCenterActivity

class SettingsFragmentTest : PhoneTest() {

    @Test
    fun accountTabOpensHelpTogglesTestModeAndOpensContactUs() {
        launchApp()
        tap("menu_account")
        val logger = (app as CalnovoApplication).applicationComponent.provideCalnovoLoggerRepository()
        // Matched against the row text ignoring case, so it must equal the version row as shown.
        val version = "Version 1.0.0"

        // FAQs opens the Zendesk Help Center, whose stand-in screen shows what the app asked for.
        tap("FAQs and Help")
        waitFor { assertTrue(current.javaClass.simpleName, current is HelpCenterActivity) }
        waitFor { assertTrue(screen(), screen().contains(app.getString(R.string.zendesk_url))) }
        // Finishing the help screen and settling pops it, bringing the settings screen back on
        // top.
        current.finish()
        settle()

        // The last rows (International Stores, the version) are further down the list.
        current.findViewById<RecyclerView>(R.id.settings_rv).scrollToPosition(10)
        settle()
        find("International Stores") ?: throw AssertionError(screen())
        tap(version)
        // Two taps on the version row toggle test mode: on, then off again.
        waitFor { assertEquals("Test mode enabled", ShadowToast.getTextOfLatestToast()) }
        assertTrue(logger.isEnabled())
        tap(version)
        waitFor { assertEquals("Test mode disabled", ShadowToast.getTextOfLatestToast()) }
        assertTrue(!logger.isEnabled())

        current.findViewById<RecyclerView>(R.id.settings_rv).scrollToPosition(0)
        settle()
        tap("Contact Us")
        waitFor { assertTrue(current.javaClass.simpleName, current is WebViewActivity) }
        assertEquals(app.getString(R.string.contact_us_url), current.intent.getStringExtra("EXTRA_URL"))
    }
}
