/*
 * Declares a marker interface with no members, so implementing it only tags a type.
 */
package app.issue.detail.view

interface IssueEventMarker
