// Stand-in for the app's backend (local runs and tests only), not the real service.
// Assortment: personalization search (products, by id, by category, promotions, auto-complete,
// recipes, choose, point shop, events), article service, OCC category tree, store configuration
// (Firebase hosting JSON), service announcement and placeholder product images.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Answers search, article, category-tree, configuration, announcement and image routes from the
 * in-memory Data: register binds each path to a handler, product searches filter d.products
 * through a predicate, and results then applies the selected facets, the first recognised sort key
 * and skip/take paging. The image route returns the same constant bytes for every name.
 */
final class ShopApi {
    private static final String SEARCH = "external/personalization/search/";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /** Facets answered when a request names none. */
    private static final String[][] DEFAULT_FACETS = {
            {"manufacturerName", "brand", "OR"}, {"filterLabels", "environmentalLabels", "AND"},
            {"allergyFilters", "allergyFilters", "AND"}, {"nutritionFilters", "nutritionFilters", "AND"},
            {"lifestyleFilters", "lifestyleFilters", "AND"}};

    private final Backend b;
    private final Data d;

    ShopApi(Backend b) {
        this.b = b;
        this.d = b.data;
    }

    void register() {
        b.route("POST", SEARCH + "products", r -> Backend.Resp.ok(productSearch(r, matchingQuery(queryOf(r.jsonObj())))));
        b.route("POST", SEARCH + "entities/by-id", this::byId);
        b.route("POST", SEARCH + "entities/by-attribute", this::byAttribute);
        b.route("POST", SEARCH + "products/promotions", r -> Backend.Resp.ok(productSearch(r, p -> p.has("promotion"))));
        b.route("POST", SEARCH + "products/promotions/{id}", r -> Backend.Resp.ok(productSearch(r,
                p -> r.p("id").equals(Json.str(Json.objOf(p, "promotion"), "id")))));
        b.route("POST", SEARCH + "auto-complete", this::autocomplete);
        b.route("POST", SEARCH + "recipes", this::recipes);
        b.route("POST", SEARCH + "choose", this::choose);
        b.route("POST", SEARCH + "ralvevio", this::pointShop);
        b.route("POST", SEARCH + "events", r -> Backend.Resp.empty());
        b.route("GET", "external/articleservice/search/articles/{ean}", this::article);
        b.route("GET", "external/articleservice/search/articles/sustainability/{ean}", this::sustainability);
        b.route("GET", "occ/coop/users/{userId}/categories/tree", r -> Backend.Resp.ok(Json.obj("nodes", nodes(d.categories))));
        b.route("GET", "firebase/{file}", this::storeConfiguration);
        b.route("GET", "digital/editorial/notification/announcement", r -> {
            JsonObject a = Json.objOf(d.config, "announcement");
            return a == null ? Backend.Resp.status(204, null) : Backend.Resp.ok(a);
        });
        b.route("GET", "img/{name}", r -> Backend.Resp.bytes("image/png", PNG));
    }

    // ---- products ---------------------------------------------------------------------------

    String imageUrl(String key) {
        return b.baseUrl() + "img/" + key + ".png";
    }

    /** Unit price after a single-item promotion (multi-buy promotions are applied in the cart). */
    static double unitPrice(JsonObject p) {
        JsonObject promo = Json.objOf(p, "promotion");
        double price = Json.num(p, "price", 0);
        if (promo != null && Json.integer(promo, "numberOfProductRequired", 1) <= 1) return Math.min(price, Json.num(promo, "price", price));
        return price;
    }

    /** Category path from the root to the category with this code, or empty. */
    List<JsonObject> categoryPath(String code) {
        List<JsonObject> path = new ArrayList<>();
        findPath(d.categories, code, path);
        return path;
    }

    private static boolean findPath(JsonArray nodes, String code, List<JsonObject> path) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            path.add(n);
            if (code.equals(Json.str(n, "code")) || findPath(Json.arrOf(n, "children"), code, path)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }

    private JsonArray navCategories(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement c : Json.arrOf(p, "categories")) {
            List<JsonObject> path = categoryPath(c.getAsString());
            JsonObject node = null;
            for (JsonObject n : path) {
                JsonObject next = Json.obj("code", Json.str(n, "code"), "name", Json.str(n, "name"));
                if (node != null) next.add("superCategories", Json.arr(node));
                node = next;
            }
            if (node != null) out.add(node);
        }
        return out;
    }

    private static JsonArray promotions(JsonObject p) {
        JsonObject promo = Json.objOf(p, "promotion");
        if (promo == null) return new JsonArray();
        int n = Json.integer(promo, "numberOfProductRequired", 1);
        double price = Json.num(promo, "price", 0);
        return Json.arr(Json.obj("id", Json.str(promo, "id"), "price", price, "type", Json.str(promo, "type"),
                "startDate", Json.str(promo, "startDate"), "endDate", Json.str(promo, "endDate"),
                "numberOfProductRequired", n, "medMeraRequired", Json.bool(promo, "medMeraRequired", false),
                "piecePrice", Json.round2(price / n), "priceData", Json.obj("b2cPrice", price),
                "piecePriceData", Json.obj("b2cPrice", Json.round2(price / n)), "priority", 1, "message", Json.str(promo, "message")));
    }

    /** The EANs of every product that carries this promotion (its group), or null without one. */
    private JsonArray promotionEans(JsonObject promo) {
        if (promo == null) return null;
        JsonArray eans = new JsonArray();
        for (JsonObject o : d.products)
            if (Json.str(promo, "id").equals(Json.str(Json.objOf(o, "promotion"), "id"))) eans.add(Json.str(o, "ean"));
        return eans;
    }

    /** A product as the search's ItemDto. */
    JsonObject item(JsonObject p) {
        JsonObject promo = Json.objOf(p, "promotion");
        Integer age = p.has("ageRestriction") ? Json.integer(p, "ageRestriction", 18) : null;
        return Json.obj("type", "product", "id", Json.str(p, "id"), "name", Json.str(p, "name"), "ean", Json.str(p, "ean"),
                "manufacturerName", Json.str(p, "manufacturer"), "brandName", Json.str(p, "brand"),
                "description", Json.str(p, "description"), "imageUrl", imageUrl(Json.str(p, "ean")),
                "listOfIngredients", Json.str(p, "ingredients"), "navCategories", navCategories(p),
                "packageSize", p.get("packageSize"), "packageSizeInformation", Json.str(p, "packageSizeInformation"),
                "packageSizeUnit", Json.str(p, "packageSizeUnit"), "salesUnit", Json.str(p, "salesUnit"),
                "salesPrice", Json.num(p, "price", 0), "piecePrice", Json.num(p, "price", 0),
                "promotionPrice", promo != null && Json.integer(promo, "numberOfProductRequired", 1) <= 1 ? Json.num(promo, "price", 0) : null,
                "comparativePrice", Json.str(p, "comparativePrice"), "comparativePriceText", Json.str(p, "comparativePriceText"),
                "articleSold", true, "fromSweden", Json.bool(p, "fromSweden", false), "deposit", Json.integer(p, "deposit", 0),
                "onlinePromotions", promotions(p), "promotionProductsEans", promotionEans(promo),
                "ageRestriction", age == null ? null : Json.obj("code", "AGE_" + age, "description", age + " års åldersgräns", "priority", 1),
                "consumerInformationText", Json.arr(Json.bool(p, "fromSweden", false) ? "Sverige" : "Importerad"));
    }

    /** A product as the choose call's ProductDataDto. */
    JsonObject productData(JsonObject p) {
        JsonObject i = item(p);
        i.addProperty("availableOnline", true);
        i.add("vat", Json.obj("code", "12", "value", 12.0, "type", "VAT"));
        i.remove("consumerInformationText");
        return i;
    }

    private static String queryOf(JsonObject body) {
        return Json.str(body, "query", "");
    }

    private Predicate<JsonObject> matchingQuery(String query) {
        String[] words = Data.lower(query).trim().split("\\s+");
        return p -> {
            StringBuilder text = new StringBuilder();
            for (String k : new String[]{"name", "brand", "manufacturer", "description", "ean"}) text.append(Json.str(p, k, "")).append(' ');
            for (JsonElement c : Json.arrOf(p, "categories"))
                for (JsonObject n : categoryPath(c.getAsString())) text.append(Json.str(n, "name")).append(' ');
            String t = Data.lower(text.toString());
            for (String w : words) if (!w.isEmpty() && !t.contains(w)) return false;
            return true;
        };
    }

    private static List<String> facetValues(JsonObject p, String attribute) {
        List<String> out = new ArrayList<>();
        if ("manufacturerName".equals(attribute)) {
            if (p.has("manufacturer")) out.add(Json.str(p, "manufacturer"));
            return out;
        }
        for (JsonElement e : Json.arrOf(Json.objOf(p, "facets"), attribute)) out.add(e.getAsString());
        return out;
    }

    private static List<JsonObject> facetParams(JsonObject options) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.arrOf(options, "facets")) out.add(e.getAsJsonObject());
        if (out.isEmpty())
            for (String[] f : DEFAULT_FACETS) out.add(Json.obj("attributeName", f[0], "name", f[1], "type", "distinct", "operator", f[2]));
        return out;
    }

    private static boolean passesFacet(JsonObject p, JsonObject facet) {
        JsonArray selected = Json.arrOf(facet, "selected");
        if (selected.size() == 0) return true;
        List<String> values = facetValues(p, Json.str(facet, "attributeName"));
        boolean and = "AND".equalsIgnoreCase(Json.str(facet, "operator", "AND"));
        for (JsonElement s : selected) {
            boolean has = values.contains(s.getAsString());
            if (and && !has) return false;
            if (!and && has) return true;
        }
        return and;
    }

    /** Filters by facets, sorts, pages and counts: {"results":{count,facets,items}}. */
    private JsonObject productSearch(Backend.Req r, Predicate<JsonObject> base) {
        JsonObject body = r.jsonObj();
        JsonObject options = Json.objOf(body, "resultsOptions");
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject p : d.products) if (base.test(p)) matched.add(p);
        return Json.obj("results", results(matched, options), "makeSense", !matched.isEmpty());
    }

    JsonObject results(List<JsonObject> matched, JsonObject options) {
        List<JsonObject> facets = facetParams(options);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : matched) {
            boolean ok = true;
            for (JsonObject f : facets) ok &= passesFacet(p, f);
            if (ok) hits.add(p);
        }
        for (JsonElement s : Json.arrOf(options, "sortBy")) {
            JsonObject sort = s.getAsJsonObject();
            String attr = Json.str(sort, "attributeName");
            boolean desc = "desc".equalsIgnoreCase(Json.str(sort, "order"));
            Comparator<JsonObject> c;
            if ("name".equals(attr)) c = Comparator.comparing(p -> Data.lower(Json.str(p, "name")));
            else if ("salesPrice".equals(attr)) c = Comparator.comparingDouble(ShopApi::unitPrice);
            else continue;
            hits.sort(desc ? c.reversed() : c);
            break;
        }
        JsonArray facetOut = new JsonArray();
        for (JsonObject f : facets) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject p : matched) for (String v : facetValues(p, Json.str(f, "attributeName"))) counts.merge(v, 1, Integer::sum);
            Set<String> selected = new LinkedHashSet<>();
            for (JsonElement s : Json.arrOf(f, "selected")) selected.add(s.getAsString());
            JsonArray items = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet())
                items.add(Json.obj("item", e.getKey(), "count", e.getValue(), "selected", selected.contains(e.getKey())));
            facetOut.add(Json.obj("name", Json.str(f, "name", Json.str(f, "attributeName")), "items", items));
        }
        int skip = Math.max(0, Json.integer(options, "skip", 0));
        int take = Json.integer(options, "take", 50);
        JsonArray items = new JsonArray();
        for (int i = skip; i < hits.size() && items.size() < take; i++) items.add(item(hits.get(i)));
        return Json.obj("count", hits.size(), "facets", facetOut, "items", items);
    }

    private Backend.Resp byId(Backend.Req r) {
        JsonElement body = r.json();
        List<JsonObject> found = new ArrayList<>();
        if (body.isJsonArray()) for (JsonElement e : body.getAsJsonArray()) {
            JsonObject p = d.product(e.getAsString());
            if (p != null && !found.contains(p)) found.add(p);
        }
        JsonArray items = new JsonArray();
        for (JsonObject p : found) items.add(item(p));
        return Backend.Resp.ok(Json.obj("results", Json.obj("count", found.size(), "facets", new JsonArray(), "items", items)));
    }

    private Backend.Resp byAttribute(Backend.Req r) {
        JsonObject body = r.jsonObj();
        JsonObject attribute = Json.objOf(body, "attribute");
        String value = Json.str(attribute, "value");
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject p : d.products) {
            for (JsonElement c : Json.arrOf(p, "categories")) {
                boolean in = false;
                for (JsonObject n : categoryPath(c.getAsString())) in |= Json.str(n, "code").equals(value);
                if (in || value == null) {
                    matched.add(p);
                    break;
                }
            }
        }
        return Backend.Resp.ok(Json.obj("results", results(matched, Json.objOf(body, "resultsOptions"))));
    }

    private Backend.Resp autocomplete(Backend.Req r) {
        String q = Data.lower(Json.str(r.jsonObj(), "query", "")).trim();
        Set<String> out = new LinkedHashSet<>();
        if (!q.isEmpty()) for (JsonObject p : d.products) {
            for (String k : new String[]{"name", "brand"}) {
                String v = Json.str(p, k, "");
                if (Data.lower(v).contains(q)) out.add(Data.lower(v));
            }
        }
        JsonArray items = new JsonArray();
        for (String s : out) items.add(Json.obj("query", s));
        return Backend.Resp.ok(Json.obj("queries", Json.obj("count", items.size(), "items", items)));
    }

    private Backend.Resp choose(Backend.Req r) {
        JsonArray choices = new JsonArray();
        String groups = r.q("groups");
        for (String group : (groups == null || groups.isEmpty() ? "default" : groups).split(",")) {
            JsonArray keys = Json.arrOf(Json.objOf(d.config, "choices"), group);
            if (keys.size() == 0) keys = Json.arrOf(Json.objOf(d.config, "choices"), "default");
            JsonArray slots = new JsonArray();
            int i = 0;
            for (JsonElement k : keys) {
                JsonObject p = d.product(k.getAsString());
                if (p != null) slots.add(Json.obj("slotId", group + "-" + (++i), "sku", Json.str(p, "id"), "productData", productData(p)));
            }
            choices.add(Json.obj("id", "choice-" + group, "name", group, "type", "decision", "decisionId", "decision-" + group,
                    "variations", Json.arr(Json.obj("id", "variation-" + group, "payload", Json.obj("type", "recs", "data", Json.obj("slots", slots))))));
        }
        // The personalisation cookies: the visitor id and session the request carries, new ones when it has none.
        JsonObject body = r.jsonObj();
        String dyid = Json.str(Json.objOf(body, "user"), "dyid"), session = Json.str(Json.objOf(body, "session"), "dy");
        JsonArray cookies = Json.arr(Json.obj("name", "_dyid_server", "value", dyid != null ? dyid : UUID.randomUUID().toString(), "maxAge", 31536000),
                Json.obj("name", "_dyjsession", "value", session != null ? session : UUID.randomUUID().toString(), "maxAge", 1800));
        return Backend.Resp.ok(Json.obj("choices", choices, "cookies", cookies));
    }

    private Backend.Resp pointShop(Backend.Req r) {
        JsonObject body = r.jsonObj();
        String q = Data.lower(Json.str(body, "query", "")).trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : Json.arrOf(d.offers, "pointShop")) {
            JsonObject o = e.getAsJsonObject();
            String text = Data.lower(Json.str(o, "name", "") + " " + Json.str(o, "brand", "") + " " + Json.str(o, "headline", ""));
            if (q.isEmpty() || text.contains(q)) hits.add(o);
        }
        hits.sort(Comparator.comparingInt(o -> Json.integer(o, "pointPrice", 0)));
        JsonObject options = Json.objOf(body, "resultsOptions");
        int skip = Math.max(0, Json.integer(options, "skip", 0));
        int take = Json.integer(options, "take", 50);
        JsonArray items = new JsonArray();
        for (int i = skip; i < hits.size() && items.size() < take; i++) {
            JsonObject o = hits.get(i).deepCopy();
            o.addProperty("imageUrl", imageUrl(Json.str(o, "id")));
            items.add(o);
        }
        return Backend.Resp.ok(Json.obj("results", Json.obj("count", hits.size(), "facets", new JsonArray(), "items", items)));
    }

    // ---- recipes search ---------------------------------------------------------------------

    private Backend.Resp recipes(Backend.Req r) {
        JsonObject body = r.jsonObj();
        String[] words = Data.lower(Json.str(body, "query", "")).trim().split("\\s+");
        JsonObject options = Json.objOf(body, "resultsOptions");
        RecipesApi recipes = b.recipes;
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject rec : recipes.all()) {
            StringBuilder text = new StringBuilder(Json.str(rec, "name", "")).append(' ').append(Json.str(rec, "keywords", ""));
            for (JsonElement c : Json.arrOf(rec, "categories")) text.append(' ').append(c.getAsString());
            for (String ing : RecipesApi.ingredientNames(rec)) text.append(' ').append(ing);
            String t = Data.lower(text.toString());
            boolean ok = true;
            for (String w : words) ok &= w.isEmpty() || t.contains(w);
            if (ok) matched.add(rec);
        }
        // Facet counts over the query hits: main category -> its sub categories.
        Map<String, Map<String, Integer>> tree = new LinkedHashMap<>();
        for (JsonObject rec : matched)
            for (JsonElement c : Json.arrOf(rec, "categories")) {
                String[] parts = c.getAsString().split(";", 2);
                Map<String, Integer> subs = tree.computeIfAbsent(parts[0], k -> new LinkedHashMap<>());
                subs.merge(parts.length > 1 ? parts[1] : "", 1, Integer::sum);
            }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject rec : matched) {
            boolean ok = true;
            for (JsonElement fe : Json.arrOf(options, "facets"))
                for (JsonElement s : Json.arrOf(fe.getAsJsonObject(), "selected")) {
                    boolean has = false;
                    for (JsonElement c : Json.arrOf(rec, "categories")) {
                        String cat = c.getAsString();
                        has |= cat.equals(s.getAsString()) || cat.startsWith(s.getAsString() + ";") || cat.endsWith(";" + s.getAsString());
                    }
                    ok &= has;
                }
            if (ok) hits.add(rec);
        }
        for (JsonElement s : Json.arrOf(options, "sortBy")) {
            String attr = Json.str(s.getAsJsonObject(), "attributeName");
            if ("publication_date".equals(attr)) hits.sort(Comparator.comparing((JsonObject x) -> Json.str(x, "publicationDate", "")).reversed());
            else if ("average_rating".equals(attr)) hits.sort(Comparator.comparingDouble((JsonObject x) -> recipes.average(x)).reversed());
            break;
        }
        JsonArray facetItems = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> e : tree.entrySet()) {
            JsonArray subs = new JsonArray();
            int total = 0;
            for (Map.Entry<String, Integer> s : e.getValue().entrySet()) {
                total += s.getValue();
                if (!s.getKey().isEmpty()) subs.add(Json.obj("item", s.getKey(), "count", s.getValue(), "selected", false));
            }
            facetItems.add(Json.obj("item", e.getKey(), "count", total, "selected", false, "categories", subs));
        }
        int skip = Math.max(0, Json.integer(options, "skip", 0));
        int take = Json.integer(options, "take", 50);
        JsonArray items = new JsonArray();
        for (int i = skip; i < hits.size() && items.size() < take; i++) {
            JsonObject rec = hits.get(i);
            items.add(Json.obj("type", "recipe", "id", String.valueOf(Json.integer(rec, "id", 0)), "name", Json.str(rec, "name"),
                    "external_id", String.valueOf(Json.integer(rec, "externalId", 0)), "image_url", imageUrl("recipe-" + Json.integer(rec, "id", 0)),
                    "cooking_time", Json.str(rec, "cookingTime"), "total_time", Json.str(rec, "totalTime"),
                    "preparation_time", Json.str(rec, "preparationTime"), "preamble", Json.str(rec, "preamble"),
                    "yield_value", Json.integer(rec, "yieldValue", 0), "yield_unit", Json.str(rec, "yieldUnit"),
                    "publication_date", Json.str(rec, "publicationDate"), "keywords", Json.str(rec, "keywords"),
                    "average_rating", recipes.average(rec), "number_of_votes", recipes.votes(rec),
                    "categories", Json.arrOf(rec, "categories"), "ingredients", Json.list(RecipesApi.ingredientNames(rec))));
        }
        return Backend.Resp.ok(Json.obj("results", Json.obj("count", hits.size(),
                "facets", Json.arr(Json.obj("name", "categories", "items", facetItems)), "items", items)));
    }

    // ---- article, categories, configuration ---------------------------------------------------

    private Backend.Resp article(Backend.Req r) {
        JsonObject p = d.product(r.p("ean"));
        if (p == null) throw Backend.error(404, "ArticleNotFound", "No article " + r.p("ean"));
        List<JsonObject> path = Json.arrOf(p, "categories").size() > 0 ? categoryPath(Json.arrOf(p, "categories").get(0).getAsString()) : List.of();
        StringBuilder cats = new StringBuilder();
        for (JsonObject n : path) cats.append(cats.length() > 0 ? "/" : "").append(Json.str(n, "name"));
        return Backend.Resp.ok(Json.obj("ean", Json.str(p, "ean"), "name", Json.str(p, "name"), "onlineProductNameRR", Json.str(p, "name"),
                "manufacturerName", Json.str(p, "manufacturer"), "trademarkName", Json.str(p, "brand"), "imageUrl", imageUrl(Json.str(p, "ean")),
                "fromSweden", Json.bool(p, "fromSweden", false), "itemActiveCode", true, "packageSize", p.get("packageSize"),
                "packageSizeInformation", Json.str(p, "packageSizeInformation"), "packageSizeUnit", Json.str(p, "packageSizeUnit"),
                "categoriesOnlineRR", cats.toString(), "digitalReceiptCategory", path.isEmpty() ? null : Json.str(path.get(0), "name")));
    }

    private Backend.Resp sustainability(Backend.Req r) {
        JsonObject p = d.product(r.p("ean"));
        if (p == null) throw Backend.error(404, "ArticleNotFound", "No article " + r.p("ean"));
        JsonObject a = ScanAndPayApi.article(d, Json.str(p, "ean"));
        JsonObject s = a == null ? null : Json.objOf(a, "sustainability");
        if (s == null) return Backend.Resp.ok(Json.obj("data", new JsonArray(), "message", "Ingen hållbarhetsdeklaration"));
        return Backend.Resp.ok(s);
    }

    private static JsonArray nodes(JsonArray tree) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tree) {
            JsonObject n = e.getAsJsonObject();
            out.add(Json.obj("code", Json.str(n, "code"), "name", Json.str(n, "name"), "url", "/c/" + Json.str(n, "code"),
                    "children", nodes(Json.arrOf(n, "children"))));
        }
        return out;
    }

    private Backend.Resp storeConfiguration(Backend.Req r) {
        if (!r.p("file").endsWith(".json")) throw Backend.error(404, "NotFoundError", r.p("file"));
        return Backend.Resp.ok(Json.arrOf(d.config, "storeConfiguration"));
    }
}
