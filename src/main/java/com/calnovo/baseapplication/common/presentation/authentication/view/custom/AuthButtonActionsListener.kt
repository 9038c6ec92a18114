package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * The screen hosting a list of authentication option views.
 */
interface AuthButtonActionsListener
