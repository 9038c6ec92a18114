/*
 * An email sign-in option view: a Dagger component injects a ZenithAuthPresenter, then the button
 * text is set and customize registers the view. A click either switches an AuthFlowView host to
 * its sign-in form fragment or asks the presenter for the Zenith sign-in. Tracking reports the
 * sign-in click event with the source screen.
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
 * Email sign-in option: opens the sign-in form.
 */
class SignInView(context: Context, paramSourceScreen: String) : AuthButtonView(context, paramSourceScreen), AuthLoginListener {

    private val TAG: String = SignInView::class.java.name

    @Inject lateinit var presenter: ZenithAuthPresenter

    init {
        // Runs before customize so presenter is already injected when this view is handed over as
        // the listener.
        initializeInjector()
        buttonTextResId = R.string.sign_in_button
        customize(context, this)
    }

    override fun initializeInjector() {
        val builder = DaggerZenithAuthComponent.builder()
                .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
                .zenithAuthModule(ZenithAuthModule())

        if (context is Activity) {
            // The activity module is added only for an Activity context; any other context is
            // logged, and the component is built without that module.
            builder.activityModule(ActivityModule2(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        builder.build().inject(this)
    }

    /**
     * Inside the authentication screen the form opens in place; elsewhere that screen is started.
     */
    override fun onAuthLoginClicked() {
        // The local copy is what lets the is check smart-cast the context to AuthFlowView.
        val activity = context
        if (activity is AuthFlowView) {
            activity.goToSignInFormFragment()
        } else {
            presenter.signInZenith(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun getViewType(): Int = 0
}
