package app.domain.model

import kotlinx.android.parcel.Parcelize

/**
 * Opens the issue list of a campaign; [actionId] is the campaign list id and [campaignCode] the
 * campaign's code.
 */
@Parcelize
data class CampaignBanner(
    override val id: Int,
    override val title: String,
    override val image: String?,
    val actionId: String,
    val campaignCode: String,
    val targetResource: String?
) : Banner()
