/*
 * Builds one auth option view per entry of an integer list, using each entry as the RecyclerView
 * view type. onCreateViewHolder turns a type code into a custom sign-in, sign-up or label view.
 * onBindViewHolder only restyles background views by whether they sit in the first row.
 * getButtonPositionByType finds where an option type first appears in the list. The codes match
 * those produced by String.toAuthViewType.
 */
package auth.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthBackgroundView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthButtonActionsListener
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthLabelView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.NNAuthSignInActionsListener
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignInButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignUpLabel
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton as FacebookSignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignInButton as FhSignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignUpButton as FhSignUpView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInLabelView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignUpView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SignUpView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInLabel as ZenithSignInButton

// constants for auth options
private const val AUTH0_OPTION = 2
private const val FACEBOOK_OPTION = 1
private const val SIGN_IN_OPTION = 0
private const val SIGN_IN_LABEL_OPTION = 8
private const val SIGN_UP_OPTION = 9
private const val FH_SIGN_IN_OPTION = 10
private const val FH_SIGN_UP_OPTION = 7
private const val AUTH0_LABEL_OPTION = 5

private const val GIGYA_OPTION = 11

private const val GIGYA_SIGN_IN_LABEL_OPTION = 12
private const val GIGYA_SIGN_UP_OPTION = 13

/**
 * authOptions is read-only here, so positions and view types stay as passed in; the listener must
 * be an NNAuthSignInActionsListener if the list contains FACEBOOK_OPTION.
 */
class AuthOptionsAdapter(private val context: Context,
        private val authOptions: List<Int>,
        private val authButtonActionsListener: AuthButtonActionsListener,
        private val trackingParamSourceScreen: String) : RecyclerView.Adapter<AuthOptionViewHolder>() {

    override fun getItemCount(): Int = authOptions.size

    /**
     * The option code itself is the view type, so equal codes share recycled views.
     */
    override fun getItemViewType(position: Int): Int = authOptions[position]

    override fun onBindViewHolder(holder: AuthOptionViewHolder, position: Int) {
        val itemView = holder.itemView
        // Facebook and label views return before the background check, so they never receive
        // changeBackgroundStyle.
        if (itemView is FacebookSignInView) {
            // no binding needed
            return
        } else if (itemView is AuthLabelView) {
            // no binding needed
            return
        } else if (itemView is AuthBackgroundView) {
            // Passes true only for the row at position 0, e.g. for [0, 9] the sign-in view gets
            // true and the sign-up view false.
            itemView.changeBackgroundStyle(position == 0)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthOptionViewHolder {
        val itemView: View = when (viewType) {
            SIGN_IN_OPTION -> SignInView(context, trackingParamSourceScreen)
            // The cast throws ClassCastException when the supplied listener does not implement
            // NNAuthSignInActionsListener.
            FACEBOOK_OPTION -> FacebookSignInView(context, authButtonActionsListener as NNAuthSignInActionsListener, trackingParamSourceScreen)
            AUTH0_OPTION -> Auth0SignInButton(context, trackingParamSourceScreen)
            SIGN_UP_OPTION -> SignUpView(context, trackingParamSourceScreen)
            FH_SIGN_UP_OPTION -> FhSignUpView(context, trackingParamSourceScreen)
            FH_SIGN_IN_OPTION -> FhSignInView(context, trackingParamSourceScreen)
            SIGN_IN_LABEL_OPTION -> ZenithSignInButton(context, trackingParamSourceScreen)
            AUTH0_LABEL_OPTION -> Auth0SignUpLabel(context, trackingParamSourceScreen)

            GIGYA_OPTION -> GigyaSignInView(context, trackingParamSourceScreen)
            GIGYA_SIGN_IN_LABEL_OPTION -> GigyaSignInLabelView(context, trackingParamSourceScreen)
            GIGYA_SIGN_UP_OPTION -> GigyaSignUpView(context, trackingParamSourceScreen)
            else -> AppCompatButton(context)
        }
        // The created option view is the holder's whole item view; no layout is inflated.
        return AuthOptionViewHolder(itemView)
    }

    /**
     * Returns the index of the first matching entry, or -1 when absent or the list is empty, e.g.
     * type 9 in [0, 1, 9] gives 2.
     */
    fun getButtonPositionByType(type: Int): Int {
        for (index in 0..authOptions.size - 1) {
            if (type == authOptions[index]) {
                return index
            }
        }
        return -1
    }
}
