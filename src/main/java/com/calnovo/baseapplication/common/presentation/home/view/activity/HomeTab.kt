package com.calnovo.baseapplication.common.presentation.home.view.activity

/**
 * The tabs of the home screen's bottom bar, each shown by one page of [HomePagerAdapter].
 */
enum class HomeTab {
    STOREFRONT,
    EXPLORE,
    READ,
    ACCOUNT,
    SEARCH
}
