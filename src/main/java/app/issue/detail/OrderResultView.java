/*
 * Carries the result of one finished order as ten values fixed at construction. It has getters
 * only and no setters, so a receiver can read it but not change it. It travels between screens as
 * a Parcelable, and the Parcel constructor reads the ten values in writeToParcel's order.
 */
package app.issue.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of a completed order, handed to the thank-you page. For a subscription the issue
 * fields describe the publication's latest issue. orderAmount is the order total in currencyCode.
 */
public class OrderResultView implements Parcelable {

    private final boolean singlePurchase;
    private final int publicationId;
    private final int issueId;
    private final int issueLegacyId;
    private final String publicationName;
    private final String issueName;
    private final String coverImage;
    private final int numberOfIssues;
    private final double orderAmount;
    private final String currencyCode;

    /**
     * Arguments are positional, and publicationId, issueId and issueLegacyId are three adjacent
     * ints. Passing them in the wrong order compiles and silently swaps the ids.
     */
    public OrderResultView(boolean singlePurchase, int publicationId, int issueId,
            int issueLegacyId, String publicationName, String issueName, String coverImage,
            int numberOfIssues, double orderAmount, String currencyCode) {
        this.singlePurchase = singlePurchase;
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.issueLegacyId = issueLegacyId;
        this.publicationName = publicationName;
        this.issueName = issueName;
        this.coverImage = coverImage;
        this.numberOfIssues = numberOfIssues;
        this.orderAmount = orderAmount;
        this.currencyCode = currencyCode;
    }

    protected OrderResultView(Parcel in) {
        // The boolean travels as an int: true is written as 1, and any nonzero value reads back as
        // true, so 1 becomes true and 0 becomes false.
        singlePurchase = in.readInt() != 0;
        publicationId = in.readInt();
        issueId = in.readInt();
        issueLegacyId = in.readInt();
        // The three strings may be null and come back null.
        publicationName = in.readString();
        issueName = in.readString();
        coverImage = in.readString();
        numberOfIssues = in.readInt();
        // Read as a primitive double, so unlike IssuePrice's boxed prices it can never come back
        // null. For example, 4.99 written with currency code "USD" returns as 4.99 and "USD".
        orderAmount = in.readDouble();
        currencyCode = in.readString();
    }

    /** True for a single issue purchase, false for a subscription. */
    public boolean isSinglePurchase() {
        return singlePurchase;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public int getIssueId() {
        return issueId;
    }

    public int getIssueLegacyId() {
        return issueLegacyId;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    /** The number of issues the order grants; 0 for a free trial. */
    public int getNumberOfIssues() {
        return numberOfIssues;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the contract with the Parcel constructor; change both together.
        dest.writeInt(singlePurchase ? 1 : 0);
        dest.writeInt(publicationId);
        dest.writeInt(issueId);
        dest.writeInt(issueLegacyId);
        dest.writeString(publicationName);
        dest.writeString(issueName);
        dest.writeString(coverImage);
        dest.writeInt(numberOfIssues);
        dest.writeDouble(orderAmount);
        dest.writeString(currencyCode);
    }

    public static final Creator<OrderResultView> CREATOR = new Creator<OrderResultView>() {
        @Override
        public OrderResultView createFromParcel(Parcel source) {
            return new OrderResultView(source);
        }

        @Override
        public OrderResultView[] newArray(int size) {
            return new OrderResultView[size];
        }
    };
}
