package com.calnovo.common.presentation.view

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * A bare progress spinner shown as a dialog while a blocking task runs.
 *
 * @param cancelable whether Back or a tap outside closes it.
 * @param onDismiss a dialog that is dismissed together with this one.
 */
class ProgressDialogFragment(
    private val cancelable: Boolean = true,
    private val onDismiss: DialogInterface? = null
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) isCancelable = cancelable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(isCancelable)
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.dismiss()
    }
}
