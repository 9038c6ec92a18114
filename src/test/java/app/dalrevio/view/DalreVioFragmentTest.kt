/*
 * Runs the app to the Explore tab and checks two featured article titles. It then opens one and
 * checks the reader activity it starts.
 */
package app.dalrevio.view

import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.sdk.presentation.reader.view.activity.HtmlFeaturedArticleReaderActivity
import device.PhoneTest
import org.junit.Assert.assertTrue
import org.junit.Test

class DalreVioFragmentTest : PhoneTest() {

    @Test
    fun exploreListsFeaturedArticlesAndOpensOne() {
        launchApp()
        waitFor { assertTrue(current.javaClass.simpleName, current is HomeActivity) }
        tap("menu_explore")
        waitFor { assertTrue(screen(), screen().lines().containsAll(listOf("The Shipping Boom", "Roast Squash Soup"))) }
        tap("The Shipping Boom")
        waitFor { assertTrue(current.javaClass.name, current is HtmlFeaturedArticleReaderActivity) }
        // Passes only if the text form of the extras holds storyId=1001; null extras print as
        // "null" and fail.
        assertTrue(current.intent.extras.toString(), current.intent.extras.toString().contains("storyId=1001"))
    }
}
