package com.calnovo.baseapplication.common.presentation.mylibrary.view.event

/**
 * Posted when the library pager settles on the tab at position.
 */
data class PageSelectedEvent(val position: Int)
