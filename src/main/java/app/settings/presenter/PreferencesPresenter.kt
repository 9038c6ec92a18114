/*
 * Connects the preferences screen to the ReaderSettings store. loadPreferences reads the stored
 * settings and pushes them into the view. Each on...Changed or on...Selected callback writes one
 * value back. Reading modes and auto-delete modes are converted between stored values and display
 * strings; the auto-delete names are matched through string resources. syncLibrary opens library
 * sync for a logged-in user and sign-in otherwise. Nothing here is asynchronous: the schedulers
 * are only handed to BasePresenter.
 */
package app.settings.presenter

import app.domain.interactor.ReaderSettings
import app.resources.ResourceProvider
import app.navigation.Navigator
import reader.presenter.BasePresenter
import cydenex.view.PreferencesContract
import cydenex.view.PreferencesView

import com.audiencemedia.app5860.R
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode

import rx.Scheduler

class PreferencesPresenter(
    private val preferencesView: PreferencesView,
    private val interactor: ReaderSettings,
    private val navigator: Navigator,
    private val resourcesRepository: ResourceProvider,
    observeOnScheduler: Scheduler,
    subscribeOnScheduler: Scheduler
) : BasePresenter(observeOnScheduler, subscribeOnScheduler), PreferencesContract {

    /**
     * Load all preferences with values.
     */
    override fun loadPreferences() {
        // The reading-mode spinner contents are passed to the view here, before the default
        // selection index is set at the end of this method.
        loadReadingModesPreferences()
        loadAutoDeleteModesPreferences()
        preferencesView.loadDownloadUsingCellular(interactor.getDownloadUsingCellular())
        preferencesView.loadAutomaticallyDownloadIssues(interactor.getAutomaticallyDownloadIssues())
        preferencesView.loadArticlePopupVisibility(interactor.getArticlePopupVisibility())
        preferencesView.loadEnableThumbnailNavigation(interactor.getEnableThumbnailNavigation())

        // The auto-download option is only ever shown, never hidden, by this method; when the
        // store reports no auto-download the view is left as it is.
        if (interactor.getHasAutoDownload()) {
            preferencesView.showAutoDownload()
        }
        loadDefaultReadingMode()
    }

    override fun onAutomaticallyDownloadIssuesChanged(enabled: Boolean) {
        interactor.saveAutomaticallyDownloadIssues(enabled)
    }

    /**
     * Save the download Using Cellular preference when is triggered.
     *
     * @param enabled New value.
     */
    override fun onDownloadUsingCellularChanged(enabled: Boolean) {
        interactor.saveDownloadUsingCellular(enabled)
    }

    /**
     * Save the Article popup visibility status
     */
    override fun onArticlePopupVisibilityChanged(visible: Boolean) = interactor.saveArticlePopupVisibility(visible)

    /**
     * Save the Enable thumbnail navigation status
     */
    override fun onEnableThumbnailNavigationChanged(enabled: Boolean) = interactor.saveEnableThumbnailNavigation(enabled)

    /**
     * Save the default reading mode.
     *
     * @param newDefaultMode New default mode.
     */
    override fun onDefaultReadingModeSelected(newDefaultMode: String) {
        // The comparison is case-sensitive, so any string other than exactly "PDF", such as "pdf"
        // or "html", saves TEXT.
        if (newDefaultMode == "PDF") {
            interactor.saveDefaultReadingMode(ReadMode.PDF)
        } else {
            interactor.saveDefaultReadingMode(ReadMode.TEXT)
        }
    }

    /**
     * Save the new auto-delete mode.
     *
     * @param newAutoDeleteMode New auto-delete mode.
     */
    override fun onAutoDeleteModeSelected(newAutoDeleteMode: String) {
        // The incoming display string is matched against the localized resource texts, so only the
        // exact one-month or one-week text selects those modes. The never text and any unknown
        // string both give NEVER.
        val selectedMode = when (newAutoDeleteMode) {
            resourcesRepository.getString(R.string.preferences_auto_delete_one_month) -> AutoDeleteMode.MONTH
            resourcesRepository.getString(R.string.preferences_auto_delete_one_week) -> AutoDeleteMode.WEEK
            else -> AutoDeleteMode.NEVER
        }
        interactor.saveAutoDeleteMode(selectedMode)
    }

    override fun syncLibrary() {
        if (interactor.isUserLogged()) {
            navigator.navigateToSyncLibrary()
        } else {
            // When signed out, sign-in opens for a result using the view's title and source
            // screen, instead of the sync screen.
            navigator.navigateToSignInForResult(preferencesView.getSignInTitle(), preferencesView.getSourceScreen())
        }
    }

    /**
     * Get the current mode.
     *
     * @return mode value.
     */
    override fun getCurrentMode(): Int {
        // Returns the stored Int as is; loadDefaultReadingMode turns the same value into a
        // ReadMode through getReadMode.
        return interactor.getDefaultReadingMode()
    }

    /**
     * Load the default reading mode selected by the user.
     */
    private fun loadDefaultReadingMode() {
        val readingModesNames = interactor.getReadingModes()
        // The stored mode is mapped to "pdf" or "html" and looked up in getReadingModes. For
        // example, with modes ["html", "pdf"] and PDF stored, the selection is 1; a name not in
        // the list gives -1.
        val defaultReadMode: String =
            (if (interactor.getDefaultReadingMode().getReadMode() == ReadMode.PDF) "PDF" else "HTML").toLowerCase()
        val selection = readingModesNames.indexOf(defaultReadMode)
        preferencesView.loadDefaultReadingMode(selection)
    }

    /**
     * Load the reading modes preferences.
     */
    private fun loadReadingModesPreferences() {
        val readingModes = interactor.getReadingModesNames()

        // The spinner is filled and the switch shown only with two or more modes; with zero or one
        // mode the switch is hidden and the spinner is not set.
        if (readingModes.size > 1) {
            preferencesView.setReadingModeSpinner(readingModes)
            preferencesView.showReadingModeSwitch()
        } else {
            preferencesView.hideReadingModeSwitch()
        }

        // The PDF and text option groups are toggled independently of the mode count, so both can
        // show even while the switch is hidden.
        if (interactor.isPdfReadingModeEnable()) {
            preferencesView.showPdfReadingOptions()
        } else {
            preferencesView.hidePdfReadingOptions()
        }

        if (interactor.isTextReadingModeEnable()) {
            preferencesView.showTextReadingOptions()
        } else {
            preferencesView.hideTextReadingOptions()
        }
    }

    /**
     * Load the auto-delete modes preferences.
     */
    private fun loadAutoDeleteModesPreferences() {
        val autoDeleteModes = interactor.getAutoDeleteModesNames()
        val currentAutoDeleteMode = interactor.getAutoDeleteMode()
        // Converts the stored mode back to its display text, the inverse of
        // onAutoDeleteModeSelected; any mode other than WEEK or MONTH shows as the never text.
        val currentAutoDeleteModeName = when(currentAutoDeleteMode) {
            AutoDeleteMode.WEEK -> resourcesRepository.getString(R.string.preferences_auto_delete_one_week)
            AutoDeleteMode.MONTH -> resourcesRepository.getString(R.string.preferences_auto_delete_one_month)
            else -> resourcesRepository.getString(R.string.preferences_auto_delete_never)
        }
        // With an empty list of names the spinner is left untouched, even though the current mode
        // name was already resolved.
        if (autoDeleteModes.isNotEmpty()) {
            preferencesView.setAutoDeleteModeSpinner(autoDeleteModes, currentAutoDeleteModeName)
        }
    }
}
