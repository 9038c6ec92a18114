package com.calnovo.baseapplication.common.presentation.deeplink

/**
 * Arguments of the product-page deep link (code 8): the id of the product whose free-trial
 * disclaimer is opened.
 */
class DeepLinkFreeTrialDisclaimerArguments : ScreenArguments() {

    val productId: Long
        get() = arguments["productId"] as Long

    fun addProducId(productId: Long) {
        arguments["productId"] = productId
    }
}
