/*
 * Holds one product price as mutable boxed fields, read and written through getters and setters.
 * It carries two nested Parcelable types, DisplayCurrency and Coupon, by reference. Callers fill
 * it field by field and may pass it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must list the fields in the same order, and the nested types go through
 * their own writeToParcel and CREATOR pairs. Any field can hold null once a setter receives null,
 * even where a default of 0 is declared.
 */
package app.issue.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One catalog price of a product, as shown on the issue detail and checkout screens. The mappers
 * fill it field by field from a PriceDto. A new instance has zero prices, an empty display
 * currency and no coupon, so it can stand in when a subscription comes without prices.
 * Numbers are boxed because the DTO values they are copied from may be missing.
 */
public class IssuePrice implements Parcelable {

    /**
     * The 0 defaults hold only until a setter runs. A setter given null stores null, and unboxing
     * that getter's value into an int throws a NullPointerException.
     */
    private Integer id = 0;
    private Integer publicationId = 0;
    private Integer productId = 0;
    private Integer productType = 0;
    /** 1 marks the default product of a publication. */
    private Integer defaultProduct = 0;
    /**
     * No method derives one of these four prices from another or from taxRate; each holds exactly
     * what its setter was given.
     */
    private Double displayPrice = 0.0;
    private Double taxInclusiveDisplayPrice = 0.0;
    private Double displayPriceAfterCoupon = 0.0;
    private Double taxInclusiveDisplayPriceAfterCoupon = 0.0;
    /**
     * A new DisplayCurrency whose symbol, name and code are null. getDisplayCurrency returns this
     * same object, so changing it changes this price.
     */
    private DisplayCurrency displayCurrency = new DisplayCurrency();
    private Integer distributionPlatform = 0;
    /** A fraction: 0.075 is 7.5 %. Null when no tax applies. */
    private Double taxRate;
    /**
     * Null until set. writeParcelable and readParcelable carry a null coupon through a parcel as
     * null.
     */
    private Coupon coupon;
    /** The Google Play product id, null when the price is not sold through Google Play. */
    private String sku;

    /**
     * Leaves every field at its declared default; taxRate, coupon and sku stay null.
     */
    public IssuePrice() {
    }

    /**
     * Reads the fourteen values in exactly the order writeToParcel writes them. Moving, adding or
     * removing a field on only one side shifts every later read and yields wrong values or a
     * ClassCastException. readValue returns the boxed value, or null as written, so a null price
     * survives the round trip.
     */
    protected IssuePrice(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        publicationId = (Integer) in.readValue(Integer.class.getClassLoader());
        productId = (Integer) in.readValue(Integer.class.getClassLoader());
        productType = (Integer) in.readValue(Integer.class.getClassLoader());
        defaultProduct = (Integer) in.readValue(Integer.class.getClassLoader());
        displayPrice = (Double) in.readValue(Double.class.getClassLoader());
        taxInclusiveDisplayPrice = (Double) in.readValue(Double.class.getClassLoader());
        displayPriceAfterCoupon = (Double) in.readValue(Double.class.getClassLoader());
        taxInclusiveDisplayPriceAfterCoupon = (Double) in.readValue(Double.class.getClassLoader());
        // The class loader lets the Parcel find DisplayCurrency's CREATOR. A displayCurrency
        // written as null comes back null, not as the empty default.
        displayCurrency = in.readParcelable(DisplayCurrency.class.getClassLoader());
        distributionPlatform = (Integer) in.readValue(Integer.class.getClassLoader());
        taxRate = (Double) in.readValue(Double.class.getClassLoader());
        coupon = in.readParcelable(Coupon.class.getClassLoader());
        sku = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPublicationId() {
        return publicationId;
    }

    public void setPublicationId(Integer publicationId) {
        this.publicationId = publicationId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public Integer getDefaultProduct() {
        return defaultProduct;
    }

    public void setDefaultProduct(Integer defaultProduct) {
        this.defaultProduct = defaultProduct;
    }

    public Double getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(Double displayPrice) {
        this.displayPrice = displayPrice;
    }

    public Double getTaxInclusiveDisplayPrice() {
        return taxInclusiveDisplayPrice;
    }

    public void setTaxInclusiveDisplayPrice(Double taxInclusiveDisplayPrice) {
        this.taxInclusiveDisplayPrice = taxInclusiveDisplayPrice;
    }

    public Double getDisplayPriceAfterCoupon() {
        return displayPriceAfterCoupon;
    }

    public void setDisplayPriceAfterCoupon(Double displayPriceAfterCoupon) {
        this.displayPriceAfterCoupon = displayPriceAfterCoupon;
    }

    public Double getTaxInclusiveDisplayPriceAfterCoupon() {
        return taxInclusiveDisplayPriceAfterCoupon;
    }

    public void setTaxInclusiveDisplayPriceAfterCoupon(Double taxInclusiveDisplayPriceAfterCoupon) {
        this.taxInclusiveDisplayPriceAfterCoupon = taxInclusiveDisplayPriceAfterCoupon;
    }

    public DisplayCurrency getDisplayCurrency() {
        return displayCurrency;
    }

    public void setDisplayCurrency(DisplayCurrency displayCurrency) {
        this.displayCurrency = displayCurrency;
    }

    public Integer getDistributionPlatform() {
        return distributionPlatform;
    }

    public void setDistributionPlatform(Integer distributionPlatform) {
        this.distributionPlatform = distributionPlatform;
    }

    public Double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(Double taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Returns the held coupon itself, so a caller that edits it edits this price's coupon.
     */
    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets the constructor's readValue casts
        // restore Integer and Double values, nulls included.
        dest.writeValue(id);
        dest.writeValue(publicationId);
        dest.writeValue(productId);
        dest.writeValue(productType);
        dest.writeValue(defaultProduct);
        dest.writeValue(displayPrice);
        dest.writeValue(taxInclusiveDisplayPrice);
        dest.writeValue(displayPriceAfterCoupon);
        dest.writeValue(taxInclusiveDisplayPriceAfterCoupon);
        // Writes the nested object's class name before its fields, so the reader can pick the
        // matching CREATOR.
        dest.writeParcelable(displayCurrency, flags);
        dest.writeValue(distributionPlatform);
        dest.writeValue(taxRate);
        dest.writeParcelable(coupon, flags);
        dest.writeString(sku);
    }

    public static final Creator<IssuePrice> CREATOR = new Creator<IssuePrice>() {
        @Override
        public IssuePrice createFromParcel(Parcel source) {
            // Called by Parcel to rebuild an IssuePrice, for example from an Intent extra.
            return new IssuePrice(source);
        }

        @Override
        public IssuePrice[] newArray(int size) {
            // Only allocates the array; its slots start null.
            return new IssuePrice[size];
        }
    };

    /**
     * The currency a price is displayed in, for example symbol "$", name "US Dollar", code "USD".
     */
    public static class DisplayCurrency implements Parcelable {

        /**
         * All three are null in a new instance, and they are written and read as plain strings,
         * nulls included.
         */
        private String symbol;
        private String name;
        private String code;

        public DisplayCurrency() {
        }

        /**
         * Reads symbol, name and code in writeToParcel's order.
         */
        protected DisplayCurrency(Parcel in) {
            symbol = in.readString();
            name = in.readString();
            code = in.readString();
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(symbol);
            dest.writeString(name);
            dest.writeString(code);
        }

        /**
         * Rebuilds a DisplayCurrency when IssuePrice's readParcelable finds this class's name in
         * the parcel.
         */
        public static final Creator<DisplayCurrency> CREATOR = new Creator<DisplayCurrency>() {
            @Override
            public DisplayCurrency createFromParcel(Parcel source) {
                return new DisplayCurrency(source);
            }

            @Override
            public DisplayCurrency[] newArray(int size) {
                return new DisplayCurrency[size];
            }
        };
    }

    /**
     * A coupon applied to a price. For a mini subscription coupon (type MINI_SUB_COUPON_ID)
     * amountOne holds the number of issues it grants.
     */
    public static class Coupon implements Parcelable {

        /**
         * The coupon type of a mini subscription. The value is the commerce backend's type id;
         * it is not stated anywhere in this code base and was chosen here (see report).
         */
        public static final int MINI_SUB_COUPON_ID = 4;

        private Integer id;
        private String name;
        /**
         * Compare with MINI_SUB_COUPON_ID by value. type is an Integer, so a comparison such as
         * type == MINI_SUB_COUPON_ID unboxes it and throws when type is null.
         */
        private Integer type;
        /**
         * Stored as a Double even when it counts issues, so a mini subscription coupon that grants
         * three issues holds 3.0 and needs intValue() to become a count.
         */
        private Double amountOne;
        private Double amountTwo;
        private String priceCurrency;
        private Integer campaignId;
        private String campaignCode;

        public Coupon() {
        }

        /**
         * Reads the eight values in writeToParcel's order. Numbers come back boxed and may be
         * null, and strings may be null.
         */
        protected Coupon(Parcel in) {
            id = (Integer) in.readValue(Integer.class.getClassLoader());
            name = in.readString();
            type = (Integer) in.readValue(Integer.class.getClassLoader());
            amountOne = (Double) in.readValue(Double.class.getClassLoader());
            amountTwo = (Double) in.readValue(Double.class.getClassLoader());
            priceCurrency = in.readString();
            campaignId = (Integer) in.readValue(Integer.class.getClassLoader());
            campaignCode = in.readString();
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Double getAmountOne() {
            return amountOne;
        }

        public void setAmountOne(Double amountOne) {
            this.amountOne = amountOne;
        }

        public Double getAmountTwo() {
            return amountTwo;
        }

        public void setAmountTwo(Double amountTwo) {
            this.amountTwo = amountTwo;
        }

        public String getPriceCurrency() {
            return priceCurrency;
        }

        public void setPriceCurrency(String priceCurrency) {
            this.priceCurrency = priceCurrency;
        }

        public Integer getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(Integer campaignId) {
            this.campaignId = campaignId;
        }

        public String getCampaignCode() {
            return campaignCode;
        }

        public void setCampaignCode(String campaignCode) {
            this.campaignCode = campaignCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the Coupon(Parcel) constructor: id, name, type, amountOne,
            // amountTwo, priceCurrency, campaignId, campaignCode.
            dest.writeValue(id);
            dest.writeString(name);
            dest.writeValue(type);
            dest.writeValue(amountOne);
            dest.writeValue(amountTwo);
            dest.writeString(priceCurrency);
            dest.writeValue(campaignId);
            dest.writeString(campaignCode);
        }

        /**
         * Used by IssuePrice's readParcelable for the coupon. A coupon written as null never
         * reaches createFromParcel.
         */
        public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
            @Override
            public Coupon createFromParcel(Parcel source) {
                return new Coupon(source);
            }

            @Override
            public Coupon[] newArray(int size) {
                return new Coupon[size];
            }
        };
    }
}
