package com.calnovo.baseapplication.common.presentation.issue.view.activity

import com.android.billingclient.api.BillingClientStateListener

/**
 * Billing client state listener that ignores all callbacks.
 */
class NoOpBillingListener : BillingClientStateListener {
    /**
     * Setup results and disconnects are both dropped without any reaction.
     */
    override fun onBillingSetupFinished(responseCode: Int) {}

    override fun onBillingServiceDisconnected() {}
}
