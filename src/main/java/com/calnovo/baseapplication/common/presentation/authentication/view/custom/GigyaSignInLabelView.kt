/*
 * Shows a sign-in prompt label whose action either switches the hosting authentication flow to its
 * sign-in form or asks an AuthenticationNavigation presenter to open the Gigya sign-in. The
 * presenter comes from a Zenith auth component built in initializeInjector, which the constructor
 * runs before the label resources are set and customize is called. trackEvent reports the click as
 * a sign-in through the same presenter.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import app.core.base.common.presentation.feature.di.component.DaggerZenithAuthComponent
import app.core.base.common.presentation.feature.di.module.ZenithAuthModule
import app.injection.module.ActivityModule2
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthFlowView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

/**
 * Gigya sign-in option shown as "Already have an account? Sign In".
 */
class GigyaSignInLabelView(context: Context, paramSourceScreen: String) : AuthLabelView(context, paramSourceScreen), AuthLabelActionListener {

    private val TAG: String = GigyaSignInLabelView::class.java.name

    @Inject lateinit var presenter: AuthenticationNavigation

    /**
     * Injection comes first so the presenter is set before customize receives the view as its
     * listener, and both label resources are assigned before that call.
     */
    init {
        initializeInjector()
        labelTitleResId = R.string.calnovo_already_have_account
        labelActionResId = R.string.sign_in_button
        customize(context, this)
    }

    override fun initializeInjector() {
        val builder = DaggerZenithAuthComponent.builder()
                .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
                .zenithAuthModule(ZenithAuthModule())

        // A non-Activity context leaves out the activity module, and this is only logged.
        if (context is Activity) {
            builder.activityModule(ActivityModule2(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        builder.build().inject(this)
    }

    override fun onAuthActionLabelClicked() {
        val activity = context
        // Only a context that is itself an AuthFlowView opens the form in place; any other context
        // goes through the presenter instead.
        if (activity is AuthFlowView) {
            activity.goToSignInFormFragment()
        } else {
            presenter.signInGigya(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun getViewType(): Int = 12
}
