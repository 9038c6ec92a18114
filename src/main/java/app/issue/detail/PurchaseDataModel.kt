/*
 * Wraps one optional IssueDetailView so it can be saved and restored as a Parcelable.
 * writeToParcel hands the nested object to writeParcelable, and the Parcel constructor reads it
 * back with IssueDetailView's class loader. A null view survives the round trip as null.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * The issue a free purchase is about; kept across recreation of the free purchase dialog.
 */
class PurchaseDataModel() : Parcelable {
    var issueDetailView: IssueDetailView? = null

    constructor(parcel: Parcel) : this() {
        issueDetailView = parcel.readParcelable(IssueDetailView::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(issueDetailView, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseDataModel> {
            override fun createFromParcel(source: Parcel): PurchaseDataModel = PurchaseDataModel(source)
            override fun newArray(size: Int): Array<PurchaseDataModel?> = arrayOfNulls(size)
        }
    }
}
