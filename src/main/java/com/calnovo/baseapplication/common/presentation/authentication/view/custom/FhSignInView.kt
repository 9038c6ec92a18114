package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * The partner (FH) sign-in option as the options list names it.
 */
typealias FhSignInView = FHSignInButton
