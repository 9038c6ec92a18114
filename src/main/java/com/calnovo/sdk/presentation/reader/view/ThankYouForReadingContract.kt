/*
 * Pairs the thank-you-for-reading screen's display calls with the calls that screen makes to load
 * issue data and button info and to trigger the button action.
 */
package com.calnovo.sdk.presentation.reader.view

internal interface ThankYouForReadingContract {

	interface View {

		fun closeScreen()

		fun showButtonInfo()

		fun showIssueInformation(name: String, publication: String, coverImage: String)

		fun showMessageArchiveSuccessfully()
	}

	interface ViewActions {

		fun loadButtonInfo()

		fun loadIssueInformation(issueId: Int)

		fun onClickThankYouForReadingCallback(publicationId: Int, issueId: Int)
	}
}
