// Stand-in for the app's backend (local runs and tests only), not the real service.
// Stores: the store API (all, detail, closest, favorites), store search, the e-commerce stores and
// pickup points (OCC), and the stores' weekly offers (DKE, DKE category configuration).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StoresApi {
    private static final String STORES = "stores/external/store/";

    private final Backend b;
    private final Data d;

    StoresApi(Backend b) {
        this.b = b;
        this.d = b.data;
    }

    void register() {
        b.route("GET", STORES + "stores", this::all);
        b.route("GET", STORES + "stores/{ledger}", this::detail);
        b.route("POST", STORES + "stores/closest", this::closest);
        b.route("GET", STORES + "favorite-stores/me", this::favorites);
        b.route("POST", STORES + "favorite-stores/{ledger}", r -> setFavorite(r, true));
        b.route("DELETE", STORES + "favorite-stores/{ledger}", r -> setFavorite(r, false));
        b.route("POST", "external/personalization/search/stores", this::search);
        b.route("GET", "occ/coop/pointofservices", this::pointsOfService);
        b.route("GET", "occ/coop/coopstore", this::storeForPostcode);
        b.route("GET", "occ/coop/stores", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Json.arrOf(d.stores, "occStores")) out.add(occStore(e.getAsJsonObject()));
            return Backend.Resp.ok(Json.obj("stores", out));
        });
        b.route("GET", "dke/offers/categorized/{ledger}", this::weeklyOffers);
        b.route("GET", "dkecategory/categories", r -> Backend.Resp.ok(Json.arrOf(d.offers, "dkeCategories")));
    }

    private List<JsonObject> stores() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.arrOf(d.stores, "stores")) out.add(e.getAsJsonObject());
        return out;
    }

    private Backend.Resp all(Backend.Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject s : stores()) {
            JsonObject c = Json.objOf(s, "concept");
            out.add(Json.obj("storeId", String.valueOf(s.get("id")), "name", Json.str(s, "name"), "conceptId", Json.integer(c, "id", 0),
                    "conceptName", Json.str(c, "name"), "ledgerAccountNumber", Json.str(s, "ledgerAccountNumber")));
        }
        return Backend.Resp.ok(Json.obj("stores", out));
    }

    private Backend.Resp detail(Backend.Req r) {
        JsonObject s = d.store(r.p("ledger"));
        if (s == null) throw Backend.error(404, "StoreNotFound", "No store " + r.p("ledger"));
        return Backend.Resp.ok(s);
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Backend.Resp closest(Backend.Req r) {
        JsonObject body = r.jsonObj();
        double lat = Json.num(body, "wgs84Lat", 0), lon = Json.num(body, "wgs84Long", 0);
        int amount = Json.integer(body, "storeAmount", 0);
        List<JsonObject> list = stores();
        list.sort(Comparator.comparingDouble(s -> km(lat, lon, Json.num(s, "latitude", 0), Json.num(s, "longitude", 0))));
        JsonArray out = new JsonArray();
        for (JsonObject s : list) if (amount <= 0 || out.size() < amount) out.add(s);
        return Backend.Resp.ok(out);
    }

    private Backend.Resp favorites(Backend.Req r) {
        JsonObject u = r.requireUser();
        JsonArray out = new JsonArray();
        boolean first = true;
        for (JsonElement e : Json.arrOf(u, "favoriteStores")) {
            JsonObject s = d.store(e.getAsString());
            if (s == null) continue;
            JsonObject c = Json.objOf(s, "concept");
            out.add(Json.obj("storeId", String.valueOf(s.get("id")), "ledgerAccountNumber", Json.str(s, "ledgerAccountNumber"),
                    "name", Json.str(s, "name"), "conceptId", String.valueOf(Json.integer(c, "id", 0)), "conceptName", Json.str(c, "name"),
                    "isMainFavoriteStore", first));
            first = false;
        }
        return Backend.Resp.ok(Json.obj("favoriteStores", out));
    }

    private Backend.Resp setFavorite(Backend.Req r, boolean add) {
        JsonObject u = r.requireUser();
        JsonObject s = d.store(r.p("ledger"));
        if (s == null) throw Backend.error(404, "StoreNotFound", "No store " + r.p("ledger"));
        String ledger = Json.str(s, "ledgerAccountNumber");
        JsonArray favs = Json.arrOf(u, "favoriteStores");
        JsonArray next = new JsonArray();
        for (JsonElement e : favs) if (!e.getAsString().equals(ledger)) next.add(e);
        if (add) next.add(ledger);
        u.add("favoriteStores", next);
        return Backend.Resp.empty();
    }

    private Backend.Resp search(Backend.Req r) {
        JsonObject body = r.jsonObj();
        String q = Data.lower(Json.str(body, "query", "")).trim();
        if (q.equals("*")) q = ""; // the app's "all stores" query
        JsonArray items = new JsonArray();
        for (JsonObject s : stores()) {
            String text = Data.lower(Json.str(s, "name") + " " + Json.str(s, "city") + " " + Json.str(s, "address") + " " + Json.str(s, "postalCode"));
            if (!q.isEmpty() && !text.contains(q)) continue;
            items.add(Json.obj("type", "store", "id", String.valueOf(s.get("id")), "name", Json.str(s, "name"), "concept", s.get("concept"),
                    "address", Json.str(s, "address"), "zip", Json.str(s, "postalCode"), "city", Json.str(s, "city"), "phone", Json.str(s, "phone"),
                    "weeklyOffersLink", Json.str(s, "weeklyOffersLink"), "services", s.get("services"), "openingHours", s.get("openingHours"),
                    "latitude", s.get("latitude"), "longitude", s.get("longitude"),
                    "ledgerAccountNumber", Integer.parseInt(Json.str(s, "ledgerAccountNumber"))));
        }
        return Backend.Resp.ok(Json.obj("results", Json.obj("count", items.size(), "facets", new JsonArray(), "items", items)));
    }

    JsonObject deliveryMode(String code) {
        for (JsonElement e : Json.arrOf(d.config, "deliveryModes")) {
            JsonObject m = e.getAsJsonObject();
            if (code.equals(Json.str(m, "code")))
                return Json.obj("code", code, "name", Json.str(m, "name"), "description", Json.str(m, "description"),
                        "deliveryCost", Json.price(Json.num(m, "cost", 0)));
        }
        return Json.obj("code", code, "name", code);
    }

    JsonObject pointOfService(JsonObject p, Double lat, Double lon) {
        JsonObject geo = Json.objOf(p, "geoPoint");
        Double km = lat == null ? null : Json.round2(km(lat, lon, Json.num(geo, "latitude", 0), Json.num(geo, "longitude", 0)));
        return Json.obj("name", Json.str(p, "name"), "storeId", Json.str(p, "storeId"), "address", p.get("address"),
                "description", Json.str(p, "description"), "displayName", Json.str(p, "displayName"), "distanceKm", km,
                "formattedDistance", km == null ? null : String.format(java.util.Locale.ROOT, "%.1f km", km).replace('.', ','),
                "geoPoint", geo, "isFoodBagOnly", Json.bool(p, "isFoodBagOnly", false),
                "pickupDeliveryModes", Json.arr(deliveryMode("pickup")), "pickupOpeningHours", Json.str(p, "pickupOpeningHours"));
    }

    JsonObject occStore(JsonObject s) {
        JsonArray modes = new JsonArray();
        for (JsonElement m : Json.arrOf(s, "deliveryModes")) modes.add(deliveryMode(m.getAsString()));
        JsonArray pos = new JsonArray();
        for (JsonElement p : Json.arrOf(s, "pickupPoints")) pos.add(pointOfService(p.getAsJsonObject(), null, null));
        return Json.obj("code", Json.str(s, "code"), "name", Json.str(s, "name"), "deliveryModes", modes,
                "foodBagsOnly", Json.bool(s, "foodBagsOnly", false), "pointsOfService", pos, "postcodes", s.get("postcodes"));
    }

    private Backend.Resp pointsOfService(Backend.Req r) {
        String q = Data.lower(r.q("query")).trim();
        JsonArray out = new JsonArray();
        for (JsonElement se : Json.arrOf(d.stores, "occStores"))
            for (JsonElement pe : Json.arrOf(se.getAsJsonObject(), "pickupPoints")) {
                JsonObject p = pe.getAsJsonObject();
                JsonObject a = Json.objOf(p, "address");
                String text = Data.lower(Json.str(p, "displayName") + " " + Json.str(p, "name") + " " + Json.str(a, "town") + " " + Json.str(a, "postalCode") + " " + Json.str(a, "line1"));
                if (q.isEmpty() || text.contains(q)) out.add(pointOfService(p, null, null));
            }
        return Backend.Resp.ok(Json.obj("stores", out));
    }

    /** 400 when no e-commerce store delivers to the postcode (the app reads that as "no store"). */
    private Backend.Resp storeForPostcode(Backend.Req r) {
        JsonObject s = d.occStoreForPostcode(r.q("postCode"));
        if (s == null) throw Backend.error(400, "UnknownPostcodeError", "No store delivers to " + r.q("postCode"));
        return Backend.Resp.ok(occStore(s));
    }

    private Backend.Resp weeklyOffers(Backend.Req r) {
        String ledger = r.p("ledger").replaceFirst("^0+", "");
        JsonObject dke = Json.objOf(d.offers, "dke");
        JsonArray offers = new JsonArray();
        for (JsonElement e : Json.arrOf(dke, "offers")) {
            JsonObject o = e.getAsJsonObject();
            if (!ledger.equals(Json.str(o, "storeLedgerAccountNumber", "").replaceFirst("^0+", ""))) continue;
            JsonObject c = o.deepCopy();
            JsonObject content = Json.objOf(c, "content");
            if (content != null) content.addProperty("imageUrl", b.baseUrl() + "img/" + Json.str(o, "eagId") + ".png");
            offers.add(c);
        }
        return Backend.Resp.ok(Json.obj("categoryTeams", Json.arrOf(dke, "categoryTeams"), "offers", offers));
    }
}
