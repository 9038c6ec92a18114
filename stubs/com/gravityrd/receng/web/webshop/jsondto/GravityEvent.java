// Stand-in for the Gravity R&D rec-engine client (no public artifact): an event DTO.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityEvent {
    public String eventType;
    public String itemId;
    public String userId;
    public String cookieId;
    /** Seconds since the epoch. */
    public int time;
    /** Elements may be null. */
    public GravityNameValue[] nameValues;
}
