// Stand-in for Braintree Android v3 (not served here): 3-D Secure verification of a card nonce this client issued.
// There is no issuer to challenge: a nonce it issued, with an amount, verifies into a new nonce of the same card.
package com.braintreepayments.api;

import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.models.CardNonce;
import com.braintreepayments.api.models.ThreeDSecureRequest;

public class ThreeDSecure {
    public static void performVerification(BraintreeFragment fragment, ThreeDSecureRequest request) {
        CardNonce card = request.getNonce() == null ? null : Card.issued.get(request.getNonce());
        if (card == null) {
            fragment.postCallback(new ErrorWithResponse(422, "Unknown payment method nonce"));
            return;
        }
        try {
            if (Double.parseDouble(request.getAmount()) < 0) throw new NumberFormatException();
        } catch (NumberFormatException | NullPointerException e) {
            fragment.postCallback(new ErrorWithResponse(422, "Amount is invalid"));
            return;
        }
        CardNonce verified = new CardNonce(card.getNonce() + "verified", card.getBinData(), card.getCardType(), card.getLastFour());
        Card.issued.put(verified.getNonce(), verified);
        fragment.postCallback(verified);
    }
}
