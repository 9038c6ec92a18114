package com.calnovo.baseapplication.common.presentation.deeplink

/**
 * The deep-link screen. It only hands the link on and finishes, so the presenter asks nothing of
 * it.
 */
interface DeepLinkView
