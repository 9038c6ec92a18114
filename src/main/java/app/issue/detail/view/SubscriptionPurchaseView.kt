/*
 * Combines issue-opening actions and purchase handling into one interface with no members of its
 * own.
 */
package app.issue.detail.view

interface SubscriptionPurchaseView : IssueOpenActions, PurchaseHandler
