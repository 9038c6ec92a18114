package app.domain.model

import kotlinx.android.parcel.Parcelize

/**
 * Opens [openExternalUrl] outside the app.
 */
@Parcelize
data class LinkBanner(
    override val id: Int,
    override val title: String,
    override val image: String?,
    val openExternalUrl: String,
    val targetResource: String?
) : Banner()
