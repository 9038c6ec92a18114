package auth.view.forgotpassword

import com.calnovo.baseapplication.common.presentation.common.view.ErrorView
import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

/**
 * Screen that looks up a partly registered account by account id or email before signing up or
 * in.
 */
interface PartialSignUpView : LoadingView, ErrorView {

    fun addExtraAuthOptions(authOptions: List<Int>)

    fun hideExtraAuthOptions()

    fun goToSignUpWithPrefilledAccountId(accountId: String)

    fun goToSignUpWithPrefilledAccountIdAndEmail(accountId: String, email: String)

    fun goToSignUpWithPrefilledEmail(email: String)

    fun goToSignIn(email: String)

    /**
     * Nothing is registered under the account id or email given.
     */
    fun showUnregisteredInfoMessage()
}
