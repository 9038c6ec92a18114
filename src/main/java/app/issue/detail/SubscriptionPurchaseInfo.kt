/*
 * Lets a subscription purchase pass through a Parcel. writeToParcel writes the magazine's
 * IssueDetailView and then the campaign code, and the creator reads them back in that same order.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionPurchaseInfo(var magazineInfo: IssueDetailView,

                                    var campaignCode: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // magazineInfo is written inline, without its class name, so it is read back through its CREATOR
        magazineInfo.writeToParcel(dest,0)
        dest.writeString(campaignCode)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object{
        @JvmField
        val CREATOR=SubscriptionPurchaseInfoCreator()
    }
    class SubscriptionPurchaseInfoCreator:Parcelable.Creator<SubscriptionPurchaseInfo>{
        override fun createFromParcel(source: Parcel): SubscriptionPurchaseInfo {
            // readString()!! throws if the parcel holds a null string, but writeToParcel always
            // writes the non-null campaignCode here.
            return SubscriptionPurchaseInfo(IssueDetailView.CREATOR.createFromParcel(source) as IssueDetailView,source.readString()!!)
        }
        override fun newArray(size: Int): Array<SubscriptionPurchaseInfo?> {
            return arrayOfNulls(size)
        }

    }


}
