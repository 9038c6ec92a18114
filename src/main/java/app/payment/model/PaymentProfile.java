package app.payment.model;

/**
 * The user's saved payment method and billing address. A new instance is empty and not valid;
 * it stands for "no payment profile". countryName and stateName are not sent by the backend:
 * screens look them up from countryCode and provinceCode and store them here for display.
 */
public class PaymentProfile {

    private long id;
    /** "PayPal" for a PayPal account; any other value is a card brand. */
    private String provider;
    private String firstName;
    private String lastName;
    private String address;
    private String city;
    private String postalCode;
    private String countryCode;
    private String provinceCode;
    private String countryName;
    private String stateName;
    private String email;
    private String emailPaypal;
    /** The last four digits of the card. */
    private String last4;
    private String paymentMethodNonce;
    private String paymentBin;

    public PaymentProfile() {
    }

    /**
     * A profile is valid once the backend has stored it, which gives it an id.
     */
    public boolean isValid() {
        return id > 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailPaypal() {
        return emailPaypal;
    }

    public void setEmailPaypal(String emailPaypal) {
        this.emailPaypal = emailPaypal;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getPaymentMethodNonce() {
        return paymentMethodNonce;
    }

    public void setPaymentMethodNonce(String paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public String getPaymentBin() {
        return paymentBin;
    }

    public void setPaymentBin(String paymentBin) {
        this.paymentBin = paymentBin;
    }
}
