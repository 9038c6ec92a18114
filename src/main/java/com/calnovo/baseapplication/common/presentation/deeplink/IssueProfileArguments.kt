/*
 * Stores issue, publication and source-screen values for an issue profile. Only issueId is
 * optional: getIssueId checks the key first, so a missing id gives null instead of a failed cast.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class IssueProfileArguments: ScreenArguments() {
	fun addIssueId(issueId: Int) {
		arguments["issueId"] = issueId
	}

	fun getIssueId(): Int? {
		return if(arguments.containsKey("issueId")) {
			arguments["issueId"] as Int
		} else {
			null
		}
	}

	fun addPublicationId(publicationId: Int) {
		arguments["publicationId"] = publicationId
	}

	fun getPublicationId() = arguments["publicationId"] as Int

	fun addSourceScreen(sourceScreen: String) {
		arguments["sourceScreen"] = sourceScreen
	}

	fun getSourceScreen() = arguments["sourceScreen"] as String
}
