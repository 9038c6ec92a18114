package auth.view.forgotpassword

import android.content.Context
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthFlowView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.NNAuthSignInActionsListener
import com.calnovo.baseapplication.common.presentation.common.view.base.BaseFragment

/**
 * Base of the fragments of the authentication screen. The screen hosting them is reached through
 * [onAuthenticationFragmentInteraction] while attached. Option views that sign in by themselves
 * report to the fragment, which passes the outcome on to the screen.
 */
abstract class BaseAuthenticationFragment : BaseFragment(), NNAuthSignInActionsListener {

    /**
     * The hosting authentication screen; null while detached or inside another screen.
     */
    protected var onAuthenticationFragmentInteraction: AuthFlowView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAuthenticationFragmentInteraction = context as? AuthFlowView
    }

    override fun onDetach() {
        super.onDetach()
        onAuthenticationFragmentInteraction = null
    }

    override fun onAuthenticationSuccess() {
        onAuthenticationFragmentInteraction?.authenticationSuccess()
    }

    override fun onAuthenticationError(message: String) {
        onAuthenticationFragmentInteraction?.authenticationError(message)
    }
}
