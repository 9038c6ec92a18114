package com.calnovo.baseapplication.common.presentation.deeplink

/*
 * The values of the category arguments the router builds, as the properties the deep-link presenter
 * reads.
 */

val CategoryArguments.categoryId: Int
    get() = getCategoryId()

val CategoryArguments.categoryName: String
    get() = getCategoryName()
