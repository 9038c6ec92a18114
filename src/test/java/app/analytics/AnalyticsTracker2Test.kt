package app.analytics

import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** Analytics as the app wires it at start: screens and clicks reach Localytics with the app's ids. */
class AnalyticsTracker2Test : PhoneTest() {

    /** What the Localytics stand-in logged, as its debug logging shows it. */
    private fun localytics() = ShadowLog.getLogsForTag("Localytics").map { it.msg }

    @Test
    fun aTabClickAndTheScreenItOpensReachLocalytics() {
        launchApp()
        val before = localytics().size
        tap("menu_explore")
        val logged = localytics().drop(before)
        val event = logged.last { it.startsWith("Tagged event") }
        assertTrue(event, event.startsWith("Tagged event: Menu Explore Click, {") && "CydenexId=1" in event)
        assertEquals("Tagged screen: Explore", logged.last { it.startsWith("Tagged screen") })
    }
}
