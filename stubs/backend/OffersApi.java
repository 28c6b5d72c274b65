// Stand-in for the app's backend (local runs and tests only), not the real service.
// Offers and points from the user's data: personal offer propositions (main app and scan-and-pay)
// and their activation, loyalty points (balance, transactions, expiring, summaries, matrix),
// point-shop voucher purchase (needs a BankID-signed token, takes points) and the user summary.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

final class OffersApi {
    private static final String AC = "offers/external/ac/offers/offer-propositions";

    private final Backend b;
    private final Data d;

    OffersApi(Backend b) {
        this.b = b;
        this.d = b.data;
    }

    void register() {
        b.route("GET", AC, r -> Backend.Resp.ok(propositions(r.requireUser(), r)));
        b.route("POST", AC + "/{id}/activate", this::activate);
        b.route("GET", "snp/offers/offer-propositions", r -> Backend.Resp.ok(propositions(r.requireUser(), r)));
        for (String base : new String[]{"external/loyalty/account/", "loyalty/account/"}) {
            b.route("GET", base + "points/balance", this::balance);
            b.route("POST", base + "points/transactions/{year}/{month}", this::transactions);
            b.route("GET", base + "points/expiring/{months}", this::expiring);
            b.route("GET", base + "points/full-view", this::fullView);
            b.route("GET", base + "points/matrix", this::matrix);
            b.route("POST", base + "voucher/purchase/{offerId}", this::purchase);
            b.route("GET", base + "points/summary/yearly", r -> Backend.Resp.ok(Json.objOf(points(r.requireUser()), "yearly")));
        }
        b.route("GET", "external/digital/usersummary/user/summary", this::userSummary);
        b.route("GET", "external/digital/usersummary/loyalty/summary/{identifier}", this::voucherSummary);
    }

    private static JsonObject points(JsonObject u) {
        JsonObject p = Json.objOf(u, "points");
        if (p == null) {
            p = Json.obj("balance", 0, "monetaryWorth", 0, "transactions", new JsonArray(), "expiring", new JsonArray(),
                    "yearly", Json.obj("pointEarnings", 0, "monetaryEarnings", 0, "pointGroupings", new JsonArray()));
            u.add("points", p);
        }
        return p;
    }

    // ---- offers -----------------------------------------------------------------------------

    private JsonObject propositions(JsonObject u, Backend.Req r) {
        Set<String> stores = new HashSet<>(r.qs("storeList"));
        Set<Integer> activated = new HashSet<>();
        for (JsonElement e : Json.arrOf(u, "activatedOffers")) activated.add(e.getAsInt());
        Set<Integer> mine = new HashSet<>();
        for (JsonElement e : Json.arrOf(u, "offers")) mine.add(e.getAsInt());
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.arrOf(d.offers, "propositions")) {
            JsonObject p = e.getAsJsonObject();
            int id = Json.integer(p, "id", 0);
            if (!mine.contains(id)) continue;
            JsonObject offer = Json.objOf(p, "offer");
            if (!stores.isEmpty() && !Json.bool(offer, "validInAllStores", false)) {
                boolean inStore = false;
                for (JsonElement s : Json.arrOf(offer, "stores")) inStore |= stores.contains(Json.str(s.getAsJsonObject(), "ledgerAccountNo"));
                if (!inStore) continue;
            }
            String status = r.q("status");
            boolean isActive = activated.contains(id);
            if ("activated".equalsIgnoreCase(status) && !isActive) continue;
            JsonObject c = p.deepCopy();
            c.addProperty("activated", isActive);
            // status 4: the member must activate the offer; once activated it is an active offer (1)
            if (isActive && Json.integer(p, "status", 0) == 4) c.addProperty("status", 1);
            Json.objOf(c, "offer").addProperty("imageUrl", b.baseUrl() + "img/offer-" + Json.integer(offer, "id", 0) + ".png");
            out.add(c);
        }
        int from = Math.max(0, r.qi("indexFrom", 0));
        int to = Math.min(out.size(), r.qi("indexTo", out.size()));
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) page.add(out.get(i));
        return Json.obj("totalCount", out.size(), "offerPropositions", page);
    }

    private Backend.Resp activate(Backend.Req r) {
        JsonObject u = r.requireUser();
        int id = r.pi("id");
        boolean mine = false;
        for (JsonElement e : Json.arrOf(u, "offers")) mine |= e.getAsInt() == id;
        if (!mine) throw Backend.error(404, "OfferPropositionNotFound", "No offer proposition " + id);
        JsonArray act = Json.arrOf(u, "activatedOffers");
        boolean already = false;
        for (JsonElement e : act) already |= e.getAsInt() == id;
        if (!already) act.add(id);
        u.add("activatedOffers", act);
        return Backend.Resp.ok(Json.obj("offerActivated", true));
    }

    // ---- points -----------------------------------------------------------------------------

    private Backend.Resp balance(Backend.Req r) {
        JsonObject p = points(r.requireUser());
        if ("v1".equals(r.q("api-version"))) return Backend.Resp.ok(Json.obj("balance", Json.num(p, "balance", 0)));
        return Backend.Resp.ok(Json.obj("points", Json.num(p, "balance", 0), "monetaryWorth", Json.num(p, "monetaryWorth", 0)));
    }

    private Backend.Resp transactions(Backend.Req r) {
        JsonObject u = r.requireUser();
        String prefix = String.format("%04d-%02d", r.pi("year"), r.pi("month"));
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.arrOf(points(u), "transactions"))
            if (Json.str(e.getAsJsonObject(), "Timestamp", "").startsWith(prefix)) out.add(e);
        return Backend.Resp.ok(out);
    }

    private Backend.Resp expiring(Backend.Req r) {
        JsonObject u = r.requireUser();
        int months = r.pi("months");
        boolean zeroes = r.qb("includeZeroes", false);
        JsonArray out = new JsonArray();
        YearMonth now = YearMonth.now(Data.ZONE);
        for (int m = 0; m <= months; m++) {
            int amount = 0;
            for (JsonElement e : Json.arrOf(points(u), "expiring"))
                if (Json.integer(e.getAsJsonObject(), "inMonths", -1) == m) amount += Json.integer(e.getAsJsonObject(), "amount", 0);
            if (amount == 0 && !zeroes) continue;
            LocalDate last = now.plusMonths(m).atEndOfMonth();
            out.add(Json.obj("amount", amount, "expiryDate", last.atTime(23, 59, 59).toString()));
        }
        return Backend.Resp.ok(out);
    }

    private Backend.Resp fullView(Backend.Req r) {
        JsonObject p = points(r.requireUser());
        JsonObject matrix = Json.objOf(p, "matrix");
        return Backend.Resp.ok(Json.obj("currentSummary", Json.objOf(p, "yearly"), "previousSummary", Json.objOf(p, "previousYear"), "matrix", matrix));
    }

    private Backend.Resp matrix(Backend.Req r) {
        JsonObject p = points(r.requireUser());
        JsonObject m = Json.objOf(p, "matrix");
        JsonArray levels = new JsonArray();
        JsonObject personal = null;
        for (JsonElement e : Json.arrOf(m, "levels")) {
            JsonObject l = e.getAsJsonObject();
            boolean current = Json.bool(l, "current", false);
            levels.add(Json.obj("levelId", String.valueOf(Json.integer(l, "order", 0)), "completed", Json.bool(l, "completed", false), "current", current,
                    "fromAmount", Json.num(l, "fromAmount", 0), "toAmount", Json.num(l, "toAmount", 0),
                    "amountToNextLevel", Json.num(l, "amountRemaining", 0), "factorPoints", (double) Json.integer(l, "reward", 1),
                    "factorAll", (double) Json.integer(l, "reward", 1)));
            if (current) personal = Json.obj("level", String.valueOf(Json.integer(l, "order", 0)),
                    "periodLoyaltyAmount", Json.num(l, "fromAmount", 0) + Json.num(l, "amountCompleted", 0),
                    "amountToNextLevel", Json.num(l, "amountRemaining", 0));
        }
        return Backend.Resp.ok(Json.obj("levels", levels, "personalLevel", personal, "description", Json.str(m, "description"),
                "matrixId", Json.integer(m, "id", 0), "currency", "SEK", "selectionCriteria", 0.0,
                "validFrom", LocalDate.now(Data.ZONE).withDayOfYear(1).toString()));
    }

    private Backend.Resp purchase(Backend.Req r) {
        Backend.Token t = b.validToken(r.bearer(), false);
        if (t == null || t.userGuid == null || !"bankid".equals(t.amr))
            throw new Backend.HttpError(401, Json.obj("status", 401, "errorCode", "BankIdRequired", "type", "Unauthorized",
                    "title", "BankID krävs", "detail", "Köp med poäng kräver inloggning med BankID"));
        JsonObject u = d.userByGuid(t.userGuid);
        JsonObject item = null;
        for (JsonElement e : Json.arrOf(d.offers, "pointShop")) if (String.valueOf(r.pi("offerId")).equals(Json.str(e.getAsJsonObject(), "id"))) item = e.getAsJsonObject();
        if (item == null) throw new Backend.HttpError(404, Json.obj("status", 404, "errorCode", "20", "type", "NotFound",
                "title", "Erbjudandet finns inte", "detail", "Inget erbjudande " + r.p("offerId")));
        JsonObject p = points(u);
        int price = Json.integer(item, "pointPrice", 0);
        if (Json.num(p, "balance", 0) < price)
            throw new Backend.HttpError(400, Json.obj("status", 400, "errorCode", "40", "type", "BadRequest",
                    "title", "För få poäng", "detail", "Du har inte tillräckligt med poäng", "traceId", UUID.randomUUID().toString()));
        p.addProperty("balance", Json.num(p, "balance", 0) - price);
        p.addProperty("monetaryWorth", Json.round2(Json.num(p, "balance", 0) / 100.0));
        String ref = "V-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        String now = LocalDateTime.now(Data.ZONE).truncatedTo(ChronoUnit.SECONDS).toString();
        JsonArray tx = Json.arrOf(p, "transactions");
        tx.add(Json.obj("Timestamp", now, "Description", Json.str(item, "name"), "TransactionType", "WITHDRAWAL", "TotalEarnedPoint", -price,
                "RedemptionTransactionDetail", Json.obj("ReferenceGuid", ref, "PimOfferId", Json.integer(item, "id", 0), "Points", price,
                        "OfferHeadingLong", Json.str(item, "headline"), "OfferBrand", Json.str(item, "brand"), "ValueCode", ref,
                        "UserOfferValidity", Json.str(item, "validityEndDate"), "IsPartner", "partner".equals(Json.str(item, "type")))));
        p.add("transactions", tx);
        JsonArray vouchers = Json.arrOf(u, "vouchers");
        JsonObject v = item.deepCopy();
        v.addProperty("reference", ref);
        v.addProperty("purchaseDate", now);
        vouchers.add(v);
        u.add("vouchers", vouchers);
        return Backend.Resp.ok(Json.obj("reference", ref, "status", "Completed", "emailSuccess", true));
    }

    private Backend.Resp userSummary(Backend.Req r) {
        JsonObject u = r.requireUser();
        JsonArray stores = new JsonArray();
        boolean first = true;
        for (JsonElement e : Json.arrOf(u, "favoriteStores")) {
            JsonObject s = d.store(e.getAsString());
            if (s == null) continue;
            stores.add(Json.obj("storeId", Json.integer(s, "id", 0), "ledgerAccountNumber", Json.str(s, "ledgerAccountNumber"),
                    "name", Json.str(s, "name"), "main", first, "concept", Json.objOf(s, "concept")));
            first = false;
        }
        return Backend.Resp.ok(Json.obj("firstName", Json.str(u, "firstName"), "lastName", Json.str(u, "lastName"),
                "medmeraId", u.get("medmeraId"), "kimCustomerId", u.get("kimCustomerId"), "email", Json.str(u, "email"),
                "memberAccountType", Json.str(u, "memberAccountType"), "consumerSocietyMemberships", Json.arrOf(u, "consumerSocietyMemberships"),
                "household", Json.arrOf(u, "household"), "stores", stores, "hasFinancialAccount", Json.bool(u, "hasFinancialAccount", false),
                "id360", Json.str(u, "id360")));
    }

    private Backend.Resp voucherSummary(Backend.Req r) {
        JsonObject u = r.requireUser();
        for (JsonElement e : Json.arrOf(u, "vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (!r.p("identifier").equals(Json.str(v, "reference"))) continue;
            return Backend.Resp.ok(Json.obj("medmeraId", u.get("medmeraId"), "transacitonId", Json.str(v, "reference"),
                    "offerId", Json.str(v, "id"), "purchaseDate", Json.str(v, "purchaseDate").substring(0, 10), "expirationDate", Json.str(v, "validityEndDate").substring(0, 10),
                    "code", Json.str(v, "reference"), "codeType", "QR", "pointPrice", Json.num(v, "pointPrice", 0),
                    "name", Json.str(v, "name"), "headline", Json.str(v, "headline"), "preamble", Json.str(v, "preamble"),
                    "categories", Json.arrOf(v, "category"), "brand", Json.str(v, "brand"), "fulfillmentProcess", Json.arrOf(v, "fulfillmentProcess"),
                    "instruction", Json.str(v, "instruction"), "condition", Json.str(v, "condition"),
                    "validityStartDate", Json.str(v, "validityStartDate"), "validityEndDate", Json.str(v, "validityEndDate"),
                    "imageUrl", b.baseUrl() + "img/" + Json.str(v, "id") + ".png", "isPartner", "partner".equals(Json.str(v, "type")),
                    "redeemedOrExpired", false));
        }
        throw Backend.error(404, "VoucherNotFound", "No voucher " + r.p("identifier"));
    }
}
