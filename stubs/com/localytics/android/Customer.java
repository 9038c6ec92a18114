// Stand-in for Localytics 5 (not served here): the customer tagged at login.
package com.localytics.android;

public final class Customer {
    private final String customerId;

    private Customer(String customerId) {
        this.customerId = customerId;
    }

    public static final class Builder {
        private String customerId;

        public Builder setCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        public Customer build() {
            return new Customer(customerId);
        }
    }
}
