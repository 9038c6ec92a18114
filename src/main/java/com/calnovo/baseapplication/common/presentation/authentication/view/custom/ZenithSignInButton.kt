package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * The "Already have an account? Sign In" option as the options list names it.
 */
typealias ZenithSignInButton = ZenithSignInLabel
