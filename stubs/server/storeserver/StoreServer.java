/*
 * Stand-in for the app-builder portal and the shop's WooCommerce/WordPress API, for tests and the start command.
 * It serves the data of stubs/server/store-data.json on 127.0.0.1 only; every answer is computed from that data
 * and the request. Each start loads a fresh copy; writes stay in memory for that server's life.
 *
 *   GET  /api/wc/default         store configuration (DataStore) for the AmsClientID / AmsClientSecret headers
 *   GET  /api/wc/v1/dashboard    the home dashboard's sections (data "dashboard") with their categories
 *   ANY  /api/wc/v1/<route>      shop routes; the configuration's api_version_info points every route key here
 *                                (customer/*: sign-in, register, profile read, update and delete by user_id, ...;
 *                                cart: GET coupons/<code>?subtotal=, POST cart/verify, GET pr-settings?customer=, POST pr-discount;
 *                                reviews: list, star-ratings and POST, kept in the data's product_reviews;
 *                                wp/<rest_base>[/<id>]: posts, pages, the data's post_types (filter <taxonomy rest_base>=<term>),
 *                                the terms of its taxonomies; wp/search?search=&subtype=<post type slug>)
 *   ANY  /api/wc/app/<route>     the older screens' own routes: store, post ({"success","data"|"message"}) and the
 *                                category trees (blog-categories, categories?category=<parent id>), currencies
 *                                (orders?customer=, POST order-details {order_id}, PUT orders/<id> {status cancelled},
 *                                checkout/fields, payment-gateways, POST shipping-methods, checkout/order, checkout/guest-order)
 *   POST /portal/<path>          portal: signup, login, facebook, google, user-app, token, forgot-password, logout
 *   POST /social/token           token exchange of the Google sign-in: tokens for the account (e-mail, name) it is given
 *   GET  /media/<path>           a generated PNG (icons, product and post images)
 *   GET  /<page slug>/           a page of the site as HTML (the terms page, the web-view and chat items' pages)
 *   GET  /checkout/order-pay/<id>/?key=<order_key>   an order's pay page (HTML): its total, a pay and a cancel button;
 *                                their targets .../pay/ and .../cancel/ mark it paid (processing) or failed and redirect
 *                                to URLs the store's payment_success_callback_urls / payment_fail_callback_urls match
 * In answers {site} becomes http://<host:port> of the request and {host} the host:port alone.
 */
package storeserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.*;

public final class StoreServer {

    /** Every route key the app reads from api_version_info, and the path under /api/wc/v1/ it points to. */
    static final Map<String, String> ROUTE_KEYS = new LinkedHashMap<>();

    static {
        String[] pairs = {
            "api_ams_wc_login", "customer/login", "api_ams_wc_register", "customer/register",
            "api_ams_wc_verify_user", "customer/verify", "api_ams_wc_get_user_profile", "customer/profile",
            "api_ams_wc_get_user_auth_cookies", "customer/auth-cookies",
            "api_ams_wc_post_user_profile_change_password", "customer/change-password",
            "api_ams_wc_post_send_password_reset_link", "customer/forgot-password", "api_ams_wc_get_logout", "customer/logout",
            "api_ams_wc_get_async_dashboard", "dashboard", "api_ams_wc_get_countries", "countries",
            "api_ams_wc_get_all_settings", "settings", "api_ams_wc_get_menu", "menu",
            "api_ams_wc_get_all_categories", "categories", "api_ams_wc_get_all_blog_categories", "blog-categories",
            "api_ams_wc_get_blogs", "blogs", "api_ams_wc_get_pages", "pages",
            "api_ams_wc_get_custom_posts", "wp", "api_ams_wc_get_custom_post_details", "wp",
            "api_ams_wc_get_products", "products", "api_ams_wc_get_search_products", "products",
            "api_ams_wc_get_product_details", "products", "api_ams_wc_get_product_reviews", "reviews",
            "api_ams_wc_get_product_reviews_star_ratings", "reviews/star-ratings", "api_ams_wc_post_product_reviews", "reviews",
            "api_ams_wc_get_pr_settings", "pr-settings", "api_ams_wc_get_pr_effective_discount", "pr-discount",
            "api_ams_wc_get_coupon", "coupons", "api_ams_wc_get_payment_gateways", "payment-gateways",
            "api_ams_wc_get_applicable_shipping_method", "shipping-methods", "api_ams_wc_post_verify_cart_items", "cart/verify",
            "api_ams_wc_get_checkout_fields", "checkout/fields", "api_ams_wc_post_create_order", "checkout/order",
            "api_ams_wc_post_create_guest_order", "checkout/guest-order", "api_ams_wc_get_orders", "orders",
            "api_ams_wc_get_order_details", "order-details",
        };
        for (int i = 0; i < pairs.length; i += 2) ROUTE_KEYS.put(pairs[i], pairs[i + 1]);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** A handler answers one request, or throws Failure for an error answer. */
    interface Handler { Reply handle(Req req) throws Failure; }

    record Route(String method, String[] pattern, Handler handler) { }

    record Reply(int status, JsonElement body, Map<String, String> headers) {
        Reply(JsonElement body) { this(200, body, Map.of()); }
    }

    /** An error answer, thrown from anywhere inside a handler. */
    static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final transient Reply reply;

        Failure(int status, JsonObject body) {
            super(body.toString(), null, false, false);
            reply = new Reply(status, body, Map.of());
        }
    }

    /** WordPress-style error: {"code","message","data":{"status"}}. */
    static Failure fail(int status, String code, String message) {
        return new Failure(status, obj("code", code, "message", message, "data", obj("status", status)));
    }

    static Failure badParam(String name, String message) {
        return new Failure(400, obj("code", "rest_invalid_param", "message", "Invalid parameter(s): " + name,
            "data", obj("status", 400, "params", obj(name, message))));
    }

    /** One request: method, query, path variables, JSON body, the chosen store and the server's own URL. */
    static final class Req {
        final HttpExchange ex;
        final String method, site;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> vars = new HashMap<>();
        JsonObject body = new JsonObject(), store;

        Req(HttpExchange ex, String ownAddress) {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String host = header("Host");
            site = "http://" + (host.isEmpty() ? ownAddress : host);
            String raw = ex.getRequestURI().getRawQuery();
            for (String part : raw == null ? new String[0] : raw.split("&")) {
                int eq = part.indexOf('=');
                String key = decode(eq < 0 ? part : part.substring(0, eq));
                if (!part.isEmpty()) query.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(part.substring(eq + 1)));
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        /** First value of name or name[]; null when absent or empty. */
        String q(String name) {
            List<String> all = qList(name);
            return all.isEmpty() ? null : all.get(0);
        }

        /** Values of name and name[], comma lists split, blanks dropped. */
        List<String> qList(String name) {
            List<String> out = new ArrayList<>();
            for (String key : List.of(name, name + "[]"))
                for (String v : query.getOrDefault(key, List.of()))
                    for (String s : v.split(",")) if (!s.isBlank()) out.add(s.trim());
            return out;
        }

        int qInt(String name, int def, int min, int max) throws Failure {
            try {
                int n = q(name) == null ? def : Integer.parseInt(q(name));
                if (n >= min && n <= max) return n;
            } catch (NumberFormatException ignored) {
                // answered below
            }
            throw badParam(name, max == Integer.MAX_VALUE ? name + " must be greater than or equal to " + min
                : name + " must be between " + min + " (inclusive) and " + max + " (inclusive)");
        }

        String bodyString(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }
    }

    private final HttpServer http;
    private final JsonObject data;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Handler> portal = new HashMap<>();
    private final Map<String, Handler> older = new HashMap<>();
    private final Map<String, Integer> portalTokens = new HashMap<>();
    private int tokenCount;

    private StoreServer(int port, JsonObject data) throws IOException {
        this.data = data;
        shop("GET", "countries", this::countries);
        shop("GET", "settings", this::settings);
        shop("GET", "menu", this::menu);
        shop("GET", "dashboard", this::dashboard);
        shop("GET", "categories", r -> terms(r, "product_categories", "products", "product-category"));
        shop("GET", "blog-categories", r -> terms(r, "post_categories", "posts", "category"));
        shop("GET", "pages", this::pages);
        shop("GET", "blogs", this::posts);
        shop("GET", "wp/{type}", this::wpList);
        shop("GET", "wp/{type}/{id}", this::wpItem);
        shop("GET", "products", this::products);
        shop("GET", "products/{id}", r -> new Reply(product(productSource(r.vars.get("id")))));
        shop("GET", "products/{id}/variations", this::variations);
        shop("GET", "reviews", r -> paged(r, reviewsOf(r.q("product_id")), "date"));
        shop("GET", "reviews/star-ratings", this::starRatings);
        shop("POST", "reviews", this::addReview);
        shop("GET", "pr-settings", this::rewardSettings);
        shop("POST", "pr-discount", this::redeemPoints);
        shop("GET", "coupons/{code}", this::coupon);
        shop("POST", "cart/verify", this::verifyCart);
        shop("GET", "orders", this::orders);
        shop("POST", "order-details", r -> new Reply(order(orderOf(r.bodyString("order_id")))));
        shop("PUT", "orders/{id}", this::updateOrder);
        shop("GET", "checkout/fields", r -> new Reply(data.get("checkout_fields")));
        shop("GET", "payment-gateways", this::paymentGateways);
        shop("POST", "shipping-methods", r -> new Reply(shippingMethods(r.body)));
        shop("POST", "checkout/order", r -> createOrder(r, false));
        shop("POST", "checkout/guest-order", r -> createOrder(r, true));
        shop("POST", "customer/forgot-password", this::forgotPassword);
        shop("POST", "customer/login", this::customerLogin);
        shop("POST", "customer/register", this::customerRegister);
        shop("POST", "customer/verify", this::customerVerify);
        shop("GET", "customer/auth-cookies", r -> { JsonObject c = customerOf(r);
            return new Reply(obj("cookie_name", "wordpress_logged_in", "cookie", str(c, "username") + "|" + Integer.toHexString(c.toString().hashCode()))); });
        shop("GET", "customer/profile", r -> new Reply(customerJson(customerOf(r), null)));
        shop("POST", "customer/profile", this::updateProfile);
        shop("DELETE", "customer/profile", r -> { JsonObject c = customerOf(r);
            data.getAsJsonArray("customers").remove(c);
            return new Reply(customerJson(c, "Your account has been deleted.")); });
        shop("POST", "customer/change-password", this::changePassword);
        shop("GET", "customer/logout", r -> { customerOf(r); return new Reply(obj("message", "You have been signed out.")); });
        older.put("POST store", this::olderStore);
        older.put("POST post", this::olderPost);
        older.put("GET currencies", this::olderCurrencies);
        older.put("GET blog-categories", r -> new Reply(tree("post_categories", "0")));
        older.put("GET categories", r -> new Reply(tree("product_categories", r.q("category") == null ? "0" : r.q("category"))));
        portal.put("signup", this::portalSignup);
        portal.put("login", this::portalLogin);
        portal.put("facebook", this::portalSocial);
        portal.put("google", this::portalSocial);
        portal.put("user-app", this::portalApps);
        portal.put("token", this::portalApps);
        portal.put("forgot-password", this::portalForgotPassword);
        portal.put("logout", this::portalLogout);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    private void shop(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), handler));
    }

    /** Starts a server on 127.0.0.1 with a fresh copy of the data; port 0 takes any free port. */
    public static StoreServer start(int port) {
        try {
            return new StoreServer(port, JsonParser.parseString(Files.readString(dataFile())).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    String address() { return http.getAddress().getHostString() + ":" + port(); }
    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        StoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Store server on http://" + server.address() + "/api/wc/ (data " + dataFile() + ")");
    }

    /** The property store.data, else stubs/server/store-data.json under the working directory, else near the classes. */
    static Path dataFile() {
        String prop = System.getProperty("store.data");
        if (prop != null && !prop.isBlank()) return Path.of(prop);
        Path local = Path.of("stubs", "server", "store-data.json");
        if (Files.exists(local)) return local;
        try {
            Path dir = Path.of(StoreServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParent()) {
                if (Files.exists(dir.resolve("store-data.json"))) return dir.resolve("store-data.json");
                if (Files.exists(dir.resolve(local))) return dir.resolve(local);
            }
        } catch (Exception ignored) {
            // no class location: keep the working directory's path
        }
        return local;
    }

    // ---------------------------------------------------------------- dispatch (one request at a time)

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            Req req = new Req(ex, address());
            if (path.startsWith("/checkout/order-pay/")) {
                payPage(req, trimSlashes(path).split("/"));
                return;
            }
            JsonObject page = ex.getRequestMethod().equals("GET") ? pageAt(path) : null;
            if (page != null) {
                send(ex, 200, "text/html; charset=UTF-8", html(page, req).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Reply reply;
            try {
                reply = dispatch(req, path);
            } catch (Failure f) {
                reply = f.reply;
            } catch (RuntimeException e) {
                reply = fail(500, "internal_error", String.valueOf(e)).reply;
            }
            reply.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            String json = GSON.toJson(reply.body()).replace("{site}", req.site).replace("{host}", req.site.substring("http://".length()));
            send(ex, reply.status(), "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The page or custom post type item whose link (/<slug>/) is path, or null. */
    private JsonObject pageAt(String path) {
        List<JsonObject> all = list("pages");
        for (JsonObject t : list("post_types")) all.addAll(list(str(t, "rest_base")));
        for (JsonObject p : all) if (path.equals("/" + slug(str(p, "title")) + "/")) return p;
        return null;
    }

    /** The site's page: the site's header, the page's title and content, the site's footer. */
    private String html(JsonObject page, Req req) {
        String site = str(list("stores").get(0).getAsJsonObject("config"), "app_name");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title") + "</title></head><body>"
            + "<header><a href=\"" + req.site + "/\">" + site + "</a></header><main><h1>" + str(page, "title") + "</h1><p>"
            + str(page, "content") + "</p></main><footer>" + site + "</footer></body></html>";
    }

    /** The pay page of a pending or failed order (parts: checkout, order-pay, id[, pay|cancel]); wrong key or order: 404. */
    private void payPage(Req req, String[] p) throws IOException {
        JsonObject o = p.length > 2 ? find("orders", p[2]) : null;
        String key = req.q("key");
        boolean open = o != null && orderKey(o).equals(key) && List.of("pending", "failed").contains(str(o, "status"));
        if (!open || p.length > 4 || p.length == 4 && !List.of("pay", "cancel").contains(p[3])) {
            send(req.ex, 404, "text/html; charset=UTF-8", "<p>This order cannot be paid.</p>".getBytes(StandardCharsets.UTF_8));
        } else if (p.length == 3) {
            JsonObject shown = order(o);
            String at = req.site + "/checkout/order-pay/" + p[2] + "/";
            String page = html(obj("title", "Pay for order #" + p[2], "content", "Total: " + str(shown, "currency") + " " + str(shown, "total")
                + "</p><p><a href=\"" + at + "pay/?key=" + key + "\">Pay</a> <a href=\"" + at + "cancel/?key=" + key + "\">Cancel</a>"), req);
            send(req.ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        } else {
            boolean pay = p[3].equals("pay");
            o.addProperty("status", pay ? "processing" : "failed");
            req.ex.getResponseHeaders().set("Location", pay ? req.site + "/checkout/order-received/" + p[2] + "/?key=" + key
                : req.site + "/cart/?cancel_order=true&order=" + key + "&order_id=" + p[2]);
            send(req.ex, 302, "text/html; charset=UTF-8", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private Reply dispatch(Req req, String path) throws Failure {
        try {
            String text = new String(req.ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isBlank() ? null : JsonParser.parseString(text);
            if (body != null && body.isJsonObject()) req.body = body.getAsJsonObject();
        } catch (IOException | JsonSyntaxException e) {
            throw fail(400, "rest_invalid_json", "Invalid JSON body passed.");
        }
        if (path.equals("/api/wc/default") && req.method.equals("GET")) {
            req.store = storeFor(req);
            return defaultConfig(req);
        }
        if (path.startsWith("/api/wc/v1/")) {
            req.store = storeFor(req);
            String[] parts = trimSlashes(path.substring("/api/wc/v1/".length())).split("/");
            for (Route route : routes) {
                if (route.method().equals(req.method) && matches(route.pattern(), parts, req.vars)) return route.handler().handle(req);
            }
        }
        Handler old = path.startsWith("/api/wc/app/") ? older.get(req.method + " " + trimSlashes(path.substring("/api/wc/app/".length()))) : null;
        if (old != null) {
            req.store = storeFor(req);
            return old.handle(req);
        }
        Handler handler = path.startsWith("/portal/") ? portal.get(trimSlashes(path.substring("/portal/".length())))
            : path.equals("/social/token") ? this::socialToken : null;
        if (handler != null && req.method.equals("POST")) return handler.handle(req);
        throw noRoute();
    }

    private static boolean matches(String[] pattern, String[] parts, Map<String, String> vars) {
        if (pattern.length != parts.length) return false;
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i], part = decode(parts[i]);
            if (p.startsWith("{")) found.put(p.substring(1, p.length() - 1), part);
            else if (!p.equals(part)) return false;
        }
        vars.putAll(found);
        return true;
    }

    /** The store named by the AmsClientID / AmsClientSecret headers; without them the first (default) store. */
    private JsonObject storeFor(Req req) throws Failure {
        String id = req.header("AmsClientID"), secret = req.header("AmsClientSecret");
        if (id.isEmpty() && secret.isEmpty()) return list("stores").get(0);
        for (JsonObject store : list("stores")) {
            if (str(store, "client_id").equals(id) && str(store, "client_secret").equals(secret)) return store;
        }
        throw new Failure(420, obj("message", "This app is not connected to a store: the client id or client secret is wrong."));
    }

    // ---------------------------------------------------------------- store configuration

    /** The first store's config with the chosen store's overrides, account settings and the route table. */
    private Reply defaultConfig(Req req) {
        JsonObject config = list("stores").get(0).getAsJsonObject("config").deepCopy();
        if (req.store.has("overrides")) merge(config, req.store.getAsJsonObject("overrides"));
        JsonArray account = new JsonArray();
        for (JsonObject s : list("settings")) {
            if (str(s, "group_id").equals("account")) account.add(obj("id", str(s, "id"), "value", s.get("value")));
        }
        JsonObject info = new JsonObject();
        ROUTE_KEYS.forEach((key, route) -> info.add(key, obj("v1_status", 1, "v1_route", route, "v2_status", 0, "v2_route", "")));
        return new Reply(set(config, "account_settings", account, "api_v1_status", "1", "api_v1_baseurl", "{site}/api/wc/v1",
            "api_v2_status", "0", "api_v2_baseurl", "", "api_version_info", info));
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            else into.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    // ---------------------------------------------------------------- the older screens' routes

    /** The store configuration, for the body {"type":"getstore"}. */
    private Reply olderStore(Req req) {
        if (!req.bodyString("type").equals("getstore")) return olderFail("Unknown request type: " + req.bodyString("type"));
        return new Reply(obj("success", "true", "data", defaultConfig(req).body()));
    }

    /** One post or page by id, for the body {"type":"getPostData","id"}. */
    private Reply olderPost(Req req) {
        if (!req.bodyString("type").equals("getPostData")) return olderFail("Unknown request type: " + req.bodyString("type"));
        JsonObject post = find("posts", req.bodyString("id"));
        post = post != null ? post : find("pages", req.bodyString("id"));
        if (post == null) return olderFail("No post has the id " + req.bodyString("id") + ".");
        return new Reply(obj("success", "true", "data", obj("id", num(post, "id"), "post_title", str(post, "title"),
            "post_content", rendered(wpPost(post, "post"), "content"))));
    }

    /** The currency setting's options, [{code, name, isSelected}]: selected is ?currency=, else the store's currency. */
    private Reply olderCurrencies(Req req) {
        String chosen = req.q("currency") != null ? req.q("currency") : str(defaultConfig(req).body().getAsJsonObject(), "currency");
        JsonArray out = new JsonArray();
        find("settings", "woocommerce_currency").getAsJsonObject("options").entrySet().forEach(e ->
            out.add(obj("code", e.getKey(), "name", e.getValue().getAsString(), "isSelected", e.getKey().equals(chosen))));
        return new Reply(out);
    }

    private static Reply olderFail(String message) {
        return new Reply(obj("success", "false", "message", message));
    }

    /** The terms of a taxonomy below parent, each with its own sub_categories: [{id, title, sub_categories}]. */
    private JsonArray tree(String taxonomy, String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject t : list(taxonomy)) {
            if (str(t, "parent", "0").equals(parent)) out.add(obj("id", num(t, "id"), "title", str(t, "name"), "sub_categories", tree(taxonomy, str(t, "id"))));
        }
        return out;
    }

    /** A customer's password reset: a link goes to a known e-mail address; the customer's count of requests grows. */
    private Reply forgotPassword(Req req) throws Failure {
        String email = req.bodyString("email");
        JsonObject c = customerByLogin(email);
        if (c == null) throw fail(404, "invalid_email", "There is no account with that e-mail address.");
        c.addProperty("password_reset_requests", num(c, "password_reset_requests") + 1);
        return new Reply(obj("message", "A password reset link has been sent to " + email + "."));
    }

    // ---------------------------------------------------------------- customers: {"code","message"} errors

    /** The customer whose e-mail address or user name this is. */
    private JsonObject customerByLogin(String login) {
        for (JsonObject c : list("customers")) if (str(c, "email").equalsIgnoreCase(login) || str(c, "username").equals(login)) return c;
        return null;
    }

    /** The customer named by user_id (query or body). */
    private JsonObject customerOf(Req req) throws Failure {
        String id = req.q("user_id") != null ? req.q("user_id") : req.bodyString("user_id");
        JsonObject c = find("customers", id);
        if (c == null) throw fail(404, "invalid_customer", "No customer has the id " + id + ".");
        return c;
    }

    /** The customer as the app sees it (no password), with a message. */
    private static JsonObject customerJson(JsonObject c, String message) {
        JsonObject o = c.deepCopy();
        o.remove("password");
        return set(o, "message", message);
    }

    private Reply customerLogin(Req req) throws Failure {
        JsonObject c = customerByLogin(req.bodyString("username"));
        if (c == null) throw fail(403, "invalid_username", "Unknown e-mail address or user name. Check again or create an account.");
        if (!str(c, "password").equals(req.bodyString("password"))) {
            throw fail(403, "incorrect_password", "The password you entered for " + req.bodyString("username") + " is incorrect.");
        }
        return new Reply(customerJson(c, "You are signed in."));
    }

    private Reply customerRegister(Req req) throws Failure {
        String email = req.bodyString("email"), password = req.bodyString("password");
        if (email.isEmpty() || password.isEmpty()) throw fail(400, "registration_error", "An e-mail address and a password are required.");
        if (customerByLogin(email) != null) {
            throw fail(400, "registration-error-email-exists", "An account is already registered with your e-mail address. Please sign in.");
        }
        return new Reply(customerJson(newCustomer(req, email, password), "Your account has been created."));
    }

    /** A Facebook account's e-mail: signs in the customer with that address, or registers one without a password. */
    private Reply customerVerify(Req req) throws Failure {
        String email = req.bodyString("email");
        if (email.isEmpty()) throw fail(400, "invalid_email", "The account gave no e-mail address.");
        JsonObject c = customerByLogin(email);
        return new Reply(customerJson(c != null ? c : newCustomer(req, email, ""), "You are signed in."));
    }

    private JsonObject newCustomer(Req req, String email, String password) {
        int id = 1 + list("customers").stream().mapToInt(c -> num(c, "id")).max().orElse(0);
        String first = req.bodyString("first_name"), last = req.bodyString("last_name");
        JsonObject address = obj("first_name", first, "last_name", last, "company", "", "address_1", "", "address_2", "", "city", "",
            "state", "", "postcode", "", "country", "");
        JsonObject c = obj("id", id, "email", email.toLowerCase(Locale.ROOT), "username", email.replaceAll("@.*", ""), "password", password,
            "first_name", first, "last_name", last, "points_balance", 0, "billing", set(address.deepCopy(), "email", email, "phone", ""),
            "shipping", address);
        data.getAsJsonArray("customers").add(c);
        return c;
    }

    /** Sets the body's first_name, last_name and email, and merges its billing and shipping; an e-mail of another customer is refused. */
    private Reply updateProfile(Req req) throws Failure {
        JsonObject c = customerOf(req), other = customerByLogin(req.bodyString("email"));
        if (other != null && other != c) throw fail(400, "registration-error-email-exists", "Another account uses this e-mail address.");
        for (String key : List.of("first_name", "last_name", "email")) if (!req.bodyString(key).isEmpty()) c.addProperty(key, req.bodyString(key));
        for (String key : List.of("billing", "shipping")) if (req.body.has(key)) merge(c.getAsJsonObject(key), req.body.getAsJsonObject(key));
        return new Reply(customerJson(c, "Your profile has been saved."));
    }

    private Reply changePassword(Req req) throws Failure {
        JsonObject c = customerOf(req);
        if (!str(c, "password").equals(req.bodyString("old_password"))) throw fail(400, "incorrect_password", "The current password is incorrect.");
        if (req.bodyString("new_password").isEmpty()) throw fail(400, "empty_password", "Enter a new password.");
        c.addProperty("password", req.bodyString("new_password"));
        return new Reply(obj("message", "Your password has been changed."));
    }

    // ---------------------------------------------------------------- settings, countries, menus, rewards

    /** WooCommerce settings; filters: group (group_id), id. */
    private Reply settings(Req req) {
        String group = req.q("group");
        List<JsonObject> out = list("settings");
        out.removeIf(s -> (group != null && !str(s, "group_id").equals(group)) || !wanted(req.qList("id"), str(s, "id")));
        return new Reply(array(out));
    }

    private Reply countries(Req req) {
        List<JsonObject> out = list("countries");
        out.sort(Comparator.comparing(c -> str(c, "name")));
        return new Reply(array(out));
    }

    /** Items of the menus named in menu_name (all menus without it), in menu order. */
    private Reply menu(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject menu : list("menus")) {
            if (!wanted(req.qList("menu_name"), str(menu, "name"))) continue;
            int order = 0;
            for (JsonObject item : objects(menu.getAsJsonArray("items"))) {
                JsonObject o = item.deepCopy();
                if (!o.has("url")) o.addProperty("url", linkOf(str(o, "object"), str(o, "object_id")));
                out.add(set(o, "menu_order", ++order, "menu_name", str(menu, "name"), "post_content", "", "date", str(menu, "date")));
            }
        }
        return new Reply(out);
    }

    private String linkOf(String object, String id) {
        return switch (object) {
            case "page" -> "{site}/" + slug(str(find("pages", id), "title")) + "/";
            case "product_cat" -> "{site}/product-category/" + slug(str(find("product_categories", id), "name")) + "/";
            case "category" -> "{site}/category/" + slug(str(find("post_categories", id), "name")) + "/";
            default -> "{site}/";
        };
    }

    /** The Points and Rewards settings; with customer=<id>, that customer's points balance too. */
    private Reply rewardSettings(Req req) {
        JsonObject out = data.getAsJsonObject("reward_settings").deepCopy();
        JsonObject customer = req.q("customer") == null ? null : find("customers", req.q("customer"));
        if (customer != null) out.addProperty("points_balance", num(customer, "points_balance"));
        return new Reply(out);
    }

    /** Points a customer redeems (body user_id, points, subtotal): the discount by redeem_points_ratio, at most cart_max_discount and the subtotal. */
    private Reply redeemPoints(Req req) throws Failure {
        JsonObject c = customerOf(req), s = data.getAsJsonObject("reward_settings");
        int points = parseInt(req.bodyString("points")), balance = num(c, "points_balance");
        if (points <= 0 || points > balance) throw fail(400, "invalid_points", "You can redeem from 1 to " + balance + " points.");
        String[] ratio = str(s, "redeem_points_ratio").split(":");
        double perPoint = Double.parseDouble(ratio[1]) / Double.parseDouble(ratio[0]);
        double discount = Math.min(points * perPoint, Math.min(Double.parseDouble(req.bodyString("subtotal")),
            Double.parseDouble(str(s, "cart_max_discount", "" + Double.MAX_VALUE))));
        return new Reply(array(List.of(obj("points", (int) Math.ceil(discount / perPoint - 1e-9), "discount", money(discount)))));
    }

    // ---------------------------------------------------------------- cart: coupons and the verify call

    /** The coupon of this code for a cart subtotal, with its discount; unknown, expired or under its minimum spend it is refused. */
    private Reply coupon(Req req) throws Failure {
        String code = req.vars.get("code");
        JsonObject c = list("coupons").stream().filter(o -> str(o, "code").equalsIgnoreCase(code)).findFirst()
            .orElseThrow(() -> fail(404, "woocommerce_coupon_not_exist", "Coupon \"" + code + "\" does not exist!"));
        String expires = str(c, "date_expires");
        if (!expires.isEmpty() && java.time.LocalDateTime.parse(expires).isBefore(java.time.LocalDateTime.now()))
            throw fail(400, "woocommerce_coupon_expired", "This coupon has expired.");
        double subtotal = Double.parseDouble(req.q("subtotal") == null ? "0" : req.q("subtotal")), amount = Double.parseDouble(str(c, "amount"));
        if (subtotal < Double.parseDouble(str(c, "minimum_amount", "0")))
            throw fail(400, "woocommerce_coupon_min_spend", "The minimum spend for this coupon is " + str(c, "minimum_amount") + ".");
        double discount = Math.min(subtotal, str(c, "discount_type").equals("percent") ? subtotal * amount / 100 : amount);
        return new Reply(array(List.of(set(c.deepCopy(), "discount", money(discount)))));
    }

    /** The cart's lines (body line_items: product_id, variation_id, quantity) with the store's prices and stock, and their totals (taxes are off). */
    private Reply verifyCart(Req req) throws Failure {
        JsonArray lines = new JsonArray();
        double subtotal = 0;
        for (JsonObject l : objects(req.body.has("line_items") ? req.body.getAsJsonArray("line_items") : new JsonArray())) {
            JsonObject product = productSource(str(l, "product_id")), src = num(l, "variation_id") <= 0 ? product
                : findIn(product.has("variation_items") ? product.getAsJsonArray("variation_items") : new JsonArray(), str(l, "variation_id"));
            if (src == null) throw fail(404, "woocommerce_rest_product_invalid_id", "Invalid ID.");
            JsonObject p = pricing(src.deepCopy());
            int quantity = num(l, "quantity");
            boolean inStock = str(p, "stock_status").equals("instock") && (!p.get("manage_stock").getAsBoolean() || num(p, "stock_quantity") >= quantity);
            subtotal += Double.parseDouble(str(p, "price")) * quantity;
            lines.add(obj("product_id", num(product, "id"), "name", str(product, "name"), "type", str(product, "type", "simple"), "status", "publish",
                "get_price", str(p, "price"), "get_regular_price", str(p, "regular_price"), "get_sale_price", str(p, "sale_price"),
                "manage_stock", p.get("manage_stock"), "stock_quantity", str(p, "stock_quantity"), "stock_status", inStock ? "instock" : "outofstock",
                "on_sale", p.get("on_sale")));
        }
        return new Reply(obj("line_items", lines, "subtotal", money(subtotal), "total_tax", money(0), "total", money(subtotal)));
    }

    // ---------------------------------------------------------------- categories (product and post terms)

    /** All terms of a taxonomy; count is the items in the term or below it. Filters: include, parent, search, hide_empty. */
    private Reply terms(Req req, String taxonomy, String itemsKey, String base) {
        String parent = req.q("parent"), search = lower(req.q("search"));
        boolean hideEmpty = List.of("true", "1").contains(String.valueOf(req.q("hide_empty")));
        JsonArray out = new JsonArray();
        for (JsonObject t : list(taxonomy)) {
            JsonObject o = term(taxonomy, itemsKey, base, t);
            if (!wanted(req.qList("include"), str(t, "id")) || (parent != null && !parent.equals(str(t, "parent")))
                || (search != null && !lower(str(t, "name")).contains(search)) || (hideEmpty && num(o, "count") == 0)) continue;
            out.add(o);
        }
        // Every matching term is answered at once in data order, with X-WP-TotalPages at most 1:
        // page, per_page, orderby and order are not read here, while WordPress's term endpoints
        // give ten terms a page by default, sorted by name ascending.
        return new Reply(200, out, Map.of("X-WP-Total", "" + out.size(), "X-WP-TotalPages", out.size() == 0 ? "0" : "1"));
    }

    /** One term in WooCommerce/WordPress shape; menu_order is its place in the data. */
    private JsonObject term(String taxonomy, String itemsKey, String base, JsonObject t) {
        Set<Integer> ids = withChildren(taxonomy, List.of(str(t, "id")));
        // Products and posts hold their categories under "categories", a custom type's items a term list under its taxonomy.
        String field = taxonomy.endsWith("categories") ? "categories" : taxonomy;
        // count here also takes in items of the terms below this one; WordPress's term count
        // covers only items assigned to the term itself.
        int count = (int) list(itemsKey).stream().filter(item -> intersects(item.getAsJsonArray(field), ids)).count();
        String slug = slug(str(t, "name"));
        return set(t.deepCopy(), "slug", slug, "display", "default", "menu_order", list(taxonomy).indexOf(t), "count", count,
            "link", "{site}/" + base + "/" + slug + "/",
            "image", obj("id", num(t, "id") + 900, "src", "{site}/media/" + base + "/" + slug + ".png", "name", slug, "alt", ""));
    }

    /** The home dashboard's sections in data order: each with its name, label and style, and its categories as value. */
    private Reply dashboard(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject section : list("dashboard")) {
            JsonArray value = new JsonArray();
            for (JsonElement id : section.getAsJsonArray("categories")) {
                value.add(term("product_categories", "products", "product-category", find("product_categories", id.getAsString())));
            }
            JsonObject o = section.deepCopy();
            o.remove("categories");
            out.add(set(o, "value", value));
        }
        return new Reply(out);
    }

    /** The given term ids and every term below them. */
    private Set<Integer> withChildren(String taxonomy, List<String> ids) {
        Set<Integer> out = new HashSet<>();
        for (String id : ids) out.add(parseInt(id));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject t : list(taxonomy)) grew |= out.contains(num(t, "parent")) && out.add(num(t, "id"));
        }
        return out;
    }

    // ---------------------------------------------------------------- posts and pages (WordPress)

    /** Posts; filters: categories (with their children), include, slug, search. */
    private Reply posts(Req req) throws Failure {
        // A category's children always count here; WordPress's posts endpoint leaves child
        // categories out unless include_children is set.
        Set<Integer> cats = withChildren("post_categories", req.qList("categories"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("posts")) {
            if (req.qList("categories").isEmpty() || intersects(p.getAsJsonArray("categories"), cats)) out.add(wpPost(p, "post"));
        }
        return paged(req, filterWp(req, out), "date");
    }

    /** One post, page or custom post type item by id (wp/posts/<id>, wp/pages/<id>, wp/<rest_base>/<id>). */
    private Reply wpItem(Req req) throws Failure {
        String type = req.vars.get("type");
        JsonObject custom = byRestBase("post_types", type);
        if (!List.of("posts", "pages").contains(type) && custom == null) throw noRoute();
        JsonObject p = find(type, req.vars.get("id"));
        if (p == null) throw fail(404, "rest_post_invalid_id", "Invalid post ID.");
        return new Reply(wpPost(p, custom != null ? str(custom, "slug") : type.equals("posts") ? "post" : "page"));
    }

    /** wp/<rest_base>: posts, pages, a custom post type's items (filters: include, slug, search), a taxonomy's terms; search. */
    private Reply wpList(Req req) throws Failure {
        String base = req.vars.get("type");
        JsonObject taxonomy = byRestBase("taxonomies", base), type = byRestBase("post_types", base);
        if (base.equals("posts")) return posts(req);
        if (base.equals("pages")) return pages(req);
        if (base.equals("search")) return search(req);
        if (taxonomy != null) return terms(req, base, str(taxonomy, "type"), str(taxonomy, "slug"));
        if (type == null) throw noRoute();
        return paged(req, filterWp(req, typeItems(req, type)), "date");
    }

    /** A custom post type's items in the terms that the request names by their taxonomy's rest_base (with their children). */
    private List<JsonObject> typeItems(Req req, JsonObject type) {
        String base = str(type, "rest_base");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : list(base)) {
            boolean in = true;
            for (JsonObject t : list("taxonomies")) {
                List<String> terms = req.qList(str(t, "rest_base"));
                if (str(t, "type").equals(base) && !terms.isEmpty()) in &= intersects(item.getAsJsonArray(str(t, "rest_base")), withChildren(str(t, "rest_base"), terms));
            }
            if (in) out.add(wpPost(item, str(type, "slug")));
        }
        return out;
    }

    /** WordPress's search over the custom post types that subtype names (all without it): [{id, title, url, type, subtype}]. */
    private Reply search(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject t : list("post_types")) {
            if (!wanted(req.qList("subtype"), str(t, "slug"))) continue;
            for (JsonObject p : filterWp(req, typeItems(req, t))) {
                out.add(obj("id", num(p, "id"), "title", rendered(p, "title"), "url", str(p, "link"), "type", "post", "subtype", str(t, "slug")));
            }
        }
        // All matches come back in one unpaged list without X-WP-Total headers; WordPress's search
        // endpoint pages its results, ten by default.
        return new Reply(out);
    }

    private JsonObject byRestBase(String key, String base) {
        return list(key).stream().filter(o -> str(o, "rest_base").equals(base)).findFirst().orElse(null);
    }

    private static Failure noRoute() {
        return fail(404, "rest_no_route", "No route was found matching the URL and request method.");
    }

    /** Pages; filters: include, slug, search. */
    private Reply pages(Req req) throws Failure {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list("pages")) out.add(wpPost(p, "page"));
        return paged(req, filterWp(req, out), "date");
    }

    private static List<JsonObject> filterWp(Req req, List<JsonObject> list) {
        String search = lower(req.q("search"));
        list.removeIf(p -> !wanted(req.qList("include"), str(p, "id")) || !wanted(req.qList("slug"), str(p, "slug"))
            || (search != null && !lower(rendered(p, "title") + " " + rendered(p, "content")).contains(search)));
        return list;
    }

    /** WordPress post or page shape from the stored title, date, content (and categories). */
    private static JsonObject wpPost(JsonObject src, String type) {
        String slug = slug(str(src, "title")), content = str(src, "content"), image = "{site}/media/" + type + "s/" + slug + ".png";
        // The excerpt here is the text up to the first ". "; WordPress's automatic excerpt is the
        // first 55 words of the content.
        int dot = content.indexOf(". ");
        JsonObject o = obj("id", num(src, "id"), "date", str(src, "date"), "date_gmt", str(src, "date"), "modified", str(src, "date"),
            "slug", slug, "status", "publish", "type", type, "link", "{site}/" + slug + "/", "author", 1,
            "title", obj("rendered", str(src, "title")),
            "content", obj("rendered", "<p>" + content + "</p>\n", "protected", false),
            "excerpt", obj("rendered", "<p>" + (dot < 0 ? content : content.substring(0, dot + 1)) + "</p>\n", "protected", false),
            "featured_media", num(src, "id") + 900, "featured_image_src", image, "blog_images", obj("medium", image, "large", image));
        return type.equals("post") ? set(o, "categories", src.getAsJsonArray("categories").deepCopy()) : set(o, "parent", 0, "menu_order", 0);
    }

    // ---------------------------------------------------------------- products (WooCommerce)

    /** Products; filters: category (with its children), include, search, on_sale, featured. */
    private Reply products(Req req) throws Failure {
        Set<Integer> cats = withChildren("product_categories", req.qList("category"));
        String search = lower(req.q("search")), onSale = req.q("on_sale"), featured = req.q("featured");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject src : list("products")) {
            JsonObject p = product(src);
            if (!wanted(req.qList("include"), str(p, "id"))) continue;
            if (!req.qList("category").isEmpty() && !intersects(src.getAsJsonArray("categories"), cats)) continue;
            // Search here covers the name and short description only; WordPress's search also
            // looks in the full description.
            if (search != null && !lower(str(p, "name") + " " + str(p, "short_description")).contains(search)) continue;
            if (onSale != null && p.get("on_sale").getAsBoolean() != Boolean.parseBoolean(onSale)) continue;
            if (featured != null && p.get("featured").getAsBoolean() != Boolean.parseBoolean(featured)) continue;
            out.add(p);
        }
        return paged(req, out, "date");
    }

    private Reply variations(Req req) throws Failure {
        JsonObject parent = productSource(req.vars.get("id"));
        String slug = slug(str(parent, "name"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : objects(parent.has("variation_items") ? parent.getAsJsonArray("variation_items") : new JsonArray())) {
            out.add(pricing(set(v.deepCopy(), "parent_id", num(parent, "id"),
                "permalink", "{site}/product/" + slug + "/?variation_id=" + num(v, "id"),
                "image", obj("id", num(v, "id") + 900, "src", "{site}/media/products/" + slug + ".png"))));
        }
        return paged(req, out, "menu_order");
    }

    private JsonObject productSource(String id) throws Failure {
        JsonObject p = find("products", id);
        if (p == null) throw fail(404, "woocommerce_rest_product_invalid_id", "Invalid ID.");
        return p;
    }

    /** WooCommerce product shape from the stored product: slug, links, price fields, stock, categories, images. */
    private JsonObject product(JsonObject src) {
        String slug = slug(str(src, "name")), text = "<p>" + str(src, "short_description") + "</p>";
        JsonArray cats = new JsonArray(), variationIds = new JsonArray();
        for (JsonElement id : src.getAsJsonArray("categories")) {
            JsonObject c = find("product_categories", id.getAsString());
            cats.add(obj("id", num(c, "id"), "name", str(c, "name"), "slug", slug(str(c, "name"))));
        }
        JsonObject p = set(src.deepCopy(), "type", str(src, "type", "simple"), "slug", slug, "permalink", "{site}/product/" + slug + "/",
            "status", "publish", "menu_order", 0, "description", src.has("description") ? "<p>" + str(src, "description") + "</p>" : text,
            "short_description", text, "categories", cats, "related_ids", relatedIds(src),
            "virtual", str(src, "virtual").equals("true"),
            "images", array(List.of(obj("id", num(src, "id") + 900, "src", "{site}/media/products/" + slug + ".png", "name", slug, "alt", ""))),
            "attributes", src.has("attributes") ? src.get("attributes").deepCopy() : new JsonArray(), "variations", variationIds);
        p.remove("variation_items");
        if (!src.has("variation_items")) return pricing(p);
        double min = Double.MAX_VALUE;
        boolean onSale = false, inStock = false;
        for (JsonObject v : objects(src.getAsJsonArray("variation_items"))) {
            JsonObject priced = pricing(v.deepCopy());
            variationIds.add(num(v, "id"));
            min = Math.min(min, Double.parseDouble(str(priced, "price")));
            onSale |= priced.get("on_sale").getAsBoolean();
            inStock |= str(priced, "stock_status").equals("instock");
        }
        return set(p, "price", money(min), "regular_price", "", "sale_price", "", "on_sale", onSale, "manage_stock", false,
            "stock_status", inStock ? "instock" : "outofstock");
    }

    /** Up to five other products that share a category with src, in data order. */
    private JsonArray relatedIds(JsonObject src) {
        Set<Integer> cats = new HashSet<>();
        src.getAsJsonArray("categories").forEach(c -> cats.add(c.getAsInt()));
        JsonArray out = new JsonArray();
        // The first five matches in data order, by category alone; WooCommerce picks related
        // products at random and also by shared tags.
        for (JsonObject p : list("products")) {
            if (out.size() < 5 && num(p, "id") != num(src, "id") && intersects(p.getAsJsonArray("categories"), cats)) out.add(num(p, "id"));
        }
        return out;
    }

    /** price, on_sale, manage_stock, stock_status and virtual from regular_price, sale_price, stock_quantity (and virtual). */
    private static JsonObject pricing(JsonObject o) {
        String sale = str(o, "sale_price");
        boolean managed = o.has("stock_quantity") && !o.get("stock_quantity").isJsonNull();
        // on_sale is true whenever sale_price is set; WooCommerce also checks the sale's start and
        // end dates.
        return set(o, "price", sale.isEmpty() ? str(o, "regular_price") : sale, "on_sale", !sale.isEmpty(), "manage_stock", managed,
            "virtual", Boolean.parseBoolean(str(o, "virtual", "false")),
            "stock_status", str(o, "stock_status", managed && num(o, "stock_quantity") <= 0 ? "outofstock" : "instock"));
    }

    // ---------------------------------------------------------------- product reviews (WooCommerce)

    /** The reviews of product productId (all when null). */
    private List<JsonObject> reviewsOf(String productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : list("product_reviews")) if (productId == null || str(r, "product_id").equals(productId)) out.add(review(r));
        return out;
    }

    /** WooCommerce review shape: approved, the text as HTML. */
    private static JsonObject review(JsonObject r) {
        return set(r.deepCopy(), "status", "approved", "review", "<p>" + str(r, "review") + "</p>");
    }

    /** A product's average rating, its number of reviews and how many gave each star. */
    private Reply starRatings(Req req) throws Failure {
        List<JsonObject> all = reviewsOf(str(productSource(req.q("product_id")), "id"));
        JsonObject stars = new JsonObject();
        for (int s = 5; s >= 1; s--) stars.addProperty("" + s, 0);
        int sum = 0;
        for (JsonObject r : all) {
            sum += num(r, "rating");
            if (num(r, "rating") > 0) stars.addProperty(str(r, "rating"), stars.get(str(r, "rating")).getAsInt() + 1);
        }
        return new Reply(obj("product_id", parseInt(req.q("product_id")), "average_rating", money(all.isEmpty() ? 0 : (double) sum / all.size()),
            "rating_count", all.size(), "star_ratings", stars));
    }

    /** A new review of a product: product_id, review, reviewer and reviewer_email are required, rating is 0 to 5. */
    private Reply addReview(Req req) throws Failure {
        for (String name : List.of("product_id", "review", "reviewer", "reviewer_email")) {
            if (req.bodyString(name).isEmpty()) throw fail(400, "rest_missing_callback_param", "Missing parameter(s): " + name);
        }
        JsonObject product = productSource(req.bodyString("product_id"));
        int rating = parseInt(str(req.body, "rating", "0"));
        if (rating < 0 || rating > 5) throw badParam("rating", "rating must be between 0 (inclusive) and 5 (inclusive)");
        JsonObject r = obj("id", 1 + list("product_reviews").stream().mapToInt(o -> num(o, "id")).max().orElse(0),
            "product_id", num(product, "id"), "date_created", LocalDateTime.now().withNano(0).toString(), "reviewer", req.bodyString("reviewer"),
            "reviewer_email", req.bodyString("reviewer_email"), "review", req.bodyString("review"), "rating", rating, "verified", false);
        data.getAsJsonArray("product_reviews").add(r);
        return new Reply(201, review(r), Map.of());
    }

    // ---------------------------------------------------------------- orders (WooCommerce)

    /** Orders; filters: customer, status (list, or any), include. */
    private Reply orders(Req req) throws Failure {
        String customer = req.q("customer");
        List<String> statuses = req.qList("status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list("orders")) {
            if ((customer == null || customer.equals(str(o, "customer_id"))) && wanted(req.qList("include"), str(o, "id"))
                && (statuses.contains("any") || wanted(statuses, str(o, "status")))) out.add(order(o));
        }
        return paged(req, out, "date");
    }

    private JsonObject orderOf(String id) throws Failure {
        JsonObject o = find("orders", id);
        if (o == null) throw fail(404, "woocommerce_rest_shop_order_invalid_id", "Invalid ID.");
        return o;
    }

    /** A status change; the customer may only cancel a pending order. */
    private Reply updateOrder(Req req) throws Failure {
        JsonObject o = orderOf(req.vars.get("id"));
        if (!req.bodyString("status").equals("cancelled") || !str(o, "status").equals("pending"))
            throw fail(400, "woocommerce_rest_cannot_edit", "Only a pending order can be cancelled.");
        o.addProperty("status", "cancelled");
        return new Reply(order(o));
    }

    /** WooCommerce order shape: line names and totals, order total, customer addresses, payment title. */
    private JsonObject order(JsonObject src) {
        JsonObject o = src.deepCopy();
        double subtotal = 0;
        JsonArray lines = new JsonArray();
        for (JsonObject line : objects(src.getAsJsonArray("line_items"))) {
            String productId = str(line, "product_id");
            JsonObject product = find("products", productId), parent = product == null ? parentOfVariation(productId) : null;
            double total = line.get("price").getAsDouble() * num(line, "quantity");
            subtotal += total;
            JsonObject l = set(line.deepCopy(), "id", num(src, "id") * 10 + lines.size() + 1, "subtotal", money(total), "total", money(total),
                "product_id", parent == null ? parseInt(productId) : num(parent, "id"), "variation_id", parent == null ? 0 : parseInt(productId));
            product = parent == null ? product : parent;
            if (!l.has("name")) l.addProperty("name", product == null ? "Product " + productId : str(product, "name"));
            lines.add(set(l, "image", obj("src", "{site}/media/products/" + slug(str(l, "name")) + ".png")));
        }
        double shipping = Double.parseDouble(str(o, "shipping_total", "0")), discount = Double.parseDouble(str(o, "discount_total", "0"));
        JsonObject customer = find("customers", str(src, "customer_id"));
        for (String address : List.of("billing", "shipping")) {
            if (!o.has(address)) o.add(address, customer == null ? new JsonObject() : customer.get(address).deepCopy());
        }
        return set(o, "line_items", lines, "number", str(src, "id"), "order_key", orderKey(src), "currency", str(o, "currency", "USD"),
            "shipping_total", money(shipping), "discount_total", money(discount), "total", money(subtotal + shipping - discount),
            "payment_method_title", str(find("payment_gateways", str(src, "payment_method")), "title"));
    }

    // ---------------------------------------------------------------- checkout

    /** The enabled payment gateways in their order. */
    private Reply paymentGateways(Req req) {
        List<JsonObject> out = list("payment_gateways");
        out.removeIf(g -> !g.get("enabled").getAsBoolean());
        out.sort(Comparator.comparingInt(g -> num(g, "order")));
        return new Reply(array(out));
    }

    /** The product or variation of a line item: its variation_id when not 0, else its product_id; null when unknown. */
    private JsonObject lineProduct(JsonObject line) {
        String id = str(line, "variation_id", "0").equals("0") ? str(line, "product_id") : str(line, "variation_id");
        JsonObject p = find("products", id), parent = p == null ? parentOfVariation(id) : null;
        return parent == null ? p : set(findIn(parent.getAsJsonArray("variation_items"), id).deepCopy(), "virtual", parent.get("virtual"));
    }

    private static double price(JsonObject p) { return Double.parseDouble(str(pricing(p.deepCopy()), "price", "0")); }

    /**
     * The methods of the first zone holding the body's shipping country (or country:state) for its line_items: none when
     * every item is virtual, WooCommerce's zone 0 answer when no zone holds it; free shipping from its minimum amount or
     * free_shipping_by_coupon.
     */
    private JsonArray shippingMethods(JsonObject body) throws Failure {
        JsonObject to = body.has("shipping") ? body.getAsJsonObject("shipping") : new JsonObject();
        double subtotal = 0;
        boolean ship = false;
        for (JsonObject line : objects(body.has("line_items") ? body.getAsJsonArray("line_items") : new JsonArray())) {
            JsonObject p = lineProduct(line);
            if (p == null) throw fail(400, "woocommerce_rest_invalid_product_id", "Invalid product ID.");
            ship |= !str(p, "virtual").equals("true");
            subtotal += price(p) * num(line, "quantity");
        }
        JsonArray out = new JsonArray();
        if (!ship) return out;
        List<String> where = List.of(str(to, "country"), str(to, "country") + ":" + str(to, "state"));
        for (JsonObject zone : list("shipping_zones")) {
            if (objects(zone.getAsJsonArray("locations")).stream().noneMatch(l -> where.contains(str(l, "code")))) continue;
            for (JsonObject m : objects(zone.getAsJsonArray("methods"))) {
                JsonObject s = m.getAsJsonObject("settings");
                boolean free = str(m, "method_id").equals("free_shipping");
                if (!m.get("enabled").getAsBoolean() || free && subtotal < Double.parseDouble(str(s, "min_amount", "0"))
                    && !str(body, "free_shipping_by_coupon").equals("true")) continue;
                out.add(obj("id", str(m, "instance_id"), "method_id", str(m, "method_id"), "title", str(m, "title"),
                    "cost", money(free ? 0 : Double.parseDouble(str(s, "cost", "0")))));
            }
            return out;
        }
        out.add(obj("id", "0", "title", "zone_zero_with_no_shipping_methods"));
        return out;
    }

    /**
     * A new pending order from the body, stored with the next id (its order key from that and its date): its lines priced from the data, its
     * shipping line (by instance_id) priced as the address's method, each coupon line's code applied once; a customer's
     * order needs a known customer_id, a guest's has customer 0.
     */
    private Reply createOrder(Req req, boolean guest) throws Failure {
        JsonObject b = req.body;
        String customer = guest ? "0" : req.bodyString("customer_id");
        if (!guest && find("customers", customer) == null) throw fail(400, "woocommerce_rest_invalid_customer_id", "Invalid customer ID.");
        JsonArray lines = new JsonArray();
        double subtotal = 0, shipping = 0, discount = 0;
        for (JsonObject line : objects(b.has("line_items") ? b.getAsJsonArray("line_items") : new JsonArray())) {
            JsonObject p = lineProduct(line);
            if (p == null) throw fail(400, "woocommerce_rest_invalid_product_id", "Invalid product ID.");
            subtotal += price(p) * num(line, "quantity");
            lines.add(obj("product_id", num(p, "id"), "quantity", num(line, "quantity"), "price", price(p)));
        }
        if (lines.isEmpty()) throw fail(400, "woocommerce_rest_invalid_line_items", "The order has no items.");
        for (JsonObject s : objects(b.has("shipping_lines") ? b.getAsJsonArray("shipping_lines") : new JsonArray()))
            for (JsonObject m : objects(shippingMethods(b))) if (str(m, "id").equals(str(s, "instance_id"))) shipping = Double.parseDouble(str(m, "cost", "0"));
        Set<String> codes = new LinkedHashSet<>();
        for (JsonObject c : objects(b.has("coupon_lines") ? b.getAsJsonArray("coupon_lines") : new JsonArray())) codes.add(lower(str(c, "code")));
        for (JsonObject c : list("coupons")) {
            double amount = Double.parseDouble(str(c, "amount", "0"));
            if (codes.contains(lower(str(c, "code")))) discount += str(c, "discount_type").equals("percent") ? subtotal * amount / 100 : amount;
        }
        int id = 0;
        for (JsonObject o : list("orders")) id = Math.max(id, num(o, "id"));
        JsonObject o = obj("id", id + 1, "customer_id", parseInt(customer), "status", "pending", "date_created",
            java.time.LocalDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME), "payment_method", req.bodyString("payment_method"),
            "currency", str(b, "currency", "USD"), "billing", b.get("billing"), "shipping", b.get("shipping"), "customer_note", b.get("customer_notes"),
            "line_items", lines, "shipping_total", money(shipping), "discount_total", money(discount), "meta_data", b.get("meta_data"));
        data.getAsJsonArray("orders").add(o);
        return new Reply(201, order(o), Map.of());
    }

    /** WooCommerce's order_key: the order's own, else one made from its id and date. */
    static String orderKey(JsonObject o) {
        // Derived from the id and date here, so the same order always gets the same key;
        // WooCommerce makes a random key when the order is created.
        return str(o, "order_key", "wc_order_" + Integer.toHexString((str(o, "id") + str(o, "date_created")).hashCode()));
    }

    private JsonObject parentOfVariation(String variationId) {
        for (JsonObject p : list("products")) {
            if (p.has("variation_items") && findIn(p.getAsJsonArray("variation_items"), variationId) != null) return p;
        }
        return null;
    }

    // ---------------------------------------------------------------- paging and sorting

    /** Sorts by orderby/order, then answers one page (page, per_page) with X-WP-Total and X-WP-TotalPages. */
    private static Reply paged(Req req, List<JsonObject> list, String defaultOrderBy) throws Failure {
        String orderBy = req.q("orderby") == null ? defaultOrderBy : req.q("orderby");
        String order = req.q("order") != null ? req.q("order") : List.of("include", "menu_order").contains(orderBy) ? "asc" : "desc";
        List<String> include = req.qList("include");
        Comparator<JsonObject> cmp = switch (orderBy) {
            case "date" -> Comparator.comparing(o -> str(o, o.has("date_created") ? "date_created" : "date"));
            case "title" -> Comparator.comparing(o -> lower(o.has("title") ? rendered(o, "title") : str(o, "name")));
            case "price" -> Comparator.comparingDouble(o -> Double.parseDouble(str(o, "price", "0")));
            case "popularity" -> Comparator.comparingDouble(o -> Double.parseDouble(str(o, "total_sales", "0")));
            case "rating" -> Comparator.comparingDouble(o -> Double.parseDouble(str(o, "average_rating", "0")));
            case "menu_order" -> Comparator.comparingInt(o -> num(o, "menu_order"));
            case "slug" -> Comparator.comparing(o -> str(o, "slug"));
            case "id" -> Comparator.comparingInt(o -> num(o, "id"));
            case "include" -> Comparator.comparingInt(o -> include.indexOf(str(o, "id")));
            default -> throw badParam("orderby", "orderby is not one of date, title, price, popularity, rating, menu_order, slug, id, include.");
        };
        if (!order.equals("asc") && !order.equals("desc")) throw badParam("order", "order is not one of asc, desc.");
        cmp = cmp.thenComparingInt(o -> num(o, "id"));
        list.sort(order.equals("asc") ? cmp : cmp.reversed());
        int perPage = req.qInt("per_page", 10, 1, 100), page = req.qInt("page", 1, 1, Integer.MAX_VALUE);
        int total = list.size(), pages = (total + perPage - 1) / perPage;
        if (total > 0 && page > pages) {
            throw fail(400, "rest_post_invalid_page_number", "The page number requested is larger than the number of pages available.");
        }
        List<JsonObject> slice = list.subList(Math.min((page - 1) * perPage, total), Math.min(page * perPage, total));
        return new Reply(200, array(slice), Map.of("X-WP-Total", "" + total, "X-WP-TotalPages", "" + pages));
    }

    // ---------------------------------------------------------------- portal: {"status":1|0, "message", "data"}

    private Reply portalSignup(Req req) throws Failure {
        String email = req.bodyString("email"), password = req.bodyString("password");
        if (email.isEmpty() || password.isEmpty()) throw portalFail(400, "E-mail and password are required.");
        if (portalUser(email) != null) throw portalFail(400, "This e-mail address is already registered.");
        return portalSession(newPortalUser(req, email, password), "Your account has been created.");
    }

    private Reply portalLogin(Req req) throws Failure {
        JsonObject user = portalUser(req.bodyString("email"));
        if (user == null || !str(user, "password").equals(req.bodyString("password"))) throw portalFail(401, "Wrong e-mail or password.");
        return portalSession(user, "Signed in.");
    }

    /** Facebook or Google sign-in: signs in the user with that e-mail, or creates one. */
    private Reply portalSocial(Req req) throws Failure {
        String email = req.bodyString("email");
        if (email.isEmpty()) throw portalFail(400, "The social account gave no e-mail address.");
        JsonObject user = portalUser(email);
        return portalSession(user != null ? user : newPortalUser(req, email, ""), "Signed in.");
    }

    /** The signed-in user's apps (stores), paged by the body's page and per_page. */
    private Reply portalApps(Req req) throws Failure {
        JsonObject user = portalUserByToken(req);
        int perPage = Math.max(1, req.body.has("per_page") ? req.body.get("per_page").getAsInt() : 10);
        int page = Math.max(1, req.body.has("page") ? req.body.get("page").getAsInt() : 1);
        List<JsonObject> apps = new ArrayList<>();
        for (JsonObject s : list("stores")) {
            if (!user.getAsJsonArray("apps").contains(s.get("client_id"))) continue;
            apps.add(obj("app_id", num(s, "app_id"), "app_name", str(s, "app_name"), "client_id", str(s, "client_id"),
                "client_secret", str(s, "client_secret"), "app_icon", "{site}/media/apps/" + num(s, "app_id") + ".png", "website_url", "{site}"));
        }
        int total = apps.size();
        List<JsonObject> slice = apps.subList(Math.min((page - 1) * perPage, total), Math.min(page * perPage, total));
        return new Reply(obj("status", 1, "message", total + " apps", "data", obj("apps", array(slice), "total", total,
            "current_page", page, "per_page", perPage, "last_page", Math.max(1, (total + perPage - 1) / perPage))));
    }

    private Reply portalForgotPassword(Req req) throws Failure {
        JsonObject user = portalUser(req.bodyString("email"));
        if (user == null) throw portalFail(404, "No account uses this e-mail address.");
        return new Reply(obj("status", 1, "message", "A password reset link has been sent to " + str(user, "email") + "."));
    }

    private Reply portalLogout(Req req) throws Failure {
        portalUserByToken(req);
        portalTokens.remove(portalToken(req));
        return new Reply(obj("status", 1, "message", "You have been signed out."));
    }

    /** The social sign-in's token exchange: the account's code in, tokens for that account (its e-mail and name) out. */
    private Reply socialToken(Req req) throws Failure {
        String email = req.bodyString("email"), hash = Integer.toHexString((email + req.bodyString("code")).hashCode());
        if (email.isEmpty()) throw new Failure(400, obj("error", "invalid_request", "message", "The account gave no e-mail address."));
        return new Reply(obj("access_token", "at-" + hash, "id_token", "it-" + hash, "token_type", "Bearer", "expires_in", 3600,
            "scope", "openid email profile", "email", email, "first_name", req.bodyString("first_name"), "last_name", req.bodyString("last_name")));
    }

    private Reply portalSession(JsonObject user, String message) {
        String token = "pt-" + num(user, "id") + "-" + ++tokenCount;
        portalTokens.put(token, num(user, "id"));
        return new Reply(obj("status", 1, "message", message, "data", obj("user_id", num(user, "id"), "email", str(user, "email"),
            "first_name", str(user, "first_name"), "last_name", str(user, "last_name"), "token", token,
            "app_count", user.getAsJsonArray("apps").size())));
    }

    private JsonObject newPortalUser(Req req, String email, String password) {
        int id = 1 + list("portal_users").stream().mapToInt(u -> num(u, "id")).max().orElse(0);
        JsonObject user = obj("id", id, "email", email.toLowerCase(Locale.ROOT), "password", password,
            "first_name", req.bodyString("first_name"), "last_name", req.bodyString("last_name"), "apps", new JsonArray());
        data.getAsJsonArray("portal_users").add(user);
        return user;
    }

    private JsonObject portalUser(String email) {
        for (JsonObject u : list("portal_users")) if (str(u, "email").equalsIgnoreCase(email)) return u;
        return null;
    }

    /** The token from "Authorization: Bearer ..." or the body's token. */
    private static String portalToken(Req req) {
        String auth = req.header("Authorization");
        return auth.startsWith("Bearer ") ? auth.substring(7).trim() : req.bodyString("token");
    }

    private JsonObject portalUserByToken(Req req) throws Failure {
        Integer id = portalTokens.get(portalToken(req));
        if (id == null) throw portalFail(401, "Please sign in again.");
        return find("portal_users", "" + id);
    }

    private static Failure portalFail(int status, String message) {
        return new Failure(status, obj("status", 0, "message", message));
    }

    // ---------------------------------------------------------------- media

    /** A 64x64 PNG whose colour comes from the path; icons are discs on a clear background. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        boolean icon = path.contains("/icons/");
        g.setColor(new Color(path.hashCode() & 0xffffff | (icon ? 0 : 0xc0c0c0))); // pictures pale, so text on them reads
        if (icon) g.fillOval(8, 8, 48, 48);
        else g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- JSON helpers

    /** The objects of a top-level list of the data, as a new list (the objects themselves are shared). */
    private List<JsonObject> list(String key) { return objects(data.getAsJsonArray(key)); }
    private JsonObject find(String listKey, String id) { return findIn(data.getAsJsonArray(listKey), id); }

    private static JsonObject findIn(JsonArray list, String id) {
        for (JsonObject o : objects(list)) if (str(o, "id").equals(id)) return o;
        return null;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** A new JSON object from name/value pairs. */
    static JsonObject obj(Object... pairs) { return set(new JsonObject(), pairs); }

    /** Sets name/value pairs on o and returns it. */
    static JsonObject set(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement e ? e : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v));
        }
        return o;
    }

    /** A filter with no wanted values lets everything through. */
    static boolean wanted(List<String> wanted, String value) { return wanted.isEmpty() || wanted.contains(value); }
    static String str(JsonObject o, String key) { return str(o, key, ""); }

    static String str(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() || e.getAsString().isEmpty() ? def : e.getAsString();
    }

    static String rendered(JsonObject o, String key) { return str(o.getAsJsonObject(key), "rendered"); }
    static int num(JsonObject o, String key) { return parseInt(str(o, key, "0")); }

    static int parseInt(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean intersects(JsonArray ids, Set<Integer> wanted) {
        for (JsonElement id : ids) if (wanted.contains(id.getAsInt())) return true;
        return false;
    }

    static String money(double value) { return String.format(Locale.ROOT, "%.2f", value); }

    static String slug(String text) {
        return text.toLowerCase(Locale.ROOT).replace("&", "").replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    static String lower(String s) { return s == null ? null : s.toLowerCase(Locale.ROOT); }
    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    static String trimSlashes(String s) { return s.replaceAll("^/+|/+$", ""); }
}
