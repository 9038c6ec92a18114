/*
 * Gson reads one library entry into LibraryIssue and its three nested types. The dates stay raw
 * strings. The publication, entitlement and checkout are null when the response omits them.
 * isCheckout marks a borrowed issue at the top level, while checkout carries that checkout's own
 * id and state.
 */
package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * An issue in the user's library, with its publication, the entitlement that grants it (status 2
 * means revoked, 3 hidden) and, for a borrowed issue, its checkout.
 */
data class LibraryIssue(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("legacy_issue_id") val legacyIssueId: Int = 0,
        @SerializedName("name") val name: String = "",
        @SerializedName("cover_image") val coverImage: String = "",
        @SerializedName("cover_date") val coverDate: String = "",
        @SerializedName("publish_date") val publishDate: String = "",
        @SerializedName("has_pdf") val hasPdf: Boolean = false,
        @SerializedName("has_xml") val hasXml: Boolean = false,
        @SerializedName("is_right_to_left") val isRightToLeft: Boolean = false,
        @SerializedName("is_checkout") val isCheckout: Boolean = false,
        @SerializedName("publication") val publication: Publication? = null,
        @SerializedName("entitlement") val entitlement: Entitlement? = null,
        @SerializedName("checkout") val checkout: Checkout? = null
) {
    /**
     * Inside LibraryIssue this nested type shadows app.remote.dto.Publication, so the publication
     * field holds only id, name and the two format flags, which sit beside the issue's own hasPdf
     * and hasXml.
     */
    data class Publication(
            @SerializedName("id") val id: Int = 0,
            @SerializedName("name") val name: String = "",
            @SerializedName("allow_pdf") val allowPdf: Boolean = false,
            @SerializedName("allow_xml") val allowXml: Boolean = false
    )

    /**
     * accessType is a raw string here, not the AccessType enum, so comparisons use the JSON
     * spelling such as "checkout"; addedAt stays an unparsed date string.
     */
    data class Entitlement(
            @SerializedName("id") val id: Long = 0L,
            @SerializedName("status") val status: Int = 0,
            @SerializedName("access_type") val accessType: String = "",
            @SerializedName("added_at") val addedAt: String = ""
    )

    /**
     * Shadows app.remote.dto.Checkout within this class; isCheckedOut is nullable, so a missing
     * value stays null and is distinct from an explicit false.
     */
    data class Checkout(
            @SerializedName("id") val id: Long = 0L,
            @SerializedName("is_checked_out") val isCheckedOut: Boolean? = null
    )
}
