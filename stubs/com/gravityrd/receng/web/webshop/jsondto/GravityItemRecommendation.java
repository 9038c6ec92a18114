// Stand-in for the Gravity R&D rec-engine client (no public artifact): a recommendation answer DTO.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityItemRecommendation {
    public GravityItem[] items;
}
