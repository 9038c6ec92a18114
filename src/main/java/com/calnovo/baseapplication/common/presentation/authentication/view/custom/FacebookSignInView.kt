package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * The Facebook option as the options list names it.
 */
typealias FacebookSignInView = FacebookAuthButton
