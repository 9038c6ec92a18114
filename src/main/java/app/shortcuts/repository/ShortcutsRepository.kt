package app.shortcuts.repository

/**
 * Both operations act on the single shortcut for the last read issue.
 */
interface ShortcutsRepository {

  /**
   * Clear the shortcut pointing to the last reader publication
   */
  fun clearLastReadIssue()

  /**
   * Update the shortcut pointing to the last reader publication
   */
  fun setLastReadIssue(publicationId: Int, issueId: Int)
}
