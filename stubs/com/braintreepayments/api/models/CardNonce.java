// Stand-in for Braintree Android v3 models (not served here): a card nonce with its type, last digits and BIN data.
package com.braintreepayments.api.models;

public class CardNonce extends PaymentMethodNonce {
    private final BinData binData;
    private final String cardType;
    private final String lastFour;

    public CardNonce(String nonce, BinData binData) {
        this(nonce, binData, "Unknown", "");
    }

    public CardNonce(String nonce, BinData binData, String cardType, String lastFour) {
        super(nonce);
        this.binData = binData;
        this.cardType = cardType;
        this.lastFour = lastFour;
    }

    public BinData getBinData() {
        return binData;
    }

    /** "Visa", "MasterCard", "American Express", "Discover", "JCB" or "Diners". */
    public String getCardType() {
        return cardType;
    }

    public String getLastFour() {
        return lastFour;
    }
}
