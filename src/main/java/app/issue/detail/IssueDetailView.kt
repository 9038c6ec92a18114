/*
 * Holds the detail data for one issue and converts it to and from an Android Parcel. writeToParcel
 * writes every constructor property in a fixed order, and CREATOR.createFromParcel reads them back
 * positionally in exactly that order, so any added, removed or reordered field must change in both
 * places. Lists go out as a count followed by each element. Nullable values use either a 0/1
 * presence flag before the value or the platform's own nullable string and parcelable writes.
 * isBinding is not written, so an unparcelled copy always has it false.
 */
package app.issue.detail

import android.os.Parcel
import android.os.Parcelable
import app.issue.detail.IssueView as IssueItemView

/**
 * As a data class, equals, hashCode, copy and toString use only these constructor properties, so
 * isBinding, declared in the body, is ignored by equality and reset to false by copy.
 */
data class IssueDetailView(
    var issueName: String = "",
    var publicationId: Int = 0,
    var publicationName: String = "",
    var issueDescription: String = "",
    var coverImage: String = "",
    var country: String = "",
    var language: String = "",
    var frequency: String = "",
    var publisher: String = "",
    var shareUrl: String = "",
    var subscriptionViews: List<SubscriptionView> = listOf(),
    var defaultSubscriptionView: SubscriptionView? = null,
    var numIssues: Int = 0,
    var issuePrice: IssuePrice? = null,
    var productView: ProductView? = null,
    var latestIssueId: Int? = null,
    var latestIssueCover: String? = null,
    var latestIssueName: String? = null,
    var type: Int = 0,
    var isPaymentCountryRestricted: Boolean = false,
    var categories: List<Category> = listOf(),
    var isCheckout: Boolean = false,
    var googleIapPriceAmount: Double = 0.0,
    var issueId: Int = 0,
    var issueLegacyId: Int = 0,
    var isHasHtml: Boolean = false,
    var isAllowHtml: Boolean = false,
    var isHasPdf: Boolean = false,
    var isAllowPdf: Boolean = false,
    var isHasXml: Boolean = false,
    var isAllowXml: Boolean = false,
    var isRightToLeft: Boolean = false,
    var specialIssueList: List<IssueItemView> = listOf(),
    var recentIssueList: List<IssueItemView> = listOf(),
) : Parcelable {

    /**
     * Whether the issue is a binding; not carried in the parcel.
     */
    var isBinding: Boolean = false

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IssueDetailView> {
            override fun createFromParcel(parcel: Parcel): IssueDetailView {
                // Arguments are positional and mirror the write order. The non-null string slots
                // use !!, so a parcel holding null there throws NullPointerException.
                return IssueDetailView(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    ArrayList<SubscriptionView>().apply {
                        // The element count written first decides how many SubscriptionView
                        // entries are read. A count of 0 yields an empty list.
                        repeat(parcel.readInt()) {
                            add(SubscriptionView.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() != 0) {
                        // Any nonzero flag means a value follows. For example, flag 1 reads one
                        // SubscriptionView, and flag 0 reads nothing and yields null.
                        SubscriptionView.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    parcel.readInt(),
                    parcel.readParcelable(IssueDetailView::class.java.classLoader),
                    parcel.readParcelable(IssueDetailView::class.java.classLoader),
                    if (parcel.readInt() != 0) {
                        // The id is read only after a nonzero flag, so a null id and an id of 0
                        // stay distinguishable.
                        parcel.readInt()
                    } else {
                        null
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    ArrayList<Category>().apply {
                        repeat(parcel.readInt()) {
                            // Categories are read with Category.CREATOR directly because the
                            // writer calls category.writeToParcel without a class-name header.
                            add(Category.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt() != 0,
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    ArrayList<IssueItemView>().apply {
                        repeat(parcel.readInt()) {
                            // The special-issue list is read first and the recent-issue list
                            // second, matching writeToParcel.
                            add(IssueItemView.CREATOR.createFromParcel(parcel))
                        }
                    },
                    ArrayList<IssueItemView>().apply {
                        repeat(parcel.readInt()) {
                            add(IssueItemView.CREATOR.createFromParcel(parcel))
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<IssueDetailView?> {
                // Used by the framework when it unparcels arrays of this type. All slots start
                // null.
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    /**
     * Nested elements are written with flags 0, while only issuePrice and productView receive the
     * caller's flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(issueName)
        parcel.writeInt(publicationId)
        parcel.writeString(publicationName)
        parcel.writeString(issueDescription)
        parcel.writeString(coverImage)
        parcel.writeString(country)
        parcel.writeString(language)
        parcel.writeString(frequency)
        parcel.writeString(publisher)
        parcel.writeString(shareUrl)
        parcel.writeInt(subscriptionViews.size)
        for (subscriptionView in subscriptionViews) {
            subscriptionView.writeToParcel(parcel, 0)
        }
        // presence flag precedes the optional value
        defaultSubscriptionView?.let {
            // When the value is null, the elvis branch writes just 0. createFromParcel then skips
            // reading a SubscriptionView.
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(numIssues)
        // writeParcelable records the class name or a null marker before the content, which
        // readParcelable needs along with the class loader it is given.
        parcel.writeParcelable(issuePrice, flags)
        parcel.writeParcelable(productView, flags)
        latestIssueId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(latestIssueCover)
        parcel.writeString(latestIssueName)
        parcel.writeInt(type)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isPaymentCountryRestricted) 1 else 0)
        parcel.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(parcel, 0)
        }
        parcel.writeInt(if (isCheckout) 1 else 0)
        // Written as a double and read back with readDouble, so the value is carried without loss.
        parcel.writeDouble(googleIapPriceAmount)
        parcel.writeInt(issueId)
        parcel.writeInt(issueLegacyId)
        parcel.writeInt(if (isHasHtml) 1 else 0)
        parcel.writeInt(if (isAllowHtml) 1 else 0)
        parcel.writeInt(if (isHasPdf) 1 else 0)
        parcel.writeInt(if (isAllowPdf) 1 else 0)
        parcel.writeInt(if (isHasXml) 1 else 0)
        parcel.writeInt(if (isAllowXml) 1 else 0)
        parcel.writeInt(if (isRightToLeft) 1 else 0)
        // The count precedes the elements so the reader knows where the special list ends and the
        // recent list begins.
        parcel.writeInt(specialIssueList.size)
        for (issueItemView in specialIssueList) {
            issueItemView.writeToParcel(parcel, 0)
        }
        parcel.writeInt(recentIssueList.size)
        for (issueView in recentIssueList) {
            issueView.writeToParcel(parcel, 0)
        }
    }
}
