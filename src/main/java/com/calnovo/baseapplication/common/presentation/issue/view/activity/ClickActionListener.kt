/*
 * Adapts a no-argument lambda to a View.OnClickListener, ignoring the clicked view.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.view.View

class ClickActionListener(private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        onClick()
    }
}
