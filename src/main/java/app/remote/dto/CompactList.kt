package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * A catalog list in compact form, and also each entry of such a list: a list holds its entries in
 * items, while an entry describes one publication, issue or article and the action that opens it.
 * Root and parent name the publication and issue an article entry belongs to.
 */
class CompactList<T> {
    @SerializedName("id") var id: Int = 0
    @SerializedName("code") var code: String? = null
    @SerializedName("type") var type: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("subtitle") var subtitle: String? = null
    @SerializedName("image") var image: String? = null
    @SerializedName("action") var action: String? = null
    @SerializedName("action_object_id") var actionObjectId: String? = null
    @SerializedName("root_id") var rootId: Int? = null
    @SerializedName("root_title") var rootTitle: String? = null
    @SerializedName("parent_id") var parentId: Int? = null
    @SerializedName("parent_title") var parentTitle: String? = null

    @SerializedName("items") private var itemsValue: T? = null

    /**
     * The entries of this list. Reading it before it is set (or when the response had none) gives
     * null, which is only allowed when T is nullable.
     */
    @Suppress("UNCHECKED_CAST")
    var items: T
        get() = itemsValue as T
        set(value) {
            itemsValue = value
        }
}
