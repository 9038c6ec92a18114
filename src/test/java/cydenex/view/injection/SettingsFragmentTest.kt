package cydenex.view.injection

import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class SettingsFragmentTest : PhoneTest() {

    @Test
    fun accountTabTogglesTestModeAndOpensHelpAndContactUs() {
        launchApp()
        tap("menu_account")
        val logger = (app as CalnovoApplication).applicationComponent.provideCalnovoLoggerRepository()
        val version = "Version 1.0.0"

        tap(version)
        assertEquals("Test mode enabled", ShadowToast.getTextOfLatestToast())
        assertTrue(logger.isEnabled())
        tap(version)
        assertEquals("Test mode disabled", ShadowToast.getTextOfLatestToast())
        assertTrue(!logger.isEnabled())

        // The FAQs row is configured off (has_faqs); its action goes to the Zendesk Help Center stand-in.
        val fragment = (current as HomeActivity).supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        fragment.injectedPresenter.clickOnFaqs()
        settle()
        assertTrue(ShadowLog.getLogsForTag("Zendesk").any { it.msg == "Help Center is not available here" })

        tap("Contact Us")
        assertTrue(current.javaClass.simpleName, current is WebViewActivity)
        assertEquals(app.getString(R.string.contact_us_url), current.intent.getStringExtra("EXTRA_URL"))
    }
}
