package cydenex.view

import reader.presenter.Presenter

/**
 * What the reading preferences screen asks of its presenter.
 */
interface PreferencesContract : Presenter {

    fun loadPreferences()

    fun onAutomaticallyDownloadIssuesChanged(enabled: Boolean)

    fun onDownloadUsingCellularChanged(enabled: Boolean)

    fun onArticlePopupVisibilityChanged(visible: Boolean)

    fun onEnableThumbnailNavigationChanged(enabled: Boolean)

    /**
     * [newDefaultMode] is the selected mode's label; "PDF" selects the PDF mode.
     */
    fun onDefaultReadingModeSelected(newDefaultMode: String)

    /**
     * [newAutoDeleteMode] is the selected auto-delete label as shown.
     */
    fun onAutoDeleteModeSelected(newAutoDeleteMode: String)

    fun syncLibrary()

    fun getCurrentMode(): Int
}
