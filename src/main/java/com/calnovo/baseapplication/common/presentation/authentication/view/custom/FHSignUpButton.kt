/*
 * Shows the partner sign-up button and routes its click either into the hosting authentication
 * flow or to a PartialSignInPresenterContract. The view listens to its own button: on each click
 * trackEvent logs a sign-up click through the presenter, then onAuthLoginClicked picks the route.
 * The presenter is injected from the partner auth component in initializeInjector, which the
 * constructor runs before customize wires the click.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import app.di.component.FHAuthButtonComponent
import app.injection.module.ActivityModule2
import app.injection.module.FHAuthActionsModule
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthFlowView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

/**
 * Partner (FH) sign-up option: starts with the partial sign-up screen, which looks the account up
 * first.
 */
class FHSignUpButton(context: Context, paramSourceScreen: String) : AuthButtonView(context, paramSourceScreen), AuthLoginListener {

    private val TAG: String = FHSignUpButton::class.java.name

    @Inject lateinit var presenter: PartialSignInPresenterContract

    /**
     * Injection must come before customize, whose listener can call the presenter, and the sign-up
     * text must be set before customize reads it.
     */
    init {
        initializeInjector()
        buttonTextResId = R.string.sign_up_button
        customize(context, this)
    }

    override fun initializeInjector() {
        val builder = FHAuthButtonComponent.builder()
                .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
                .fHAuthActionsModule(FHAuthActionsModule())

        // With a non-Activity context no activity module is added, and the problem is only logged.
        if (context is Activity) {
            builder.activityModule(ActivityModule2(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        builder.build().inject(this)
    }

    /**
     * Inside the authentication screen the partial sign-up opens in place; elsewhere that screen is
     * started.
     */
    override fun onAuthLoginClicked() {
        val activity = context
        // The test is on the context object itself, so it matches only when the view was created
        // with the AuthFlowView activity directly; in both branches the click has already been
        // tracked.
        if (activity is AuthFlowView) {
            activity.goToPartialSignUpFragment()
        } else {
            presenter.partialSignInFH(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        // The click is tracked as a sign-up, unlike the sign-in buttons.
        presenter.trackEvent(R.string.an_click_sign_up, paramSourceScreen)
    }

    override fun getViewType(): Int = 7
}
