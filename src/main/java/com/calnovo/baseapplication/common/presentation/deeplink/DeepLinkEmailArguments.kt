package com.calnovo.baseapplication.common.presentation.deeplink

/*
 * The values of the sign-up email arguments the router builds, as the properties the deep-link
 * presenter reads.
 */

val EmailArguments.email: String
    get() = getEmail()
