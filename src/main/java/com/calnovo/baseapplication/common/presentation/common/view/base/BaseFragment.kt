package com.calnovo.baseapplication.common.presentation.common.view.base

import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.di.component.ApplicationComponent2
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

/**
 * Base of the app's fragments. It gives them the application's Dagger component and a full-screen
 * error view.
 *
 * The error view is the empty-state layout of a ViewStub in the fragment's layout: an image
 * (R.id.empty_state_view_image_iv), a message (R.id.empty_state_view_message_tv) and a retry
 * button (R.id.empty_state_view_cta_b). The stub is inflated the first time an error is shown;
 * later errors reuse the inflated view.
 */
abstract class BaseFragment : Fragment() {

    private var errorView: View? = null

    /**
     * The application's component. Needs the fragment to be attached.
     */
    protected open val applicationComponent: ApplicationComponent2
        get() = (requireActivity().application as CalnovoApplication).applicationComponent

    open fun showUnexpectedErrorView(viewStub: ViewStub, onClickListener: View.OnClickListener) {
        showErrorViewWith(
            R.string.unexpected_error,
            R.drawable.empty_state_error_generic,
            onClickListener,
            viewStub
        )
    }

    open fun showNetworkErrorView(stub: ViewStub?, onClickListener: View.OnClickListener) {
        showErrorViewWith(
            R.string.connection_error_message,
            R.drawable.empty_state_no_connection,
            onClickListener,
            stub
        )
    }

    /**
     * Shows the error view with the given message and image; the button calls [onClickListener].
     * With no stub and no error view inflated before, nothing is shown.
     */
    open fun showErrorViewWith(
        @StringRes messageRes: Int,
        @DrawableRes imageRes: Int,
        onClickListener: View.OnClickListener,
        stub: ViewStub?
    ) {
        if (stub != null && stub.parent != null) {
            errorView = stub.inflate()
        }
        errorView?.let { view ->
            view.visibility = View.VISIBLE
            view.findViewById<Button>(R.id.empty_state_view_cta_b)?.setOnClickListener(onClickListener)
            view.findViewById<ImageView>(R.id.empty_state_view_image_iv)?.setImageResource(imageRes)
            view.findViewById<TextView>(R.id.empty_state_view_message_tv)?.setText(messageRes)
        }
    }

    open fun hideErrorView() {
        errorView?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view hierarchy comes with a new stub.
        errorView = null
    }
}
