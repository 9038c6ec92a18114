/*
 * Holds the placeholder text that the issue mapper treats as a missing description.
 */
package app.issue.mapping

object IssueDetailDefaults {
    const val ISSUE_DETAIL_PLACEHOLDER = "Please type the description of the issue"
}
