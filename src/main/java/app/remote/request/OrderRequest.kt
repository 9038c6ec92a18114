package app.remote.request

import com.google.gson.annotations.SerializedName

/**
 * A card order: the order details, the items bought, and the cydenex and project it is placed in,
 * which are set just before sending.
 */
class OrderRequest(
        @SerializedName("order") val order: OrderBase
) {
    @SerializedName("items") var items: List<OrderBase.OrderItem> = emptyList()
    @SerializedName("cydenex_id") var cydenexId: Int = 0
    @SerializedName("source_project_id") var sourceProjectId: Int = 0
}
