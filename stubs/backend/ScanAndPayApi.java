// Stand-in for the app's backend (local runs and tests only), not the real service.
// Scan-and-pay: login-server sign-in (BankID order + status polling, refresh, reviewer login),
// Google identity token exchange, Extenda receipts (scan, remove, change store, optional
// discounts, checkout, controls, payment status), Kobe and Spock payments (unpaid until a test
// calls Backend.markPaid), gift cards, entrance lock keys, article subsets and digital receipts,
// all from scanandpay.json and users.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ScanAndPayApi {
    private static final String SSO = "snp/sso/";
    private static final String GOOGLE = "snp/google/v1/";
    private static final String EXT = "snp/extenda/v3/receipt";
    private static final int TOKEN_TTL = 3600;

    private final Backend b;
    private final Data d;
    private final Map<String, SsoOrder> orders = new HashMap<>();
    private final Map<Integer, Receipt> receipts = new LinkedHashMap<>();
    private final Map<String, Receipt> byTransaction = new HashMap<>();
    /** The lock id of each user's pending key (user guid to lock id). */
    private final Map<String, String> pendingKeys = new HashMap<>();
    private int nextReceipt = 5001;
    private int nextRow = 1;
    private int nextControl = 1;

    private static final class SsoOrder {
        String guid;
        int polls;
    }

    private static final class Row {
        int id;
        int rowIndex;
        String ean;
        int count;
        double weight;
    }

    private static final class Receipt {
        int id;
        String storeId;
        String owner;
        final List<Row> rows = new ArrayList<>();
        /** Rows taken out; the receipt keeps answering them flagged deleted, as the app's store expects. */
        final List<Row> removed = new ArrayList<>();
        final Set<String> activeDiscounts = new LinkedHashSet<>();
        String transactionId;
        String orderReference;
        Integer controlId;
        boolean controlsDone;
        boolean cancelled;
        boolean completed;
        String exitCode;
        Instant checkoutDate;
        Instant paidAt;
    }

    ScanAndPayApi(Backend b) {
        this.b = b;
        this.d = b.data;
    }

    void register() {
        b.route("POST", SSO + "connect/token", this::ssoToken);
        b.route("POST", GOOGLE + "accounts:signInWithIdp", this::googleSignIn);
        b.route("POST", GOOGLE + "token", this::googleRefresh);

        b.route("POST", EXT, this::newReceipt);
        b.route("POST", EXT + "/{id}", this::changeItems);
        b.route("GET", EXT + "/{id}", r -> Backend.Resp.ok(receiptDto(receipt(r))));
        b.route("DELETE", EXT + "/{id}", r -> {
            Receipt rc = receipt(r);
            receipts.remove(rc.id);
            return Backend.Resp.empty();
        });
        b.route("GET", EXT + "/recovery", this::recovery);
        b.route("PUT", EXT + "/{id}/changestore/{storeId}", this::changeStore);
        b.route("GET", EXT + "/{id}/optionaldiscounts", r -> Backend.Resp.ok(discounts(receipt(r))));
        b.route("PUT", EXT + "/{id}/optionaldiscount/{discountId}/activate", r -> toggleDiscount(r, true));
        b.route("PUT", EXT + "/{id}/optionaldiscount/{discountId}/deactivate", r -> toggleDiscount(r, false));
        b.route("POST", EXT + "/{id}/refresh-optional-discounts", r -> {
            receipt(r);
            return Backend.Resp.empty();
        });
        b.route("POST", EXT + "/{id}/checkout", this::checkout);
        b.route("PUT", EXT + "/transaction/{tid}/initpayment", this::initPayment);
        b.route("GET", EXT + "/transaction/{tid}/status", this::paymentStatus);
        b.route("GET", EXT + "/transaction/{tid}/controlstatuses", this::controlStatuses);
        b.route("PUT", EXT + "/transaction/{tid}/cancel", r -> {
            Receipt rc = transaction(r);
            rc.cancelled = true;
            Backend.Payment p = b.payments.get(rc.transactionId);
            if (p != null) p.cancelled = true;
            return Backend.Resp.ok(new JsonObject());
        });

        b.route("POST", "snp/kobe/rest/payment/v1", this::kobeCreate);
        b.route("GET", "snp/kobe/rest/payment/v1/{id}", r -> Backend.Resp.ok(Json.obj("payment", kobeDto(kobe(r.p("id"))))));
        b.route("GET", "snp/kobe/checkout/{id}", this::kobePage);
        b.route("POST", "snp/spock/rest/payment/v1", this::spockCreate);
        b.route("GET", "snp/spock/rest/payment/v1/{id}", this::spockGet);
        b.route("GET", "snp/spock/rest/payment/v1/{id}/receipt", this::spockReceipt);

        b.route("POST", "snp/giftcard/v2/visa", this::giftCard);
        b.route("POST", "snp/lock/rest/v1/createKey/{id}", this::createKey);
        b.route("POST", "snp/lock/rest/v1/open", this::openLock);
        b.route("GET", "snp/article/articleservice/search/articles/{ean}/subset", this::articleSubset);
        b.route("GET", "snp/receipts/v1", this::digitalReceipts);
        b.route("GET", "snp/receipts/v1/{receiptId}/formalReceipt", this::formalReceipt);
    }

    static JsonObject article(Data d, String ean) {
        for (JsonElement e : Json.arrOf(d.scanAndPay, "articles"))
            if (ean != null && ean.equals(Json.str(e.getAsJsonObject(), "ean"))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject snpStore(String id) {
        for (JsonElement e : Json.arrOf(d.scanAndPay, "stores")) {
            JsonObject s = e.getAsJsonObject();
            if (id != null && (id.equals(Json.str(s, "storeId")) || id.equals(Json.str(s, "ledgerAccountNumber")))) return s;
        }
        return null;
    }

    private static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    // ---- sign-in ----------------------------------------------------------------------------

    private JsonObject tokens(String guid, String amr) {
        Backend.Token access = b.issue(guid, amr, false, TOKEN_TTL);
        Backend.Token id = b.issue(guid, amr, false, TOKEN_TTL, profile(d.userByGuid(guid)));
        Backend.Token refresh = b.issue(guid, amr, true, 30 * 24 * 3600);
        return Json.obj("access_token", access.value, "id_token", id.value, "refresh_token", refresh.value,
                "expires_in", TOKEN_TTL, "refresh_expires_in", 30 * 24 * 3600, "token_type", "Bearer");
    }

    /** The login server's ID token claims of a user: name, member id (members only) and age from the personal number. */
    private static JsonObject profile(JsonObject u) {
        JsonObject c = new JsonObject();
        if (u == null) return c;
        c.addProperty("name", Json.str(u, "firstName") + " " + Json.str(u, "lastName"));
        if (Json.str(u, "mmkId") != null) c.addProperty("mmkid", Json.str(u, "mmkId"));
        String ssn = Json.str(u, "ssn", "");
        if (ssn.length() >= 8) c.addProperty("age", Period.between(LocalDate.parse(ssn.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears());
        return c;
    }

    /** Form fields: grant_type, scope, username (personal number or reviewer), password, response_type, client_id, orderRef. */
    private Backend.Resp ssoToken(Backend.Req r) {
        String grant = r.f("grant_type");
        if ("refresh_token".equals(grant)) {
            Backend.Token t = b.validToken(r.f("refresh_token"), true);
            if (t == null) throw new Backend.HttpError(400, Json.obj("error", "invalid_grant", "error_description", "invalid refresh token"));
            b.tokens.remove(t.value);
            return Backend.Resp.ok(tokens(t.userGuid, t.amr));
        }
        if (r.f("password") != null) {
            JsonObject review = Json.objOf(d.scanAndPay, "reviewUser");
            if (!Json.str(review, "username", "").equals(r.f("username")) || !Json.str(review, "password", "").equals(r.f("password")))
                throw new Backend.HttpError(400, Json.obj("error", "invalid_grant", "error_description", "invalid_username_or_password"));
            return Backend.Resp.ok(tokens(Json.str(review, "guid"), "pwd"));
        }
        String ref = r.f("orderRef");
        if (ref == null) {
            String ssn = r.f("username");
            // Without a personal number (QR code or BankID on this device) the signer is known only
            // once BankID is signed: the stand-in's first user signs.
            JsonObject u = ssn == null || ssn.isEmpty() ? d.users.get(0) : d.userBySsn(ssn);
            if (u == null) throw new Backend.HttpError(400, Json.obj("error", "invalid_grant", "error_description", "unknown personal number"));
            SsoOrder o = new SsoOrder();
            o.guid = Json.str(u, "guid");
            String orderRef = "sso-order-" + UUID.randomUUID();
            orders.put(orderRef, o);
            return Backend.Resp.ok(Json.obj("autostarttoken", "autostart-" + UUID.randomUUID(), "orderRef", orderRef));
        }
        SsoOrder o = orders.get(ref);
        if (o == null) return Backend.Resp.ok(Json.obj("status", "failed", "hintCode", "startFailed", "reason", "unknown order"));
        o.polls++;
        int needed = Json.integer(d.config, "bankIdPolls", 3);
        if (o.polls < needed)
            return Backend.Resp.ok(Json.obj("status", "pending", "hintCode", o.polls == 1 ? "outstandingTransaction" : o.polls == 2 ? "started" : "userSign"));
        orders.remove(ref);
        return Backend.Resp.ok(tokens(o.guid, "bankid"));
    }

    private Backend.Resp googleSignIn(Backend.Req r) {
        JsonObject body = r.jsonObj();
        String post = Json.str(body, "postBody", "");
        String idToken = null;
        // Google's signInWithIdp verifies an identity provider's token, reads providerId from
        // postBody and requires requestUri; this stub reads only id_token from postBody and
        // accepts only a token this backend issued itself.
        for (String pair : post.split("&")) if (pair.startsWith("id_token=")) idToken = pair.substring(9);
        Backend.Token t = b.validToken(idToken, false);
        if (t == null || t.userGuid == null)
            throw new Backend.HttpError(400, Json.obj("error", Json.obj("code", 400, "message", "INVALID_IDP_RESPONSE")));
        Backend.Token google = b.issue(t.userGuid, "google", false, TOKEN_TTL);
        Backend.Token refresh = b.issue(t.userGuid, "google", true, 30 * 24 * 3600);
        return Backend.Resp.ok(Json.obj("idToken", google.value, "refreshToken", refresh.value, "expiresIn", String.valueOf(TOKEN_TTL),
                "localId", t.userGuid));
    }

    private Backend.Resp googleRefresh(Backend.Req r) {
        JsonObject body = r.jsonObj();
        Backend.Token t = b.validToken(Json.str(body, "refresh_token"), true);
        if (t == null) throw new Backend.HttpError(400, Json.obj("error", Json.obj("code", 400, "message", "INVALID_REFRESH_TOKEN")));
        Backend.Token google = b.issue(t.userGuid, "google", false, TOKEN_TTL);
        // Google's securetoken refresh also returns access_token, token_type, user_id and
        // project_id and checks grant_type; this stub returns only id_token, refresh_token and
        // expires_in and ignores grant_type.
        return Backend.Resp.ok(Json.obj("id_token", google.value, "refresh_token", t.value, "expires_in", String.valueOf(TOKEN_TTL)));
    }

    // ---- receipts (Extenda) -----------------------------------------------------------------

    private Receipt receipt(Backend.Req r) {
        JsonObject u = r.requireUser();
        Receipt rc = receipts.get(r.pi("id"));
        if (rc == null || !rc.owner.equals(Json.str(u, "guid"))) throw new TextError(404, "basket");
        return rc;
    }

    private Receipt transaction(Backend.Req r) {
        JsonObject u = r.requireUser();
        Receipt rc = byTransaction.get(r.p("tid"));
        if (rc == null || !rc.owner.equals(Json.str(u, "guid"))) throw new TextError(404, "basket");
        return rc;
    }

    /** An error whose body is plain text (the scan-and-pay error mapper reads "item"/"basket"). */
    static final class TextError extends Backend.HttpError {
        private static final long serialVersionUID = 1L;

        TextError(int status, String text) {
            super(status, new com.google.gson.JsonPrimitive(text));
        }
    }

    /** The app's unit types (Row.UnitType): 0 is weight, 3 is piece. */
    private static boolean weighed(JsonObject a) {
        return Json.integer(a, "unitType", 3) == 0;
    }

    private double rowTotal(Row row) {
        JsonObject a = article(d, row.ean);
        double unit = Json.num(a, "price", 0);
        return weighed(a) ? unit * row.weight * row.count : unit * row.count;
    }

    private List<JsonObject> discountList(Receipt rc, double subtotal) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.arrOf(d.scanAndPay, "optionalDiscounts")) {
            JsonObject o = e.getAsJsonObject();
            boolean applicable = true;
            if (o.has("ean")) {
                applicable = false;
                for (Row row : rc.rows) applicable |= row.ean.equals(Json.str(o, "ean"));
            }
            if (o.has("minimum")) applicable &= subtotal >= Json.num(o, "minimum", 0);
            int status = !applicable ? 1 : rc.activeDiscounts.contains(Json.str(o, "id")) ? 3 : 2;
            out.add(Json.obj("id", Json.str(o, "id"), "description", Json.str(o, "description"), "expireDate", Json.str(o, "expireDate"),
                    "value", Json.num(o, "value", 0), "type", Json.integer(o, "type", 1), "status", status));
        }
        return out;
    }

    private JsonArray discounts(Receipt rc) {
        double subtotal = 0;
        for (Row row : rc.rows) subtotal += rowTotal(row);
        return Json.list(discountList(rc, subtotal));
    }

    private JsonObject receiptDto(Receipt rc) {
        JsonArray items = new JsonArray();
        double subtotal = 0, deposits = 0;
        int count = 0;
        List<Row> all = new ArrayList<>(rc.rows);
        all.addAll(rc.removed);
        for (Row row : all) {
            JsonObject a = article(d, row.ean);
            double total = rowTotal(row);
            double deposit = Json.num(a, "deposit", 0) * row.count;
            boolean weighed = weighed(a);
            double quantity = weighed ? row.weight : 1;
            boolean deleted = rc.removed.contains(row);
            if (!deleted) {
                subtotal += total;
                deposits += deposit;
                count += row.count;
            }
            items.add(Json.obj("id", row.id, "rowIndex", row.rowIndex, "ean", row.ean, "categoryId", a.get("categoryId"),
                    "description", Json.str(a, "description"), "brand", Json.str(a, "brand"),
                    // The module reads currentPrice and ordinaryPrice as the price of one item's quantity, unitPrice per unit (kg).
                    "currentPrice", money(Json.num(a, "price", 0) * quantity), "ordinaryPrice", money(Json.num(a, "ordinaryPrice", Json.num(a, "price", 0)) * quantity),
                    "currentPriceType", Json.num(a, "price", 0) < Json.num(a, "ordinaryPrice", 0) ? 2 : 1,
                    "depositValue", money(Json.num(a, "deposit", 0)), "comparisonPrice", money(Json.num(a, "comparisonPrice", 0)),
                    "comparisonPriceFactor", money(1), "unitType", Json.integer(a, "unitType", 3),
                    "quantity", money(quantity), "ageLimit", a.get("ageLimit"), "noOfItems", row.count,
                    "deleted", deleted, "onlyDelete", false, "verifyPriceOrWeight", false,
                    "rowTotal", money(total + deposit), "rowDepositValue", money(deposit), "unitPrice", money(Json.num(a, "price", 0)),
                    "priceOrWeight", money(weighed ? row.weight : Json.num(a, "price", 0)), "offerText", Json.str(a, "offerText")));
        }
        JsonArray discounts = new JsonArray();
        double discountTotal = 0;
        int idx = 0;
        for (JsonObject o : discountList(rc, subtotal)) {
            if (Json.integer(o, "status", 0) != 3) continue;
            double value = Json.integer(o, "type", 1) == 2 ? subtotal * Json.num(o, "value", 0) / 100 : Json.num(o, "value", 0);
            value = Math.min(value, subtotal - discountTotal);
            discountTotal += value;
            discounts.add(Json.obj("id", 9000 + (++idx), "rowIndex", 1000 + idx, "description", Json.str(o, "description"),
                    "value", money(value), "deleted", false, "itemIds", new JsonArray()));
        }
        JsonObject u = d.userByGuid(rc.owner);
        return Json.obj("id", rc.id, "totalAmount", money(subtotal + deposits - discountTotal), "totalDiscount", money(discountTotal),
                "totalNoOfItems", count, "items", items, "discounts", discounts, "memberNo", Json.str(u, "mmkId"));
    }

    private Backend.Resp newReceipt(Backend.Req r) {
        JsonObject u = r.requireUser();
        if (snpStore(r.q("storeId")) == null) throw new TextError(400, "store");
        Receipt rc = new Receipt();
        rc.id = nextReceipt++;
        rc.storeId = r.q("storeId");
        rc.owner = Json.str(u, "guid");
        receipts.put(rc.id, rc);
        return Backend.Resp.ok(receiptDto(rc));
    }

    /** Body: {noOfItems, key (EAN), keyType 0, quantity}; a negative noOfItems removes. */
    private Backend.Resp changeItems(Backend.Req r) {
        Receipt rc = receipt(r);
        if (rc.checkoutDate != null && !rc.cancelled) throw new TextError(400, "basket");
        JsonObject body = r.jsonObj();
        String ean = Json.str(body, "key");
        int n = Json.integer(body, "noOfItems", 1);
        JsonObject a = article(d, ean);
        if (a == null) throw new TextError(404, "item");
        Row row = null;
        for (Row x : rc.rows) if (x.ean.equals(ean)) row = x;
        if (n < 0) {
            if (row == null) throw new TextError(404, "item");
            row.count += n;
            if (row.count <= 0) {
                rc.rows.remove(row);
                row.count = 0;
                rc.removed.add(row);
            }
        } else if (n > 0) {
            if (row == null) {
                row = new Row();
                row.id = nextRow++;
                row.rowIndex = rc.rows.size() + 1;
                row.ean = ean;
                row.weight = Json.num(body, "quantity", Json.num(a, "weight", 1));
                rc.rows.add(row);
            }
            row.count += n;
        } else {
            throw new TextError(400, "item");
        }
        return Backend.Resp.ok(receiptDto(rc));
    }

    private Backend.Resp recovery(Backend.Req r) {
        JsonObject u = r.requireUser();
        Receipt open = null;
        for (Receipt rc : receipts.values()) if (rc.owner.equals(Json.str(u, "guid")) && !rc.completed) open = rc;
        if (open == null) throw new TextError(404, "basket");
        int n = 0;
        for (Row row : open.rows) n += row.count;
        Receipt last = null;
        for (Receipt rc : receipts.values()) if (rc.owner.equals(Json.str(u, "guid")) && rc.completed) last = rc;
        return Backend.Resp.ok(Json.obj("receiptId", open.id, "storeId", open.storeId, "transactionId", open.transactionId == null ? "" : open.transactionId,
                "activePaymentStatus", open.transactionId == null ? null : Json.obj("status", paid(open) ? "Completed" : "Pending", "finalizeStatus", "Pending"),
                "controlStatus", open.transactionId == null ? null : controls(open),
                "lastCompletedPayment", last == null ? null : Json.obj("transactionId", Math.abs(last.transactionId.hashCode()), "storeId", last.storeId,
                        "sumIncVat", receiptDto(last).get("totalAmount"),
                        "receiptId", last.id, "exitCode", last.exitCode, "paymentStatus", "Completed", "paidTimeStamp", CartApi.iso(last.paidAt)),
                "numberOfArticles", n));
    }

    private Backend.Resp changeStore(Backend.Req r) {
        Receipt rc = receipt(r);
        if (snpStore(r.p("storeId")) == null) throw new TextError(400, "store");
        JsonArray unhandled = new JsonArray();
        List<Row> drop = new ArrayList<>();
        for (Row row : rc.rows) {
            JsonObject a = article(d, row.ean);
            JsonArray only = Json.arrOf(a, "stores");
            if (only.size() > 0 && !only.contains(new com.google.gson.JsonPrimitive(r.p("storeId")))) {
                unhandled.add(Json.obj("gtin", row.ean, "description", Json.str(a, "description")));
                drop.add(row);
            }
        }
        rc.rows.removeAll(drop);
        rc.removed.addAll(drop);
        rc.storeId = r.p("storeId");
        return Backend.Resp.ok(Json.obj("unhandledArticles", unhandled, "receipt", receiptDto(rc)));
    }

    private Backend.Resp toggleDiscount(Backend.Req r, boolean on) {
        Receipt rc = receipt(r);
        String id = r.p("discountId");
        JsonObject found = null;
        for (JsonObject o : discountList(rc, 0)) if (id.equals(Json.str(o, "id"))) found = o;
        if (found == null) throw new TextError(404, "item");
        for (JsonElement e : discounts(rc))
            if (id.equals(Json.str(e.getAsJsonObject(), "id")) && Json.integer(e.getAsJsonObject(), "status", 1) == 1 && on)
                throw new TextError(400, "item");
        if (on) rc.activeDiscounts.add(id);
        else rc.activeDiscounts.remove(id);
        return Backend.Resp.ok(discounts(rc));
    }

    private Backend.Resp checkout(Backend.Req r) {
        Receipt rc = receipt(r);
        if (rc.rows.isEmpty()) throw new TextError(400, "basket");
        boolean age = false;
        for (Row row : rc.rows) age |= Json.integer(article(d, row.ean), "ageLimit", 0) > 0;
        rc.transactionId = "T" + rc.id + "-" + UUID.randomUUID().toString().substring(0, 6);
        rc.orderReference = "ORD-" + rc.id + "-" + UUID.randomUUID().toString().substring(0, 6);
        rc.checkoutDate = Instant.now();
        rc.cancelled = false;
        rc.controlId = age ? nextControl++ : null;
        rc.controlsDone = !age;
        byTransaction.put(rc.transactionId, rc);
        JsonObject dto = receiptDto(rc);
        Backend.Payment p = b.newPayment("extenda", rc.owner, rc.orderReference, dto.get("totalAmount").getAsDouble());
        b.payments.remove(p.id);
        p.id = rc.transactionId;
        b.payments.put(p.id, p);
        return Backend.Resp.ok(Json.obj("checkoutCode", "EXIT-" + rc.id, "performControl", age, "controlTypes", age ? Json.arr(2) : Json.arr(0),
                "checkoutDate", CartApi.iso(rc.checkoutDate), "receiptTransactionId", rc.transactionId, "amountInclVat", dto.get("totalAmount"),
                "receiptUpdated", false, "controlId", rc.controlId, "paymentAmount", dto.get("totalAmount")));
    }

    private Backend.Resp initPayment(Backend.Req r) {
        Receipt rc = transaction(r);
        if (rc.cancelled) throw new TextError(400, "basket");
        if (!rc.controlsDone) throw new TextError(400, "control");
        Backend.Payment p = b.payments.get(rc.transactionId);
        p.info.addProperty("paymentProvider", Json.str(r.jsonObj(), "paymentProvider"));
        return Backend.Resp.ok(Json.obj("paymentId", rc.id, "redirectUrl", b.baseUrl() + "snp/kobe/checkout/" + rc.transactionId,
                "orderReference", rc.orderReference));
    }

    /** Paid when the Extenda transaction or a Kobe payment for its order reference was marked paid. */
    private boolean paid(Receipt rc) {
        Backend.Payment p = b.payments.get(rc.transactionId);
        if (p != null && p.paid) return true;
        for (Backend.Payment k : b.payments.values()) if ("kobe".equals(k.kind) && rc.orderReference.equals(k.ref) && k.paid) return true;
        return false;
    }

    private Backend.Resp paymentStatus(Backend.Req r) {
        Receipt rc = transaction(r);
        if (!paid(rc) || rc.cancelled) return Backend.Resp.ok(Json.obj("paymentStatus", "Pending"));
        if (!rc.completed) {
            rc.completed = true;
            rc.paidAt = Instant.now();
            rc.exitCode = String.valueOf(100000 + rc.id);
            JsonObject u = d.userByGuid(rc.owner);
            JsonArray list = Json.arrOf(u, "receipts");
            list.add(Json.obj("receipt_id", rc.orderReference, "mmkid", Json.str(u, "mmkId"), "purchase_place", Json.str(snpStore(rc.storeId), "name"),
                    "purchase_amount", money(receiptDto(rc).get("totalAmount").getAsDouble()), "purchased_at", CartApi.iso(rc.paidAt)));
            u.add("receipts", list);
        }
        return Backend.Resp.ok(Json.obj("paymentStatus", "Completed", "exitCode", rc.exitCode, "receiptText", receiptText(rc)));
    }

    private JsonArray controls(Receipt rc) {
        if (rc.controlId == null) return new JsonArray();
        return Json.arr(Json.obj("controlType", 2, "controlStatus", rc.controlsDone ? "Completed" : "Pending", "order", 1));
    }

    private Backend.Resp controlStatuses(Backend.Req r) {
        return Backend.Resp.ok(controls(transaction(r)));
    }

    /** Test hook target: completes the age control of a checked-out receipt. */
    boolean completeControls(String transactionId) {
        Receipt rc = byTransaction.get(transactionId);
        if (rc == null) return false;
        rc.controlsDone = true;
        return true;
    }

    private String receiptText(Receipt rc) {
        StringBuilder sb = new StringBuilder(Json.str(snpStore(rc.storeId), "name", "")).append('\n');
        JsonObject dto = receiptDto(rc);
        for (JsonElement e : Json.arrOf(dto, "items")) {
            JsonObject i = e.getAsJsonObject();
            sb.append(Json.str(i, "description")).append("  ").append(Json.integer(i, "noOfItems", 1)).append(" st  ")
                    .append(Json.kr(i.get("rowTotal").getAsDouble())).append('\n');
        }
        sb.append("Totalt ").append(Json.kr(dto.get("totalAmount").getAsDouble())).append('\n');
        return sb.toString();
    }

    // ---- payments (Kobe, Spock) -------------------------------------------------------------

    private Backend.Payment kobe(String id) {
        Backend.Payment p = b.payments.get(id);
        if (p == null || !("kobe".equals(p.kind) || "spock".equals(p.kind))) throw Backend.error(404, "PaymentNotFound", "No payment " + id);
        return p;
    }

    private Backend.Resp kobeCreate(Backend.Req r) {
        JsonObject u = r.requireUser();
        JsonObject body = r.jsonObj();
        String ref = Json.str(Json.objOf(body, "initiatorId"), "id");
        double amount = Json.num(body, "amountInclVat", 0);
        String type = Json.str(body, "type", "SWP_MENU");
        if ("GIFT_CARD".equals(type)) {
            JsonObject hint = Json.objOf(Json.objOf(body, "hints"), "giftCard");
            JsonObject card = card(Json.str(hint, "productCode"));
            if (card == null || !"ACTIVE".equals(Json.str(card, "status")) || Json.num(card, "balanceAmount", 0) < amount)
                throw Backend.error(400, "GiftCardRejected", "Gift card not valid for this amount");
        }
        Backend.Payment p = b.newPayment("kobe", Json.str(u, "guid"), ref, amount);
        p.info.addProperty("type", type);
        return Backend.Resp.ok(Json.obj("payment", kobeDto(p)));
    }

    private JsonObject kobeDto(Backend.Payment p) {
        String state = p.cancelled ? "USER_CANCEL" : p.paid ? "COMPLETED" : "CREATED";
        String status = p.cancelled ? "RELEASED" : p.paid ? "RESERVED" : "OPEN";
        JsonObject details = Json.obj("swpMenu", Json.obj("viewCheckout", b.baseUrl() + "snp/kobe/checkout/" + p.id, "paymentReference", p.ref));
        return Json.obj("id", p.id, "status", status, "paymentState", state, "details", details);
    }

    private Backend.Resp kobePage(Backend.Req r) {
        Backend.Payment p = b.payments.get(r.p("id"));
        if (p == null) return Backend.Resp.text(404, "text/html; charset=utf-8", "<html><body><p>Okänd betalning</p></body></html>");
        return Backend.Resp.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html lang=\"sv\"><head><meta charset=\"utf-8\"><title>Betalning</title></head><body>"
                + "<h1>Betalning</h1><p>" + Json.kr(p.amount) + "</p><p id=\"status\">" + (p.paid ? "Betald" : "Väntar på betalning") + "</p></body></html>");
    }

    private Backend.Resp spockCreate(Backend.Req r) {
        JsonObject u = r.user();
        JsonObject body = r.jsonObj();
        double amount = Json.num(body, "amount", Json.num(body, "amountInclVat", 0));
        Backend.Payment p = b.newPayment("spock", u == null ? null : Json.str(u, "guid"), Json.str(body, "orderReference", Json.str(body, "reference")), amount);
        return Backend.Resp.ok(Json.obj("paymentId", p.id, "status", "CREATED", "redirectUrl", b.baseUrl() + "snp/kobe/checkout/" + p.id));
    }

    private Backend.Resp spockGet(Backend.Req r) {
        Backend.Payment p = kobe(r.p("id"));
        return Backend.Resp.ok(Json.obj("paymentId", p.id, "status", p.cancelled ? "CANCELLED" : p.paid ? "COMPLETED" : "CREATED",
                "amount", money(p.amount), "reference", p.ref));
    }

    private Backend.Resp spockReceipt(Backend.Req r) {
        Backend.Payment p = kobe(r.p("id"));
        if (!p.paid) throw Backend.error(404, "ReceiptNotFound", "No receipt for an unpaid payment");
        String text = "Kvitto\nBetalning " + p.id + "\nBelopp " + Json.kr(p.amount) + "\n";
        for (Receipt rc : receipts.values()) if (rc.orderReference != null && rc.orderReference.equals(p.ref)) text = receiptText(rc);
        String accept = String.valueOf(r.header("accept"));
        if (accept.startsWith("application/pdf")) return Backend.Resp.bytes("application/pdf", pdf(text));
        return Backend.Resp.text(200, "text/plain; charset=utf-8", text);
    }

    /** A one-page PDF holding the text. */
    static byte[] pdf(String text) {
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
        for (String line : text.split("\n"))
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[^\\x20-\\x7E]", "?")).append(") '\n");
        content.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- gift cards, lock, articles, digital receipts ----------------------------------------

    private JsonObject card(String number) {
        for (JsonElement e : Json.arrOf(d.scanAndPay, "giftCards"))
            if (number != null && number.replaceAll("\\s", "").equals(Json.str(e.getAsJsonObject(), "giftCardNumber"))) return e.getAsJsonObject();
        return null;
    }

    private Backend.Resp giftCard(Backend.Req r) {
        JsonObject c = card(Json.str(r.jsonObj(), "giftCardNumber"));
        if (c == null) throw Backend.error(404, "GiftCardNotFound", "Unknown gift card");
        JsonObject out = c.deepCopy();
        out.addProperty("imageUrl", b.baseUrl() + "img/giftcard.png");
        return Backend.Resp.ok(out);
    }

    private JsonObject lock(String id) {
        for (JsonElement e : Json.arrOf(d.scanAndPay, "locks"))
            if (id != null && id.equals(Json.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject key(JsonObject lock) {
        return Json.obj("storeId", Json.str(lock, "storeId"), "placement", Json.str(lock, "placement"));
    }

    /** A key for the door lock {id} (the id in the door's QR code), pending for the user until it opens the lock once. */
    private Backend.Resp createKey(Backend.Req r) {
        JsonObject u = r.requireUser();
        JsonObject lock = lock(r.p("id"));
        if (lock == null) throw Backend.error(404, "LockNotFound", "Unknown lock " + r.p("id"));
        pendingKeys.put(Json.str(u, "guid"), Json.str(lock, "id"));
        return Backend.Resp.ok(key(lock));
    }

    /** Opens the lock of the user's pending key for that identifier, using the key up. */
    private Backend.Resp openLock(Backend.Req r) {
        JsonObject u = r.requireUser();
        String id = Json.str(r.jsonObj(), "identifier", "");
        if (!id.equals(pendingKeys.get(Json.str(u, "guid")))) throw Backend.error(403, "NoKey", "No key for lock " + id);
        pendingKeys.remove(Json.str(u, "guid"));
        return Backend.Resp.ok(key(lock(id)));
    }

    private Backend.Resp articleSubset(Backend.Req r) {
        if (r.header("Ocp-Apim-Subscription-Key") == null) throw Backend.error(401, "MissingSubscriptionKey", "Subscription key required");
        JsonObject a = article(d, r.p("ean"));
        if (a == null) throw new TextError(404, "item");
        JsonObject s = Json.objOf(a, "sustainability");
        return Backend.Resp.ok(Json.obj("allergens_v2", Json.arrOf(a, "allergens"), "image_url", b.baseUrl() + "img/" + Json.str(a, "ean") + ".png",
                "sustainabilityInfo", s));
    }

    private Backend.Resp digitalReceipts(Backend.Req r) {
        JsonObject u = r.requireUser();
        String from = r.q("from_date"), to = r.q("to_date");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : Json.arrOf(u, "receipts")) {
            JsonObject rc = e.getAsJsonObject();
            String day = Json.str(rc, "purchased_at", "").substring(0, 10);
            if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) hits.add(rc);
        }
        hits.sort((x, y) -> Json.str(y, "purchased_at", "").compareTo(Json.str(x, "purchased_at", "")));
        int per = Math.max(1, r.qi("per_page", 20));
        int page = Math.max(1, r.qi("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * per; i < hits.size() && data.size() < per; i++) {
            JsonObject c = hits.get(i).deepCopy();
            if (!c.has("mmkid")) c.addProperty("mmkid", Json.str(u, "mmkId"));
            data.add(c);
        }
        return Backend.Resp.ok(Json.obj("current_page", page, "total", hits.size(), "data", data));
    }

    private Backend.Resp formalReceipt(Backend.Req r) {
        JsonObject u = r.requireUser();
        for (JsonElement e : Json.arrOf(u, "receipts")) {
            JsonObject rc = e.getAsJsonObject();
            if (r.p("receiptId").equals(Json.str(rc, "receipt_id")))
                return Backend.Resp.bytes("application/pdf", pdf("Kvitto " + Json.str(rc, "receipt_id") + "\n" + Json.str(rc, "purchase_place") + "\n"
                        + Json.str(rc, "purchased_at") + "\nTotalt " + Json.kr(Json.num(rc, "purchase_amount", 0))));
        }
        // A paid scan-and-pay purchase gets its digital receipt under its order reference.
        for (Receipt rc : receipts.values())
            if (r.p("receiptId").equals(rc.orderReference) && rc.owner.equals(Json.str(u, "guid")) && paid(rc))
                return Backend.Resp.bytes("application/pdf", pdf(receiptText(rc)));
        throw Backend.error(404, "ReceiptNotFound", "No receipt " + r.p("receiptId"));
    }
}
