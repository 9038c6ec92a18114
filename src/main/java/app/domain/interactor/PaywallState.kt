/*
 * Models paywall states as a sealed Parcelable hierarchy so they can be stored in bundles or
 * passed between components. PriceState carries price text, free and VAT flags, and an optional
 * in-app price. AccessTypeState carries an AccessType. The other four are markers: they write a
 * single int 1, and on reading they rebuild an instance only for a nonzero int. Each CREATOR must
 * read fields in exactly the order writeToParcel wrote them.
 */
package app.domain.interactor

import android.os.Parcel
import android.os.Parcelable
import app.remote.dto.AccessType

sealed class PaywallState: Parcelable {
    class PriceState(val priceText: String, val isFree: Boolean, val hasVat: Boolean, val googleIapPrice: Double? = null): PaywallState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.priceText)
            // Booleans travel as ints, 1 for true and 0 for false, and are read back as nonzero
            // checks.
            parcel.writeInt(if (this.isFree) 1 else 0)
            parcel.writeInt(if (this.hasVat) 1 else 0)
            // A leading flag marks whether a price follows
            this.googleIapPrice.let {
                if(it != null) {
                    parcel.writeInt(1)
                    parcel.writeDouble(it)
                } else {
                    parcel.writeInt(0)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<PriceState> {
            override fun createFromParcel(parcel: Parcel): PriceState {
                // Reads in write order: text, isFree, hasVat, then the presence flag. For example,
                // a price text followed by 1, 0, 1 and 4.99 gives isFree true, hasVat false and
                // googleIapPrice 4.99.
                return PriceState(parcel.readString(), (parcel.readInt() != 0), (parcel.readInt() != 0),
                    if(parcel.readInt() != 0) parcel.readDouble() else null)
            }

            override fun newArray(size: Int): Array<PriceState?> {
                return arrayOfNulls(size)
            }

        }

    }

    class OpenState: PaywallState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // createFromParcel checks this 1; a 0 at that position would decode to null, hence the
            // nullable Creator type.
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<OpenState?> {
            override fun createFromParcel(parcel: Parcel): OpenState? {
                return if (parcel.readInt() != 0)
                    OpenState()
                else
                    null
            }

            override fun newArray(size: Int): Array<OpenState?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ConfirmedState: PaywallState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same single-int marker format as OpenState.
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<ConfirmedState?> {
            override fun createFromParcel(parcel: Parcel): ConfirmedState? {
                return if (parcel.readInt() != 0)
                    ConfirmedState()
                else
                    null
            }

            override fun newArray(size: Int): Array<ConfirmedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    class CompletedState: PaywallState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same single-int marker format as OpenState.
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<CompletedState?> {
            override fun createFromParcel(parcel: Parcel): CompletedState? {
                return if (parcel.readInt() != 0)
                    CompletedState()
                else
                    null
            }

            override fun newArray(size: Int): Array<CompletedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    class CancelledState: PaywallState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same single-int marker format as OpenState.
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<CancelledState?> {
            override fun createFromParcel(parcel: Parcel): CancelledState? {
                return if (parcel.readInt() != 0)
                    CancelledState()
                else
                    null
            }

            override fun newArray(size: Int): Array<CancelledState?> {
                return arrayOfNulls(size)
            }
        }
    }

    class AccessTypeState(val accessType: AccessType): PaywallState() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Stored by enum name. valueOf on reading throws IllegalArgumentException if the name
            // matches no AccessType constant.
            parcel.writeString(this.accessType.name)
        }

        companion object CREATOR : Parcelable.Creator<AccessTypeState?> {
            override fun createFromParcel(parcel: Parcel): AccessTypeState? {
                return AccessTypeState(AccessType.valueOf(parcel.readString()))
            }

            override fun newArray(size: Int): Array<AccessTypeState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
