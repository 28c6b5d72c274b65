// Stand-in for the app's backend (local runs and tests only), not the real service.
// Reads the seed files from the data directory (system property backend.data) and keeps the
// assortment, users and other shared state in memory; each API class adds the state it owns.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Data {
    static final ZoneId ZONE = ZoneId.of("Europe/Stockholm");

    final Path dir;
    final List<JsonObject> products = new ArrayList<>();
    final Map<String, JsonObject> productsByKey = new LinkedHashMap<>();
    final JsonArray categories;
    final JsonObject stores;
    final JsonObject timeWindows;
    final List<JsonObject> users = new ArrayList<>();
    final JsonObject offers;
    final JsonObject recipes;
    final JsonArray lists;
    final JsonObject scanAndPay;
    final JsonObject config;

    Data(String dirName) throws IOException {
        dir = Paths.get(dirName);
        for (JsonElement e : load("products.json").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            products.add(p);
            productsByKey.put(Json.str(p, "id"), p);
            productsByKey.put(Json.str(p, "ean"), p);
        }
        categories = load("categories.json").getAsJsonArray();
        stores = load("stores.json").getAsJsonObject();
        timeWindows = load("timewindows.json").getAsJsonObject();
        for (JsonElement e : load("users.json").getAsJsonArray()) users.add(datesFromToday(e.getAsJsonObject()));
        offers = load("offers.json").getAsJsonObject();
        recipes = load("recipes.json").getAsJsonObject();
        lists = load("lists.json").getAsJsonArray();
        scanAndPay = load("scanandpay.json").getAsJsonObject();
        config = load("config.json").getAsJsonObject();
    }

    /** Seed dates given as {"daysAgo": n, "time": "HH:mm"} become dates n days before today. */
    private static JsonObject datesFromToday(JsonObject u) {
        for (JsonElement t : Json.arrOf(Json.objOf(u, "points"), "transactions")) setDate(t.getAsJsonObject(), "Timestamp", false);
        for (JsonElement o : Json.arrOf(u, "pastOrders")) setDate(o.getAsJsonObject(), "created", true);
        for (JsonElement r : Json.arrOf(u, "receipts")) setDate(r.getAsJsonObject(), "purchased_at", true);
        return u;
    }

    private static void setDate(JsonObject o, String field, boolean instant) {
        if (!o.has("daysAgo")) return;
        LocalDateTime at = LocalDate.now(ZONE).minusDays(Json.integer(o, "daysAgo", 0)).atTime(LocalTime.parse(Json.str(o, "time", "12:00")));
        o.addProperty(field, instant ? CartApi.iso(at.atZone(ZONE).toInstant()) : at.toString() + (at.getSecond() == 0 ? ":00" : ""));
        o.remove("daysAgo");
        o.remove("time");
    }

    private JsonElement load(String name) throws IOException {
        Path p = dir.resolve(name);
        if (!Files.exists(p)) throw new IOException("backend stand-in data file missing: " + p.toAbsolutePath());
        return Json.parse(Files.readString(p, StandardCharsets.UTF_8));
    }

    /** A product by its id or EAN (variance codes "id:code" resolve to the product id). */
    JsonObject product(String key) {
        if (key == null) return null;
        JsonObject p = productsByKey.get(key);
        if (p == null && key.contains(":")) p = productsByKey.get(key.substring(0, key.indexOf(':')));
        return p;
    }

    JsonObject userByGuid(String guid) {
        for (JsonObject u : users) if (guid != null && guid.equals(Json.str(u, "guid"))) return u;
        return null;
    }

    JsonObject userByEmail(String email) {
        for (JsonObject u : users) if (email != null && email.trim().equalsIgnoreCase(Json.str(u, "email"))) return u;
        return null;
    }

    JsonObject userBySsn(String ssn) {
        if (ssn == null) return null;
        String digits = ssn.replaceAll("[^0-9]", "");
        for (JsonObject u : users) {
            String s = Json.str(u, "ssn", "").replaceAll("[^0-9]", "");
            if (!s.isEmpty() && (s.equals(digits) || (digits.length() == 10 && s.endsWith(digits)))) return u;
        }
        return null;
    }

    /** Physical store (store API shape) by ledger account number or id. */
    JsonObject store(String key) {
        // The app sends ledger numbers zero-padded to six digits ("026210").
        if (key != null) key = key.replaceFirst("^0+(?=\\d)", "");
        for (JsonElement e : Json.arrOf(stores, "stores")) {
            JsonObject s = e.getAsJsonObject();
            if (key != null && (key.equals(Json.str(s, "ledgerAccountNumber")) || key.equals(Json.str(s, "id")))) return s;
        }
        return null;
    }

    /** E-commerce store by code. */
    JsonObject occStore(String code) {
        for (JsonElement e : Json.arrOf(stores, "occStores")) {
            JsonObject s = e.getAsJsonObject();
            if (code != null && code.equals(Json.str(s, "code"))) return s;
        }
        return null;
    }

    /** E-commerce store that delivers to a postcode. */
    JsonObject occStoreForPostcode(String postcode) {
        if (postcode == null) return null;
        String pc = postcode.replaceAll("\\s", "");
        for (JsonElement e : Json.arrOf(stores, "occStores")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement z : Json.arrOf(s, "postcodes")) if (z.getAsString().equals(pc)) return s;
        }
        return null;
    }

    /** Pickup point by name, with the code of its e-commerce store in "storeCode". */
    JsonObject pickupPoint(String name) {
        for (JsonElement e : Json.arrOf(stores, "occStores")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement pe : Json.arrOf(s, "pickupPoints")) {
                JsonObject p = pe.getAsJsonObject();
                if (name != null && (name.equals(Json.str(p, "name")) || name.equals(Json.str(p, "storeId")))) {
                    JsonObject c = p.deepCopy();
                    c.addProperty("storeCode", Json.str(s, "code"));
                    return c;
                }
            }
        }
        return null;
    }

    static String lower(String s) {
        return s == null ? "" : s.toLowerCase(new Locale("sv", "SE"));
    }
}
