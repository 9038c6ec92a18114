// Stand-in for the Gravity R&D rec-engine client (no public artifact): a recommended item DTO.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityItem {
    /** The recommended item's numeric id (a publication id). */
    public int itemId;
    public String title;
    public GravityNameValue[] nameValues;
}
