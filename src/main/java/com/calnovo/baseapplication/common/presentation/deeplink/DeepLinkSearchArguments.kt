/*
 * Keeps a search term under the map key "keyword"; reading searchparam before addSearchParam fails
 * the String cast.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class DeepLinkSearchArguments : ScreenArguments() {

    val searchparam: String
        get() {
            return arguments["keyword"] as String
        }

    fun addSearchParam(searchParam: String) {
        arguments["keyword"] = searchParam
    }
}
