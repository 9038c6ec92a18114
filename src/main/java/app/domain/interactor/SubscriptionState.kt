/*
 * Models subscription pricing outcomes as a closed set of Parcelable states, so they can be
 * written into and restored from Android Parcels. Each subclass writes its own fields and exposes
 * a CREATOR that reads them back. The creator must read in exactly the order writeToParcel wrote,
 * because a Parcel stores no field names and one misplaced read shifts every later value. The
 * states carry nothing, a single optional IssuePrice, a list of SubscriptionViews, or price text
 * with flags and a coupon.
 */
package app.domain.interactor

import android.os.Parcel
import android.os.Parcelable
import app.issue.detail.IssuePrice
import app.issue.detail.SubscriptionView

sealed class SubscriptionState : Parcelable {

    /**
     * Has no fields. It writes a marker of 1 so its creator has something to read.
     */
    class EmptySubscriptionState : SubscriptionState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EmptySubscriptionState> = EmptySubscriptionStateCreator()

            class EmptySubscriptionStateCreator : Parcelable.Creator<EmptySubscriptionState> {

                // Reads back the marker; a 0 yields null instead of an instance.
                override fun createFromParcel(source: Parcel) =
                    if (source.readInt() != 0) EmptySubscriptionState() else null

                override fun newArray(size: Int) = arrayOfNulls<EmptySubscriptionState>(size)
            }
        }
    }

    /**
     * Holds one optional price. writeParcelable records the value's class name first, so a null
     * price is written as null and read back as null.
     */
    class PriceViewOne(val subscriptionPriceView: IssuePrice?) : SubscriptionState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(subscriptionPriceView, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PriceViewOne> = PriceViewOneCreator()

            class PriceViewOneCreator : Parcelable.Creator<PriceViewOne> {
                override fun createFromParcel(source: Parcel) =
                    PriceViewOne(source.readParcelable(PriceViewOne::class.java.classLoader))

                override fun newArray(size: Int) = arrayOfNulls<PriceViewOne>(size)
            }
        }
    }

    /**
     * Same layout as PriceViewOne. Only the subclass differs, which lets consumers branch on which
     * price view was produced.
     */
    class PriceViewTwo(val subscriptionPriceView: IssuePrice?) : SubscriptionState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(subscriptionPriceView, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PriceViewTwo> = PriceViewTwoCreator()

            class PriceViewTwoCreator : Parcelable.Creator<PriceViewTwo> {
                override fun createFromParcel(source: Parcel) =
                    PriceViewTwo(source.readParcelable(PriceViewTwo::class.java.classLoader))

                override fun newArray(size: Int) = arrayOfNulls<PriceViewTwo>(size)
            }
        }
    }

    /**
     * Writes the element count, then each view in order. The views are written with flags 0, not
     * with the flags passed in.
     */
    class SubscriptionViewList(val subscriptionViews: List<SubscriptionView>) : SubscriptionState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(subscriptionViews.size)
                // No class name is written per element, so the reader has to use
                // SubscriptionView.CREATOR directly.
                subscriptionViews.forEach { it.writeToParcel(this, 0) }
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubscriptionViewList> = SubscriptionViewListCreator()

            class SubscriptionViewListCreator : Parcelable.Creator<SubscriptionViewList> {
                override fun createFromParcel(source: Parcel): SubscriptionViewList {
                    with(source) {
                        // Counts down from the stored size. For size 2 the loop runs with 2 and 1,
                        // reads two views, and stops once size reaches 0.
                        var size = readInt()
                        val views = mutableListOf<SubscriptionView>()
                        while (size-- != 0) {
                            views.add(SubscriptionView.CREATOR.createFromParcel(this))
                        }
                        return SubscriptionViewList(views)
                    }
                }

                override fun newArray(size: Int) = arrayOfNulls<SubscriptionViewList>(size)
            }
        }
    }

    /**
     * Same single-price layout as PriceViewOne and PriceViewTwo, as a separate state type.
     */
    class PriceViewThree(val subscriptionPriceView: IssuePrice?) : SubscriptionState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(subscriptionPriceView, flags)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PriceViewThree> = PriceViewThreeCreator()

            class PriceViewThreeCreator : Parcelable.Creator<PriceViewThree> {
                override fun createFromParcel(source: Parcel) =
                    PriceViewThree(source.readParcelable(PriceViewThree::class.java.classLoader))

                override fun newArray(size: Int) = arrayOfNulls<PriceViewThree>(size)
            }
        }
    }

    /**
     * Holds price text and a VAT flag; the flag is written as the Int 1 or 0.
     */
    class VatSubscriptionPrice(val subscriptionPriceText: String,
                               val hasVat: Boolean) : SubscriptionState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(subscriptionPriceText)
                writeInt(if (hasVat) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VatSubscriptionPrice> = VatSubscriptionPriceCreator()

            class VatSubscriptionPriceCreator : Parcelable.Creator<VatSubscriptionPrice> {
                override fun createFromParcel(source: Parcel): VatSubscriptionPrice {
                    return with(source) {
                        // Reads in write order: the text, then the flag. The !! throws if the
                        // stored text is null.
                        VatSubscriptionPrice(
                                readString()!!,
                                readInt() != 0)
                    }
                }

                override fun newArray(size: Int) = arrayOfNulls<VatSubscriptionPrice>(size)
            }
        }
    }

    /**
     * discPriceText defaults to empty and hasVoucher to false. All five fields are written, so the
     * parcel always holds the same five values in order.
     */
    class DiscountedSubscriptionPrice(val subscriptionPriceText: String,
                                      val discPriceText: String = "",
                                      val hasVat: Boolean,
                                      val coupon: IssuePrice.Coupon,
                                      val hasVoucher: Boolean = false) : SubscriptionState() {

        /**
         * Order: price text, discounted text, VAT flag, coupon, voucher flag. The creator below
         * must match this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(subscriptionPriceText)
                writeString(discPriceText)
                writeInt(if (hasVat) 1 else 0)
                writeParcelable(coupon, flags)
                writeInt(if (hasVoucher) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DiscountedSubscriptionPrice> = DiscountedSubscriptionPriceCreator()

            class DiscountedSubscriptionPriceCreator : Parcelable.Creator<DiscountedSubscriptionPrice> {
                override fun createFromParcel(source: Parcel): DiscountedSubscriptionPrice =
                        with(source) {
                            // Reads the five values in write order. The coupon is resolved with
                            // this class's loader, and the !! throws if it is absent.
                            DiscountedSubscriptionPrice(
                                    readString()!!,
                                    readString()!!,
                                    readInt() != 0,
                                    readParcelable(DiscountedSubscriptionPrice::class.java.classLoader)!!,
                                    readInt() != 0)
                        }


                override fun newArray(size: Int): Array<DiscountedSubscriptionPrice?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Same marker layout as EmptySubscriptionState. It is a separate type so callers can tell the
     * two apart.
     */
    class NoopSubscriptionState : SubscriptionState() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NoopSubscriptionState> = NoopSubscriptionStateCreator()

            class NoopSubscriptionStateCreator : Parcelable.Creator<NoopSubscriptionState> {

                // A 0 marker yields null, as in EmptySubscriptionState.
                override fun createFromParcel(source: Parcel) =
                    if (source.readInt() != 0) NoopSubscriptionState() else null

                override fun newArray(size: Int) = arrayOfNulls<NoopSubscriptionState>(size)
            }
        }
    }
}
