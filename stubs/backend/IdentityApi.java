// Stand-in for the app's backend (local runs and tests only), not the real service.
// Sign-in stand-in for the identity server (token, revocation, web authorize, profile, create and
// delete user, forgotten password, BankID auth/collect) and the mobile API (account upgrade,
// e-commerce SSN, points by month). Accepts users of users.json, refuses a wrong password.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class IdentityApi {
    private static final String ID = "identity/";
    private static final String MOBILE = "mobile/";
    private static final int ACCESS_TTL = 3600;
    private static final int REFRESH_TTL = 30 * 24 * 3600;

    private final Backend b;
    private final Data d;
    /** Authorization codes of the web sign-in and BankID auth grant codes: code -> user guid. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, BankIdOrder> bankIdOrders = new HashMap<>();

    private static final class BankIdOrder {
        String guid;
        int polls;
        String grantCode;
    }

    IdentityApi(Backend b) {
        this.b = b;
        this.d = b.data;
    }

    void register() {
        b.route("POST", ID + "connect/token", this::token);
        b.route("POST", ID + "connect/revocation", this::revoke);
        b.route("GET", ID + "connect/authorize", this::authorizePage);
        b.route("POST", ID + "connect/authorize", this::authorizeSubmit);
        b.route("GET", ID + "usermanagement/profiles", r -> Resp(profile(r.requireUser())));
        b.route("POST", ID + "external/user", this::createUser);
        b.route("POST", ID + "external/user/password/forgotten", this::forgotten);
        b.route("POST", ID + "mobilebankid/v1/auth", this::bankIdAuth);
        b.route("GET", ID + "mobilebankid/v1/collect/{orderRef}", this::bankIdCollect);
        b.route("DELETE", ID + "usermanagement/user", this::deleteUser);

        b.route("POST", MOBILE + "user/account/upgrade", this::upgrade);
        b.route("POST", MOBILE + "user/account/ecommerce/ssn/{registrationNumber}", this::ecommerceSsn);
        b.route("GET", MOBILE + "points/transactionsByMonth", this::transactionsByMonth);
    }

    private static Backend.Resp Resp(JsonElement e) {
        return Backend.Resp.ok(e);
    }

    /** OAuth-style error, status 400, as identity servers answer a refused grant. */
    private static Backend.HttpError oauthError(String error, String description) {
        return new Backend.HttpError(400, Json.obj("error", error, "error_description", description));
    }

    JsonObject tokenResponse(String guid, String amr) {
        Backend.Token access = b.issue(guid, amr, false, ACCESS_TTL);
        Backend.Token refresh = b.issue(guid, amr, true, REFRESH_TTL);
        return Json.obj("access_token", access.value, "refresh_token", refresh.value, "expires_in", ACCESS_TTL,
                "token_type", "Bearer", "id_token", access.value, "scope", "openid offline_access");
    }

    private Backend.Resp token(Backend.Req r) {
        String grant = r.f("grant_type");
        if (grant == null) throw oauthError("unsupported_grant_type", "grant_type missing");
        switch (grant) {
            case "password": {
                JsonObject u = d.userByEmail(r.f("username"));
                if (u == null || !Json.str(u, "password", "").equals(r.f("password")))
                    throw oauthError("invalid_grant", "invalid_username_or_password");
                return Resp(tokenResponse(Json.str(u, "guid"), "pass"));
            }
            case "authorization_code": {
                String guid = codes.remove(r.f("code"));
                if (guid == null) throw oauthError("invalid_grant", "unknown or used code");
                return Resp(tokenResponse(guid, "bankid"));
            }
            case "refresh_token": {
                Backend.Token t = b.validToken(r.f("refresh_token"), true);
                if (t == null) throw oauthError("invalid_grant", "invalid refresh token");
                b.tokens.remove(t.value);
                return Resp(tokenResponse(t.userGuid, t.amr));
            }
            case "client_credentials": {
                // Issues a client token without reading any client id or secret from the request,
                // whereas an OAuth 2.0 token endpoint authenticates the client before it grants
                // client_credentials; the token carries a null user guid.
                Backend.Token t = b.issue(null, "client", false, ACCESS_TTL);
                return Resp(Json.obj("access_token", t.value, "expires_in", ACCESS_TTL, "token_type", "Bearer"));
            }
            default: {
                // BankID auth grant code exchange (any other grant type carrying the grant code).
                String code = firstNonNull(r.f("auth_grant_code"), r.f("grant_code"), r.f("authGrantCode"), r.f("code"));
                String guid = code == null ? null : codes.remove(code);
                if (guid == null) throw oauthError("invalid_grant", "unknown grant code");
                return Resp(tokenResponse(guid, "bankid"));
            }
        }
    }

    private static String firstNonNull(String... v) {
        for (String s : v) if (s != null) return s;
        return null;
    }

    private Backend.Resp revoke(Backend.Req r) {
        String token = r.f("token");
        if (token != null) b.tokens.remove(token);
        return Backend.Resp.text(200, "text/plain", "");
    }

    /** The web sign-in page the app opens in its WebView: a personal number stands in for BankID. */
    private Backend.Resp authorizePage(Backend.Req r) {
        return Backend.Resp.text(200, "text/html; charset=utf-8", page(r.q("redirect_uri"), r.q("state"), r.q("nonce"), null));
    }

    private Backend.Resp authorizeSubmit(Backend.Req r) {
        String redirect = r.f("redirect_uri");
        JsonObject u = d.userBySsn(r.f("ssn"));
        if (u == null || redirect == null)
            return Backend.Resp.text(200, "text/html; charset=utf-8", page(redirect, r.f("state"), r.f("nonce"), "Okänt personnummer"));
        String code = "code-" + UUID.randomUUID();
        codes.put(code, Json.str(u, "guid"));
        String state = r.f("state");
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + enc(code)
                + (state != null ? "&state=" + enc(state) : "") + "&id_token=" + enc(b.issue(Json.str(u, "guid"), "bankid", false, 300).value);
        return Backend.Resp.redirect(location);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static String page(String redirect, String state, String nonce, String error) {
        return "<!DOCTYPE html><html lang=\"sv\"><head><meta charset=\"utf-8\"><title>Logga in</title></head><body>"
                + "<h1>Logga in med BankID</h1>"
                + (error != null ? "<p id=\"error\">" + esc(error) + "</p>" : "")
                + "<form method=\"post\" action=\"authorize\">"
                + "<label for=\"ssn\">Personnummer</label><input id=\"ssn\" name=\"ssn\" inputmode=\"numeric\">"
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + esc(redirect) + "\">"
                + "<input type=\"hidden\" name=\"state\" value=\"" + esc(state) + "\">"
                + "<input type=\"hidden\" name=\"nonce\" value=\"" + esc(nonce) + "\">"
                + "<button type=\"submit\">Logga in</button></form></body></html>";
    }

    static JsonObject profile(JsonObject u) {
        return Json.obj("id", Json.str(u, "guid"), "userId", u.get("userId"), "kundmasterId", Json.str(u, "kundmasterId"),
                "medmeraId", u.get("medmeraId"), "isSecureIdentified", u.get("isSecureIdentified"),
                "coopOnlineUserId", u.get("coopOnlineUserId"), "isCompany", u.get("isCompany"), "isMunicipal", u.get("isMunicipal"),
                "id360", Json.str(u, "id360"), "zipCode", Json.str(u, "zipCode"), "firstName", Json.str(u, "firstName"),
                "lastName", Json.str(u, "lastName"), "email", Json.str(u, "email"), "createdDate", Json.str(u, "createdDate"));
    }

    private Backend.Resp createUser(Backend.Req r) {
        r.requireToken();
        JsonObject body = r.jsonObj();
        String email = Json.str(body, "email");
        String password = Json.str(body, "password");
        if (email == null || !email.contains("@") || password == null || password.length() < 6)
            throw new Backend.HttpError(400, Json.obj("status", 1, "statusDescription", "InvalidEmailOrPassword"));
        if (d.userByEmail(email) != null)
            throw new Backend.HttpError(409, Json.obj("status", 2, "statusDescription", "EmailAlreadyExists"));
        int userId = 1000 + d.users.size() + 1;
        String guid = UUID.randomUUID().toString();
        JsonObject u = Json.obj("guid", guid, "userId", userId, "email", email.trim(), "password", password,
                "isCompany", Json.bool(body, "isCompany", false), "isMunicipal", false, "isSecureIdentified", false,
                "acceptNewsLetter", Json.bool(body, "acceptNewsLetter", false), "createdDate", java.time.LocalDateTime.now(Data.ZONE).withNano(0).toString(),
                "addresses", new JsonArray(), "offers", new JsonArray(), "activatedOffers", new JsonArray(), "favoriteStores", new JsonArray(),
                "favoriteRecipes", new JsonArray(), "pastOrders", new JsonArray(), "receipts", new JsonArray(), "compensationVouchers", new JsonArray());
        d.users.add(u);
        return Resp(Json.obj("status", 0, "statusDescription", "Created", "userId", String.valueOf(userId)));
    }

    private Backend.Resp forgotten(Backend.Req r) {
        r.requireToken();
        JsonObject body = r.jsonObj();
        if (Json.str(body, "email") == null) throw Backend.error(400, "ValidationError", "email missing");
        // Known or not, the answer is the same (no account probing).
        return Backend.Resp.empty();
    }

    private Backend.Resp bankIdAuth(Backend.Req r) {
        JsonObject u = r.user();
        // With no signed-in user, the order goes to the first user of users.json, and an empty
        // user list throws here; real BankID identifies whoever signs in their own BankID app, and
        // this stub never hands off to such an app.
        if (u == null) u = d.users.get(0);
        BankIdOrder o = new BankIdOrder();
        o.guid = Json.str(u, "guid");
        String ref = "order-" + UUID.randomUUID();
        bankIdOrders.put(ref, o);
        return Resp(Json.obj("orderRef", ref, "autostartToken", "autostart-" + UUID.randomUUID()));
    }

    /** Progress 1 (outstanding), 3 (started), 4 (user sign), then 5 (complete) with a grant code. */
    private Backend.Resp bankIdCollect(Backend.Req r) {
        BankIdOrder o = bankIdOrders.get(r.p("orderRef"));
        if (o == null) return Resp(Json.obj("progress", 0, "errorCode", 2, "progressDescription", "expiredTransaction"));
        o.polls++;
        // Completion depends only on the poll count (config "bankIdPolls", default 3) and not on
        // any user action, whereas real BankID reports complete only after the user signs. With 3,
        // poll 1 answers progress 1, poll 2 answers progress 3, and poll 3 completes; later polls
        // repeat the same grant code.
        int needed = Json.integer(d.config, "bankIdPolls", 3);
        if (o.polls < needed) {
            int progress = o.polls == 1 ? 1 : o.polls == 2 ? 3 : 4;
            String[] names = {"", "outstandingTransaction", "noClient", "started", "userSign"};
            return Resp(Json.obj("progress", progress, "progressDescription", names[progress], "errorCode", 0));
        }
        if (o.grantCode == null) {
            o.grantCode = "grant-" + UUID.randomUUID();
            codes.put(o.grantCode, o.guid);
        }
        JsonObject u = d.userByGuid(o.guid);
        return Resp(Json.obj("progress", 5, "progressDescription", "complete", "errorCode", 0,
                "givenName", Json.str(u, "firstName"), "surName", Json.str(u, "lastName"),
                "name", Json.str(u, "firstName") + " " + Json.str(u, "lastName"), "ipAddress", "127.0.0.1",
                "authGrantCode", o.grantCode));
    }

    private Backend.Resp deleteUser(Backend.Req r) {
        JsonObject u = r.requireUser();
        d.users.remove(u);
        String guid = Json.str(u, "guid");
        b.tokens.values().removeIf(t -> guid.equals(t.userGuid));
        return Backend.Resp.empty();
    }

    private Backend.Resp upgrade(Backend.Req r) {
        JsonObject u = r.requireUser();
        JsonObject body = r.jsonObj();
        String ssn = Json.str(body, "socialSecurityNumber");
        String mmk = Json.str(body, "mmkId");
        JsonObject owner = ssn != null ? d.userBySsn(ssn) : null;
        boolean ok = (owner != null && owner == u) || (mmk != null && mmk.equals(String.valueOf(u.get("medmeraId"))))
                || (owner == null && ssn != null && ssn.replaceAll("[^0-9]", "").length() >= 10 && !u.has("medmeraId"));
        if (!ok) return Resp(Json.obj("Status", 1, "Errors", Json.arr("NoMatchingMember")));
        if (!u.has("medmeraId")) u.addProperty("medmeraId", 500000 + d.users.indexOf(u) + 1);
        if (ssn != null) u.addProperty("ssn", ssn);
        if (Json.str(body, "zipCode") != null) u.addProperty("zipCode", Json.str(body, "zipCode"));
        return Resp(Json.obj("Status", 0, "Errors", new JsonArray()));
    }

    private Backend.Resp ecommerceSsn(Backend.Req r) {
        JsonObject u = r.requireUser();
        String ssn = r.p("registrationNumber").replaceAll("[^0-9]", "");
        if (ssn.length() != 10 && ssn.length() != 12)
            return Backend.Resp.status(400, Json.obj("Status", "Error", "Errors", Json.arr("InvalidRegistrationNumber")));
        u.addProperty("ecommerceSsn", ssn);
        return Resp(Json.obj("Status", "Success", "Errors", new JsonArray()));
    }

    private Backend.Resp transactionsByMonth(Backend.Req r) {
        JsonObject u = r.requireUser();
        int year = r.qi("year", 0);
        int month = r.qi("month", 0);
        String prefix = String.format("%04d-%02d", year, month);
        JsonArray tx = new JsonArray();
        double earned = 0, spent = 0;
        for (JsonElement e : Json.arrOf(Json.objOf(u, "points"), "transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (!Json.str(t, "Timestamp", "").startsWith(prefix)) continue;
            JsonObject c = t.deepCopy();
            c.addProperty("MmkCustomerId", Json.integer(u, "medmeraId", 0));
            c.addProperty("CustomerFirstName", Json.str(u, "firstName"));
            c.addProperty("CustomerLastName", Json.str(u, "lastName"));
            tx.add(c);
            double p = Json.num(t, "TotalEarnedPoint", 0);
            if (p >= 0) earned += p; else spent -= p;
        }
        return Resp(Json.obj("Transactions", tx, "TotalNumberOfTransactions", tx.size(), "PointsEarned", earned, "PointsSpent", spent));
    }
}
