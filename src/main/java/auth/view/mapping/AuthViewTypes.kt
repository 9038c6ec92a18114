/*
 * Converts configuration option names into the integer view types AuthOptionsAdapter switches on;
 * any unrecognised name, matched case-sensitively, becomes -1, which the adapter shows as a plain
 * button.
 */
package auth.view.mapping

private const val UNKNOWN_AUTH_OPTION = -1

fun String.toAuthViewType(): Int {
    return when (this) {
        "signin" -> 0
        "signin_label" -> 8
        "signup" -> 9
        "fh_signin" -> 10
        "fh_signup" -> 7
        "facebook" -> 1
        "auth0" -> 2
        "auth0_label" -> 5

        "gigya" -> 11
        "gigya_signin_label" -> 12
        "gigya_signup" -> 13

        else -> UNKNOWN_AUTH_OPTION
    }
}
