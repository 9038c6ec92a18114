/*
 * Checks that logging out from the profile screen ends the session. The helper creates the account
 * at the backend and signs in through the UI. The test opens the profile from the account menu and
 * confirms it shows the name and the stored user id, then logs out. It checks that the app returns
 * home with no signed-in flag, no stored user and a Sign In entry in the account menu.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

import app.data.remote.CydenexRepository
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import device.PhoneTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UserProfileActivityTest : PhoneTest() {

    private fun signIn(email: String) {
        CydenexRepository(adapter, "android", 1, 1, 1).signUp(1, email, "secret12", "Ann", false).toBlocking().single()
        launchApp()
        launch(AuthenticationActivity::class.java)
        type("email_field", email)
        type("password_field", "secret12")
        tap("sign_in_button")
    }

    @Test
    fun logOutClearsTheSignedInUserAndClosesTheProfile() {
        signIn("ann@example.com")
        tap("menu_account")
        // With Auth0 configured the account row is Profile (else My Account).
        tap("Profile")
        waitFor { assertTrue(current.javaClass.simpleName, current is UserProfileActivity) }
        // With Auth0 configured the profile shows the name and id, not the email.
        val userId = (app as CalnovoApplication).applicationComponent.userManagerRepository().getUserId()
        waitFor { assertTrue(screen(), screen().contains("Ann") && screen().contains("User ID: $userId")) }

        tap("Log Out")
        waitFor { assertTrue(current.javaClass.simpleName, current is HomeActivity) }
        val component = (app as CalnovoApplication).applicationComponent
        assertFalse(component.userManagerRepository().isUserLogged())
        assertNull(component.authenticationDatabaseRepository().user.toBlocking().single())
        tap("menu_account")
        waitFor { assertTrue(screen(), screen().contains("Sign In") && !screen().contains("User ID: $userId")) }
    }
}
