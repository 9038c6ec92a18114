package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * The partner (FH) sign-up option as the options list names it.
 */
typealias FhSignUpView = FHSignUpButton
