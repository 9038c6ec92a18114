package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Marks a screen that is told how an authentication it started ended.
 */
interface AuthenticationCallback
