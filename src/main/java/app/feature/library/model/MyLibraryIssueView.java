package app.feature.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.mylibrary.model.DownloadStatus;

/**
 * One issue in the user's library, as the library screens show it. id identifies the library
 * entry (an issue can be in the library more than once, for example as a purchase and as a
 * checkout). date is the issue's publish date and entitledAt the date it entered the library;
 * the library sorts by either. downloadStatus, progress and size describe the copy on the device
 * and change while it downloads; size is in megabytes. A checkout is an issue borrowed for a
 * limited time; isAnExpiredCheckout tells that its time is over.
 */
public class MyLibraryIssueView implements Parcelable {

    private int id;
    private int issueId;
    private int publicationId;
    private String name;
    private String publicationName;
    private String coverImage;
    private Date date;
    private Date entitledAt;
    private boolean archived;
    private boolean checkout;
    private boolean anExpiredCheckout;
    private DownloadStatus downloadStatus;
    private float progress;
    private long size;

    public MyLibraryIssueView() {
    }

    protected MyLibraryIssueView(Parcel in) {
        id = in.readInt();
        issueId = in.readInt();
        publicationId = in.readInt();
        name = in.readString();
        publicationName = in.readString();
        coverImage = in.readString();
        date = readDate(in);
        entitledAt = readDate(in);
        archived = in.readInt() != 0;
        checkout = in.readInt() != 0;
        anExpiredCheckout = in.readInt() != 0;
        downloadStatus = (DownloadStatus) in.readValue(MyLibraryIssueView.class.getClassLoader());
        progress = in.readFloat();
        size = in.readLong();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getEntitledAt() {
        return entitledAt;
    }

    public void setEntitledAt(Date entitledAt) {
        this.entitledAt = entitledAt;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public boolean isCheckout() {
        return checkout;
    }

    public void setCheckout(boolean checkout) {
        this.checkout = checkout;
    }

    public boolean isAnExpiredCheckout() {
        return anExpiredCheckout;
    }

    public void setAnExpiredCheckout(boolean anExpiredCheckout) {
        this.anExpiredCheckout = anExpiredCheckout;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /** Download progress while downloading, from 0 to 100. */
    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * downloadStatus is written with writeValue, so it travels as long as DownloadStatus is
     * Parcelable or Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(issueId);
        dest.writeInt(publicationId);
        dest.writeString(name);
        dest.writeString(publicationName);
        dest.writeString(coverImage);
        writeDate(dest, date);
        writeDate(dest, entitledAt);
        dest.writeInt(archived ? 1 : 0);
        dest.writeInt(checkout ? 1 : 0);
        dest.writeInt(anExpiredCheckout ? 1 : 0);
        dest.writeValue(downloadStatus);
        dest.writeFloat(progress);
        dest.writeLong(size);
    }

    // A null date travels as -1.
    private static void writeDate(Parcel dest, Date value) {
        dest.writeLong(value != null ? value.getTime() : -1L);
    }

    private static Date readDate(Parcel in) {
        long time = in.readLong();
        return time != -1L ? new Date(time) : null;
    }

    public static final Creator<MyLibraryIssueView> CREATOR = new Creator<MyLibraryIssueView>() {
        @Override
        public MyLibraryIssueView createFromParcel(Parcel source) {
            return new MyLibraryIssueView(source);
        }

        @Override
        public MyLibraryIssueView[] newArray(int size) {
            return new MyLibraryIssueView[size];
        }
    };
}
