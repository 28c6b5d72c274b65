// Stand-in for the app's backend (local runs and tests only), not the real service.
// One loopback HTTP server (JDK HttpServer) serving the endpoints of the app's Retrofit interfaces
// from in-memory state seeded by the JSON files under stubs/backend/data. Each base-URL type of the
// app has its own path prefix (see PREFIXES), so the one server can stand behind all of them.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class Backend {

    /**
     * Path prefix per base-URL type: the app's environment rows (main app BaseUrlType) and the
     * scan-and-pay Env fields are set to baseUrl() + prefix.
     */
    public static final Map<String, String> PREFIXES = new LinkedHashMap<>();

    static {
        PREFIXES.put("IDENTITY_SERVER", "identity/");
        PREFIXES.put("MOBILE_API", "mobile/");
        PREFIXES.put("STORES", "stores/");
        PREFIXES.put("OCC", "occ/");
        PREFIXES.put("DKE", "dke/");
        PREFIXES.put("DKE_CATEGORY", "dkecategory/");
        PREFIXES.put("SHOPPING_LIST", "shoppinglist/");
        PREFIXES.put("DIGITAL", "digital/");
        PREFIXES.put("EXTERNAL", "external/");
        PREFIXES.put("EXTERNAL_OFFERS", "offers/");
        PREFIXES.put("EXTERNAL_RECIPE", "recipes/");
        PREFIXES.put("FIREBASE_HOSTING", "firebase/");
        PREFIXES.put("snp.coopSsoBaseUrl", "snp/sso/");
        PREFIXES.put("snp.googleAuth", "snp/google/");
        PREFIXES.put("snp.extendaBaseUrl", "snp/extenda/");
        PREFIXES.put("snp.kobeBaseUrl", "snp/kobe/");
        PREFIXES.put("snp.spockEndpoint", "snp/spock/");
        PREFIXES.put("snp.coopOfferBaseUrl", "snp/offers/");
        PREFIXES.put("snp.giftCardBaseUrl", "snp/giftcard/");
        PREFIXES.put("snp.lockBaseUrl", "snp/lock/");
        PREFIXES.put("snp.articleBaseUrl", "snp/article/");
        PREFIXES.put("snp.coopDigitalReceipt", "snp/receipts/");
    }

    private final HttpServer server;
    private final String dataDir;
    /** Held while a request is handled, a test hook runs or the state is reset. */
    private final Object lock = new Object();
    Data data;
    private List<Route> routes = new ArrayList<>();
    StoresApi stores;
    RecipesApi recipes;
    IdentityApi identity;
    private ScanAndPayApi scanAndPay;

    /** Access and refresh tokens issued by any of the sign-in stand-ins. */
    final Map<String, Token> tokens = new HashMap<>();
    /** Payment sessions of every kind (Klarna, Swish, account payment, scan-and-pay), by id. */
    final Map<String, Payment> payments = new LinkedHashMap<>();

    private Backend(int port, String dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
        install();
        server.start();
    }

    /** Seeds the state from the data files and registers every API's routes on it. */
    private void install() throws IOException {
        data = new Data(dataDir);
        routes = new ArrayList<>();
        payments.clear();
        stores = new StoresApi(this);
        recipes = new RecipesApi(this);
        identity = new IdentityApi(this);
        identity.register();
        new ShopApi(this).register();
        stores.register();
        new CartApi(this).register();
        new ListsApi(this).register();
        recipes.register();
        new OffersApi(this).register();
        new FinancialApi(this).register();
        scanAndPay = new ScanAndPayApi(this);
        scanAndPay.register();
    }

    /** Puts the stand-in back to its data files' state on the same address (issued tokens stay valid): payments, carts and orders go. */
    public void reset() {
        synchronized (lock) {
            try {
                install();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not reread its data", e);
            }
        }
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes any free port. */
    public static Backend start(int port) {
        try {
            return new Backend(port, System.getProperty("backend.data", "stubs/backend/data"));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The base URL for one base-URL type, e.g. url("OCC") or url("snp.kobeBaseUrl"). */
    public String url(String type) {
        String prefix = PREFIXES.get(type);
        if (prefix == null) throw new IllegalArgumentException("unknown base-URL type " + type);
        return baseUrl() + prefix;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Backend b = start(port);
        System.out.println(b.baseUrl());
        for (Map.Entry<String, String> e : PREFIXES.entrySet()) System.out.println("  " + e.getKey() + " = " + b.baseUrl() + e.getValue());
        System.out.flush();
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** Marks a payment session paid (Klarna order id, Swish payment id, account payment id,
     * scan-and-pay Kobe/Spock payment id or Extenda transaction id). False when no such session. */
    public boolean markPaid(String id) {
        synchronized (lock) {
            Payment p = payments.get(id);
            if (p == null) return false;
            p.paid = true;
            return true;
        }
    }

    /** Ids of the payment sessions created so far, oldest first. */
    public List<String> paymentIds() {
        synchronized (lock) {
            return new ArrayList<>(payments.keySet());
        }
    }

    /** Completes the age control of a scan-and-pay checkout (by its receipt transaction id). */
    public boolean completeControls(String transactionId) {
        synchronized (lock) {
            return scanAndPay.completeControls(transactionId);
        }
    }

    /** Lets every access token issued so far expire (refresh tokens stay valid). */
    public void expireAccessTokens() {
        synchronized (lock) {
            for (Token t : tokens.values()) if (!t.refresh) t.expiresAt = 0;
        }
    }

    /** Lets the order stop of every time window pass, as when a reserved time has run out. */
    public void closeTimeWindows() {
        synchronized (lock) {
            data.timeWindows.addProperty("stopHoursBefore", 24 * 365);
        }
    }

    /** Lets the order stop of every time window come at {@code stop}, as for a time reserved shortly before its stop. */
    public void stopTimeWindowsAt(Instant stop) {
        synchronized (lock) {
            data.timeWindows.addProperty("stopTime", CartApi.iso(stop));
        }
    }

    // ---- tokens -----------------------------------------------------------------------------

    static final class Token {
        String value;
        String userGuid;
        String amr;
        boolean refresh;
        long expiresAt;
    }

    static final class Payment {
        String id;
        String kind;
        String owner;
        String ref;
        double amount;
        boolean paid;
        boolean cancelled;
        String orderCode;
        JsonObject info = new JsonObject();
    }

    Payment newPayment(String kind, String owner, String ref, double amount) {
        Payment p = new Payment();
        p.id = kind + "-" + UUID.randomUUID().toString().substring(0, 8);
        p.kind = kind;
        p.owner = owner;
        p.ref = ref;
        p.amount = amount;
        payments.put(p.id, p);
        return p;
    }

    /** A JWT-shaped access token (the app reads its "amr" claim) or an opaque refresh token. */
    Token issue(String userGuid, String amr, boolean refresh, int ttlSeconds) {
        return issue(userGuid, amr, refresh, ttlSeconds, new JsonObject());
    }

    /** As above; [profile] claims (an ID token's name, member id, age) join the standard ones. */
    Token issue(String userGuid, String amr, boolean refresh, int ttlSeconds, JsonObject profile) {
        Token t = new Token();
        t.userGuid = userGuid;
        t.amr = amr;
        t.refresh = refresh;
        t.expiresAt = System.currentTimeMillis() + ttlSeconds * 1000L;
        if (refresh) {
            t.value = "rt-" + UUID.randomUUID();
        } else {
            Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
            String head = enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
            JsonObject claims = Json.obj("sub", userGuid, "amr", Json.arr(amr), "exp", t.expiresAt / 1000,
                    "jti", UUID.randomUUID().toString(), "iss", "backend-stand-in");
            for (Map.Entry<String, JsonElement> e : profile.entrySet()) claims.add(e.getKey(), e.getValue());
            t.value = head + "." + enc.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".stand-in";
        }
        tokens.put(t.value, t);
        return t;
    }

    Token validToken(String value, boolean refresh) {
        Token t = value == null ? null : tokens.get(value);
        if (t == null || t.refresh != refresh || t.expiresAt < System.currentTimeMillis()) return null;
        return t;
    }

    // ---- routing ----------------------------------------------------------------------------

    interface Handler {
        Resp handle(Req r) throws Exception;
    }

    private static final class Route {
        String method;
        String[] segs;
        Handler handler;
        int literals;
    }

    /** Adds a route; the pattern is the full path with its prefix, {name} matches one segment. */
    void route(String method, String pattern, Handler h) {
        Route r = new Route();
        r.method = method;
        r.segs = trim(pattern).split("/");
        r.handler = h;
        for (String s : r.segs) if (!s.startsWith("{")) r.literals++;
        routes.add(r);
    }

    private static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.replaceAll("/+", "/");
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            URI uri = ex.getRequestURI();
            String rawPath = trim(uri.getRawPath());
            String[] raw = rawPath.isEmpty() ? new String[0] : rawPath.split("/");
            String[] segs = new String[raw.length];
            for (int i = 0; i < raw.length; i++) segs[i] = URLDecoder.decode(raw[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            Route best = null;
            Map<String, String> bestParams = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> params = match(r, segs);
                if (params == null) continue;
                pathKnown = true;
                boolean methodOk = r.method.equals(method) || (method.equals("HEAD") && r.method.equals("GET"));
                if (!methodOk) continue;
                if (best == null || r.literals > best.literals || (r.literals == best.literals && r.method.equals(method) && !best.method.equals(method))) {
                    best = r;
                    bestParams = params;
                }
            }
            if (best == null) {
                resp = Resp.status(pathKnown ? 405 : 404, Json.obj("errors", Json.arr(Json.obj("type", pathKnown ? "MethodNotAllowedError" : "NotFoundError", "message", method + " /" + rawPath))));
            } else {
                Req req = new Req(this, ex, method, rawPath, bestParams, readAll(ex.getRequestBody()));
                synchronized (lock) {
                    resp = best.handler.handle(req);
                }
            }
        } catch (HttpError e) {
            resp = e.body != null && e.body.isJsonPrimitive()
                    ? Resp.text(e.status, "text/plain; charset=utf-8", e.body.getAsString())
                    : Resp.status(e.status, e.body);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.status(500, Json.obj("errors", Json.arr(Json.obj("type", "ServerError", "message", String.valueOf(e)))));
        }
        send(ex, resp);
    }

    private static Map<String, String> match(Route r, String[] segs) {
        if (r.segs.length != segs.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < segs.length; i++) {
            String p = r.segs[i];
            if (p.startsWith("{") && p.endsWith("}")) params.put(p.substring(1, p.length() - 1), segs[i]);
            else if (!p.equals(segs[i])) return null;
        }
        return params;
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, Resp resp) throws IOException {
        for (Map.Entry<String, String> h : resp.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        byte[] body = resp.body;
        boolean empty = body == null || body.length == 0 || ex.getRequestMethod().equalsIgnoreCase("HEAD") || resp.status == 204;
        if (!empty) ex.getResponseHeaders().set("Content-Type", resp.contentType);
        ex.sendResponseHeaders(resp.status, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    // ---- request / response -----------------------------------------------------------------

    static class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonElement body;

        HttpError(int status, JsonElement body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }

    /** An error in the OCC shape {"errors":[{"type","message"}]}, which the app's models read. */
    static HttpError error(int status, String type, String message) {
        return new HttpError(status, Json.obj("errors", Json.arr(Json.obj("type", type, "message", message))));
    }

    static final class Req {
        final Backend backend;
        final String method;
        final String path;
        final Map<String, String> params;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final String body;
        private Map<String, String> form;

        Req(Backend backend, HttpExchange ex, String method, String path, Map<String, String> params, String body) {
            this.backend = backend;
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet())
                if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            parsePairs(ex.getRequestURI().getRawQuery(), query);
        }

        private static void parsePairs(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        String p(String name) {
            return params.get(name);
        }

        int pi(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw error(404, "NotFoundError", name + " " + params.get(name));
            }
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) for (String s : v.split(",")) if (!s.isEmpty()) out.add(s);
            return out;
        }

        int qi(String name, int def) {
            String v = q(name);
            try {
                return v == null ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean qb(String name, boolean def) {
            String v = q(name);
            return v == null ? def : Boolean.parseBoolean(v);
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        JsonElement json() {
            try {
                return Json.parse(body);
            } catch (RuntimeException e) {
                throw error(400, "ValidationError", "malformed JSON body");
            }
        }

        JsonObject jsonObj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw error(400, "ValidationError", "JSON object expected");
            return e.getAsJsonObject();
        }

        /** Form fields of an application/x-www-form-urlencoded body (query values as fallback). */
        String f(String name) {
            if (form == null) {
                Map<String, List<String>> m = new LinkedHashMap<>();
                String ct = header("content-type");
                if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) parsePairs(body, m);
                form = new HashMap<>();
                for (Map.Entry<String, List<String>> e : m.entrySet()) form.put(e.getKey(), e.getValue().get(0));
            }
            String v = form.get(name);
            return v != null ? v : q(name);
        }

        String bearer() {
            String a = header("authorization");
            if (a == null) return null;
            return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
        }

        /** The signed-in user of a valid, unexpired bearer token, or null. */
        JsonObject user() {
            Token t = backend.validToken(bearer(), false);
            return t == null || t.userGuid == null ? null : backend.data.userByGuid(t.userGuid);
        }

        /** As user(), but answers 401 when the token is missing, unknown or expired. */
        JsonObject requireUser() {
            JsonObject u = user();
            if (u == null) throw error(401, "InvalidTokenError", bearer() == null ? "Authorization required" : "Access token invalid or expired");
            return u;
        }

        /** Any valid token, also an anonymous one. */
        Token requireToken() {
            Token t = backend.validToken(bearer(), false);
            if (t == null) throw error(401, "InvalidTokenError", "Access token invalid or expired");
            return t;
        }
    }

    static final class Resp {
        int status;
        byte[] body;
        String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new HashMap<>();

        static Resp ok(JsonElement e) {
            return status(200, e);
        }

        static Resp status(int status, JsonElement e) {
            Resp r = new Resp();
            r.status = status;
            r.body = e == null || e.isJsonNull() ? null : Json.GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp empty() {
            Resp r = new Resp();
            r.status = 200;
            return r;
        }

        static Resp text(int status, String contentType, String text) {
            Resp r = new Resp();
            r.status = status;
            r.contentType = contentType;
            r.body = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp bytes(String contentType, byte[] bytes) {
            Resp r = new Resp();
            r.status = 200;
            r.contentType = contentType;
            r.body = bytes;
            return r;
        }

        static Resp redirect(String location) {
            Resp r = new Resp();
            r.status = 302;
            r.headers.put("Location", location);
            return r;
        }
    }
}
