package app.domain.model

import android.os.Parcelable

/**
 * A storefront banner: an image with a title. Its class says what a click opens (a category, an
 * issue list, a campaign, a link, the login page, the subscription dialog or a deep link); an
 * [EmptyBanner] opens nothing.
 */
abstract class Banner : Parcelable {
    abstract val id: Int
    abstract val title: String
    abstract val image: String?
}
