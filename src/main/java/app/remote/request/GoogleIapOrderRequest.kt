package app.remote.request

import app.data.remote.GooglePurchase
import com.google.gson.annotations.SerializedName

/**
 * An order paid through Google Play: the order details, the amount Play charged, the items bought
 * and the Play purchase that proves the payment.
 */
class GoogleIapOrderRequest(
        @SerializedName("order") val order: OrderBase,
        @SerializedName("price") val price: Double?
) {
    @SerializedName("items") var items: List<OrderBase.OrderItem> = emptyList()
    @SerializedName("google_purchase") var googlePurchase: GooglePurchase? = null
    @SerializedName("cydenex_id") var cydenexId: Int = 0
    @SerializedName("source_project_id") var sourceProjectId: Int = 0
}
