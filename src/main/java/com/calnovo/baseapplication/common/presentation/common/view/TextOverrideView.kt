package com.calnovo.baseapplication.common.presentation.common.view

import android.view.View
import android.widget.TextView
import app.cydenex.core.validation.AuthEvent
import com.google.android.material.textfield.TextInputLayout
import reader.presenter.Presenter

/**
 * A screen whose presenter may replace some of its texts. [textViewRefs] tells which view shows
 * the text of each [AuthEvent].
 */
interface TextOverrideView {

    val textViewRefs: Map<AuthEvent, Int>

    fun getPresenter(): Presenter

    /**
     * Sets each string resource of [textsToOverride] on the view [textViewRefs] maps its event to.
     */
    fun overrideTexts(viewToOverride: View, textsToOverride: Map<AuthEvent, Int>) =
        overrideViewTexts(viewToOverride, textViewRefs, textsToOverride)
}

/**
 * Input fields get the text as their hint, any other text view as its text. Events with no view
 * in [textViewRefs], or whose view is not in [viewToOverride], are skipped.
 */
fun overrideViewTexts(viewToOverride: View, textViewRefs: Map<AuthEvent, Int>, textsToOverride: Map<AuthEvent, Int>) {
    textsToOverride.forEach { (event, textResId) ->
        val viewId = textViewRefs[event] ?: return@forEach
        when (val target = viewToOverride.findViewById<View>(viewId)) {
            is TextInputLayout -> target.hint = target.context.getString(textResId)
            is TextView -> target.setText(textResId)
        }
    }
}
