package app.domain.interactor

/**
 * Brings one page of the remote library into the local database; see [LibraryIssueSync].
 */
interface LibraryIssuesSyncDBInteractor : LibraryIssueSync
