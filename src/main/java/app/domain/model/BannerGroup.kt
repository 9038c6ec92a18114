package app.domain.model

import kotlinx.android.parcel.Parcelize

/**
 * The banners shown together in the storefront's auto-scrolling pager.
 */
@Parcelize
data class BannerGroup(
    val banners: List<Banner>,
    val name: String = ""
) : StorefrontItem
