package com.calnovo.baseapplication.common.presentation.mylibrary.view.event

/**
 * Posted when issues were removed from the device, so library screens reload.
 */
class IssueDeletedEvent
