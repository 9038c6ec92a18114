// Stand-in for the app's backend, for tests and the start command: an HTTP server answering the
// calls of the app's Retrofit interfaces (common/data/webservice/configuration/api/*.kt) and of
// the reader SDK (sdk/data/webservice/CalnovoApi.kt), from data.json plus in-memory state (Store).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Start with {@link #start(int)} (or main, port 8088 or args[0]); {@link #reset()} forgets what
 * the app posted; {@link #stop()} ends it. Answers use the Zenith envelope
 * {"status":true,"data":...} or, on failure, a non-2xx status with
 * {"status":false,"error":{"code","message"}}. A request may carry the session token the sign-in
 * answers hand out (field "token") as "Authorization: Bearer ...", "X-Session-Token" or a
 * token/access_token query parameter: an unknown token gets 401, and user calls then only accept
 * that user. Calls that name no user act for the token's user, else for the user who signed in last.
 */
public final class BackendServer {

    private static final Map<Integer, BackendServer> RUNNING = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private boolean log = Boolean.getBoolean("backend.log");

    /** A request as the handlers see it. */
    static final class Req {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        HttpExchange exchange;

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        int qi(String name, int fallback) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return fallback;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw Store.error(400, "001.400.001", "Query parameter " + name + " must be a number");
            }
        }

        /** The number in the query parameter, or null when it is absent or empty. */
        Long ql(String name) {
            return q(name).isEmpty() ? null : (long) qi(name, 0);
        }

        long p(String name) {
            try {
                return Long.parseLong(path.get(name));
            } catch (NumberFormatException e) {
                throw Store.error(400, "001.400.002", "Path parameter " + name + " must be a number");
            }
        }
    }

    /** What a handler answers: an enveloped payload, a bare JSON body or file bytes. */
    static final class Answer {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;

        static Answer json(int status, JsonElement body) {
            Answer a = new Answer();
            a.status = status;
            a.bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            return a;
        }

        static Answer file(String type, byte[] bytes) {
            Answer a = new Answer();
            a.type = type;
            a.bytes = bytes;
            return a;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuilder sb = new StringBuilder(Pattern.quote("/"));
            int last = 0;
            while (m.find()) {
                names.add(m.group(1));
                sb.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+?)");
                last = m.end();
            }
            sb.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(sb.toString());
        }
    }

    private BackendServer(int port, JsonObject data) throws IOException {
        store = new Store(data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        defineRoutes();
        server.start();
    }

    /** Starts the server on the port, or returns the one already running there. */
    public static synchronized BackendServer start(int port) {
        BackendServer running = RUNNING.get(port);
        if (running != null) return running;
        try {
            BackendServer s = new BackendServer(port, loadData());
            RUNNING.put(s.port(), s);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        synchronized (BackendServer.class) {
            RUNNING.remove(port());
        }
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * A publication as the running stand-in's catalogue has it, for the recommendation stand-in: "title", and
     * "latestIssueId", "subtitle" (its name) and "imageUrl" (its cover) of the given issue, or of the latest regular
     * one when issueId is not one of the publication's; null when no stand-in runs or the publication is unknown.
     */
    public static Map<String, String> catalogueItem(long publicationId, long issueId) {
        BackendServer server;
        synchronized (BackendServer.class) {
            if (RUNNING.isEmpty()) return null;
            server = RUNNING.values().iterator().next();
        }
        Store s = server.store;
        synchronized (s) {
            JsonObject pub = s.find("publications", publicationId);
            if (pub == null) return null;
            JsonObject issue = s.find("issues", issueId);
            if (issue == null || Store.num(issue, "publication_id") != publicationId) issue = s.latestIssue(pub, true);
            Map<String, String> item = new HashMap<>();
            item.put("title", Store.str(pub, "name"));
            if (issue != null) {
                item.put("latestIssueId", String.valueOf(Store.num(issue, "id")));
                item.put("subtitle", Store.str(issue, "name"));
                item.put("imageUrl", s.coverUrl(issue));
            }
            return item;
        }
    }

    /** Forgets users, sessions, orders, entitlements and everything else the app posted. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        s.log = true;
        System.out.println("Backend stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    /**
     * data.json: -Dbackend.data, else stubs/backend/data.json found from the working directory up,
     * else from the compiled classes' directory up, else data.json beside the class on the classpath.
     */
    public static JsonObject loadData() throws IOException {
        String property = System.getProperty("backend.data");
        File file = property != null ? new File(property) : null;
        File classes;
        try {
            classes = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            classes = null;
        }
        for (File start : new File[]{new File("").getAbsoluteFile(), classes}) {
            for (File dir = start; file == null && dir != null; dir = dir.getParentFile()) {
                File candidate = new File(dir, "stubs/backend/data.json");
                if (candidate.isFile()) file = candidate;
            }
        }
        InputStream in = file != null ? Files.newInputStream(file.toPath()) : BackendServer.class.getResourceAsStream("data.json");
        if (in == null) throw new IOException("stubs/backend/data.json not found (set -Dbackend.data)");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- routes

    private void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private void defineRoutes() {
        final Store s = store;
        // AuthenticationApi
        route("POST", "auth/v1/sign-in", r -> s.signIn(r.body));
        route("POST", "auth/v1/handler-sign-in", r -> s.handlerSignIn(r.body));
        route("POST", "auth/v1/social-login", r -> s.socialLogin(r.body));
        route("POST", "auth/v1/external-login", r -> s.externalLogin(r.body));
        route("PUT", "auth/v1/password", r -> s.changePassword(r.body));
        route("POST", "auth/v1/password/forgot", r -> s.forgotPassword(r.body));
        route("POST", "auth/v1/users/merge", r -> s.mergeUsers(r.body));
        route("POST", "auth/v1/external-sync/trigger", r -> Answer.json(202, s.externalSync(r.body, true)));
        route("GET", "auth/v1/external-sync/callback/{syncId}", r -> s.syncDone(r.path.get("syncId"))
                ? Answer.json(200, new JsonObject()) : Answer.json(404, new JsonObject()));
        route("GET", "auth/v1/cydenex/{cydenexId}/remote-users/{userId}", r -> {
            s.newsstand(r.p("cydenexId"));
            return s.remoteUser(r.path.get("userId"), null);
        });
        route("PUT", "auth/v1/cydenex/{cydenexId}/users/{userId}/preferences",
                r -> s.setPreferences(r.p("cydenexId"), r.p("userId"), r.body));
        route("GET", "auth/v1/accounts", r -> s.accounts(r.q("email")));
        route("POST", "auth/v1/accounts", r -> s.createAccount(r.body));
        // GigyaAuthenticationApi
        route("POST", "auth/v1/gigya/sign-in", r -> s.gigyaSignIn(r.body));
        // The Gigya service's accounts API, which the Gigya stand-in calls as the SDK calls Gigya's servers
        route("POST", "gigya/accounts.register", r -> Answer.json(200, s.gigyaRegister(r.body)));
        route("POST", "gigya/accounts.login", r -> Answer.json(200, s.gigyaLogin(r.body)));
        route("POST", "gigya/accounts.resetPassword", r -> Answer.json(200, s.gigyaResetPassword(r.body)));
        // CatalogApi: brands are publications
        route("GET", "catalog/v1/brands/{brandId}/country-restrictions/{type}", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement c : Store.arr(s.need("publications", r.p("brandId"), "Publication"), "restricted_countries")) {
                if (c.getAsString().equalsIgnoreCase(r.q("country"))) a.add(Store.obj("country", Store.obj("code", c.getAsString())));
            }
            return a;
        });
        // CommerceApi
        route("POST", "commerce/v1/payment-profiles", r -> s.addPaymentProfile(r.body));
        route("DELETE", "commerce/v1/payment-profiles/{paymentProfileId}", r -> s.deletePaymentProfile(r.p("paymentProfileId")));
        route("GET", "commerce/v1/users/{userId}/payment-profiles", r -> s.paymentProfiles(r.p("userId")));
        route("GET", "commerce/v1/users/{userId}/braintree-token", r -> s.braintreeToken(r.p("userId")));
        route("GET", "commerce/v1/exchange", r -> s.exchange(r.q("from"), r.q("to"), r.qi("amount", 0)));
        route("POST", "commerce/v1/orders", r -> s.order(r.body, false));
        route("POST", "commerce/v1/orders/promo", r -> s.order(r.body, true));
        route("POST", "commerce/v1/orders/google-iap", r -> s.googleOrder(r.body));
        route("POST", "commerce/v1/orders/google-iap/restore", r -> s.restoreGoogle(r.body));
        // EntitlementApi
        route("GET", "entitlement/v1/users/{userId}/access", r -> s.accessValidation(r.p("userId")));
        route("POST", "entitlement/v1/checkout", r -> s.checkout(r.body));
        route("GET", "entitlement/v1/users/{userId}/issues/{issueId}/verification",
                r -> s.verification(r.p("userId"), r.p("issueId")));
        // FulfillmentApi
        route("GET", "fulfillment/v1/subscriptions", r -> Store.toArray(Store.page(toList(s.userSubscriptions(null,
                r.ql("bundle_id"), null, r.qi("status", 0), null, null)), r.qi("page", 1), r.qi("page_size", r.qi("limit", 0)))));
        // Reads user_id, publication_id, issue_id and status as named; the app's issue validation sends its user id as
        // issue_id and the publication id as status here.
        route("GET", "fulfillment/v1/subscriptions/validation", r -> s.userSubscriptions(r.ql("user_id"), r.ql("publication_id"),
                r.ql("issue_id"), r.qi("status", 0), null, null));
        route("GET", "fulfillment/v1/issues/{issueId}/subscriptions", r -> s.userSubscriptions(null, null, r.p("issueId"), 0,
                r.ql("auto_renewable") == null ? null : r.ql("auto_renewable") == 1, r.query.containsKey("active") ? r.qi("active", 0) : null));
        route("GET", "fulfillment/v1/bundles/{bundleId}/subscriptions", r -> s.userSubscriptions(null, r.p("bundleId"), null, 0,
                r.ql("auto_renewable") == null ? null : r.ql("auto_renewable") == 1, r.query.containsKey("active") ? r.qi("active", 0) : null));
        // WhiteWalkerApi
        route("POST", "white-walker/v1/external-sync", r -> s.externalSync(r.body, false));
        // LatestNewsApi (its url comes from the latest_news_url resource; this is where it can point)
        route("GET", "news/v1/latest", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject news : Store.page(s.all("latest_news"), 1, r.qi("page_size", 0))) {
                JsonObject o = Store.pick(news, "title", "category", "url", "author", "modification_date");
                o.add("image", Store.obj("source", s.base + "media/news/" + items.size() + ".png"));
                items.add(o);
            }
            return Answer.json(200, Store.obj("items", items));
        });
        // NewsstandsApi
        route("GET", "cydenex/v1/newsstands", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject n : Store.page(s.all("newsstands"), 1, r.qi("page_size", 0))) {
                if (Store.num(n, "project_id") != r.qi("project_id", (int) Store.num(n, "project_id"))) continue;
                if (r.query.containsKey("q") && !Store.matches(r.q("q"), Store.str(n, "name"), Store.str(n, "country"), Store.str(n, "locale_code"))) continue;
                a.add(newsstandDto(n));
            }
            return a;
        });
        route("GET", "cydenex/v1/projects/{projectId}/configuration", r -> {
            JsonObject project = project(s, r.p("projectId"));
            JsonArray consent = new JsonArray();
            for (JsonElement c : Store.arr(project, "countries_requiring_consent")) consent.add(Store.obj("country_code", c.getAsString()));
            return Store.obj("countries_requiring_consent", consent,
                    "countries_default_currencies", Store.arr(project, "countries_default_currencies"));
        });
        route("GET", "cydenex/v1/projects/{projectId}/newsstand", r -> {
            JsonObject fallback = null;
            for (JsonObject n : s.all("newsstands")) {
                if (Store.num(n, "project_id") != r.p("projectId")) continue;
                if (Store.str(n, "country").equalsIgnoreCase(r.q("country"))) return newsstandDto(n);
                if (Store.bool(n, "default")) fallback = n;
            }
            if (fallback == null) throw Store.error(404, "001.404.006", "No newsstand for project " + r.p("projectId"));
            return newsstandDto(fallback);
        });
        route("GET", "cydenex/v1/projects/{projectId}/country-match", r -> {
            project(s, r.p("projectId"));
            return s.countryMatch(r.q("country"));
        });
        route("GET", "cydenex/v1/{cydenexId}/storefront", r -> s.storefront(r.p("cydenexId"), r.qi("items_page_size", 0)));
        route("GET", "cydenex/v1/{cydenexId}/compact-lists/{listCode}", r -> s.compactListByCode(r.p("cydenexId"),
                r.path.get("listCode"), r.q("campaign_code"), r.qi("page", 1), r.qi("page_size", 0)));
        route("GET", "cydenex/v1/{cydenexId}/categories", r -> {
            s.newsstand(r.p("cydenexId"));
            List<JsonObject> cats = new ArrayList<>();
            for (JsonObject c : s.all("categories")) if (!s.categoryIssues(r.p("cydenexId"), Store.num(c, "id")).isEmpty()) cats.add(c);
            if (r.q("sort").toLowerCase(Locale.US).contains("name")) cats.sort((a, b) -> Store.str(a, "name").compareTo(Store.str(b, "name")));
            return Store.toArray(Store.page(cats, 1, r.qi("page_size", 0)));
        });
        route("GET", "cydenex/v1/{cydenexId}/categories/{issueListId}/issues", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject i : Store.page(s.categoryIssues(r.p("cydenexId"), r.p("issueListId")), r.qi("page", 1), r.qi("page_size", 0))) {
                a.add(s.categoryIssue(i));
            }
            return a;
        });
        route("GET", "cydenex/v1/{cydenexId}/publications/{publicationId}", r -> s.publicationDto(
                s.publicationIn(r.p("cydenexId"), r.p("publicationId")), currency(s, r), r.q("campaign_code"),
                r.qi("distribution_platform", 1), r.qi("items_page_size", 0)));
        route("GET", "cydenex/v1/{cydenexId}/publication-issues", r -> {
            List<JsonObject> pubs = new ArrayList<>();
            for (String id : r.q("publication_ids").split(",")) {
                if (!id.trim().isEmpty()) pubs.add(s.publicationIn(r.p("cydenexId"), Long.parseLong(id.trim())));
            }
            int classification = r.qi("classification", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : s.issuesOf(pubs, r.q("sort"))) {
                if (classification < 0 || Store.num(i, "classification") == classification) out.add(s.publicationIssue(i));
            }
            return Store.toArray(Store.page(out, r.qi("page", 1), r.qi("page_size", 0)));
        });
        route("GET", "cydenex/v1/{cydenexId}/issues/{issueId}", r -> s.issue2(s.issueIn(r.p("cydenexId"), r.p("issueId")),
                currency(s, r), r.q("campaign_code"), r.qi("distribution_platform", 1)));
        route("GET", "cydenex/v1/{cydenexId}/products/{productId}/price", r -> {
            s.newsstand(r.p("cydenexId"));
            JsonArray prices = new JsonArray();
            prices.add(s.priceDto(s.product(r.p("productId")), currency(s, r), r.q("campaign_code"), 1, r.qi("quantity", 1)));
            return Store.obj("prices", prices);
        });
        route("GET", "cydenex/v1/{cydenexId}/library", r -> s.library(r.p("cydenexId"), r.qi("user_id", 0), r.qi("page", 1),
                r.q("sort"), r.qi("page_size", 0), r.q("from_date"), r.qi("status", 0)));
        route("GET", "cydenex/v1/{cydenexId}/issues/{issueId}/stories/{storyId}",
                r -> s.storyDetail(r.p("cydenexId"), r.p("issueId"), r.p("storyId")));
        route("GET", "cydenex/v1/{cydenexId}/search/publications", r -> Store.toArray(Store.page(
                s.searchPublications(r.p("cydenexId"), r.q("q")), r.qi("page", 1), r.qi("page_size", 0))));
        route("GET", "cydenex/v1/{cydenexId}/search/stories", r -> Store.toArray(Store.page(
                s.searchStories(r.p("cydenexId"), r.q("q"), r.q("filter")), r.qi("page", 1), r.qi("page_size", 0))));
        route("POST", "cydenex/v1/{cydenexId}/users", r -> s.signUp(r.p("cydenexId"), r.body));
        route("GET", "cydenex/v1/{cydenexId}/users/verification", r -> {
            s.newsstand(r.p("cydenexId"));
            return s.remoteUser(null, r.q("email"));
        });
        // SearchMiddlewareApi
        route("GET", "search/v1/issues/{issueId}/toc", r -> s.toc(r.p("issueId")));
        // SettingsApi (no envelope)
        route("GET", "settings/v1/min-core-version/android",
                r -> Answer.json(200, Store.obj("min_version", Store.str(data(s, "project"), "min_core_version"))));
        // CalnovoApi (reader SDK)
        route("GET", "cydenexes/{cydenexId}/issues/{issueId}", r -> s.issueDetails(r.p("cydenexId"), r.p("issueId")));
        route("GET", "cydenexes/{cydenexId}/issues/{issueId}/content", r -> s.issueContent(r.p("cydenexId"), r.p("issueId"),
                r.q("userId"), !"false".equalsIgnoreCase(r.q("entitled"))));
        route("GET", "search/{index}/articles", r -> {
            String appId = r.exchange.getRequestHeaders().getFirst("X-Search-Application-Id");
            String key = r.exchange.getRequestHeaders().getFirst("X-Search-API-Key");
            // Only the presence of the search application id and API key is checked here: any
            // non-empty values pass, and they are never compared with anything, so a wrong key
            // still gets results.
            if (appId == null || appId.isEmpty() || key == null || key.isEmpty()) {
                throw Store.error(401, "005.401.001", "Search application id and API key are required");
            }
            return Answer.json(200, s.articleInformation(r.qi("issueId", 0), r.qi("articleId", 0)));
        });
        route("GET", "issues/{issueId}/featured/{storyId}", r -> s.featuredStory(r.p("issueId"), r.p("storyId")));
        route("POST", "users/{userId}/bookmarks/sync", r -> s.syncBookmarks(r.p("userId"), r.body));
        // The partner's web login page (fh_login_url): the page checks the partner account through external-login and
        // hands the answer to the app's web view as the console message it reads ("FH_LOGIN: " + {"data": answer}).
        route("GET", "fh/login", r -> html("Partner sign-in", "<form id=\"f\"><input id=\"email\" type=\"email\" placeholder=\"Email\">"
                + "<input id=\"password\" type=\"password\" placeholder=\"Password\"><button>Sign in</button></form><p id=\"error\"></p>"
                + "<script>document.getElementById('f').onsubmit = function (e) { e.preventDefault();"
                + " fetch('/auth/v1/external-login', {method: 'POST', headers: {'Content-Type': 'application/json'}, body: JSON.stringify("
                + "{credentials: {email: email.value, password: password.value, external_app_id: 'partner'}, external_handler: 'fh'})})"
                + ".then(function (a) { return a.json().then(function (j) { if (a.ok) console.log('FH_LOGIN: ' + JSON.stringify({data: j.data}));"
                + " else document.getElementById('error').textContent = j.error.message; }); }); };</script>"));
        // Files the answers link to
        route("GET", "media/covers/{id}.png", r -> png(s.need("issues", r.p("id"), "Issue"), "cover_color", 60, 80));
        route("GET", "media/banners/{id}.png", r -> {
            for (JsonElement l : Store.arr(data(s, "storefront"), "lists")) {
                for (JsonElement b : Store.arr(l.getAsJsonObject(), "banners")) {
                    if (Store.num(b.getAsJsonObject(), "id") == r.p("id")) return png(b.getAsJsonObject(), "color", 120, 60);
                }
            }
            throw Store.error(404, "001.404.007", "No banner " + r.p("id"));
        });
        route("GET", "media/stories/{id}.png", r -> png(s.need("issues",
                Store.num(s.need("stories", r.p("id"), "Story"), "issue_id"), "Issue"), "cover_color", 40, 30));
        route("GET", "media/gallery/{id}-{n}.png", r -> {
            JsonObject story = s.need("stories", r.p("id"), "Story");
            if (r.p("n") < 1 || r.p("n") > Store.num(story, "image_count")) throw Store.error(404, "001.404.010", "No story image " + r.p("n"));
            return png(s.need("issues", Store.num(story, "issue_id"), "Issue"), "cover_color", 40 + 10 * (int) r.p("n"), 30);
        });
        route("GET", "media/ads/{id}.png", r -> png(s.need("ads", r.p("id"), "Ad"), "color", 60, 80));
        route("GET", "media/news/{n}.png", r -> {
            List<JsonObject> news = s.all("latest_news");
            int n = (int) r.p("n");
            if (n >= news.size()) throw Store.error(404, "001.404.008", "No news image " + n);
            return png(news.get(n), "color", 40, 30);
        });
        route("GET", "media/issues/{issueId}/pages/{index}.{ext}", r -> {
            JsonObject issue = s.need("issues", r.p("issueId"), "Issue");
            long index = r.p("index");
            if (index < 0 || index >= Store.num(issue, "page_count")) throw Store.error(404, "001.404.009", "No page " + index);
            if (!s.keyAllows(r.q("key"), r.p("issueId"))) throw Store.error(403, "004.403.003", "Download key missing or not valid");
            if (r.path.get("ext").equals("png")) return png(issue, "cover_color", 30, 40);
            if (!r.path.get("ext").equals("pdf")) throw Store.error(404, "001.404.009", "No such file");
            JsonObject pub = s.find("publications", Store.num(issue, "publication_id"));
            return Answer.file("application/pdf", pdf(Store.str(pub, "name"), Store.str(issue, "name"), "Page " + (index + 1)));
        });
        route("GET", "media/issues/{issueId}/stories/{storyId}.html", r -> {
            JsonObject story = s.story(r.p("issueId"), r.p("storyId"));
            if (!s.keyAllows(r.q("key"), r.p("issueId"))) throw Store.error(403, "004.403.003", "Download key missing or not valid");
            StringBuilder images = new StringBuilder();
            for (String url : s.storyImages(story)) {
                if (url.contains("/media/gallery/")) images.append("<a href=\"calnovo-reader://imageClicked/").append(url.substring(url.lastIndexOf('/') + 1))
                        .append("\"><img src=\"").append(url).append("\"></a>");
            }
            return html(Store.str(story, "title"), Store.str(story, "body") + images);
        });
        route("GET", "stories/{id}", r -> {
            JsonObject story = s.need("stories", r.p("id"), "Story");
            return html(Store.str(story, "title"), "<p>" + escape(Store.str(story, "excerpt")) + "</p>");
        });
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject data(Store s, String key) {
        return s.data.getAsJsonObject(key);
    }

    private static JsonObject project(Store s, long id) {
        JsonObject project = data(s, "project");
        if (Store.num(project, "id") != id) throw Store.error(404, "001.404.010", "Project " + id + " not found");
        return project;
    }

    /** The display currency asked for, else the default currency of the asked country. */
    private static String currency(Store s, Req r) {
        if (!r.q("currency").isEmpty()) return r.q("currency");
        for (JsonElement e : Store.arr(data(s, "project"), "countries_default_currencies")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.str(c, "country_code").equalsIgnoreCase(r.q("country"))) return Store.str(c, "currency_code");
        }
        return "";
    }

    private static JsonObject newsstandDto(JsonObject n) {
        return Store.pick(n, "id", "project_id", "name", "locale_code", "currency_code");
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        String path = exchange.getRequestURI().getRawPath();
        try {
            answer = dispatch(exchange, path);
        } catch (Store.ApiError e) {
            answer = Answer.json(e.http, envelope(false, null, e.code, e.getMessage()));
        } catch (NumberFormatException e) {
            answer = Answer.json(400, envelope(false, null, "001.400.004", "Not a number: " + e.getMessage()));
        } catch (Exception e) {
            answer = Answer.json(500, envelope(false, null, "000.500.000", String.valueOf(e)));
        }
        if (log) System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + answer.status);
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.bytes.length == 0 ? -1 : answer.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.bytes);
        }
    }

    private Answer dispatch(HttpExchange exchange, String path) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            Req r = new Req();
            r.exchange = exchange;
            for (int i = 0; i < route.names.size(); i++) r.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    r.query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0) {
                JsonElement parsed;
                try {
                    parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    throw Store.error(400, "001.400.003", "The body is not JSON");
                }
                if (!parsed.isJsonObject()) throw Store.error(400, "001.400.003", "The body must be a JSON object");
                r.body = parsed.getAsJsonObject();
            }
            Object result;
            synchronized (store) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                store.base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
                store.caller = path.startsWith("/media/") ? null : sessionUser(exchange, r);
                result = route.handler.handle(r);
            }
            if (result instanceof Answer) return (Answer) result;
            return Answer.json(200, envelope(true, (JsonElement) result, null, null));
        }
        throw Store.error(pathKnown ? 405 : 404, "000.404.000", (pathKnown ? "Method not allowed: " : "No such call: ")
                + exchange.getRequestMethod() + " " + path);
    }

    /** The user of the session token the request carries; null when it carries none. */
    private Long sessionUser(HttpExchange exchange, Req r) {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        if (token == null) token = exchange.getRequestHeaders().getFirst("X-Session-Token");
        if (token == null) token = r.query.get("token");
        if (token == null) token = r.query.get("access_token");
        if (token == null) return null;
        Long user = store.sessions.get(token);
        if (user == null) throw Store.error(401, "002.401.005", "Invalid or expired session token");
        return user;
    }

    private static JsonObject envelope(boolean ok, JsonElement data, String code, String message) {
        return Store.obj("status", ok, "data", data, "error", ok ? null : Store.obj("code", code, "message", message));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- generated files

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Answer html(String title, String bodyHtml) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + bodyHtml + "</body></html>";
        return Answer.file("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A solid PNG in the colour ("#rrggbb") the object names under colorKey. */
    private static Answer png(JsonObject o, String colorKey, int width, int height) throws IOException {
        String hex = Store.str(o, colorKey).replace("#", "");
        int rgb = hex.length() == 6 ? Integer.parseInt(hex, 16) : 0x808080;
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) z.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8;  // bit depth
        header[9] = 2;  // truecolour RGB
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return Answer.file("image/png", out.toByteArray());
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        byte[] len = new byte[4];
        putInt(len, 0, content.length);
        out.write(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(content);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(content);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c);
    }

    /** A one-page PDF showing the lines of text. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 24 360 Td 20 TL");
        for (String line : lines) {
            String safe = line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append(" (").append(safe).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
