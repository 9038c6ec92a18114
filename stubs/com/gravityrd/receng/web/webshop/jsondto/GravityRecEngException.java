// Stand-in for the Gravity R&D rec-engine client (no public artifact): a service error (checked).
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityRecEngException extends Exception {
    public GravityRecEngException(String message) {
        super(message);
    }
}
