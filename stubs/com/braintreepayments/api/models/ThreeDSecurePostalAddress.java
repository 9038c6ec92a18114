// Stand-in for Braintree Android v3 models (not served here): a 3-D Secure billing address.
package com.braintreepayments.api.models;

/**
 * Setters only: unlike Braintree's class, this stub offers no getters, so a set field cannot be
 * read back.
 */
public class ThreeDSecurePostalAddress {
    private String givenName;
    private String surname;
    private String streetAddress;
    private String locality;
    private String countryCodeAlpha2;
    private String postalCode;

    public ThreeDSecurePostalAddress givenName(String givenName) {
        this.givenName = givenName;
        return this;
    }

    public ThreeDSecurePostalAddress surname(String surname) {
        this.surname = surname;
        return this;
    }

    public ThreeDSecurePostalAddress streetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
        return this;
    }

    public ThreeDSecurePostalAddress locality(String locality) {
        this.locality = locality;
        return this;
    }

    public ThreeDSecurePostalAddress countryCodeAlpha2(String countryCodeAlpha2) {
        this.countryCodeAlpha2 = countryCodeAlpha2;
        return this;
    }

    public ThreeDSecurePostalAddress postalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }
}
