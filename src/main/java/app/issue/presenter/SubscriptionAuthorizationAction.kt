/*
 * Callback handed to the latest-issue warning that asks the presenter to request authorization.
 */
package app.issue.presenter

class SubscriptionAuthorizationAction(
    private val action: SubscriptionAction
) : () -> Unit {
    override fun invoke() {
        action.presenter.requestAuthorization()
    }
}
