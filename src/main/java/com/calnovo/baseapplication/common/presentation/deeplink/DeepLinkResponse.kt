/*
 * Pairs an integer deep-link type with the ScreenArguments that carry its parameters.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

data class DeepLinkResponse(
    val type: Int,
    val arguments: ScreenArguments
)
