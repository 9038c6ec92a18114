package app.analytics

import com.localytics.android.Localytics
import device.PhoneTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** Analytics as the app wires it at start: screens and clicks reach Localytics with the app's ids. */
class AnalyticsTracker2Test : PhoneTest() {

    /** What the Localytics stand-in keeps of the last call. */
    private fun localytics(field: String, clear: Boolean = false): Any? =
        Localytics::class.java.getDeclaredField(field).apply { isAccessible = true }
            .let { f -> f.get(null).also { if (clear) f.set(null, null) } }

    @Test
    fun aTabClickAndTheScreenItOpensReachLocalytics() {
        launchApp()
        listOf("lastTaggedScreen", "lastTaggedEvent").forEach { localytics(it, clear = true) }
        tap("menu_explore")
        assertEquals("Menu Explore Click", localytics("lastTaggedEvent"))
        @Suppress("UNCHECKED_CAST")
        val attributes = localytics("lastTaggedEventAttributes") as Map<String, String>
        assertEquals("1", attributes["CydenexId"])
        assertEquals("Explore", localytics("lastTaggedScreen"))
    }
}
