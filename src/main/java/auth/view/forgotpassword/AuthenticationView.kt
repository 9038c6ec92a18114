/*
 * View contract for authentication screens: adds failure, success and invalid-email callbacks to
 * loading, error and text-override behaviour.
 */
package auth.view.forgotpassword

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView
import com.calnovo.baseapplication.common.presentation.common.view.TextOverrideView

interface AuthenticationView : LoadingView, ErrorView, TextOverrideView {

    fun onAuthenticationFailed(internalError: String, message: String)

    fun onSuccess()

    fun incorrectEmail()
}
