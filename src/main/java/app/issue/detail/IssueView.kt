package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * An issue as listed in the store: its ids, name, cover and publication name. It is what issue
 * lists show and what the issue detail screen is opened with (extra EXTRA_ISSUE_VIEW). Opening
 * the detail screen from ids alone leaves name, cover and publication name null.
 *
 * Some files import it under the names IssueView2 and IssueItemView.
 */
class IssueView(
    var id: Int = 0,
    var publicationId: Int = 0,
    var name: String? = null,
    coverImg: String? = null,
    var publicationName: String? = null
) : Parcelable {

    var coverImage: String? = coverImg

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(publicationId)
        parcel.writeString(name)
        parcel.writeString(coverImage)
        parcel.writeString(publicationName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IssueView> {
            // Reads in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel) = IssueView(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<IssueView?> = arrayOfNulls(size)
        }
    }
}
