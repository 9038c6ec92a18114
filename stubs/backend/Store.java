// Stand-in for the app's backend, for tests and the start command: the catalogue read from
// data.json plus what the app posts (users, sessions, orders, entitlements...), kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/** The state of the stand-in backend and the answers computed from it. Callers hold its lock. */
final class Store {

    /** A failed call: HTTP status plus the Zenith error code and message. */
    static final class ApiError extends RuntimeException {
        final int http;
        final String code;

        ApiError(int http, String code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    /** The code the app reads as "no account registered with this email or id". */
    static final String NOT_REGISTERED = "004.008.007";

    final JsonObject data;
    /** Base URL of the running server ("http://host:port/"), set for each request. */
    String base = "http://127.0.0.1:8088/";
    /** The user named by the request's session token, or null when it carries none. */
    Long caller;

    private final SecureRandom random = new SecureRandom();
    private long nextId;
    private long nextUserId;
    private Long currentUser;
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    private final List<JsonObject> entitlements = new ArrayList<>();
    private final List<JsonObject> subscriptions = new ArrayList<>();
    private final List<JsonObject> checkouts = new ArrayList<>();
    private final List<JsonObject> profiles = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Set<String> usedNonces = new HashSet<>();
    private final Map<String, JsonObject> googleTokens = new HashMap<>();
    private final Map<String, long[]> downloadKeys = new HashMap<>();
    private final Map<Long, JsonObject> bookmarks = new HashMap<>();
    private final Set<String> syncs = new HashSet<>();
    final List<JsonObject> passwordResets = new ArrayList<>();
    /** The Gigya service's accounts by UID: email, password and profile names. */
    private final Map<String, JsonObject> gigyaAccounts = new HashMap<>();

    Store(JsonObject data) {
        this.data = data;
        reset();
    }

    void reset() {
        nextId = 5000;
        nextUserId = 1000;
        currentUser = null;
        caller = null;
        for (java.util.Collection<?> c : Arrays.asList(users.values(), sessions.values(), entitlements, subscriptions,
                checkouts, profiles, orders, usedNonces, googleTokens.values(), downloadKeys.values(), bookmarks.values(),
                syncs, passwordResets, gigyaAccounts.values())) {
            c.clear();
        }
        for (JsonObject a : all("accounts")) {
            JsonObject u = newUser(str(a, "email"), str(a, "first_name"), str(a, "last_name"));
            u.addProperty("password", str(a, "password"));
            for (JsonElement e : arr(a, "owns")) grant(u, product(e.getAsLong()), str(a, "channel"));
        }
    }

    // ---------------------------------------------------------------- small helpers

    static ApiError error(int http, String code, String message) {
        return new ApiError(http, code, message);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean contains(JsonArray a, long value) {
        for (JsonElement e : a) if (e.getAsLong() == value) return true;
        return false;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    /** The named members of o, as a new object. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (o.has(k)) out.add(k, o.get(k).deepCopy());
        return out;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    static double round(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    /** "2026-11-01T08:00:00Z" and "2026-11-01 08:00:00" both become the second form. */
    static String normDate(String s) {
        return s.replace('T', ' ').replace("Z", "").trim();
    }

    String randomToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    List<JsonObject> all(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(data, table)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String table, long id) {
        for (JsonObject o : all(table)) if (num(o, "id") == id) return o;
        return null;
    }

    JsonObject need(String table, long id, String what) {
        JsonObject o = find(table, id);
        if (o == null) throw error(404, "001.404.001", what + " " + id + " not found");
        return o;
    }

    /** Page page (1-based) of pageSize items; pageSize 0 or less means all. */
    static <T> List<T> page(List<T> list, int page, int pageSize) {
        if (pageSize <= 0) return list;
        int from = (Math.max(page, 1) - 1) * pageSize;
        if (from >= list.size()) return new ArrayList<>();
        return list.subList(from, Math.min(list.size(), from + pageSize));
    }

    // ---------------------------------------------------------------- catalogue

    JsonObject newsstand(long id) {
        return need("newsstands", id, "Newsstand");
    }

    List<JsonObject> publicationsOf(long newsstandId) {
        newsstand(newsstandId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all("publications")) if (contains(arr(p, "newsstand_ids"), newsstandId)) out.add(p);
        return out;
    }

    JsonObject publicationIn(long newsstandId, long publicationId) {
        for (JsonObject p : publicationsOf(newsstandId)) if (num(p, "id") == publicationId) return p;
        throw error(404, "001.404.002", "Publication " + publicationId + " not found");
    }

    JsonObject issueIn(long newsstandId, long issueId) {
        JsonObject issue = need("issues", issueId, "Issue");
        publicationIn(newsstandId, num(issue, "publication_id"));
        return issue;
    }

    JsonObject publicationOf(JsonObject issue) {
        return find("publications", num(issue, "publication_id"));
    }

    /** Issues of the publications, newest first unless sort asks for ascending or by name. */
    List<JsonObject> issuesOf(List<JsonObject> publications, String sort) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : all("issues")) if (publications.contains(publicationOf(i))) out.add(i);
        sortIssues(out, sort);
        return out;
    }

    static void sortIssues(List<JsonObject> issues, String sort) {
        final String s = sort == null ? "" : sort.toLowerCase(Locale.US);
        final String key = s.contains("name") ? "name" : "publish_date";
        Comparator<JsonObject> c = new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return normDate(str(a, key)).compareTo(normDate(str(b, key)));
            }
        };
        boolean ascending = s.contains("asc") && !s.contains("desc") || key.equals("name") && !s.startsWith("-");
        Collections.sort(issues, ascending ? c : Collections.reverseOrder(c));
    }

    JsonObject latestIssue(JsonObject publication, boolean regularOnly) {
        for (JsonObject i : issuesOf(Collections.singletonList(publication), "desc")) {
            if (!regularOnly || num(i, "classification") == 0) return i;
        }
        return null;
    }

    String coverUrl(JsonObject issue) {
        return base + "media/covers/" + num(issue, "id") + ".png";
    }

    String storyImage(JsonObject story) {
        return base + "media/stories/" + num(story, "id") + ".png";
    }

    /** The story's images: its own ones ("image_count"), else its one picture. */
    List<String> storyImages(JsonObject story) {
        List<String> urls = new ArrayList<>();
        for (int n = 1; n <= num(story, "image_count"); n++) urls.add(base + "media/gallery/" + num(story, "id") + "-" + n + ".png");
        if (urls.isEmpty()) urls.add(storyImage(story));
        return urls;
    }

    JsonObject issueDto(JsonObject issue) {
        return obj("id", num(issue, "id"), "name", str(issue, "name"), "cover_image", coverUrl(issue),
                "classification", num(issue, "classification"));
    }

    JsonObject currency(String code) {
        for (JsonObject c : all("currencies")) if (str(c, "code").equalsIgnoreCase(code)) return pick(c, "code", "name", "symbol");
        throw error(400, "003.400.001", "Unknown currency " + code);
    }

    double rate(String code) {
        return dbl(currencyEntry(code), "rate");
    }

    JsonObject currencyEntry(String code) {
        for (JsonObject c : all("currencies")) if (str(c, "code").equalsIgnoreCase(code)) return c;
        throw error(400, "003.400.001", "Unknown currency " + code);
    }

    /** The price entry converted to the currency (unchanged when it is already in it or none is asked). */
    JsonObject converted(JsonObject price, String currencyCode) {
        if (currencyCode == null || currencyCode.isEmpty() || str(price, "currency").equalsIgnoreCase(currencyCode)) return price;
        JsonObject c = price.deepCopy();
        c.addProperty("currency", str(currencyEntry(currencyCode), "code"));
        c.addProperty("amount", round(dbl(price, "amount") * rate(currencyCode) / rate(str(price, "currency"))));
        return c;
    }

    /** The product's price in the currency: its own entry, else its first entry converted. */
    JsonObject priceIn(JsonObject product, String currencyCode) {
        JsonArray prices = arr(product, "prices");
        if (prices.size() == 0) throw error(404, "003.404.001", "Product " + num(product, "id") + " has no price");
        for (JsonElement e : prices) if (str(e.getAsJsonObject(), "currency").equalsIgnoreCase(currencyCode)) return e.getAsJsonObject();
        return converted(prices.get(0).getAsJsonObject(), currencyCode);
    }

    JsonObject couponFor(JsonObject product, String campaignCode) {
        if (campaignCode == null || campaignCode.isEmpty()) return null;
        for (JsonObject c : all("coupons")) {
            boolean codeMatches = str(c, "campaign_code").equalsIgnoreCase(campaignCode)
                    || str(c, "campaign_short_code").equalsIgnoreCase(campaignCode);
            if (codeMatches && contains(arr(c, "product_ids"), num(product, "id"))) return c;
        }
        return null;
    }

    /** Coupon type 1 takes amount_one percent off; other types take amount_one off. */
    static double discounted(double amount, JsonObject coupon) {
        if (coupon == null) return amount;
        double off = num(coupon, "type") == 1 ? amount * dbl(coupon, "amount_one") / 100.0 : dbl(coupon, "amount_one");
        return round(Math.max(0, amount - off));
    }

    JsonObject priceDto(JsonObject product, String currencyCode, String campaignCode, int platform, int quantity) {
        JsonObject p = priceIn(product, currencyCode);
        JsonObject coupon = couponFor(product, campaignCode);
        double amount = round(dbl(p, "amount") * Math.max(quantity, 1));
        double tax = dbl(p, "tax_rate");
        double after = discounted(amount, coupon);
        JsonObject c = coupon == null ? null : pick(coupon, "id", "name", "type", "amount_one", "amount_two", "campaign_id",
                "campaign_code", "campaign_short_code");
        if (c != null) c.addProperty("price_currency", str(p, "currency"));
        return obj("id", num(p, "id"), "publication_id", num(product, "publication_id"), "product_id", num(product, "id"),
                "product_type", num(product, "type"), "default_product", bool(product, "default") ? 1 : 0,
                "display_price", amount, "tax_inclusive_display_price", round(amount * (1 + tax)),
                "display_price_after_coupon", after, "tax_inclusive_display_price_after_coupon", round(after * (1 + tax)),
                "display_currency", currency(str(p, "currency")), "distribution_platform", platform,
                "tax_rate", p.has("tax_rate") ? tax : null, "coupon", c, "sku", str(p, "sku"));
    }

    JsonObject productDto(JsonObject product) {
        return obj("id", num(product, "id"), "code", str(product, "code"), "name", str(product, "name"),
                "description", str(product, "name"), "type", num(product, "type"), "publication_id", num(product, "publication_id"),
                "issue_id", num(product, "issue_id"), "status", 1, "credits", num(product, "credits"));
    }

    JsonObject issueProduct(JsonObject issue) {
        for (JsonObject p : all("products")) if (num(p, "type") == 1 && num(p, "issue_id") == num(issue, "id")) return p;
        return null;
    }

    JsonArray prices(JsonObject product, String currencyCode, String campaign, int platform) {
        JsonArray a = new JsonArray();
        if (product != null) a.add(priceDto(product, currencyCode, campaign, platform, 1));
        return a;
    }

    JsonObject issue2(JsonObject issue, String currencyCode, String campaign, int platform) {
        JsonObject product = issueProduct(issue);
        JsonObject o = pick(issue, "id", "legacy_issue_id", "name", "description", "type", "binding", "has_pdf", "has_xml");
        o.addProperty("cover_image", coverUrl(issue));
        o.add("product", product == null ? new JsonObject() : productDto(product));
        o.add("prices", prices(product, currencyCode, campaign, platform));
        return o;
    }

    JsonObject publicationDto(JsonObject pub, String currencyCode, String campaign, int platform, int itemsPageSize) {
        JsonArray subs = new JsonArray();
        for (JsonObject p : all("products")) {
            if (num(p, "type") < 2 || num(p, "publication_id") != num(pub, "id")) continue;
            subs.add(obj("product_id", num(p, "id"), "product", productDto(p), "prices", prices(p, currencyCode, campaign, platform),
                    "is_allow_free_trial", bool(p, "free_trial")));
        }
        JsonArray issues = new JsonArray();
        for (JsonObject i : page(issuesOf(Collections.singletonList(pub), "desc"), 1, itemsPageSize)) issues.add(issueDto(i));
        JsonArray cats = new JsonArray();
        for (JsonElement id : arr(pub, "category_ids")) cats.add(pick(need("categories", id.getAsLong(), "Category"), "id", "name"));
        JsonObject latest = latestIssue(pub, false);
        JsonObject o = pick(pub, "id", "name", "description", "frequency", "allow_pdf", "allow_xml");
        for (String k : new String[]{"country", "locale", "publisher"}) o.add(k, obj("name", str(pub, k)));
        o.add("subscriptions", subs);
        o.add("latest_issue", latest == null ? new JsonObject() : issue2(latest, currencyCode, campaign, platform));
        o.add("issues", issues);
        o.add("categories", cats);
        return o;
    }

    JsonObject compactItemForIssue(JsonObject issue) {
        JsonObject pub = publicationOf(issue);
        return obj("id", num(issue, "id"), "type", "issue", "title", str(pub, "name"), "subtitle", str(issue, "name"),
                "image", coverUrl(issue), "action", "view_issue", "action_object_id", String.valueOf(num(issue, "id")),
                "root_id", num(pub, "id"), "root_title", str(pub, "name"));
    }

    JsonObject compactItemForStory(JsonObject story) {
        JsonObject issue = find("issues", num(story, "issue_id"));
        JsonObject pub = publicationOf(issue);
        return obj("id", num(story, "id"), "type", "story", "title", str(story, "title"), "subtitle", str(story, "excerpt"),
                "image", storyImage(story), "action", "view_story", "action_object_id", String.valueOf(num(story, "id")),
                "root_id", num(pub, "id"), "root_title", str(pub, "name"), "parent_id", num(issue, "id"),
                "parent_title", str(issue, "name"));
    }

    /** The items of a storefront list, computed from its banners or its source in data.json. */
    List<JsonObject> listItems(long newsstandId, JsonObject list) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> pubs = publicationsOf(newsstandId);
        String source = str(list, "source");
        for (JsonElement e : arr(list, "banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.remove("color");
            b.addProperty("image", base + "media/banners/" + num(b, "id") + ".png");
            out.add(b);
        }
        if (source.equals("featured_stories")) {
            for (JsonObject s : all("stories")) {
                if (bool(s, "featured") && pubs.contains(publicationOf(find("issues", num(s, "issue_id"))))) out.add(compactItemForStory(s));
            }
            return out;
        }
        List<JsonObject> issues = new ArrayList<>();
        if (source.equals("latest")) {
            for (JsonObject p : pubs) if (latestIssue(p, true) != null) issues.add(latestIssue(p, true));
            sortIssues(issues, "desc");
        } else if (source.equals("special")) {
            for (JsonObject i : issuesOf(pubs, "desc")) if (num(i, "classification") == 1) issues.add(i);
        } else if (source.startsWith("category:")) {
            issues.addAll(categoryIssues(newsstandId, Long.parseLong(source.substring(9))));
        }
        for (JsonObject i : issues) out.add(compactItemForIssue(i));
        return out;
    }

    /** The latest regular issue of each publication of the category, newest first. */
    List<JsonObject> categoryIssues(long newsstandId, long categoryId) {
        need("categories", categoryId, "Category");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : publicationsOf(newsstandId)) {
            JsonObject i = latestIssue(p, true);
            if (i != null && contains(arr(p, "category_ids"), categoryId)) out.add(i);
        }
        sortIssues(out, "desc");
        return out;
    }

    JsonObject compactList(long newsstandId, JsonObject list, int page, int pageSize) {
        JsonObject o = pick(list, "id", "code", "type", "title");
        o.add("items", toArray(page(listItems(newsstandId, list), page, pageSize)));
        return o;
    }

    /** A storefront list by code, or the list of a coupon campaign (the issues it discounts). */
    JsonObject compactListByCode(long newsstandId, String code, String campaignCode, int page, int pageSize) {
        newsstand(newsstandId);
        for (JsonElement e : arr(data.getAsJsonObject("storefront"), "lists")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) return compactList(newsstandId, e.getAsJsonObject(), page, pageSize);
        }
        String campaign = campaignCode == null || campaignCode.isEmpty() ? code : campaignCode;
        for (JsonObject c : all("coupons")) {
            if (!str(c, "campaign_code").equalsIgnoreCase(campaign)) continue;
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject i : issuesOf(publicationsOf(newsstandId), "desc")) {
                JsonObject product = issueProduct(i);
                if (product != null && contains(arr(c, "product_ids"), num(product, "id"))) items.add(compactItemForIssue(i));
            }
            return obj("id", num(c, "campaign_id"), "code", code, "type", "issue", "title", str(c, "name"),
                    "items", toArray(page(items, page, pageSize)));
        }
        throw error(404, "001.404.003", "List " + code + " not found");
    }

    JsonObject storefront(long newsstandId, int itemsPageSize) {
        newsstand(newsstandId);
        JsonObject sf = data.getAsJsonObject("storefront");
        JsonArray lists = new JsonArray();
        for (JsonElement e : arr(sf, "lists")) lists.add(compactList(newsstandId, e.getAsJsonObject(), 1, itemsPageSize));
        return obj("id", num(sf, "id"), "name", str(sf, "name"), "lists", lists);
    }

    JsonObject categoryIssue(JsonObject issue) {
        return obj("id", num(issue, "id"), "name", str(issue, "name"), "cover_image", coverUrl(issue),
                "publication_id", num(issue, "publication_id"));
    }

    JsonObject publicationIssue(JsonObject issue) {
        JsonObject o = categoryIssue(issue);
        o.add("publication", obj("name", str(publicationOf(issue), "name")));
        return o;
    }

    /** Every query word must occur in one of the texts (case-insensitive); an empty query matches nothing. */
    static boolean matches(String query, String... texts) {
        String all = Arrays.toString(texts).toLowerCase(Locale.US);
        String words = query == null ? "" : query.trim().toLowerCase(Locale.US);
        if (words.isEmpty()) return false;
        for (String w : words.split("\\s+")) if (!all.contains(w)) return false;
        return true;
    }

    List<JsonObject> searchPublications(long newsstandId, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : publicationsOf(newsstandId)) {
            StringBuilder cats = new StringBuilder();
            for (JsonElement id : arr(p, "category_ids")) cats.append(' ').append(str(find("categories", id.getAsLong()), "name"));
            if (!matches(q, str(p, "name"), str(p, "description"), str(p, "publisher"), cats.toString())) continue;
            JsonObject latest = latestIssue(p, false);
            out.add(obj("id", num(p, "id"), "name", str(p, "name"), "latest_issue", latest == null ? null : issueDto(latest)));
        }
        return out;
    }

    String storySiteUrl(JsonObject story) {
        return base + "stories/" + num(story, "id");
    }

    /** filter may narrow the search: "publication_id:10" or "issue_id:100" (":" or "="). */
    List<JsonObject> searchStories(long newsstandId, String q, String filter) {
        List<JsonObject> pubs = publicationsOf(newsstandId);
        String[] f = filter == null ? new String[0] : filter.split("[:=]");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : all("stories")) {
            JsonObject issue = find("issues", num(s, "issue_id"));
            JsonObject pub = publicationOf(issue);
            if (!pubs.contains(pub) || !matches(q, str(s, "title"), str(s, "excerpt"), str(s, "body"))) continue;
            if (f.length == 2 && f[0].trim().equals("publication_id") && !f[1].trim().equals(String.valueOf(num(pub, "id")))) continue;
            if (f.length == 2 && f[0].trim().equals("issue_id") && !f[1].trim().equals(String.valueOf(num(issue, "id")))) continue;
            JsonArray images = new JsonArray();
            images.add(obj("image_url", storyImage(s)));
            JsonObject inIssue = issueDto(issue);
            inIssue.addProperty("publication_id", num(pub, "id"));
            out.add(obj("id", String.valueOf(num(s, "id")), "name", str(s, "title"), "issue", inIssue,
                    "site_url", storySiteUrl(s), "image", images));
        }
        return out;
    }

    JsonObject story(long issueId, long storyId) {
        JsonObject s = need("stories", storyId, "Story");
        if (num(s, "issue_id") != issueId) throw error(404, "001.404.004", "Story " + storyId + " is not in issue " + issueId);
        return s;
    }

    JsonObject storyDetail(long newsstandId, long issueId, long storyId) {
        JsonObject issue = issueIn(newsstandId, issueId);
        JsonObject s = story(issueId, storyId);
        return obj("id", num(s, "id"), "name", str(s, "title"), "issue", issueDto(issue), "site_url", storySiteUrl(s));
    }

    List<JsonObject> storiesOf(long issueId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : all("stories")) if (num(s, "issue_id") == issueId) out.add(s);
        return out;
    }

    JsonArray toc(long issueId) {
        need("issues", issueId, "Issue");
        JsonArray a = new JsonArray();
        for (JsonObject s : storiesOf(issueId)) {
            JsonArray images = new JsonArray();
            images.add(obj("image_url", storyImage(s), "portrait", false));
            images.add(obj("image_url", storyImage(s), "portrait", true));
            a.add(obj("id", num(s, "id"), "name", str(s, "title"), "excerpt", str(s, "excerpt"),
                    "reading_time", num(s, "reading_time"), "images", images));
        }
        return a;
    }

    // ---------------------------------------------------------------- users and sessions

    JsonObject user(long id) {
        JsonObject u = users.get(id);
        if (u == null) throw error(404, "002.002.012", "User " + id + " not found");
        return u;
    }

    /** The user the call is about; a session token, when sent, must belong to that user. */
    JsonObject self(long userId) {
        if (caller != null && caller != userId) throw error(403, "002.403.001", "The session belongs to another user");
        return user(userId);
    }

    /** The user named by the session token, or else the one who signed in last (null if none). */
    JsonObject callerOrCurrent() {
        Long id = caller != null ? caller : currentUser;
        return id == null ? null : users.get(id);
    }

    JsonObject userBy(String key, String value) {
        for (JsonObject u : users.values()) if (!value.isEmpty() && str(u, key).equalsIgnoreCase(value)) return u;
        return null;
    }

    JsonObject partnerAccount(String key, String value) {
        for (JsonObject a : all("partner_accounts")) if (!value.isEmpty() && str(a, key).equalsIgnoreCase(value)) return a;
        return null;
    }

    JsonObject newUser(String email, String firstName, String lastName) {
        long id = ++nextUserId;
        JsonObject u = obj("id", id, "email", email, "password", "", "first_name", firstName, "last_name", lastName,
                "created_at", now());
        users.put(id, u);
        return u;
    }

    /** The user as the sign-in calls return it, with a new session token (field "token"). */
    JsonObject signedIn(JsonObject u) {
        String token = randomToken();
        sessions.put(token, num(u, "id"));
        currentUser = num(u, "id");
        JsonObject o = pick(u, "id", "email", "first_name", "last_name", "remote_identifier");
        o.addProperty("token", token);
        return o;
    }

    static void checkPassword(String password) {
        if (password.length() < 6 || password.contains(" ")) {
            throw error(400, "002.400.002", "The password must have at least 6 characters and no spaces");
        }
    }

    /** Creates the account, or completes one a partner, device or social sign-in made without a password. */
    JsonObject signUp(long newsstandId, JsonObject req) {
        newsstand(newsstandId);
        String email = str(req, "email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error(400, "002.400.001", "Invalid email address");
        checkPassword(str(req, "password"));
        JsonObject u = userBy("email", email);
        if (u != null && !str(u, "password").isEmpty()) throw error(409, "002.001.001", "An account with this email already exists");
        if (u == null) u = newUser(email, "", "");
        u.addProperty("password", str(req, "password"));
        if (!str(req, "first_name").isEmpty()) u.addProperty("first_name", str(req, "first_name"));
        u.addProperty("newsstand_id", newsstandId);
        u.addProperty("opt_out", bool(req, "preferences"));
        JsonObject partner = partnerAccount("email", email);
        if (partner != null) u.addProperty("remote_identifier", str(partner, "remote_identifier"));
        return obj("user", signedIn(u));
    }

    JsonObject signIn(JsonObject req) {
        JsonObject u = userBy("email", str(req, "email").trim());
        if (u == null || str(u, "password").isEmpty()) throw error(404, NOT_REGISTERED, "No account with this email");
        if (!str(u, "password").equals(str(req, "password"))) throw error(401, "002.401.001", "Wrong email or password");
        return signedIn(u);
    }

    static String handlerInput(JsonObject req, String key) {
        for (JsonElement e : arr(req, "handler_input")) {
            if (str(e.getAsJsonObject(), "key").equals(key)) return str(e.getAsJsonObject(), "value");
        }
        return "";
    }

    /** Token sign-in: the access token must be a session token this server issued. */
    JsonObject handlerSignIn(JsonObject req) {
        Long id = sessions.get(handlerInput(req, "accessToken"));
        if (id == null) throw error(401, "002.401.002", "Invalid or expired access token");
        return signedIn(user(id));
    }

    /** Finds the user of the social account (handler + its access token), or creates one. */
    JsonObject socialLogin(JsonObject req) {
        String key = str(req, "handler") + ":" + handlerInput(req, "accessToken");
        if (key.startsWith(":") || key.endsWith(":")) throw error(400, "002.400.003", "A handler and an access token are required");
        JsonObject u = userBy("social_key", key);
        if (u == null) newUser("", "", "").addProperty("social_key", key);
        return signedIn(userBy("social_key", key));
    }

    /** The user of the Gigya account, made with the account's email and names read from the Gigya service by UID. */
    JsonObject gigyaSignIn(JsonObject req) {
        String uid = str(req, "uid");
        JsonObject account = gigyaAccounts.get(uid);
        if (account == null || str(req, "uid_signature").isEmpty() || str(req, "signature_timestamp").isEmpty()) {
            throw error(401, "002.401.003", "Unknown Gigya UID, or missing signature or timestamp");
        }
        JsonObject u = userBy("gigya_uid", uid);
        if (u == null) {
            u = newUser(str(account, "email"), str(account, "firstName"), str(account, "lastName"));
            u.addProperty("gigya_uid", uid);
        }
        return signedIn(u);
    }

    // ---------------------------------------------------------------- the Gigya service's accounts API

    /** Gigya's error answer (HTTP 200 with the error's code, its status and message). */
    static JsonObject gigyaError(int code, String message, JsonArray validationErrors) {
        return obj("errorCode", code, "statusCode", code / 1000, "errorMessage", message, "validationErrors", validationErrors);
    }

    JsonObject gigyaAccount(String loginId) {
        for (JsonObject a : gigyaAccounts.values()) if (str(a, "email").equalsIgnoreCase(loginId)) return a;
        return null;
    }

    /** accounts.register: a new account under a new UID, signed in. */
    JsonObject gigyaRegister(JsonObject req) {
        if (gigyaAccount(str(req, "email")) != null) {
            JsonArray exists = new JsonArray();
            exists.add(obj("errorCode", 400003, "message", "email already exists", "fieldName", "email"));
            return gigyaError(400009, "Validation error", exists);
        }
        JsonObject profile = req.has("profile") ? req.getAsJsonObject("profile") : new JsonObject();
        String uid = randomToken();
        gigyaAccounts.put(uid, obj("UID", uid, "email", str(req, "email"), "password", str(req, "password"),
                "firstName", str(profile, "firstName"), "lastName", str(profile, "lastName")));
        return gigyaLogin(obj("loginID", str(req, "email"), "password", str(req, "password")));
    }

    /** accounts.login: the account's UID with a signature and its timestamp. */
    JsonObject gigyaLogin(JsonObject req) {
        JsonObject a = gigyaAccount(str(req, "loginID"));
        if (a == null || !str(a, "password").equals(str(req, "password"))) return gigyaError(403042, "Invalid LoginID", new JsonArray());
        // The UIDSignature here is just 32 random hex characters, unlike Gigya, which returns a
        // Base64 HMAC-SHA1 of the timestamp and UID keyed with the site's secret, so a signature
        // from this stub will not verify against a real key.
        return obj("errorCode", 0, "statusCode", 200, "UID", str(a, "UID"), "UIDSignature", randomToken(),
                "signatureTimestamp", System.currentTimeMillis() / 1000);
    }

    /** accounts.resetPassword: records the reset mail for a known email. */
    JsonObject gigyaResetPassword(JsonObject req) {
        JsonObject a = gigyaAccount(str(req, "loginID"));
        if (a == null) return gigyaError(403047, "Login identifier does not exist", new JsonArray());
        passwordResets.add(obj("gigya_uid", str(a, "UID"), "email", str(a, "email"), "code", randomToken(), "created_at", now()));
        return obj("errorCode", 0, "statusCode", 200);
    }

    /** Checks the partner credentials and links (or creates) the app user of that partner account. */
    JsonObject externalLogin(JsonObject req) {
        JsonObject cred = req.has("credentials") ? req.getAsJsonObject("credentials") : new JsonObject();
        JsonObject account = partnerAccount("email", str(cred, "email"));
        if (account == null || !str(account, "password").equals(str(cred, "password"))
                || !str(account, "external_app_id").equals(str(cred, "external_app_id"))) {
            throw error(401, "002.401.004", "Wrong partner account credentials");
        }
        JsonObject u = userBy("remote_identifier", str(account, "remote_identifier"));
        if (u == null) u = userBy("email", str(account, "email"));
        if (u == null) u = newUser(str(account, "email"), str(account, "first_name"), str(account, "last_name"));
        u.addProperty("remote_identifier", str(account, "remote_identifier"));
        currentUser = num(u, "id");
        return externalResponse(account, u, str(req, "external_handler"), true);
    }

    JsonObject externalResponse(JsonObject account, JsonObject u, String handler, boolean withCallback) {
        String syncId = randomToken();
        if (withCallback) syncs.add(syncId);
        return obj("remote_identifier", str(account, "remote_identifier"), "user_id", String.valueOf(num(u, "id")),
                "external_app_id", str(account, "external_app_id"), "external_handler", handler,
                "callback", withCallback ? "/auth/v1/external-sync/callback/" + syncId : null);
    }

    /** Links the partner account to the user; with a callback the answer names the URL that confirms it. */
    JsonObject externalSync(JsonObject req, boolean withCallback) {
        JsonObject account = partnerAccount("remote_identifier", str(req, "remote_identifier"));
        if (account == null) throw error(404, NOT_REGISTERED, "Unknown partner account");
        JsonObject u = self(num(req, "user_id"));
        JsonObject other = userBy("remote_identifier", str(account, "remote_identifier"));
        if (other != null && other != u) throw error(409, "002.001.002", "The partner account is linked to another user");
        u.addProperty("remote_identifier", str(account, "remote_identifier"));
        return externalResponse(account, u, str(req, "external_handler"), withCallback);
    }

    boolean syncDone(String syncId) {
        return syncs.contains(syncId);
    }

    /** Needs the current password; ends the user's other sessions. */
    JsonObject changePassword(JsonObject req) {
        JsonObject u = userBy("email", str(req, "email"));
        if (u == null || str(u, "password").isEmpty()) throw error(404, NOT_REGISTERED, "No account with this email");
        self(num(u, "id"));
        if (!str(u, "password").equals(str(req, "password"))) throw error(401, "002.401.001", "The current password is wrong");
        checkPassword(str(req, "new_password"));
        u.addProperty("password", str(req, "new_password"));
        sessions.values().removeAll(Collections.singleton(num(u, "id")));
        return signedIn(u);
    }

    /** Records a reset request (the mail a real backend would send) for a registered email. */
    JsonObject forgotPassword(JsonObject req) {
        JsonObject u = userBy("email", str(req, "email"));
        if (u == null || str(u, "password").isEmpty()) throw error(404, NOT_REGISTERED, "No account with this email");
        passwordResets.add(obj("user_id", num(u, "id"), "email", str(u, "email"), "code", randomToken(), "created_at", now()));
        return new JsonObject();
    }

    /** Moves everything the source user owns to the target user. */
    JsonObject mergeUsers(JsonObject req) {
        long source = num(req, "source_user_id");
        long target = num(req, "target_user_id");
        user(source);
        user(target);
        if (caller != null && caller != source && caller != target) throw error(403, "002.403.001", "The session belongs to another user");
        for (List<JsonObject> table : Arrays.asList(entitlements, subscriptions, checkouts, profiles, new ArrayList<>(googleTokens.values()))) {
            for (JsonObject o : table) if (num(o, "user_id") == source) o.addProperty("user_id", target);
        }
        return new JsonObject();
    }

    JsonObject setPreferences(long newsstandId, long userId, JsonObject req) {
        newsstand(newsstandId);
        self(userId).addProperty("locale", str(req, "locale"));
        return new JsonObject();
    }

    /** Registration state of a partner account or email: 1 can sign in, 0 still has to sign up. */
    JsonObject remoteUser(String remoteIdentifier, String email) {
        String key = remoteIdentifier != null ? "remote_identifier" : "email";
        String value = remoteIdentifier != null ? remoteIdentifier : email;
        JsonObject u = userBy(key, value);
        JsonObject account = partnerAccount(key, value);
        if (u == null && account == null) throw error(404, NOT_REGISTERED, "Account not registered");
        return obj("registration_status", u != null && !str(u, "password").isEmpty() ? 1 : 0,
                "email", u != null ? str(u, "email") : str(account, "email"));
    }

    /** Device accounts: users made by udid, looked up by udid (or email). */
    JsonArray accounts(String udidOrEmail) {
        JsonArray a = new JsonArray();
        for (JsonObject u : users.values()) {
            if (!str(u, "udid").isEmpty() && (str(u, "udid").equals(udidOrEmail) || str(u, "email").equalsIgnoreCase(udidOrEmail))) {
                a.add(pick(u, "id", "udid"));
            }
        }
        return a;
    }

    JsonObject createAccount(JsonObject req) {
        String udid = str(req, "udid");
        if (udid.isEmpty()) throw error(400, "002.400.004", "udid is required");
        JsonObject u = userBy("udid", udid);
        if (u == null) {
            u = newUser(str(req, "email"), "", "");
            u.addProperty("udid", udid);
            u.addProperty("device_name", str(req, "device_name"));
        }
        return pick(u, "id", "udid");
    }

    // ---------------------------------------------------------------- commerce

    JsonArray paymentProfiles(long userId) {
        if (caller != null && caller != userId) throw error(403, "002.403.001", "The session belongs to another user");
        JsonArray a = new JsonArray();
        for (JsonObject p : profiles) if (num(p, "user_id") == userId) a.add(p.deepCopy());
        return a;
    }

    /** Stores the payment method of the nonce (one per user: it replaces an older one). */
    JsonObject addPaymentProfile(JsonObject req) {
        JsonObject u = self(num(req, "user_id"));
        String nonce = str(req, "payment_method_nonce");
        if (nonce.isEmpty()) throw error(400, "003.400.002", "A payment method nonce is required");
        if (!usedNonces.add(nonce)) throw error(400, "003.400.003", "The payment method nonce was already used");
        for (int i = profiles.size() - 1; i >= 0; i--) if (num(profiles.get(i), "user_id") == num(u, "id")) profiles.remove(i);
        String kind = nonce.toLowerCase(Locale.US);
        boolean paypal = kind.contains("paypal");
        String digits = nonce.replaceAll("\\D", "");
        String email = str(req, "email").isEmpty() ? str(u, "email") : str(req, "email");
        JsonObject p = obj("id", ++nextId, "user_id", num(u, "id"),
                "provider", paypal ? "PayPal" : cardType(kind),
                "type", paypal ? null : "credit_card",
                "last4", paypal ? "" : digits.length() >= 4 ? digits.substring(digits.length() - 4) : "0000",
                "first_name", str(req, "first_name"), "last_name", str(req, "last_name"), "email", email,
                "email_paypal", paypal ? email : null, "address", str(req, "address"), "city", str(req, "city"),
                "postal_code", str(req, "postal_code"), "country_code", str(req, "country_code"),
                "province_code", str(req, "province_code").isEmpty() ? null : str(req, "province_code"));
        profiles.add(p);
        return p.deepCopy();
    }

    /** The card type the nonce names in its second segment ("tokencc_<type>_<last four>_..." from the Braintree stand-in). */
    static String cardType(String nonce) {
        String[] segments = nonce.split("_");
        String segment = segments.length > 1 ? segments[1] : "";
        for (String t : new String[]{"MasterCard", "American Express", "Discover", "JCB", "Diners"}) {
            if (segment.equals(t.toLowerCase(Locale.US).replace(" ", ""))) return t;
        }
        return "Visa";
    }

    JsonObject deletePaymentProfile(long id) {
        for (JsonObject p : profiles) {
            if (num(p, "id") != id) continue;
            self(num(p, "user_id"));
            profiles.remove(p);
            return new JsonObject();
        }
        throw error(404, "003.404.002", "Payment profile " + id + " not found");
    }

    /** The current user's payment profiles in the country. */
    JsonArray countryMatch(String country) {
        JsonArray a = new JsonArray();
        JsonObject u = callerOrCurrent();
        if (u == null) return a;
        for (JsonElement p : paymentProfiles(num(u, "id"))) {
            if (str(p.getAsJsonObject(), "country_code").equalsIgnoreCase(country)) a.add(p);
        }
        return a;
    }

    JsonObject braintreeToken(long userId) {
        self(userId);
        return obj("token", randomToken());
    }

    JsonArray exchange(String from, String to, int amount) {
        if (amount < 0) throw error(400, "003.400.004", "amount must not be negative");
        JsonArray a = new JsonArray();
        a.add(obj("exchange_rate", rate(to) / rate(from)));
        return a;
    }

    JsonObject product(long id) {
        return need("products", id, "Product");
    }

    /** The product's price entry with this id, in the order's currency. */
    JsonObject orderPrice(JsonObject product, long priceId, String currencyCode) {
        for (JsonElement e : arr(product, "prices")) {
            if (num(e.getAsJsonObject(), "id") == priceId) return converted(e.getAsJsonObject(), currencyCode);
        }
        throw error(400, "003.400.005", "Price " + priceId + " is not a price of product " + num(product, "id"));
    }

    /**
     * A card (Braintree) order, with a coupon per item when promo is true. An order that costs
     * nothing is granted; there is no card processor here, so every charge above zero is declined.
     */
    JsonObject order(JsonObject req, boolean promo) {
        JsonObject order = req.getAsJsonObject("order");
        JsonObject u = self(num(order, "user_id"));
        if (arr(req, "items").size() == 0) throw error(400, "003.400.006", "The order has no items");
        String currencyCode = str(order, "currency_code");
        double total = 0;
        List<JsonObject> bought = new ArrayList<>();
        for (JsonElement e : arr(req, "items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = product(num(item, "product_id"));
            JsonObject price = orderPrice(product, num(item, "price_id"), currencyCode);
            currencyCode = str(price, "currency");
            JsonObject coupon = promo ? find("coupons", num(item, "coupon_id")) : null;
            if (promo && (coupon == null || !contains(arr(coupon, "product_ids"), num(product, "id")))) {
                throw error(400, "003.400.007", "The coupon does not apply to product " + num(product, "id"));
            }
            total += discounted(dbl(price, "amount"), coupon) * (1 + dbl(price, "tax_rate"));
            bought.add(product);
        }
        total = round(total);
        if (total > 0) {
            if (!"braintree".equals(str(order, "payment_handler"))) throw error(400, "003.400.008", "Unknown payment handler");
            if (paymentProfiles(num(u, "id")).size() == 0) throw error(400, "003.400.009", "The user has no payment profile");
            throw error(402, "003.402.001", "Your card was declined");
        }
        return completeOrder(u, bought, total, currencyCode, str(order, "payment_handler"), new ArrayList<JsonObject>());
    }

    /**
     * A Google Play order: the purchase must be for this app, name the SKU of the ordered price (or,
     * when the app sent no item, of some product) and carry a token no other user has used.
     */
    JsonObject googleOrder(JsonObject req) {
        JsonObject order = req.getAsJsonObject("order");
        JsonObject u = self(num(order, "user_id"));
        JsonElement gp = req.get("google_purchase");
        if (gp == null || !gp.isJsonObject()) throw error(400, "003.400.010", "The Google purchase is missing");
        JsonObject purchase = gp.getAsJsonObject();
        String sku = str(purchase, "product_id");
        String token = str(purchase, "transacted_token");
        if (token.isEmpty()) throw error(400, "003.400.011", "The purchase token is missing");
        if (!str(purchase, "package_name").equals(str(data.getAsJsonObject("project"), "package_name"))) {
            throw error(400, "003.400.012", "The purchase belongs to another app");
        }
        JsonObject known = googleTokens.get(token);
        if (known != null && num(known, "user_id") != num(u, "id")) throw error(409, "003.409.001", "The purchase token was already used");
        List<JsonObject> bought = new ArrayList<>();
        String currencyCode = str(order, "currency_code");
        double total = 0;
        for (JsonElement e : arr(req, "items")) {
            JsonObject item = e.getAsJsonObject();
            if (num(item, "product_id") == 0 && num(item, "price_id") == 0) continue;
            JsonObject product = product(num(item, "product_id"));
            JsonObject price = orderPrice(product, num(item, "price_id"), currencyCode);
            if (!str(price, "sku").equals(sku)) throw error(400, "003.400.013", "The purchase is for another product");
            currencyCode = str(price, "currency");
            total += dbl(price, "amount");
            bought.add(product);
        }
        if (bought.isEmpty()) {
            JsonObject product = productBySku(sku);
            if (product == null) throw error(400, "003.400.013", "No product has the SKU " + sku);
            JsonObject price = priceIn(product, currencyCode);
            currencyCode = str(price, "currency");
            total = dbl(price, "amount");
            bought.add(product);
        }
        List<JsonObject> grants = new ArrayList<>();
        JsonObject answer = completeOrder(u, bought, round(total), currencyCode, "google_play", grants);
        JsonObject record = obj("sku", sku, "user_id", num(u, "id"), "grants", toArray(grants));
        googleTokens.put(token, record);
        return answer;
    }

    JsonObject productBySku(String sku) {
        for (JsonObject p : all("products")) {
            for (JsonElement e : arr(p, "prices")) if (str(e.getAsJsonObject(), "sku").equals(sku)) return p;
        }
        return null;
    }

    /**
     * Grants again the purchases whose tokens an earlier Google order verified; a purchase restored
     * by another user moves to that user (the former owner's access is revoked: status 2).
     */
    JsonArray restoreGoogle(JsonObject req) {
        JsonObject u = self(num(req, "user_id"));
        JsonArray restored = new JsonArray();
        for (JsonElement e : arr(req, "items")) {
            String token = str(e.getAsJsonObject(), "transacted_token");
            JsonObject known = googleTokens.get(token);
            if (known == null || !str(known, "sku").equals(str(e.getAsJsonObject(), "product_id"))) continue;
            JsonArray grants = arr(known, "grants");
            if (num(known, "user_id") != num(u, "id")) {
                for (JsonElement g : grants) revoke(num(g.getAsJsonObject(), "id"));
                grants = new JsonArray();
            }
            grants.add(grant(u, productBySku(str(known, "sku")), "google_play"));
            known.add("grants", grants);
            known.addProperty("user_id", num(u, "id"));
            restored.add(obj("product_id", str(known, "sku"), "transacted_token", token));
        }
        return restored;
    }

    void revoke(long grantId) {
        for (List<JsonObject> table : Arrays.asList(entitlements, subscriptions)) {
            for (JsonObject o : table) if (num(o, "id") == grantId) o.addProperty("status", 2);
        }
    }

    JsonObject completeOrder(JsonObject u, List<JsonObject> bought, double total, String currencyCode, String handler,
                             List<JsonObject> grants) {
        for (JsonObject product : bought) grants.add(grant(u, product, handler));
        if (currencyCode.isEmpty()) currencyCode = "USD";
        orders.add(obj("id", ++nextId, "user_id", num(u, "id"), "total", total, "currency", currencyCode));
        return obj("total", total, "currency", currency(currencyCode));
    }

    /** A single issue becomes an entitlement; a subscription covers issues from the latest one on. */
    JsonObject grant(JsonObject u, JsonObject product, String handler) {
        long userId = num(u, "id");
        if (num(product, "type") == 1) {
            for (JsonObject e : entitlements) {
                if (num(e, "user_id") == userId && num(e, "issue_id") == num(product, "issue_id") && num(e, "status") == 1) return e;
            }
            JsonObject e = obj("id", ++nextId, "user_id", userId, "issue_id", num(product, "issue_id"), "status", 1,
                    "access_type", "purchase", "added_at", now());
            entitlements.add(e);
            return e;
        }
        JsonObject pub = need("publications", num(product, "publication_id"), "Publication");
        JsonObject latest = latestIssue(pub, true);
        JsonObject s = obj("id", ++nextId, "user_id", userId, "product_id", num(product, "id"), "publication_id", num(pub, "id"),
                "type", num(product, "type"), "status", 1, "auto_renewable", bool(product, "auto_renewable"), "channel", handler,
                "from_date", latest == null ? now() : normDate(str(latest, "publish_date")), "added_at", now());
        subscriptions.add(s);
        return s;
    }

    // ---------------------------------------------------------------- entitlements and library

    boolean hasEntitlement(long userId, long issueId) {
        for (JsonObject e : entitlements) if (num(e, "user_id") == userId && num(e, "issue_id") == issueId && num(e, "status") == 1) return true;
        return false;
    }

    /** An active standard subscription of the issue's publication that started at or before the issue. */
    JsonObject coveringSubscription(long userId, JsonObject issue) {
        for (JsonObject s : subscriptions) {
            if (num(s, "user_id") != userId || num(s, "status") != 1 || num(s, "type") == 4) continue;
            if (num(s, "publication_id") == num(issue, "publication_id")
                    && normDate(str(issue, "publish_date")).compareTo(str(s, "from_date")) >= 0) return s;
        }
        return null;
    }

    /** Active all-you-can-read (type 4) subscriptions of the user to the publication. */
    List<JsonObject> aycrSubscriptions(long userId, long publicationId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : subscriptions) {
            if (num(s, "user_id") == userId && num(s, "type") == 4 && num(s, "status") == 1 && num(s, "publication_id") == publicationId) out.add(s);
        }
        return out;
    }

    JsonObject activeCheckout(long userId, long issueId) {
        for (JsonObject c : checkouts) if (num(c, "user_id") == userId && num(c, "issue_id") == issueId && num(c, "status") == 1) return c;
        return null;
    }

    boolean mayRead(long userId, JsonObject issue) {
        return hasEntitlement(userId, num(issue, "id")) || coveringSubscription(userId, issue) != null
                || activeCheckout(userId, num(issue, "id")) != null;
    }

    JsonObject verification(long userId, long issueId) {
        self(userId);
        JsonObject issue = need("issues", issueId, "Issue");
        boolean checkedOut = activeCheckout(userId, issueId) != null;
        boolean allowed = mayRead(userId, issue);
        return obj("is_allow", allowed, "is_checked_out", checkedOut,
                "access_type", checkedOut ? "checkout" : allowed ? "entitlement" : null,
                "access_validations", accessValidations(userId, issueId));
    }

    JsonArray accessValidations(long userId, long issueId) {
        JsonObject issue = need("issues", issueId, "Issue");
        JsonArray a = new JsonArray();
        for (JsonObject s : aycrSubscriptions(userId, num(issue, "publication_id"))) a.add(obj("status", "active", "subscription_id", num(s, "id")));
        return a;
    }

    /** The user's active all-you-can-read subscriptions, any publication. */
    JsonArray accessValidation(long userId) {
        self(userId);
        JsonArray a = new JsonArray();
        for (JsonObject s : subscriptions) {
            if (num(s, "user_id") == userId && num(s, "type") == 4 && num(s, "status") == 1) a.add(obj("status", "active", "subscription_id", num(s, "id")));
        }
        return a;
    }

    /** Status 1 checks the issue out (needs an active all-you-can-read subscription), 0 returns it. */
    JsonObject checkout(JsonObject req) {
        long userId = num(req, "user_id");
        self(userId);
        JsonObject issue = need("issues", num(req, "issue_id"), "Issue");
        JsonObject current = activeCheckout(userId, num(issue, "id"));
        if (num(req, "status") == 1 && current == null) {
            if (aycrSubscriptions(userId, num(issue, "publication_id")).isEmpty()) {
                throw error(403, "004.403.001", "No active subscription lets this issue be checked out");
            }
            current = obj("id", ++nextId, "user_id", userId, "issue_id", num(issue, "id"), "project_id", num(req, "project_id"),
                    "added_at", now());
            checkouts.add(current);
        }
        if (current != null) current.addProperty("status", num(req, "status") == 1 ? 1 : 0);
        return obj("project_id", num(req, "project_id"), "user_id", userId, "publication_id", String.valueOf(num(issue, "publication_id")),
                "issue_id", num(issue, "id"), "status", current == null ? 0 : num(current, "status"));
    }

    /**
     * Subscriptions of the user (else of the caller or last signed-in user) narrowed by the filters
     * given: bundle (publication or product id), issue (its publication; an unknown issue matches
     * nothing), status (> 0), auto-renewal, and active (1) or not.
     */
    JsonArray userSubscriptions(Long userId, Long bundleId, Long issueId, int status, Boolean autoRenewable, Integer active) {
        JsonObject u = userId != null ? self(userId) : callerOrCurrent();
        JsonObject issue = issueId == null ? null : find("issues", issueId);
        JsonArray a = new JsonArray();
        if (u == null || issueId != null && issue == null) return a;
        for (JsonObject s : subscriptions) {
            if (num(s, "user_id") != num(u, "id")) continue;
            if (bundleId != null && bundleId > 0 && num(s, "publication_id") != bundleId && num(s, "product_id") != bundleId) continue;
            if (issue != null && num(s, "publication_id") != num(issue, "publication_id")) continue;
            if (status > 0 && num(s, "status") != status) continue;
            if (autoRenewable != null && bool(s, "auto_renewable") != autoRenewable) continue;
            if (active != null && (num(s, "status") == 1) != (active == 1)) continue;
            a.add(pick(s, "id", "status", "product_id", "publication_id", "type", "auto_renewable", "added_at"));
        }
        return a;
    }

    /**
     * The user's issues in the newsstand: bought ones, ones a subscription covers and checked-out
     * ones, changed since fromDate ("yyyy-MM-dd HH:mm:ss", UTC), by entitlement status when > 0.
     */
    JsonArray library(long newsstandId, long userId, int page, String sort, int pageSize, String fromDate, int status) {
        List<JsonObject> pubs = publicationsOf(newsstandId);
        self(userId);
        Map<Long, JsonObject> byIssue = new LinkedHashMap<>();
        for (JsonObject e : entitlements) if (num(e, "user_id") == userId) byIssue.put(num(e, "issue_id"), e);
        for (JsonObject i : all("issues")) {
            JsonObject s = byIssue.containsKey(num(i, "id")) ? null : coveringSubscription(userId, i);
            if (s != null) {
                byIssue.put(num(i, "id"), obj("id", num(s, "id") * 1000 + num(i, "id"), "issue_id", num(i, "id"), "status", 1,
                        "access_type", "subscription", "added_at", str(s, "added_at")));
            }
        }
        for (JsonObject c : checkouts) {
            if (num(c, "user_id") != userId || byIssue.containsKey(num(c, "issue_id"))) continue;
            byIssue.put(num(c, "issue_id"), obj("id", num(c, "id"), "issue_id", num(c, "issue_id"),
                    "status", num(c, "status") == 1 ? 1 : 3, "access_type", "checkout", "added_at", str(c, "added_at"), "checkout", c));
        }
        String from = fromDate == null ? "" : normDate(fromDate);
        List<JsonObject> issues = new ArrayList<>();
        for (JsonObject e : byIssue.values()) {
            JsonObject issue = find("issues", num(e, "issue_id"));
            if (!pubs.contains(publicationOf(issue)) || str(e, "added_at").compareTo(from) < 0) continue;
            if (status <= 0 || num(e, "status") == status) issues.add(issue);
        }
        sortIssues(issues, sort);
        JsonArray a = new JsonArray();
        for (JsonObject issue : page(issues, page, pageSize)) a.add(libraryIssue(issue, byIssue.get(num(issue, "id"))));
        return a;
    }

    JsonObject libraryIssue(JsonObject issue, JsonObject ent) {
        JsonObject checkout = ent.has("checkout") ? ent.getAsJsonObject("checkout") : null;
        JsonObject o = pick(issue, "id", "legacy_issue_id", "name", "cover_date", "publish_date", "has_pdf", "has_xml");
        o.addProperty("cover_image", coverUrl(issue));
        o.addProperty("is_right_to_left", num(issue, "binding") == 1);
        o.addProperty("is_checkout", checkout != null);
        o.add("publication", pick(publicationOf(issue), "id", "name", "allow_pdf", "allow_xml"));
        o.add("entitlement", pick(ent, "id", "status", "access_type", "added_at"));
        if (checkout != null) o.add("checkout", obj("id", num(checkout, "id"), "is_checked_out", num(checkout, "status") == 1));
        return o;
    }

    // ---------------------------------------------------------------- reader SDK

    JsonObject issueDetails(long newsstandId, long issueId) {
        JsonObject issue = issueIn(newsstandId, issueId);
        JsonObject pub = publicationOf(issue);
        return obj("id", num(issue, "id"), "publicationId", num(pub, "id"), "legacyIssueId", num(issue, "legacy_issue_id"),
                "name", str(issue, "name"), "coverImage", coverUrl(issue),
                "publishDate", normDate(str(issue, "publish_date")).replace(' ', 'T') + "Z",
                "hasPdf", bool(issue, "has_pdf"), "hasXml", bool(issue, "has_xml"), "binding", num(issue, "binding"),
                "publication", obj("name", str(pub, "name"), "allowPdf", bool(pub, "allow_pdf"), "allowXml", bool(pub, "allow_xml")));
    }

    /**
     * The content of an issue. When the user may read it, its file urls carry a download key for
     * this user and issue; otherwise (only when entitled is false) they carry none and answer 403.
     */
    JsonObject issueContent(long newsstandId, long issueId, String userId, boolean entitled) {
        JsonObject issue = issueIn(newsstandId, issueId);
        JsonObject pub = publicationOf(issue);
        long uid = userId == null || !userId.matches("\\d+") ? 0 : Long.parseLong(userId);
        boolean allowed = users.containsKey(uid) && (caller == null || caller == uid) && mayRead(uid, issue);
        if (entitled && !allowed) throw error(403, "004.403.002", "The user may not read this issue");
        String key = "";
        if (allowed) {
            String k = randomToken();
            downloadKeys.put(k, new long[]{uid, issueId});
            key = "?key=" + k;
        }
        String media = base + "media/issues/" + issueId;
        JsonObject o = new JsonObject();
        if (bool(issue, "has_pdf") && bool(pub, "allow_pdf")) {
            JsonArray pages = new JsonArray();
            for (int i = 0; i < num(issue, "page_count"); i++) {
                pages.add(obj("id", issueId * 1000 + i, "index", i, "src", media + "/pages/" + i + ".pdf" + key,
                        "thumbnail", media + "/pages/" + i + ".png" + key, "folioNumber", String.valueOf(i + 1)));
            }
            o.add("pages", pages);
        }
        List<JsonObject> stories = storiesOf(issueId);
        if (bool(issue, "has_xml") && bool(pub, "allow_xml") && !stories.isEmpty()) {
            JsonArray a = new JsonArray();
            Set<Long> sectionIds = new HashSet<>();
            for (JsonObject s : stories) {
                JsonArray images = new JsonArray();
                for (String url : storyImages(s)) images.add(obj("url", url, "portrait", false));
                a.add(obj("id", num(s, "id"), "index", a.size(), "title", str(s, "title"), "sectionId", num(s, "section_id"),
                        "html", media + "/stories/" + num(s, "id") + ".html" + key, "thumbnail", storyImage(s),
                        "pages", arr(s, "pages"), "images", images));
                sectionIds.add(num(s, "section_id"));
            }
            JsonArray sections = new JsonArray();
            for (JsonObject sec : all("sections")) if (sectionIds.contains(num(sec, "id"))) sections.add(pick(sec, "id", "name"));
            JsonArray ads = new JsonArray();
            for (JsonObject ad : all("ads")) {
                if (num(ad, "issue_id") != issueId) continue;
                ads.add(obj("id", num(ad, "id"), "storyId", num(ad, "story_id"), "index", num(ad, "index"),
                        "image", base + "media/ads/" + num(ad, "id") + ".png", "url", str(ad, "url")));
            }
            o.add("stories", a);
            o.add("sections", sections);
            o.add("ads", ads);
        }
        return o;
    }

    /** Whether the download key lets its holder fetch files of this issue. */
    boolean keyAllows(String key, long issueId) {
        long[] k = key == null ? null : downloadKeys.get(key);
        return k != null && k[1] == issueId;
    }

    /** The preview of an article: its excerpt and first paragraph. */
    JsonObject articleInformation(long issueId, long articleId) {
        JsonObject s = story(issueId, articleId);
        JsonObject issue = find("issues", issueId);
        JsonObject pub = publicationOf(issue);
        String body = str(s, "body");
        int end = body.indexOf("</p>");
        JsonArray hits = new JsonArray();
        hits.add(obj("articleId", num(s, "id"), "issueId", issueId, "publicationId", num(pub, "id"), "title", str(s, "title"),
                "issueName", str(issue, "name"), "publicationName", str(pub, "name"), "coverImage", coverUrl(issue),
                "body", "<p>" + str(s, "excerpt") + "</p>" + (end < 0 ? "" : body.substring(0, end + 4))));
        return obj("hits", hits);
    }

    /** A featured story is free to read: it comes whole, with its issue and publication. */
    JsonObject featuredStory(long issueId, long storyId) {
        JsonObject s = story(issueId, storyId);
        if (!bool(s, "featured")) throw error(404, "001.404.005", "Story " + storyId + " is not featured");
        JsonObject issue = find("issues", issueId);
        JsonObject pub = publicationOf(issue);
        JsonObject p = obj("id", num(pub, "id"), "catalogPublicationId", num(pub, "id"), "name", str(pub, "name"));
        JsonObject i = obj("id", issueId, "catalogIssueId", issueId, "name", str(issue, "name"), "coverImage", coverUrl(issue),
                "publication", p);
        return obj("id", num(s, "id"), "title", str(s, "title"), "body", str(s, "body"), "issue", i);
    }

    /** Merges the posted bookmarks into the stored ones by fingerprint and returns the result. */
    JsonObject syncBookmarks(long userId, JsonObject req) {
        self(userId);
        JsonObject stored = bookmarks.get(userId);
        if (stored == null) bookmarks.put(userId, stored = obj("storyBookmarks", new JsonArray(), "pdfBookmarks", new JsonArray()));
        for (String kind : new String[]{"storyBookmarks", "pdfBookmarks"}) {
            Map<String, JsonObject> merged = new LinkedHashMap<>();
            for (JsonElement e : arr(stored, kind)) merged.put(str(e.getAsJsonObject(), "fingerprint"), e.getAsJsonObject());
            for (JsonElement e : arr(req, kind)) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("ownerId", userId);
                merged.put(str(b, "fingerprint").isEmpty() ? randomToken() : str(b, "fingerprint"), b);
            }
            stored.add(kind, toArray(new ArrayList<>(merged.values())));
        }
        return stored.deepCopy();
    }
}
