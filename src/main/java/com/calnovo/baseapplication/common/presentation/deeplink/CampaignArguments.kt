/*
 * Stores a campaign deep link's code, list id and list title in the inherited map; each getter
 * casts, so its matching add call must come first.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class CampaignArguments: ScreenArguments() {
	fun addCampaignCode(campaignCode: String) {
		arguments["code"] = campaignCode
	}

	fun getCampaignCode() = arguments["code"] as String

	fun addListId(listId: String) {
		arguments["listId"] = listId
	}

	fun getListId() = arguments["listId"] as String

	fun addListTitle(listTitle: String) {
		arguments["listTitle"] = listTitle
	}

	fun getListTitle() = arguments["listTitle"] as String
}
