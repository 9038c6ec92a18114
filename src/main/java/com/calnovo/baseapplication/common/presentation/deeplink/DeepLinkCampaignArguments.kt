package com.calnovo.baseapplication.common.presentation.deeplink

/*
 * The values of the campaign arguments the router builds, as the properties the deep-link presenter
 * reads.
 */

val CampaignArguments.listId: String
    get() = getListId()

val CampaignArguments.listTitle: String
    get() = getListTitle()

val CampaignArguments.campaignCode: String
    get() = getCampaignCode()
