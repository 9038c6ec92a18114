package com.calnovo.baseapplication.common.presentation.deeplink

import android.content.Context
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.preferences.UserPreferencesStoreImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.observers.TestSubscriber

/** The deep-link routing rules: path to screen code, required and optional parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UriDeepLinkRouterTest {

    private val router = UriDeepLinkRouter(UserPreferencesStoreImpl(
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)))

    private fun route(uri: String) = TestSubscriber<DeepLinkResponse>().also {
        router.openScreenWith(Uri.parse(uri)).subscribe(it)
    }

    @Test
    fun issueProfileNeedsAPublicationAndTakesAnOptionalIssue() {
        // issueId=abc is not a number, yet the route still succeeds: publication 12 is kept and
        // the issue id is null. Without publicationId the route emits one error instead.
        val profile = route("app5860://open/issueProfile?publicationId=12&issueId=abc").onNextEvents.single()
        assertEquals(2, profile.type)
        assertEquals(12, (profile.arguments as IssueProfileArguments).getPublicationId())
        assertNull((profile.arguments as IssueProfileArguments).getIssueId())
        assertEquals(1, route("app5860://open/issueProfile?issueId=3").onErrorEvents.size)
    }

    @Test
    fun pathsMatchExactlyAndUnknownOnesFail() {
        // signUp with an email gives 9 while signup without one gives 5. explore gives 6 with just
        // an issue, and 7 once articleId is added. An unknown path fails with a message containing
        // "not a valid".
        assertEquals(9, route("app5860://open/signUp?email=a@b.c").onNextEvents.single().type)
        assertEquals(5, route("app5860://open/signup").onNextEvents.single().type)
        assertEquals(6, route("app5860://open/explore?issueId=4").onNextEvents.single().type)
        assertEquals(7, route("app5860://open/explore?issueId=4&articleId=8").onNextEvents.single().type)
        assertTrue(route("app5860://open/nowhere").onErrorEvents.single().message!!.contains("not a valid"))
    }

    @Test
    fun abandonedCartFallsBackToTheStorefront() {
        // abandonedCart answers type 1, the storefront code, rather than an error.
        assertEquals(1, route("app5860://open/abandonedCart").onNextEvents.single().type)
    }
}
