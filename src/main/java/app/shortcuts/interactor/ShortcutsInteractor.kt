package app.shortcuts.interactor

/**
 * Entry point for changing the app's launcher shortcuts, independent of how they are stored.
 */
interface ShortcutsInteractor {

    /**
     * Clear all shortcuts
     */
    fun clearAllShortcuts()

    /**
     * Clear the shortcut pointing to the last reader publication
     */
    fun clearLastReadIssue()

    /**
     * Update the shortcut pointing to the last reader publication
     */
    fun setLastReadIssue(publicationId: Int, issueId: Int)
}
