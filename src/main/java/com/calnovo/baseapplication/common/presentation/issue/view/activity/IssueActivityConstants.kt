/*
 * Shared constants for the issue activities: an animation length in milliseconds, a package-prefix
 * string, an integer code and intent extra keys whose values equal their own names.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

private val TAG = MagazineProfileActivity::class.java.simpleName
const val ALPHA_ANIMATION_DURATION = 200L
const val GOOGLE_PACKAGE_IAP = "com.google"
const val OPENED_ANOTHER_ISSUE = 10001
const val EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE =
        "EXTRA_AN_EVENT_OPEN_ISSUE_SOURCE_SCREEN_VALUE"
const val EXTRA_PUBLICATION_IDENTIFIER = "EXTRA_PUBLICATION_IDENTIFIER"
const val EXTRA_ISSUE_VIEW = "EXTRA_ISSUE_VIEW"
const val EXTRA_CAMPAIGN_CODE = "EXTRA_CAMPAIGN_CODE"
