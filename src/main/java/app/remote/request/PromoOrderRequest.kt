package app.remote.request

import com.google.gson.annotations.SerializedName

/**
 * An order paid with a coupon: like [OrderRequest], but each item carries the coupon it uses.
 */
class PromoOrderRequest(
        @SerializedName("order") val order: OrderBase
) {
    @SerializedName("items") var items: List<OrderBase.PromoItem> = emptyList()
    @SerializedName("cydenex_id") var cydenexId: Int = 0
    @SerializedName("source_project_id") var sourceProjectId: Int = 0
}
