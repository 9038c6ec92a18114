/*
 * Calls the reading preferences presenter makes on its screen: strings it reads from the screen,
 * the reading-mode and auto-delete choices to offer, which option groups to show or hide, and the
 * saved switch values to display.
 */
package cydenex.view

/**
 * What the reading preferences presenter asks of its screen.
 */
interface PreferencesView {

    fun getSignInTitle(): String

    fun getSourceScreen(): String

    fun setReadingModeSpinner(readingModes: List<String>)

    fun loadDefaultReadingMode(selection: Int)

    fun showReadingModeSwitch()

    fun hideReadingModeSwitch()

    fun showPdfReadingOptions()

    fun hidePdfReadingOptions()

    fun showTextReadingOptions()

    fun hideTextReadingOptions()

    fun setAutoDeleteModeSpinner(autoDeleteModes: List<String>, currentAutoDeleteMode: String)

    fun loadDownloadUsingCellular(enabled: Boolean)

    fun loadAutomaticallyDownloadIssues(enabled: Boolean)

    fun loadArticlePopupVisibility(visible: Boolean)

    fun loadEnableThumbnailNavigation(enabled: Boolean)

    fun showAutoDownload()
}
