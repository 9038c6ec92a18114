// Stand-in for Braintree Android v3 (not served here): tokenizes a card into a nonce, checking its fields as the gateway does.
// It has no issuer (BIN) data: the card's country of issuance is the billing country sent with it. The nonce names the card's
// type and last four digits for the backend stand-in, which has no gateway to ask.
package com.braintreepayments.api;

import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.models.BinData;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.CardNonce;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Card {
    private static final String[][] TYPES = {
            {"American Express", "3[47]\\d{13}"}, {"Diners", "3(0[0-5]|[689])\\d{11,16}"}, {"JCB", "35\\d{14}"},
            {"Visa", "4\\d{12}(\\d{3}){0,2}"}, {"MasterCard", "(5[1-5]|2[2-7])\\d{14}"}, {"Discover", "(6011|65|64[4-9])\\d{12,15}"}};
    /** The nonces this client issued, for 3-D Secure verification. */
    static final Map<String, CardNonce> issued = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    /**
     * Checks the card and answers on the device with no network call; the real method sends the
     * card to the gateway for tokenization.
     */
    public static void tokenize(BraintreeFragment fragment, CardBuilder card) {
        try {
            CardNonce nonce = nonceFor(card);
            issued.put(nonce.getNonce(), nonce);
            fragment.postCallback(nonce);
        } catch (ErrorWithResponse e) {
            fragment.postCallback(e);
        }
    }

    static CardNonce nonceFor(CardBuilder card) throws ErrorWithResponse {
        String number = card.getCardNumber() == null ? "" : card.getCardNumber().replaceAll("[\\s-]", "");
        if (number.isEmpty()) throw new ErrorWithResponse(422, "Credit card number is required");
        if (!number.matches("\\d{12,19}") || !luhn(number)) throw new ErrorWithResponse(422, "Credit card number is invalid");
        String type = null;
        for (String[] t : TYPES) if (number.matches(t[1])) type = t[0];
        if (type == null) throw new ErrorWithResponse(422, "Credit card type is not accepted by this merchant account");
        int month = parse(card.getExpirationMonth());
        int year = parse(card.getExpirationYear());
        if (year >= 0 && year < 100) year += 2000;
        Calendar now = Calendar.getInstance();
        if (month < 1 || month > 12 || year < 0) throw new ErrorWithResponse(422, "Expiration date is invalid");
        if (year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) throw new ErrorWithResponse(422, "Expiration date is invalid");
        String cvv = card.getCvv() == null ? "" : card.getCvv().trim();
        if (!cvv.isEmpty() && !cvv.matches(type.equals("American Express") ? "\\d{4}" : "\\d{3}")) throw new ErrorWithResponse(422, "CVV must be 4 digits for American Express and 3 digits for other card types");
        String lastFour = number.substring(number.length() - 4);
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 24; i++) id.append((char) ('a' + random.nextInt(26)));
        // The real gateway issues an opaque nonce; here the nonce is built from the type, the last
        // four digits and 24 random letters.
        String nonce = "tokencc_" + type.toLowerCase(Locale.US).replace(" ", "") + "_" + lastFour + "_" + id;
        String country = card.getCountryCode() == null || card.getCountryCode().isEmpty() ? "Unknown" : card.getCountryCode();
        return new CardNonce(nonce, new BinData(country), type, lastFour);
    }

    private static int parse(String s) {
        try {
            return s == null ? -1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
