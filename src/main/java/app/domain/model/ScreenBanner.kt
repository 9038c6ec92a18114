package app.domain.model

import kotlinx.android.parcel.Parcelize

/**
 * Opens the issue list of a category; [actionId] is the category id, [targetResource] the screen
 * reported to analytics.
 */
@Parcelize
data class ScreenBanner(
    override val id: Int,
    override val title: String,
    override val image: String?,
    val actionId: String,
    val targetResource: String?
) : Banner()
