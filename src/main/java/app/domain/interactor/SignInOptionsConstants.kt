/*
 * Lists the auth labels that the sign-in view type filter keeps.
 */
package app.domain.interactor

val SIGN_IN_OPTIONS: ArrayList<String> = arrayListOf(
    "facebook",
    "signin_label",
    "auth0",
    "gigya_signin_label"
)
