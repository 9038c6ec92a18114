/*
 * Stores an issue list's id, title, type and optional sort in the inherited map. The id and title
 * getters need their add calls first, while the listType and sort getters may return null.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class IssueListArguments: ScreenArguments() {
	fun addListTitle(listTitle: String) {
		arguments["listTitle"] = listTitle
	}

	fun getListTitle(): String {
		return arguments["listTitle"] as String
	}

	fun addListType(listType: String) {
		arguments["listType"] = listType
	}

	fun getListType(): String? {
		return arguments["listType"] as String?
	}

	fun addListId(listId: String) {
		arguments["listId"] = listId
	}

	fun getListd(): String {
		return arguments["listId"] as String
	}

	fun addSortBy(sortBy: String?) {
		sortBy?.let {
			arguments["sort"] = it
		}
	}

	fun getSortBy(): String? {
		return arguments["sort"] as String?
	}
}
