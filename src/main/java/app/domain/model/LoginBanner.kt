package app.domain.model

import kotlinx.android.parcel.Parcelize

/**
 * Opens the free-trial / login page; [targetKey] is the id of the product whose free trial it offers, if any.
 * Logged users never see it.
 */
@Parcelize
data class LoginBanner(
    override val id: Int,
    override val title: String,
    override val image: String?,
    val targetKey: String?
) : Banner()
