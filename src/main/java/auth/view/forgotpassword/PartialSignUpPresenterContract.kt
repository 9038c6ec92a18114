/*
 * Presenter calls that validate an account id or email, fetch extra auth options and track the
 * screen.
 */
package auth.view.forgotpassword

import reader.presenter.Presenter

interface PartialSignUpPresenterContract : Presenter {

    fun getAuthExtraOptions()

    fun trackScreen()

    fun validatePartialAccountId(accountId: String)

    fun validatePartialEmail(email: String)
}
