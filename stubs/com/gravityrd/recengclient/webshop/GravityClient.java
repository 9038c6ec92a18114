// Stand-in for the Gravity R&D rec-engine client (no public artifact): keeps events in memory, fetches nothing.
package com.gravityrd.recengclient.webshop;

import com.gravityrd.receng.web.webshop.jsondto.GravityEvent;
import com.gravityrd.receng.web.webshop.jsondto.GravityItem;
import com.gravityrd.receng.web.webshop.jsondto.GravityItemRecommendation;
import com.gravityrd.receng.web.webshop.jsondto.GravityRecEngException;
import com.gravityrd.receng.web.webshop.jsondto.GravityRecommendationContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * No recommendation service is reached from here. Events are kept in memory; a query answers
 * with no items, or fails when no service URL was set.
 */
public class GravityClient {
    private final List<GravityEvent> events = new ArrayList<>();
    private String remoteUrl;
    private String userName;
    private String password;

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void addEvents(GravityEvent[] events, boolean async) throws GravityRecEngException, IOException {
        synchronized (this.events) {
            this.events.addAll(Arrays.asList(events));
        }
    }

    public GravityItemRecommendation getItemRecommendation(String userId, String cookieId,
                                                           GravityRecommendationContext context)
            throws GravityRecEngException, IOException {
        if (remoteUrl == null) {
            throw new GravityRecEngException("recommendation service not available");
        }
        GravityItemRecommendation recommendation = new GravityItemRecommendation();
        recommendation.items = new GravityItem[0];
        return recommendation;
    }
}
