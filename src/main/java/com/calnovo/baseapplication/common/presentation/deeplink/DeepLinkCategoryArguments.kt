package com.calnovo.baseapplication.common.presentation.deeplink

/**
 * The deep-link presenter's name for the category arguments the router builds (code 4).
 */
typealias DeepLinkCategoryArguments = CategoryArguments

val CategoryArguments.categoryId: Int
    get() = getCategoryId()

val CategoryArguments.categoryName: String
    get() = getCategoryName()
