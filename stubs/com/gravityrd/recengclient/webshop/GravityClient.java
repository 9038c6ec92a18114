// Stand-in for the Gravity R&D rec-engine client (no public artifact): recommends from the events the app sent it.
package com.gravityrd.recengclient.webshop;

import backend.BackendServer;
import com.gravityrd.receng.web.webshop.jsondto.GravityEvent;
import com.gravityrd.receng.web.webshop.jsondto.GravityItem;
import com.gravityrd.receng.web.webshop.jsondto.GravityItemRecommendation;
import com.gravityrd.receng.web.webshop.jsondto.GravityNameValue;
import com.gravityrd.receng.web.webshop.jsondto.GravityRecEngException;
import com.gravityrd.receng.web.webshop.jsondto.GravityRecommendationContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * No recommendation service is reached from here. The catalogue items the app reports in its
 * events (views, reads, buys, subscriptions, clicks: itemId is the publication id, an "issueId"
 * name-value the issue) are kept in memory, and a query is answered from them: the items with
 * the most events first (ties: the most recent), without the query's "currentItemId", one page
 * ("page", 1-based) of at most the query's number limit. Each item carries the requested result
 * values it knows: "itemId", and from the publisher's catalogue (the backend stand-in's, as the
 * service keeps a copy of it) its title and "title", "subtitle", "latestIssueId" and "imageUrl" of
 * the last issue reported for it, or of its latest issue. A query fails when no service URL was set.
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
        Map<String, String> query = toMap(context.nameValues);
        String currentItemId = query.get("currentItemId");
        int page = parseInt(query.get("page"), 1);

        // itemId -> [event count, index of last event, last issue id]
        Map<Integer, int[]> seen = new LinkedHashMap<>();
        synchronized (events) {
            for (int i = 0; i < events.size(); i++) {
                GravityEvent event = events.get(i);
                int itemId = parseInt(event.itemId, -1);
                if (itemId < 0 || String.valueOf(itemId).equals(currentItemId)) {
                    continue;
                }
                int[] stats = seen.get(itemId);
                if (stats == null) {
                    stats = new int[] {0, 0, -1};
                    seen.put(itemId, stats);
                }
                stats[0]++;
                stats[1] = i;
                int issueId = parseInt(toMap(event.nameValues).get("issueId"), -1);
                if (issueId >= 0) {
                    stats[2] = issueId;
                }
            }
        }
        List<Map.Entry<Integer, int[]>> ranked = new ArrayList<>(seen.entrySet());
        ranked.sort((a, b) -> a.getValue()[0] != b.getValue()[0]
                ? b.getValue()[0] - a.getValue()[0]
                : b.getValue()[1] - a.getValue()[1]);

        List<String> wanted = context.resultNameValues == null
                ? new ArrayList<>() : Arrays.asList(context.resultNameValues);
        int limit = Math.max(context.numberLimit, 0);
        int from = Math.min(Math.max(page - 1, 0) * limit, ranked.size());
        int to = Math.min(from + limit, ranked.size());
        List<GravityItem> items = new ArrayList<>();
        for (Map.Entry<Integer, int[]> entry : ranked.subList(from, to)) {
            GravityItem item = new GravityItem();
            item.itemId = entry.getKey();
            Map<String, String> known = BackendServer.catalogueItem(entry.getKey(), entry.getValue()[2]);
            if (known == null) {
                known = new HashMap<>();
            }
            known.put("itemId", String.valueOf(entry.getKey()));
            item.title = known.containsKey("title") ? known.get("title") : "";
            List<GravityNameValue> values = new ArrayList<>();
            for (String name : wanted) {
                if (known.containsKey(name)) {
                    values.add(new GravityNameValue(name, known.get(name)));
                }
            }
            item.nameValues = values.toArray(new GravityNameValue[0]);
            items.add(item);
        }
        GravityItemRecommendation recommendation = new GravityItemRecommendation();
        recommendation.items = items.toArray(new GravityItem[0]);
        return recommendation;
    }

    /** Name-values as a map; null pairs, names or values are skipped, a later name wins. */
    private static Map<String, String> toMap(GravityNameValue[] nameValues) {
        Map<String, String> map = new HashMap<>();
        if (nameValues != null) {
            for (GravityNameValue nameValue : nameValues) {
                if (nameValue != null && nameValue.name != null && nameValue.value != null) {
                    map.put(nameValue.name, nameValue.value);
                }
            }
        }
        return map;
    }

    private static int parseInt(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
