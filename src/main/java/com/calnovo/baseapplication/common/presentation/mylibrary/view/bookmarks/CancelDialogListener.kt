/*
 * Stateless singleton that cancels the clicked dialog whichever button was pressed.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

import android.content.DialogInterface

internal object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
