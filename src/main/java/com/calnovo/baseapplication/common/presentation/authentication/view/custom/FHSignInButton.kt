/*
 * Shows the partner sign-in button and forwards its click to a FhSignInButtonPresenterContract:
 * trackEvent logs a sign-in click with the source screen, then onAuthLoginClicked asks the
 * presenter to start the partner sign-in. The view is its own AuthLoginListener, so both calls
 * arrive through the click listener that customize installs.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import app.di.component.FHAuthButtonComponent
import app.injection.module.ActivityModule2
import app.injection.module.FHAuthActionsModule
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

/**
 * Partner (FH) sign-in option: opens the partner's web login.
 */
class FHSignInButton(context: Context, paramSourceScreen: String) : AuthButtonView(context, paramSourceScreen), AuthLoginListener {

    private val TAG: String = FHSignInButton::class.java.name

    @Inject lateinit var presenter: FhSignInButtonPresenterContract

    /**
     * Injection runs first because the listener set up by customize reaches the lateinit
     * presenter, and the text resource is set before customize because customize reads it.
     */
    init {
        initializeInjector()
        buttonTextResId = R.string.sign_in_button
        customize(context, this)
    }

    override fun initializeInjector() {
        val builder = FHAuthButtonComponent.builder()
                .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
                .fHAuthActionsModule(FHAuthActionsModule())

        // Without an Activity context the component is built with no activity module, and the
        // problem is only logged.
        if (context is Activity) {
            builder.activityModule(ActivityModule2(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        builder.build().inject(this)
    }

    override fun onAuthLoginClicked() {
        presenter.signInFH(paramSourceScreen)
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun getViewType(): Int = 10
}
