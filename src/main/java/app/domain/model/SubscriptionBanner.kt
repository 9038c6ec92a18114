package app.domain.model

import kotlinx.android.parcel.Parcelize

/**
 * Opens the subscription dialog on the home screen; [targetKey] is the publication id, if any.
 */
@Parcelize
data class SubscriptionBanner(
    override val id: Int,
    override val title: String,
    override val image: String?,
    val targetKey: String?
) : Banner()
