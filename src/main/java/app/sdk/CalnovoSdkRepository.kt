package app.sdk

import app.issue.IssueLibraryManager

/**
 * The app's access to the reader SDK, as the application component hands it out: the issue
 * library operations of [IssueLibraryManager].
 */
interface CalnovoSdkRepository : IssueLibraryManager
