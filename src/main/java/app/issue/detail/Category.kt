package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * A catalog category, such as "Business" or "Cooking". The catalog sends id and name; title is
 * the name as shown on screen.
 */
data class Category(val id: Int, val name: String) : Parcelable {

    val title: String
        get() = name

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel) =
                Category(parcel.readInt(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
