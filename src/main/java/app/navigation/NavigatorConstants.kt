/*
 * Holds the intent extra keys, the request codes 1001 to 1007 used with Navigator and a log tag.
 * The codes are distinct, so screen results can be told apart by code.
 */
package app.navigation

import app.navigation.ActivityNavigator as NavigatorImpl

const val EXTRA_FEATURED_ARTICLE_BUNDLE_KEY = "EXTRA_FEATURED_ARTICLE_BUNDLE_KEY"
const val REQUEST_CODE_AUTHENTICATION_ACTIVITY = 1001
const val REQUEST_CODE_FEATURED_ARTICLES = 1002
const val REQUEST_CODE_PAYMENT_INFO = 1003
const val REQUEST_CODE_ISSUES_BY_TITLE = 1004
const val REQUEST_CODE_RESTORE_PURCHASES = 1005
const val REQUEST_CODE_AUTHENTICATION_DIALOG = 1006
const val REQUEST_CODE_PURCHASE = 1007

const val EXTRA_IS_DEEPLINK = "EXTRA_IS_DEEPLINK"

/**
 * Log tag taken from ActivityNavigator's simple class name.
 */
val TAG = NavigatorImpl::class.java.simpleName
