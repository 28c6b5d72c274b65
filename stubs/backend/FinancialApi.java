// Stand-in for the app's backend (local runs and tests only), not the real service.
// The member's bank engagements (card accounts) from the user's data, their balances (an
// engagement's "balance", asked for by card issuer), their transactions, and
// Swish deposits to an account: a deposit is a payment session that stays unpaid (READY_FOR_DEPOSIT)
// until a test marks it paid (Backend.markPaid(orderId)) or the app cancels it. The engagement list
// takes the signed-in user's token; the other calls need a BankID-signed token as their bearer token.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FinancialApi {
    private static final String ACCOUNT = "external/bankstatement/accountInfo/";

    private final Backend b;
    private final Data d;

    FinancialApi(Backend b) {
        this.b = b;
        this.d = b.data;
    }

    void register() {
        b.route("GET", ACCOUNT + "account/engagements", r -> Backend.Resp.ok(Json.arrOf(r.requireUser(), "engagements")));
        b.route("POST", ACCOUNT + "account/transactions", r -> {
            JsonObject body = r.jsonObj();
            JsonObject e = engagement(user(r), Json.str(body, "identifier"));
            return Backend.Resp.ok(e == null ? new JsonArray() : Json.arrOf(e, "transactions"));
        });
        b.route("GET", ACCOUNT + "account/balance/{cardIssuer}", r -> {
            for (JsonElement e : Json.arrOf(user(r), "engagements")) {
                JsonObject o = e.getAsJsonObject();
                if (r.p("cardIssuer").equals(Json.str(o, "cardIssuer")) && o.has("balance")) return Backend.Resp.ok(o.get("balance"));
            }
            throw Backend.error(404, "NotFoundError", "No balance for " + r.p("cardIssuer"));
        });
        b.route("POST", ACCOUNT + "deposit/payex/swish", this::newDeposit);
        b.route("GET", ACCOUNT + "deposit/payex/swish/{orderId}", r -> Backend.Resp.ok(status(deposit(r))));
        b.route("DELETE", ACCOUNT + "deposit/payex/swish/{orderId}", r -> {
            Backend.Payment p = deposit(r);
            if (!p.paid) p.cancelled = true;
            return Backend.Resp.ok(status(p));
        });
    }

    /** The user of a BankID-signed bearer token; other tokens are refused with 401. */
    private JsonObject user(Backend.Req r) {
        Backend.Token t = b.validToken(r.bearer(), false);
        if (t == null || t.userGuid == null || !"bankid".equals(t.amr))
            throw Backend.error(401, "Unauthorized", "BankID access token required");
        return d.userByGuid(t.userGuid);
    }

    private static JsonObject engagement(JsonObject u, String identifier) {
        for (JsonElement e : Json.arrOf(u, "engagements"))
            if (e.getAsJsonObject().has("identifier") && Json.str(e.getAsJsonObject(), "identifier").equals(identifier)) return e.getAsJsonObject();
        return null;
    }

    private Backend.Resp newDeposit(Backend.Req r) {
        JsonObject u = user(r);
        JsonObject body = r.jsonObj();
        int amount = Json.integer(body, "amount", 0);
        if (amount <= 0 || Json.str(body, "successUrl") == null || Json.str(body, "failUrl") == null)
            throw Backend.error(400, "ValidationError", "amount, successUrl and failUrl are required");
        Backend.Payment p = b.newPayment("deposit", Json.str(u, "guid"), Json.str(body, "successUrl"), amount);
        p.info.addProperty("failUrl", Json.str(body, "failUrl"));
        return Backend.Resp.ok(Json.obj("orderId", p.id, "url", b.baseUrl() + "swish/deposit/" + p.id));
    }

    private Backend.Payment deposit(Backend.Req r) {
        JsonObject u = user(r);
        Backend.Payment p = b.payments.get(r.p("orderId"));
        if (p == null || !"deposit".equals(p.kind) || !Json.str(u, "guid").equals(p.owner))
            throw Backend.error(404, "NotFound", "No deposit " + r.p("orderId"));
        return p;
    }

    private static JsonObject status(Backend.Payment p) {
        String phase = p.paid ? "PAID" : p.cancelled ? "CANCELLED" : "READY_FOR_DEPOSIT";
        return Json.obj("amount", (int) p.amount, "status", phase, "state", p.paid ? "COMPLETED" : p.cancelled ? "ABORTED" : "READY");
    }
}
