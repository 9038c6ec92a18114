package com.calnovo.baseapplication.common.presentation.deeplink

/**
 * The deep-link presenter's name for the sign-up email arguments the router builds (code 9).
 */
typealias DeepLinkEmailArguments = EmailArguments

val EmailArguments.email: String
    get() = getEmail()
