package app.domain.model

import kotlinx.android.parcel.Parcelize

/**
 * Opens an issue list (a publication's issues or a storefront list); [actionId] is the list id
 * and [type] its list type.
 */
@Parcelize
data class PageBanner(
    override val id: Int,
    override val title: String,
    override val image: String?,
    val actionId: String,
    val type: String,
    val targetResource: String?
) : Banner()
