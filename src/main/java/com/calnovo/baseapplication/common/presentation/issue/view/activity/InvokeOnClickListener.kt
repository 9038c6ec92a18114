package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.view.View

/*
*   Helper class needed to go from () -> Unit to function with parameter
*   needed as listeners
* */
class InvokeOnClickListener(private val onClick: () -> Unit) : View.OnClickListener {
    /**
     * The clicked view is ignored; only the wrapped function runs.
     */
    override fun onClick(view: View?) {
        onClick()
    }
}
