/*
 * Receives the clicks of a label; AuthLabelView calls trackEvent first and then
 * onAuthActionLabelClicked.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

interface AuthLabelActionListener {
    fun trackEvent(sourceScreen: String)
    fun onAuthActionLabelClicked()
}
