package app.ui.util2

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app5860.R
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.calnovo.baseapplication.common.presentation.common.view.dialog.MessageProgressDialog
import com.google.android.material.snackbar.Snackbar

/*
 * The helpers of this package written as plain functions that take the activity, fragment or view
 * as their first argument, the way Java calls them (ActivityExtensionsKt.showProgress(activity)).
 * Each one does what the extension of the same name does.
 */

/**
 * Shows the progress dialog over [activity]. With a [message], the dialog shows that message under
 * the spinner and cannot be cancelled.
 */
fun showProgress(activity: AppCompatActivity, message: String? = null) {
    if (message == null) {
        activity.showProgress()
    } else if (!activity.isFinishing) {
        @Suppress("DEPRECATION")
        MessageProgressDialog.newInstance(message).show(activity.fragmentManager, MessageProgressDialog.TAG)
    }
}

/**
 * Dismisses the progress dialog shown by [showProgress], with or without a message.
 */
fun dismissProgress(activity: AppCompatActivity) {
    activity.dismissProgress()
    @Suppress("DEPRECATION")
    (activity.fragmentManager.findFragmentByTag(MessageProgressDialog.TAG) as? MessageProgressDialog)
        ?.dismissAllowingStateLoss()
}

fun getSnackBar(
    activity: Activity,
    message: String,
    duration: Int,
    maxLines: Int,
    actionText: String? = null,
    listener: View.OnClickListener? = null
): Snackbar? = activity.getSnackBar(message, duration, maxLines, actionText, listener)

/**
 * Like Fragment.getSnackBar; an [icon] is drawn before the message.
 */
fun getSnackBar(
    fragment: Fragment,
    message: String,
    duration: Int,
    maxLines: Int? = null,
    @DrawableRes icon: Int? = null,
    actionText: String? = null,
    listener: View.OnClickListener? = null
): Snackbar? = fragment.getSnackBar(message, duration, maxLines, actionText, listener)?.apply {
    if (icon != null) {
        view.findViewById<TextView>(R.id.snackbar_text)?.let { text ->
            text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            text.compoundDrawablePadding = (ICON_PADDING_DP * text.resources.displayMetrics.density).toInt()
        }
    }
}

fun setVisible(view: View) = view.setVisible()

fun setGone(view: View) = view.setGone()

fun loadSource(imageView: ImageView, uri: Uri, vararg transformations: BitmapTransformation) =
    imageView.loadSource(uri, *transformations)

/**
 * A null url is treated as an empty one.
 */
fun getScaledImageUri(url: String?): Uri = (url ?: "").getScaledImageUri()

fun addClickableSpan(textView: TextView, link: String, onClickListener: () -> Unit) =
    textView.addClickableSpan(link, onClickListener)

fun initShimmer(recyclerView: RecyclerView) = recyclerView.initShimmer()

fun showLoading(recyclerView: RecyclerView) = recyclerView.showLoading()

private const val ICON_PADDING_DP = 8
