/*
 * Callback through which a subscription row reports the option tapped.
 */
package app.common.scroll

import app.issue.detail.SubscriptionView

interface SubscriptionOptionListener {
    fun onOptionSelected(option: SubscriptionView)
}
