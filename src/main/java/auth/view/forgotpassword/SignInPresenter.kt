package auth.view.forgotpassword

import reader.presenter.Presenter

/**
 * Presenter of the sign-in screen that lists the configured authentication options.
 */
interface SignInPresenter : Presenter {

    /**
     * The configured options as view types of the options list, in the configured order.
     */
    fun getAuthViewTypeOptions(): List<Int>

    /**
     * Moves the guest's entitlements to the account just signed in, when there are any.
     */
    fun mergeGuestUser(sourceScreen: String)

    fun toViewType(authOption: String): Int
}
