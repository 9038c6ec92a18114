/*
 * Thin layer that forwards last-read-issue shortcut requests unchanged to the injected
 * ShortcutsRepository.
 */
package app.shortcuts.interactor

import app.shortcuts.repository.ShortcutsRepository

class ShortcutsInteractorImpl(
  private val launcherShortcutsRepository: ShortcutsRepository
) : ShortcutsInteractor {
  override fun clearAllShortcuts() {
    // Clearing all shortcuts means clearing the last-read-issue shortcut, the only one handled
    // here.
    clearLastReadIssue()
  }

  override fun clearLastReadIssue() {
    launcherShortcutsRepository.clearLastReadIssue()
  }

  override fun setLastReadIssue(publicationId: Int, issueId: Int) {
    launcherShortcutsRepository.setLastReadIssue(publicationId, issueId)
  }
}
