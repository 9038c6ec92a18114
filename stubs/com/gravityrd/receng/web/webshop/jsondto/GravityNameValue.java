// Stand-in for the Gravity R&D rec-engine client (no public artifact): a name-value pair DTO.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityNameValue {
    public String name;
    public String value;

    public GravityNameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
