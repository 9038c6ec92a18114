package app.issue.detail.view

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class PurchaseState : Parcelable {

    @Parcelize
    data class Idle(val cover: String, val publicationName: String, val issueName: String) : PurchaseState()
    @Parcelize
    object ReadyState : PurchaseState()
    /**
     * The error defaults to null, so an error state may carry no cause.
     */
    @Parcelize
    data class PurchaseError(val error: Throwable? = null) : PurchaseState()
    @Parcelize
    data class LoadingError(val error: Throwable? = null) : PurchaseState()
    @Parcelize
    data class Purchase(val isPurchased: Boolean = false) : PurchaseState()
}
