/*
 * Handles both buttons of the subscription warning dialog: the negative button only dismisses it,
 * and the positive button runs the accept callback, if one was given, and then dismisses.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import androidx.fragment.app.DialogFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionWarningDialogFragment

class DialogActionListener(private val onAccept: (() -> Unit)?) : SubscriptionWarningDialogFragment.SubscriptionWarningDialogListener {
    override fun onDialogNegativeClick(dialog: DialogFragment) {
        dialog.dismiss()
    }

    override fun onDialogPositiveClick(dialog: DialogFragment) {
        onAccept?.invoke()
        dialog.dismiss()
    }
}
