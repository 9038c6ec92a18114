/*
 * Shows a warning dialog whose layout, title, message, button labels and cover image are all set
 * through newInstance. onCreate copies these values from the arguments into fields, and
 * onCreateDialog inflates the given layout and fills in whichever expected views it contains.
 * Clicks on the two buttons are forwarded to a listener supplied through
 * setSubscriptionWarningDialogListener.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.util2.getScaledImageUri
import app.ui.util2.loadSource
import com.audiencemedia.app5860.R

/**
 * Warning dialog with a configurable layout, title, message, buttons and cover image.
 */
class SubscriptionWarningDialogFragment : DialogFragment() {
    private var title: String? = null
    private var message: String? = null
    /**
     * Stays 0 if the fragment has no arguments, because it is set only from them.
     */
    private var layoutRes: Int = 0
    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null
    private var latestIssueCoverImage: String? = null
    /**
     * The listener is not kept in the arguments or saved state, so a recreated fragment has none
     * until the setter is called again.
     */
    private var dialogListener: SubscriptionWarningDialogListener? = null

    interface SubscriptionWarningDialogListener {
        fun onDialogPositiveClick(dialog: DialogFragment)
        fun onDialogNegativeClick(dialog: DialogFragment)
    }

    companion object {
        val TAG: String = SubscriptionWarningDialogFragment::class.java.simpleName

        private const val TITLE_EXTRA = "TITLE_EXTRA"
        private const val TITLE_POSITIVE_BUTTON = "TITLE_POSITIVE_BUTTON"
        private const val TITLE_NEGATIVE_BUTTON = "TITLE_NEGATIVE_BUTTON"
        private const val MESSAGE_EXTRA = "MESSAGE_EXTRA"
        private const val LATEST_ISSUE_COVER_IMAGE_EXTRA = "LATEST_ISSUE_COVER_IMAGE_EXTRA"
        private const val LAYOUT_RES_EXTRA = "LAYOUT_RES_EXTRA"

        /**
         * Every value goes into the arguments bundle so it survives recreation; layoutRes must be
         * a layout that uses the ids looked up in onCreateDialog.
         */
        fun newInstance(latestIssueCoverImage: String,
            layoutRes: Int,
            title: String,
            message: String,
            positiveButton: String,
            negativeButton: String): SubscriptionWarningDialogFragment {
            val dialog = SubscriptionWarningDialogFragment()
            val args = Bundle()
            args.putString(LATEST_ISSUE_COVER_IMAGE_EXTRA, latestIssueCoverImage)
            args.putInt(LAYOUT_RES_EXTRA, layoutRes)
            args.putString(MESSAGE_EXTRA, message)
            args.putString(TITLE_EXTRA, title)
            args.putString(TITLE_POSITIVE_BUTTON, positiveButton)
            args.putString(TITLE_NEGATIVE_BUTTON, negativeButton)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = arguments?.getString(TITLE_EXTRA)
            message = arguments?.getString(MESSAGE_EXTRA)
            // getInt gives 0 for a missing key, so the elvis only covers a null arguments bundle.
            layoutRes = arguments?.getInt(LAYOUT_RES_EXTRA) ?: 0
            positiveButtonText = arguments?.getString(TITLE_POSITIVE_BUTTON)
            negativeButtonText = arguments?.getString(TITLE_NEGATIVE_BUTTON)
            latestIssueCoverImage = arguments?.getString(LATEST_ISSUE_COVER_IMAGE_EXTRA)

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        // Get the layout inflater
        val inflater = activity?.layoutInflater

        // Inflate and set the layout for the dialog
        val inflatedView = inflater?.inflate(layoutRes, null)
        // The buttons only notify the listener and do not dismiss the dialog; closing it is left
        // to the listener.
        inflatedView?.findViewById<Button>(R.id.btn_positive)?.apply {
            setOnClickListener {
                dialogListener?.onDialogPositiveClick(this@SubscriptionWarningDialogFragment)
            }
            text = positiveButtonText
        }
        inflatedView?.findViewById<Button>(R.id.btn_cancel)?.apply {
            setOnClickListener {
                dialogListener?.onDialogNegativeClick(this@SubscriptionWarningDialogFragment)
            }
            text = negativeButtonText
        }
        // A layout that lacks any of these ids skips that view without error, because every lookup
        // is null-safe.
        inflatedView?.findViewById<TextView>(R.id.tv_title)?.apply {
            text = title
        }
        inflatedView?.findViewById<TextView>(R.id.tv_message)?.apply {
            text = message
        }
        val ivCover = inflatedView?.findViewById<ImageView>(R.id.iv_cover)
        // The cover is loaded only when an image string was supplied.
        latestIssueCoverImage?.let {
            ivCover?.loadSource(it.getScaledImageUri())
        }

        builder.setView(inflatedView)
        return builder.create()
    }

    /**
     * Clicks do nothing until this is called, since both button handlers call the listener
     * null-safely.
     */
    fun setSubscriptionWarningDialogListener(subscriptionWarningDialogListener: SubscriptionWarningDialogListener) {
        this.dialogListener = subscriptionWarningDialogListener
    }
}
