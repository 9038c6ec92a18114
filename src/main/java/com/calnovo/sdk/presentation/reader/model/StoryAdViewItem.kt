package com.calnovo.sdk.presentation.reader.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A full-page ad placed before or after a story. adIndex is the position given by the issue, url
 * the link the ad opens (null or empty when it has none). Parcelable, as it is handed to the ad
 * fragment in its arguments.
 */
class StoryAdViewItem(
    override val publicationId: Int,
    override val issueId: Int,
    override val storyId: Int,
    val adId: Int,
    val adTableId: Int,
    index: Int,
    val url: String?
) : BaseStoryViewItem(), Parcelable {

    val adIndex: Int = index

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(publicationId)
        parcel.writeInt(issueId)
        parcel.writeInt(storyId)
        parcel.writeInt(adId)
        parcel.writeInt(adTableId)
        parcel.writeInt(adIndex)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoryAdViewItem> {
            override fun createFromParcel(parcel: Parcel) = StoryAdViewItem(
                publicationId = parcel.readInt(),
                issueId = parcel.readInt(),
                storyId = parcel.readInt(),
                adId = parcel.readInt(),
                adTableId = parcel.readInt(),
                index = parcel.readInt(),
                url = parcel.readString()
            )

            override fun newArray(size: Int): Array<StoryAdViewItem?> = arrayOfNulls(size)
        }
    }
}
