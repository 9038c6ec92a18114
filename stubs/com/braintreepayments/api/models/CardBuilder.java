// Stand-in for Braintree Android v3 models (not served here): the card form's fields, to be tokenized.
package com.braintreepayments.api.models;

/**
 * Only holds the form's fields for the app to read back; unlike Braintree's CardBuilder, it builds
 * no tokenization JSON and validates nothing.
 */
public class CardBuilder {
    String cardNumber;
    String expirationMonth;
    String expirationYear;
    String cvv;
    String firstName;
    String lastName;
    String streetAddress;
    String locality;
    String postalCode;
    String countryCode;

    public CardBuilder cardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    public CardBuilder expirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
        return this;
    }

    public CardBuilder expirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
        return this;
    }

    public CardBuilder cvv(String cvv) {
        this.cvv = cvv;
        return this;
    }

    public CardBuilder firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public CardBuilder lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public CardBuilder streetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
        return this;
    }

    public CardBuilder locality(String locality) {
        this.locality = locality;
        return this;
    }

    public CardBuilder postalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    /** ISO 3166-1 alpha-3 code of the billing country. */
    public CardBuilder countryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public String getCvv() {
        return cvv;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
