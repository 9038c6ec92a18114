package app.domain.model

import kotlinx.android.parcel.Parcelize

/**
 * A banner that only shows its image; clicking it does nothing.
 */
@Parcelize
data class EmptyBanner(
    override val id: Int,
    override val title: String,
    override val image: String?
) : Banner()
