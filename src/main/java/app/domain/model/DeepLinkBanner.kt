package app.domain.model

import kotlinx.android.parcel.Parcelize

/**
 * Opens the app deep link [targetKey]; [destScreen] is the screen reported to analytics.
 */
@Parcelize
data class DeepLinkBanner(
    override val id: Int,
    override val title: String,
    override val image: String?,
    val targetKey: String,
    val destScreen: String?
) : Banner()
