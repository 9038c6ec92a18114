package com.calnovo.baseapplication.common.presentation.common.view

/**
 * Told when a list enters and leaves multiselect (edit action) mode.
 */
interface ActionModeListener {

    fun onMultiselectStarted()

    fun onMultiselectFinished()
}
