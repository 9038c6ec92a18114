/*
 * Gives fragments a snackbar by delegating to the activity version, returning null when the
 * fragment isn't added or has no activity, and using two lines when maxLines is null.
 */
package app.ui.util2

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

fun Fragment.getSnackBar(
    message: String,
    duration: Int,
    maxLines: Int?,
    actionText: String? = null,
    listener: View.OnClickListener? = null
): Snackbar? = if (isAdded) {
    activity?.getSnackBar(
        message,
        duration,
        maxLines ?: 2,
        actionText,
        listener
    )
} else {
    null
}
