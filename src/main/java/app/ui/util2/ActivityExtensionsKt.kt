/*
 * Builds a snackbar on the activity's content view, and shows and dismisses one tagged progress
 * dialog fragment per activity. showProgress raises a per-activity counter in progressRequests and
 * shows the dialog unless it is already visible. dismissProgress reads that counter and, after a
 * delay, dismisses only if no showProgress call came in meanwhile. Neither touches the UI while
 * the activity is finishing, and findProgressDialog is the lookup they share.
 */
@file:JvmName("ActivityExtensionsKt")

package app.ui.util2

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.audiencemedia.app5860.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.common.presentation.view.ProgressDialogFragment
import java.util.WeakHashMap

// Counts showProgress calls per activity so a delayed dismissal can tell a newer request apart.
private val progressRequests = WeakHashMap<Activity, Int>()

/**
 * Returns null when the activity has no android.R.id.content view; maxLines is applied only if
 * snackbar_text is found and is a TextView, and the action is set only when a listener is given.
 */
fun Activity.getSnackBar(
    message: String,
    duration: Int,
    maxLines: Int,
    actionText: String? = null,
    listener: View.OnClickListener? = null
): Snackbar? = findViewById<View>(android.R.id.content)
    ?.let {
        Snackbar.make(it, message, duration).apply {
            view.findViewById<View>(R.id.snackbar_text)?.let { textView ->
                (textView as? TextView)?.maxLines = maxLines
            }

            if (null != listener) {
                setAction(actionText, listener)
            }
        }
    }

@JvmOverloads
fun AppCompatActivity.showProgress(
    cancelable: Boolean = true,
    onDismiss: DialogInterface? = null
) {
    // The counter grows even while finishing, so a dismissal posted earlier still sees a change
    // and is skipped.
    progressRequests[this] = (progressRequests[this] ?: 0) + 1
    if (!isFinishing) {
        val fm = supportFragmentManager
        // An existing tagged dialog is reused, so cancelable and onDismiss take effect only when a
        // new fragment is created.
        val progressDialog = findProgressDialog(fm) ?: ProgressDialogFragment(cancelable, onDismiss)
        if (progressDialog.dialog?.isShowing != true) {
            progressDialog.show(supportFragmentManager, "PROGRESS_DIALOG_TAG")
        }
    }
}

fun AppCompatActivity.dismissProgress() {
    if (!isFinishing) {
        val handler = Handler()
        val request = progressRequests[this]
        // Dismissal waits 250 ms; the isAdded check covers a dialog removed during that delay, and
        // state loss is allowed because the screen may be stopped by then (e.g. under the reader).
        handler.postDelayed({
            // Example: the counter is 3 when this is posted, and a showProgress call within the
            // 250 ms raises it to 4, so this dismissal is dropped and the newer progress stays up.
            if (progressRequests[this] != request) {
                return@postDelayed
            }
            val fm = supportFragmentManager
            findProgressDialog(fm)?.apply {
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            }
        }, 250)
    }
}

/**
 * Searches only fragments added directly to this manager and returns the first
 * ProgressDialogFragment with the shared tag, or null.
 */
private fun findProgressDialog(fm: FragmentManager): ProgressDialogFragment? {
    for (f in fm.fragments) {
        if (f is ProgressDialogFragment) {
            if (f.tag == "PROGRESS_DIALOG_TAG") {
                return f
            }
        }
    }
    return null
}
