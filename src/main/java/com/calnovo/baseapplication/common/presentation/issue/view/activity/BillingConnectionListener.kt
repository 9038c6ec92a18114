package com.calnovo.baseapplication.common.presentation.issue.view.activity

/**
 * The billing connection listener of the issue profile: the connection result is not acted on,
 * the presenter asks the client again when the user buys.
 */
typealias BillingConnectionListener = NoOpBillingListener
