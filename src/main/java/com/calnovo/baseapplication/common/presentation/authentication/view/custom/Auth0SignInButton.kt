/*
 * Authentication button built in code with a source screen name. Its init injects the presenter
 * through Dagger first and then calls the parent's customize with itself as the login listener.
 * onAuthLoginClicked forwards to the presenter's signInAuth0, and trackEvent reports the sign-in
 * click event for the given screen.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import app.core.base.common.presentation.feature.di.component.DaggerAuth0Component
import app.injection.module.ActivityModule2
import app.core.base.common.presentation.feature.di.module.SignInModule
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class Auth0SignInButton(context: Context, paramSourceScreen: String) : AuthButtonView(context, paramSourceScreen), AuthLoginListener {

    private val TAG: String = Auth0SignInButton::class.java.name

    @Inject lateinit var presenter: Auth0SignInView

    init {
        // Injection must come before customize so that presenter is set before any listener
        // callback can reach it.
        initializeInjector()
        customize(context, this)
    }

    override fun initializeInjector() {
        // The cast fails with ClassCastException if the application object is not a
        // CalnovoApplication.
        val builder = DaggerAuth0Component.builder()
                .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
                .auth0AuthModule(SignInModule())

        // Only an Activity context gives an activity module. Any other context just logs an error,
        // and build still runs without that module.
        if (context is Activity) {
            builder.activityModule(ActivityModule2(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }

        builder.build().inject(this)
    }

    override fun onAuthLoginClicked() {
        presenter.signInAuth0()
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun getViewType(): Int = 2
}
