/*
 * Holds one product's fields as a mutable bean and flattens them into an Android Parcel, so a
 * product can travel inside Bundles and Intents. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, and the platform calls CREATOR to rebuild
 * instances, so both sides must change together. Boxed fields go through writeValue/readValue,
 * which keep a null as null. Strings use writeString/readString, which also accept null.
 */
package app.issue.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sellable product (a single issue or a subscription plan), copied field by field from the
 * Product DTO. credits is the number of issues the product grants. Fields other than the id are
 * boxed because the DTO values they come from may be missing.
 */
public class ProductView implements Parcelable {

    /**
     * Primitive, so an unset id reads as 0 rather than null, and it is always written with
     * writeInt.
     */
    private int id;
    private String description;
    private String code;
    /** 2 and 3 are classic subscriptions, 4 is an all-you-can-read (AYCR) bundle. */
    private Integer type;
    private String name;
    private Integer publicationId;
    private Integer issueId;
    private Integer status;
    private String availabilityDate;
    private Integer credits;

    public ProductView() {
    }

    /**
     * Must read with the same kind of call and in the same order as writeToParcel. Reading type
     * with readString, for example, would shift every later field and corrupt the rest of the
     * product.
     */
    protected ProductView(Parcel in) {
        id = in.readInt();
        description = in.readString();
        code = in.readString();
        // readValue returns the Integer or null that writeValue stored, so a product with no type
        // comes back with a null type, not 0.
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        publicationId = (Integer) in.readValue(Integer.class.getClassLoader());
        issueId = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        availabilityDate = in.readString();
        credits = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPublicationId() {
        return publicationId;
    }

    public void setPublicationId(Integer publicationId) {
        this.publicationId = publicationId;
    }

    public Integer getIssueId() {
        return issueId;
    }

    public void setIssueId(Integer issueId) {
        this.issueId = issueId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAvailabilityDate() {
        return availabilityDate;
    }

    public void setAvailabilityDate(String availabilityDate) {
        this.availabilityDate = availabilityDate;
    }

    public Integer getCredits() {
        return credits;
    }

    public void setCredits(Integer credits) {
        this.credits = credits;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the layout: id, description, code, type, name, publicationId,
        // issueId, status, availabilityDate, credits.
        dest.writeInt(id);
        dest.writeString(description);
        dest.writeString(code);
        dest.writeValue(type);
        dest.writeString(name);
        dest.writeValue(publicationId);
        dest.writeValue(issueId);
        dest.writeValue(status);
        dest.writeString(availabilityDate);
        dest.writeValue(credits);
    }

    /**
     * When unparcelling, the platform looks up this public static field by the name CREATOR.
     * Renaming it or making it non-static breaks reading ProductView from a Parcel.
     */
    public static final Creator<ProductView> CREATOR = new Creator<ProductView>() {
        @Override
        public ProductView createFromParcel(Parcel source) {
            return new ProductView(source);
        }

        @Override
        public ProductView[] newArray(int size) {
            return new ProductView[size];
        }
    };
}
