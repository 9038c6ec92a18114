/*
 * Sign-up prompt label. Its action calls the presenter's signInAuth0, the same call as
 * Auth0SignInButton, while trackEvent reports the sign-up click event. The init order matters:
 * inject the presenter, set the title and action string resources, and only then call customize.
 * customize reads those resource fields when it builds the text and the clickable link, so setting
 * them afterwards would have no effect.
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

class Auth0SignUpLabel(context: Context, paramSourceScreen: String) : AuthLabelView(context, paramSourceScreen), AuthLabelActionListener {

    private val TAG: String = Auth0SignUpLabel::class.java.name

    @Inject lateinit var presenter: Auth0SignInView

    init {
        initializeInjector()

        // These overrides must be assigned before customize, otherwise the parent's default
        // sign-up strings are shown.
        labelTitleResId = R.string.calnovo_have_account
        labelActionResId = R.string.sign_up_button
        customize(context, this)
    }

    override fun initializeInjector() {
        val builder = DaggerAuth0Component.builder()
                .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
                .auth0AuthModule(SignInModule())

        // A non-Activity context leaves the activity module unset and only logs an error before
        // build runs.
        if (context is Activity) {
            builder.activityModule(ActivityModule2(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        builder.build().inject(this)
    }

    /**
     * Both this label and Auth0SignInButton start the flow through signInAuth0.
     */
    override fun onAuthActionLabelClicked() {
        presenter.signInAuth0()
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_up, paramSourceScreen)
    }

    override fun getViewType(): Int = 5
}
