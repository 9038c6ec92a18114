/*
 * Shows a message beside a progress indicator in a dialog fragment. Callers build it through
 * newInstance, which stores the text, background colour and cancelability on the instance before
 * it is shown. onCreateView then copies the text into the message view and paints the root view
 * with that colour.
 */
package com.calnovo.baseapplication.common.presentation.common.view.dialog

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.audiencemedia.app5860.R

class MessageProgressDialog : DialogFragment() {

    /**
     * Defaults used when the dialog is built without newInstance: empty text on a white
     * background.
     */
    private var message: String = ""
    private var backgroundColor: Int = Color.WHITE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.facebook.R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_message_progress, container, false)
        val messageTextView = view.findViewById<TextView>(R.id.message)
        messageTextView.text = message
        view.background = ColorDrawable(backgroundColor)
        return view
    }

    companion object {

        /**
         * Class simple name, usable as the fragment tag when showing the dialog.
         */
        val TAG: String = MessageProgressDialog::class.java.simpleName

        /**
         * isCancelable is the DialogFragment property, so the default false keeps back presses and
         * outside touches from closing the dialog.
         */
        fun newInstance(message: String, isCancelable: Boolean = false, backgroundColor: Int = Color.WHITE): MessageProgressDialog {
            val newDialog = MessageProgressDialog().apply {
                this.message = message
                this.backgroundColor = backgroundColor
                this.isCancelable = isCancelable
            }
            return newDialog
        }
    }
}
