/*
 * Carries one library bookmark with its issue and ownership details, and flattens it into a Parcel
 * so it can be passed between Android components. The Parcel constructor reads exactly the
 * sequence writeToParcel writes, so an added or moved field has to change in both places at once.
 * Booleans travel as ints, and the two dates as one long each through writeDate and readDate. The
 * optional page index and story id go through writeValue/readValue, and strings through
 * writeString. getListId combines the pdf flag with id to give list keys.
 */
package app.mylibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * A bookmark as the library shows it: either a PDF page bookmark (pdf is true, pdfIndex and
 * folioNumber set) or an article bookmark (storyId, storyTitle and storyThumbnail set), together
 * with the issue it belongs to. id is the SDK bookmark id; story and PDF bookmarks have separate
 * id ranges, so lists tell bookmarks apart by listId. isCheckout and isFromAnExpiredCheckout
 * describe how the user holds the issue.
 */
public class Bookmark implements Parcelable {

    private int id;
    private boolean pdf;
    private int publicationId;
    private int issueId;
    private String publicationName;
    private String issueName;
    private String issueCover;
    private Date publishDate;
    private Date createdAt;
    /**
     * Boxed, and parcelled through writeValue/readValue, so a missing page index comes back as
     * null rather than 0.
     */
    private Integer pdfIndex;
    private String folioNumber;
    private String pdfThumbNail;
    private Integer storyId;
    private String storyTitle;
    private String storyThumbnail;
    /**
     * A long, read and written with readLong/writeLong; apart from the date timestamps, it is the
     * only 64-bit value in the layout.
     */
    private long ownerId;
    private String fingerprint;
    private boolean checkout;
    private boolean fromAnExpiredCheckout;

    public Bookmark() {
    }

    protected Bookmark(Parcel in) {
        id = in.readInt();
        // Any non-zero int reads as true; writeToParcel only ever writes 1 or 0.
        pdf = in.readInt() != 0;
        publicationId = in.readInt();
        issueId = in.readInt();
        publicationName = in.readString();
        issueName = in.readString();
        issueCover = in.readString();
        // publishDate must be read before createdAt because writeToParcel writes them in that
        // order. Both are single longs, so swapping the reads would give each date the other's
        // value without any error.
        publishDate = readDate(in);
        createdAt = readDate(in);
        pdfIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        folioNumber = in.readString();
        pdfThumbNail = in.readString();
        storyId = (Integer) in.readValue(Integer.class.getClassLoader());
        storyTitle = in.readString();
        storyThumbnail = in.readString();
        ownerId = in.readLong();
        fingerprint = in.readString();
        checkout = in.readInt() != 0;
        // This is the last value read, and it matches the last write in writeToParcel. Reading
        // more or fewer values would misalign whatever follows in the same Parcel.
        fromAnExpiredCheckout = in.readInt() != 0;
    }

    /**
     * Unique across both kinds of bookmark, for example "pdf-12" and "story-12".
     */
    public String getListId() {
        // The key depends only on pdf and id, so two bookmarks of the same kind with the same id
        // get the same key, whatever their issue.
        return (pdf ? "pdf-" : "story-") + id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isPdf() {
        return pdf;
    }

    public void setPdf(boolean pdf) {
        this.pdf = pdf;
    }

    public int getPublicationId() {
        return publicationId;
    }

    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public String getIssueCover() {
        return issueCover;
    }

    public void setIssueCover(String issueCover) {
        this.issueCover = issueCover;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /** The page the bookmark points to; null for an article bookmark. */
    public Integer getPdfIndex() {
        return pdfIndex;
    }

    public void setPdfIndex(Integer pdfIndex) {
        this.pdfIndex = pdfIndex;
    }

    /** The page number as printed on the page. */
    public String getFolioNumber() {
        return folioNumber;
    }

    public void setFolioNumber(String folioNumber) {
        this.folioNumber = folioNumber;
    }

    public String getPdfThumbNail() {
        return pdfThumbNail;
    }

    public void setPdfThumbNail(String pdfThumbNail) {
        this.pdfThumbNail = pdfThumbNail;
    }

    /** The article the bookmark points to; null for a PDF bookmark. */
    public Integer getStoryId() {
        return storyId;
    }

    public void setStoryId(Integer storyId) {
        this.storyId = storyId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public String getStoryThumbnail() {
        return storyThumbnail;
    }

    public void setStoryThumbnail(String storyThumbnail) {
        this.storyThumbnail = storyThumbnail;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public boolean isCheckout() {
        return checkout;
    }

    public void setCheckout(boolean checkout) {
        this.checkout = checkout;
    }

    public boolean isFromAnExpiredCheckout() {
        return fromAnExpiredCheckout;
    }

    public void setFromAnExpiredCheckout(boolean fromAnExpiredCheckout) {
        this.fromAnExpiredCheckout = fromAnExpiredCheckout;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Written as 1 or 0 to match the != 0 check on read.
        dest.writeInt(pdf ? 1 : 0);
        dest.writeInt(publicationId);
        dest.writeInt(issueId);
        dest.writeString(publicationName);
        dest.writeString(issueName);
        dest.writeString(issueCover);
        // Dates go through the helpers, so a null date takes the same single long slot as a real
        // one and the layout stays fixed.
        writeDate(dest, publishDate);
        writeDate(dest, createdAt);
        // writeValue writes a type tag before the value, so readValue can return null for an
        // article bookmark without a separate flag.
        dest.writeValue(pdfIndex);
        dest.writeString(folioNumber);
        dest.writeString(pdfThumbNail);
        dest.writeValue(storyId);
        dest.writeString(storyTitle);
        dest.writeString(storyThumbnail);
        dest.writeLong(ownerId);
        dest.writeString(fingerprint);
        dest.writeInt(checkout ? 1 : 0);
        dest.writeInt(fromAnExpiredCheckout ? 1 : 0);
    }

    // A null date travels as -1.
    private static void writeDate(Parcel dest, Date value) {
        // getTime gives milliseconds since the epoch, so the Date can be rebuilt exactly from this
        // one long.
        dest.writeLong(value != null ? value.getTime() : -1L);
    }

    private static Date readDate(Parcel in) {
        long time = in.readLong();
        // Any value other than -1 becomes a new Date object, so the restored bookmark never shares
        // a Date instance with the original.
        return time != -1L ? new Date(time) : null;
    }

    /**
     * When the platform unparcels a Bookmark, including inside lists and Bundles, it finds this
     * public static field by the name CREATOR.
     */
    public static final Creator<Bookmark> CREATOR = new Creator<Bookmark>() {
        @Override
        public Bookmark createFromParcel(Parcel source) {
            return new Bookmark(source);
        }

        @Override
        public Bookmark[] newArray(int size) {
            // Used by typed array reads; the new array starts filled with nulls.
            return new Bookmark[size];
        }
    };
}
