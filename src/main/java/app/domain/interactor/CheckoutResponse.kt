/*
 * Holds a parsed checkout reply, with issueExists filled in afterwards.
 */
package app.domain.interactor

data class CheckoutResponse(
    val issueId: Int,
    val publicationId: Int,
    val checkout: Boolean,
    val issueExists: Boolean = false
)
