/*
 * Base class for a one-line authentication prompt: a title followed by an action phrase, where the
 * action phrase is clickable. Subclasses inject their dependencies, may replace the layout, title
 * and action resource fields, and then call customize. customize inflates the layout into this
 * LinearLayout, writes the joined text and attaches the click span. A click tracks the event with
 * paramSourceScreen and then runs the listener's action.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.shared.base.ViewIds
import app.ui.util2.addClickableSpan
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.BaseView

abstract class AuthLabelView(context: Context, protected val paramSourceScreen: String) : LinearLayout(context), BaseView {


    /**
     * Stays null until customize runs; a null listener makes the link do nothing when clicked.
     */
    private var authLabelAction: AuthLabelActionListener? = null

    /**
     * Defaults apply unless a subclass reassigns them before calling customize.
     */
    @LayoutRes protected var labelLayoutResId: Int = R.layout.view_auth_label
    @StringRes protected var labelTitleResId: Int = R.string.sign_up_title
    @StringRes protected var labelActionResId: Int = R.string.sign_up_button


    protected open fun customize(context: Context, authLabelAction: AuthLabelActionListener?) {
        this.authLabelAction = authLabelAction

        // Inflate AuthLabelView
        val authLabelView = LayoutInflater.from(context).inflate(labelLayoutResId, this, true)
        // With attachToRoot set to true, inflate returns this view itself, so these full-width,
        // wrap-height RecyclerView params apply to the label.
        authLabelView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

        // Customize text
        val authTitleText = context.getString(labelTitleResId)
        val authActionText = context.getString(labelActionResId)
        // A title "A" and an action "B" give the text "A B", with a single space between them; if
        // the title view is missing, nothing is written.
        findViewById<TextView>(ViewIds.auth_label_title)?.text = "$authTitleText $authActionText"

        createLink(authLabelAction)
    }

    private fun createLink(authLabelAction: AuthLabelActionListener?) {
        val actionText = context.getString(labelActionResId)
        // The link is built on the same title view, so it is skipped when auth_label_title is not
        // in the inflated layout.
        findViewById<TextView>(ViewIds.auth_label_title)?.let {
            // The action text is re-read from labelActionResId, so it matches the tail of the text
            // written in customize as long as the field is unchanged.
            addClickableSpan(it, actionText) {
                authLabelAction?.trackEvent(paramSourceScreen)
                authLabelAction?.onAuthActionLabelClicked()
            }
        }
    }

    /**
     * Subclasses call this from their init before customize.
     */
    abstract fun initializeInjector()
}
