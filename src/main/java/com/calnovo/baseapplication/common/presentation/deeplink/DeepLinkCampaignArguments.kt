package com.calnovo.baseapplication.common.presentation.deeplink

/**
 * The deep-link presenter's name for the campaign arguments the router builds (code 13).
 */
typealias DeepLinkCampaignArguments = CampaignArguments

val CampaignArguments.listId: String
    get() = getListId()

val CampaignArguments.listTitle: String
    get() = getListTitle()

val CampaignArguments.campaignCode: String
    get() = getCampaignCode()
