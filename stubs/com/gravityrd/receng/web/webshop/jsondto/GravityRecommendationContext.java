// Stand-in for the Gravity R&D rec-engine client (no public artifact): a recommendation query DTO.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityRecommendationContext {
    public String scenarioId;
    public int numberLimit;
    public GravityNameValue[] nameValues;
    public String[] resultNameValues;
}
