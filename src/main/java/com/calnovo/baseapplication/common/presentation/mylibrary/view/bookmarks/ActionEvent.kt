/*
 * Sealed event type with two cases: no action, or all actions.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks

sealed class ActionEvent {
    object NoActionEvent : ActionEvent()
    object AllActionsEvent : ActionEvent()
}
