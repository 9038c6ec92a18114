package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log
import app.core.base.common.presentation.feature.di.component.DaggerZenithAuthComponent
import app.core.base.common.presentation.feature.di.module.ZenithAuthModule
import app.injection.module.ActivityModule2
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

/**
 * Gigya sign-up option shown as "Don't have an account? Sign Up". Gigya accounts carry first and
 * last name, so the form shows those fields.
 */
class GigyaSignUpView(context: Context, paramSourceScreen: String) : AuthLabelView(context, paramSourceScreen), AuthLabelActionListener {

    private val TAG: String = GigyaSignUpView::class.java.name

    @Inject lateinit var presenter: AuthenticationNavigation

    init {
        initializeInjector()
        labelTitleResId = R.string.calnovo_have_account
        labelActionResId = R.string.sign_up_button
        customize(context, this)
    }

    override fun initializeInjector() {
        val builder = DaggerZenithAuthComponent.builder()
                .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
                .zenithAuthModule(ZenithAuthModule())

        if (context is Activity) {
            builder.activityModule(ActivityModule2(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        builder.build().inject(this)
    }

    /**
     * Always starts the sign-up screen asking for the names, also from inside the authentication
     * screen.
     */
    override fun onAuthActionLabelClicked() {
        presenter.signUpGigya(paramSourceScreen)
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_up, paramSourceScreen)
    }

    override fun getViewType(): Int = 13
}
