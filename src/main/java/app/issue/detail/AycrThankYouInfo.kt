package app.issue.detail

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * What the bundle (all-you-can-read) thank-you page shows and tracks about a completed order:
 * the product bought, a label for it, and the price paid in the given currency. A bundle order
 * always buys one unit, so quantity defaults to 1.
 */
@Parcelize
data class AycrThankYouInfo(
    val productId: Int,
    val productName: String,
    val currency: String,
    val price: Double,
    val quantity: Int = 1
) : Parcelable
