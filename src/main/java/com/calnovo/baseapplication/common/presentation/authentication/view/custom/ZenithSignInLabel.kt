/*
 * Sign-in prompt label. When its host activity implements AuthFlowView, a click opens the sign-in
 * form there with nothing prefilled; otherwise it asks the presenter to sign in with the source
 * screen. Like the other labels, its init injects the presenter, sets the resource fields and only
 * then calls customize. trackEvent reports the sign-in click event for the given screen.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import app.core.base.common.presentation.feature.di.component.DaggerZenithAuthComponent
import app.injection.module.ActivityModule2
import app.core.base.common.presentation.feature.di.module.ZenithAuthModule
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthFlowView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInLabel as ZenithSignInButton

class ZenithSignInLabel(context: Context, paramSourceScreen: String) : AuthLabelView(context, paramSourceScreen), AuthLabelActionListener {

    /**
     * ZenithSignInButton is an import alias for this same class, so TAG is this class's name.
     */
    private val TAG = ZenithSignInButton::class.java.name

    @Inject lateinit var presenter: ZenithAuthPresenter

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

        // A non-Activity context only logs an error, and the component is still built without an
        // activity module.
        if (context is Activity) {
            builder.activityModule(ActivityModule2(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        builder.build().inject(this)
    }

    override fun onAuthActionLabelClicked() {
        // The cast throws ClassCastException if the view was created with a context that is not an
        // Activity.
        val activity = context as Activity
        // Inside the flow's own activity the form opens in place, and the presenter is not called
        // at all.
        if (activity is AuthFlowView) {
            activity.goToSignInFormFragment()
        }
        else {
            presenter.signInZenith(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun getViewType(): Int = 8
}
