package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

/**
 * An authentication option shown as a full-width button. Subclasses set [buttonTextResId] before
 * calling customize. A click tracks the event first, then runs the action.
 */
abstract class AuthButtonView(context: Context, protected val paramSourceScreen: String) : LinearLayout(context), BaseView,
    AuthBackgroundView {

    private var authLoginListener: AuthLoginListener? = null

    @StringRes protected var buttonTextResId: Int = R.string.sign_in_button

    protected val button: AppCompatButton = AppCompatButton(context)

    protected open fun customize(context: Context, authLoginListener: AuthLoginListener?) {
        this.authLoginListener = authLoginListener
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        button.text = context.getString(buttonTextResId)
        button.setOnClickListener {
            authLoginListener?.trackEvent(paramSourceScreen)
            authLoginListener?.onAuthLoginClicked()
        }
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        changeBackgroundStyle(false)
    }

    /**
     * The first option is filled with the accent colour; the others show the accent on white.
     */
    override fun changeBackgroundStyle(isFirstItem: Boolean) {
        val accent = ContextCompat.getColor(context, R.color.colorAccent)
        button.supportBackgroundTintList = ColorStateList.valueOf(if (isFirstItem) accent else Color.WHITE)
        button.setTextColor(if (isFirstItem) Color.WHITE else accent)
    }

    abstract fun initializeInjector()
}
