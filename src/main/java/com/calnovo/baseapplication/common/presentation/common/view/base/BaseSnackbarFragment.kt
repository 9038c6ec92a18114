/*
 * Base fragment that shows snackbars through a host implementing CoordinatorLayoutProvider and
 * shows error empty states from a ViewStub. The host is captured on attach and dropped on detach,
 * together with any visible snackbar; with no host, showSnackbar does nothing. The error view is
 * inflated from its stub on first use, then shown again and rebound on later calls. Subclasses
 * supply a presenter that is destroyed in onDestroy.
 */
package com.calnovo.baseapplication.common.presentation.common.view.base

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.util2.getSnackBar
import app.ui.util2.setGone
import app.ui.util2.setVisible
import com.calnovo.baseapplication.common.presentation.listener.CoordinatorLayoutProvider
import com.audiencemedia.app5860.R
import com.google.android.material.snackbar.Snackbar
import reader.presenter.Presenter

abstract class BaseSnackbarFragment : BaseFragment() {

    private var mainCoordinatorLayoutListener: CoordinatorLayoutProvider? = null
    protected var snackbar: Snackbar? = null
    private var errorView: View? = null

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    /**
     * Subclasses overriding this must call super, or the host is never captured and no snackbar
     * appears.
     */
    protected open fun onAttachToContext(context: Context) {
        if (context is CoordinatorLayoutProvider) {
            mainCoordinatorLayoutListener = context
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Below API 23 this overload also calls onAttachToContext; running it twice only sets the
        // same field again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity)
        }
    }

    override fun onDetach() {
        // The host is dropped and any shown snackbar dismissed before the fragment leaves its
        // context.
        mainCoordinatorLayoutListener = null
        clearSnackBar()
        super.onDetach()
    }

    @JvmOverloads
    protected fun showSnackbar(
        message: String,
        actionText: String? = null,
        listener: View.OnClickListener? = null,
        persistent: Boolean? = false,
        icon: Int? = null
    ) {
        createSnackbar(message, actionText, listener, persistent, icon)
    }

    protected abstract val presenter: Presenter?

    private fun createSnackbar(
        message: String,
        actionText: String? = null,
        listener: View.OnClickListener? = null,
        persistent: Boolean?,
        icon: Int? = null
    ) {
        mainCoordinatorLayoutListener?.also {
            // persistent == true gives LENGTH_INDEFINITE; both false and null give LENGTH_LONG.
            snackbar = getSnackBar(
                this,
                message,
                if (persistent == true) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG,
                icon = icon,
                actionText = actionText,
                listener = listener
            )
            // Despite its name, this overload only shows the snackbar built above.
            createSnackbar(persistent)
        }
    }

    private fun createSnackbar(persistent: Boolean?) {
        mainCoordinatorLayoutListener?.also {
            // For a persistent snackbar, the host is first asked to show its bars.
            if (persistent == true) {
                it.showBars()
            }
            snackbar?.show()
        }
    }

    protected fun clearSnackBar() {
        // Dismisses only a visible snackbar; the reference itself is kept.
        if (snackbar?.isShown == true) {
            snackbar?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy(); the presenter is left alone when it is null.
        presenter?.destroy()
    }

    override fun showUnexpectedErrorView(
        viewStub: ViewStub,
        onClickListener: View.OnClickListener
    ) {
        showErrorViewWith(
            R.string.unexpected_error,
            R.drawable.empty_state_error_generic,
            onClickListener,
            viewStub
        )
    }

    override fun showNetworkErrorView(stub: ViewStub?, onClickListener: View.OnClickListener) {
        showErrorViewWith(
            R.string.connection_error_message,
            R.drawable.empty_state_no_connection,
            onClickListener,
            stub
        )
    }

    override fun showErrorViewWith(
        @StringRes messageRes: Int,
        @DrawableRes imageRes: Int,
        onClickListener: View.OnClickListener,
        stub: ViewStub?
    ) {
        // A stub that still has a parent has not been inflated yet; inflating it removes it from
        // the layout, so later calls reuse the stored errorView.
        if (stub != null && stub.parent != null) {
            errorView = stub.inflate()
        } else {
            errorView?.let { errorView -> setVisible(errorView) }
        }
        // The button, image and text are rebound on every call, so one inflated view can switch
        // between the network and unexpected error states.
        errorView?.findViewById<Button?>(com.audiencemedia.app5860.R.id.empty_state_view_cta_b)
            ?.setOnClickListener(onClickListener)
        errorView?.findViewById<ImageView?>(com.audiencemedia.app5860.R.id.empty_state_view_image_iv)
            ?.setImageResource(imageRes)
        errorView?.findViewById<TextView?>(com.audiencemedia.app5860.R.id.empty_state_view_message_tv)
            ?.setText(messageRes)
    }

    override fun hideErrorView() {
        // Does nothing if no error view was ever inflated.
        errorView?.let { errorView -> setGone(errorView) }
    }
}
