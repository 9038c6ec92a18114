/*
 * Closed set of purchase screen states. Each state is Parcelable through @Parcelize, so it can be
 * written to a Bundle or Intent and restored.
 */
package app.issue.detail.view

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class PurchaseState : Parcelable {

    @Parcelize
    data class IdleState(val cover: String, val publicationName: String, val issueName: String) : PurchaseState()
    @Parcelize
    object ReadyState : PurchaseState()
    @Parcelize
    data class PurchaseErrorState(val error: Throwable? = null) : PurchaseState()
    @Parcelize
    data class LoadingErrorState @JvmOverloads constructor(val error: Throwable? = null) : PurchaseState()
    @Parcelize
    data class PurchasedState(val isPurchased: Boolean = false) : PurchaseState()
}
