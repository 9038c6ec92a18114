/*
 * Lets a subscription offer's display data pass through a Parcel. writeToParcel and
 * createFromParcel must use the same field order: the id, two flags, the nested product and price,
 * the selection flag, and three nullable period strings. Booleans are stored as ints, and any
 * nonzero value reads back as true.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionView(
    var productId: Int = 0,
    var defaultProduct: Boolean = false,
    var isAllowFreeTrial: Boolean = false,
    var product: ProductView,
    var price: IssuePrice,
    var isSelected: Boolean = false,
    var freeTrialPeriod: String? = null,
    var subscriptionPeriodAmount: String? = null,
    var subscriptionPeriodTime: String? = null
): Parcelable {


    companion object{
        @JvmField
        val CREATOR=SubscriptionViewCreator()
    }
     class SubscriptionViewCreator:Parcelable.Creator<SubscriptionView>{
        override fun createFromParcel(source: Parcel): SubscriptionView {
            // Arguments follow constructor order, so each read has to match what was written at
            // that position. For example, the third int becomes isAllowFreeTrial.
            return SubscriptionView(source.readInt(),source.readInt()!=0,source.readInt()!=0,
                source.readParcelable(SubscriptionView::class.java.classLoader)!!,
                source.readParcelable(SubscriptionView::class.java.classLoader)!!
                ,source.readInt()!=0,source.readString(),source.readString(),
                source.readString())
        }
        override fun newArray(size: Int): Array<SubscriptionView?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(productId)
            // Stores 1 for true and 0 for false, and createFromParcel reads it back with != 0.
            writeInt(if (defaultProduct) 1 else 0)
            writeInt(if (isAllowFreeTrial) 1 else 0)
            writeParcelable(product, flags)
            writeParcelable(price, flags)
            writeInt(if (isSelected) 1 else 0)
            writeString(freeTrialPeriod)
            writeString(subscriptionPeriodAmount)
            writeString(subscriptionPeriodTime)
        }
    }
}
