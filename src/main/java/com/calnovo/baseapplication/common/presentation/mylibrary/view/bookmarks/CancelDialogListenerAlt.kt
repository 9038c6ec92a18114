/*
 * Behaves exactly like CancelDialogListener: cancels the dialog, ignoring the button pressed.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import android.content.DialogInterface

internal object CancelDialogListenerAlt : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
