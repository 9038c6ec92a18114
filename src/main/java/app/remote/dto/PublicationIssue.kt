package app.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * An issue listed under its publication, as returned by the issue lists and built from
 * recommendations.
 */
class PublicationIssue {
    @SerializedName("id") var id: Int = 0
    @SerializedName("name") var name: String = ""
    @SerializedName("cover_image") var coverImage: String = ""
    @SerializedName("publication_id") var publicationId: Int = 0
    @SerializedName("publication") var publication: Publication2 = Publication2()
}
