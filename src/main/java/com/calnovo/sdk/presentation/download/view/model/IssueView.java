/*
 * Mutable, parcelable holder for an issue's ids, name, cover image and publication name. Equality
 * and hashing look only at issueId and publicationId, so two objects with the same pair but
 * different names count as equal. Parcel support writes the six fields in a fixed order that the
 * Parcel constructor reads back in the same order.
 */
package com.calnovo.sdk.presentation.download.view.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IssueView implements Parcelable {

    private int issueId;
    private int publicationId;
    private int issueLegacyId;
    private String name;
    private String coverImage;
    private String publicationName;

    public IssueView(int issueId, int publicationId, int issueLegacyId, String name,
            String coverImage, String publicationName) {
        this.issueId = issueId;
        this.publicationId = publicationId;
        this.issueLegacyId = issueLegacyId;
        this.name = name;
        this.coverImage = coverImage;
        this.publicationName = publicationName;
    }

    /**
     * Leaves the three ids at 0 and the three strings null until setters run.
     */
    public IssueView() {
    }

    public int getIssueLegacyId() {
        return issueLegacyId;
    }

    public void setIssueLegacyId(int issueLegacyId) {
        this.issueLegacyId = issueLegacyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }

    /**
     * Because getClass() must match exactly, a subclass instance is never equal to an IssueView.
     * Only the two ids are compared: (issueId 5, publicationId 7, name "A") equals (5, 7, "B").
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || IssueView.class != other.getClass()) {
            return false;
        }
        IssueView issueView = (IssueView) other;
        return this.issueId == issueView.issueId && this.publicationId == issueView.publicationId;
    }

    /**
     * Combines the same two fields that equals uses, so equal objects hash alike; for issueId 5
     * and publicationId 7 the result is 31*5+7 = 162, and large ids wrap on int overflow. Changing
     * either id through a setter while the object sits in a hash set or map changes its hash and
     * breaks lookup.
     */
    @Override
    public int hashCode() {
        int result = issueId;
        result = (31 * result) + publicationId;
        return result;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is ints first (issueId, publicationId, issueLegacyId), then strings (name, coverImage,
     * publicationName); the Parcel constructor must read in this exact order or fields land in the
     * wrong place. writeString accepts null, and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.issueId);
        dest.writeInt(this.publicationId);
        dest.writeInt(this.issueLegacyId);
        dest.writeString(this.name);
        dest.writeString(this.coverImage);
        dest.writeString(this.publicationName);
    }

    /**
     * Mirrors writeToParcel's order field by field; it is package-private and reached through
     * CREATOR.
     */
    IssueView(Parcel in) {
        this.issueId = in.readInt();
        this.publicationId = in.readInt();
        this.issueLegacyId = in.readInt();
        this.name = in.readString();
        this.coverImage = in.readString();
        this.publicationName = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild IssueView objects from a Parcel; newArray
     * returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<IssueView> CREATOR = new Parcelable.Creator<IssueView>() {
        @Override
        public IssueView createFromParcel(Parcel source) {
            return new IssueView(source);
        }

        @Override
        public IssueView[] newArray(int size) {
            return new IssueView[size];
        }
    };
}
