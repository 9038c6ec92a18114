/*
 * Contract for a screen in action mode: it supplies a title for the selected count and can finish
 * edit mode.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view

interface ActionModeView {

    fun getActionModeSelectedItemsTitle(size: Int): String

    fun finishEditActionMode()
}
