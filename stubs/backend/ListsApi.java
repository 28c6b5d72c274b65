// Stand-in for the app's backend (local runs and tests only), not the real service.
// Shopping lists: the lists of the signed-in user, seeded from lists.json; execute runs the
// app's list actions (add/update/remove products, create/delete/rename lists, add/remove
// recipes) and offers can be added to a list; a partner (ADOBE) offer row is served with its offer.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class ListsApi {
    private static final String P = "shoppinglist/shoppinglist";
    private static final int ADD_PRODUCTS = 0, UPDATE_PRODUCTS = 1, REMOVE_PRODUCTS = 2, CREATE_LISTS = 3, DELETE_LISTS = 4,
            ADD_RECIPES = 5, REMOVE_RECIPES = 6, RENAME_LIST = 9;

    private final Backend b;
    private final Data d;
    private final List<JsonObject> lists = new ArrayList<>();
    private int nextListId = 1;
    private int nextProductId = 1;

    ListsApi(Backend b) {
        this.b = b;
        this.d = b.data;
        for (JsonElement e : d.lists) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            lists.add(l);
            nextListId = Math.max(nextListId, Json.integer(l, "ID", 0) + 1);
            for (JsonElement p : Json.arrOf(l, "Products")) nextProductId = Math.max(nextProductId, Json.integer(p.getAsJsonObject(), "id", 0) + 1);
        }
    }

    void register() {
        b.route("POST", P + "/execute", this::execute);
        b.route("PUT", P + "/{id}", r -> {
            touch(list(r.requireUser(), r.pi("id")));
            return Backend.Resp.empty();
        });
        b.route("GET", P, r -> {
            JsonObject u = r.requireUser();
            JsonArray out = new JsonArray();
            for (JsonObject l : lists) if (owns(u, l)) out.add(dto(l));
            return Backend.Resp.ok(out);
        });
        b.route("GET", P + "/{id}", r -> Backend.Resp.ok(dto(list(r.requireUser(), r.pi("id")))));
        b.route("POST", P + "/{listId}/offer/{offer}", this::addOffer);
    }

    private static boolean owns(JsonObject u, JsonObject l) {
        return Json.str(u, "guid").equals(Json.str(l, "owner"));
    }

    private JsonObject list(JsonObject u, int id) {
        for (JsonObject l : lists) if (Json.integer(l, "ID", -1) == id && owns(u, l)) return l;
        throw Backend.error(404, "ShoppingListNotFound", "No shopping list " + id);
    }

    private JsonObject findList(JsonObject u, Integer id) {
        if (id == null) return null;
        for (JsonObject l : lists) if (Json.integer(l, "ID", -1) == id && owns(u, l)) return l;
        return null;
    }

    private static String now() {
        return LocalDateTime.now(Data.ZONE).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static void touch(JsonObject l) {
        l.addProperty("Updated", now());
    }

    private JsonObject dto(JsonObject l) {
        JsonArray products = new JsonArray();
        for (JsonElement e : Json.arrOf(l, "Products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("shoppingListID", Json.integer(l, "ID", 0));
            if ("ADOBE".equals(Json.str(p, "offerType")) && !p.has("offerObject")) addPartnerOffer(p);
            if ("DKE".equals(Json.str(p, "offerType")) && !p.has("offerObject")) p.add("offerObject", dkeOffer(Json.str(p, "offerIdentifier")));
            if (!p.has("singularName")) p.addProperty("singularName", Json.str(p, "name"));
            if (!p.has("pluralName")) p.addProperty("pluralName", Json.str(p, "name"));
            products.add(p);
        }
        return Json.obj("ID", l.get("ID"), "Name", Json.str(l, "Name"), "Created", Json.str(l, "Created"), "Updated", Json.str(l, "Updated"),
                "RecipeIds", Json.arrOf(l, "RecipeIds"), "Products", products);
    }

    /** The DKE offer of offers.json that [identifier] ("DKE:id" or the id) names, or null. */
    private JsonObject dkeOffer(String identifier) {
        String num = identifier == null ? "" : identifier.substring(identifier.indexOf(':') + 1);
        for (JsonElement e : Json.arrOf(Json.objOf(d.offers, "dke"), "offers"))
            if (num.equals(Json.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject().deepCopy();
        return null;
    }

    /** A partner offer row carries its offer as the list API gives it: the proposition's offer, named the Adobe way. */
    private void addPartnerOffer(JsonObject p) {
        String id = Json.str(p, "offerIdentifier");
        String num = id == null ? "" : id.substring(id.indexOf(':') + 1);
        for (JsonElement e : Json.arrOf(d.offers, "propositions")) {
            JsonObject prop = e.getAsJsonObject(), o = Json.objOf(prop, "offer");
            if (o == null || !num.equals(String.valueOf(Json.integer(prop, "id", -1))) && !num.equals(String.valueOf(Json.integer(o, "id", -1)))) continue;
            JsonArray stores = new JsonArray();
            for (JsonElement se : Json.arrOf(o, "stores")) {
                JsonObject st = se.getAsJsonObject();
                String ledger = Json.str(st, "ledgerAccountNo");
                stores.add(Json.obj("Name", Json.str(st, "name"), "ConceptID", Json.str(st, "conceptId"), "LedgerAccountNo", ledger == null ? null : Integer.valueOf(ledger)));
            }
            p.add("offerObject", Json.obj("Id", o.get("id"), "ValidInAllStores", o.get("validInAllStores"), "Label", Json.str(o, "heading"),
                    "CampaignClass", Json.str(o, "campaignClass"), "ValidityStart", Json.str(prop, "validityStartDate"), "ValidityEnd", Json.str(prop, "validityEndDate"),
                    "Display", Json.obj("Brand", Json.str(o, "descriptionHeader"), "ImageURL", Json.str(o, "imageUrl"), "OfferHeading", Json.str(o, "descriptionHeader"),
                            "ShortDescription", Json.str(o, "descriptionFooter"), "LongDescription", Json.str(o, "descriptionBody"), "DealScoringType", Json.str(o, "dealScoringType")),
                    "OfferStores", stores,
                    "AppDisplay", Json.obj("Name", Json.str(o, "name"), "Discount", Json.str(o, "discount"), "DiscountTerm", Json.str(o, "discountTerm"),
                            "Heading", Json.str(o, "heading"), "DescriptionHeader", Json.str(o, "descriptionHeader"), "DescriptionBody", Json.str(o, "descriptionBody"),
                            "DescriptionFooter", Json.str(o, "descriptionFooter"), "SpecialDisplayType", Json.str(o, "specialDisplayType"), "CampaignImage", Json.str(o, "imageUrl"))));
            if (!p.has("offerEndDate")) p.addProperty("offerEndDate", Json.str(prop, "validityEndDate"));
            return;
        }
    }

    private JsonObject addProduct(JsonObject l, String name, String quantity, String unit, boolean checked, Integer recipeId, Integer ingredientId, String placement, String ean) {
        JsonObject p = Json.obj("id", nextProductId++, "name", name, "quantity", quantity, "unit", unit, "isChecked", checked,
                "recipeID", recipeId, "externalIngredientID", ingredientId, "placement", placement, "ean", ean);
        JsonArray products = Json.arrOf(l, "Products");
        products.add(p);
        l.add("Products", products);
        return p;
    }

    private static Integer optInt(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : null;
    }

    private static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : Json.arrOf(o, k)) out.add(e.getAsInt());
        return out;
    }

    private Backend.Resp execute(Backend.Req r) {
        JsonObject u = r.requireUser();
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw Backend.error(400, "ValidationError", "List of actions expected");
        JsonArray results = new JsonArray();
        for (JsonElement ae : body.getAsJsonArray()) {
            JsonObject a = ae.getAsJsonObject();
            int type = Json.integer(a, "actionType", -1);
            Integer listId = optInt(a, "shoppingListID");
            JsonObject target = findList(u, listId);
            JsonArray productIds = new JsonArray();
            JsonArray listIds = new JsonArray();
            JsonArray outcome = new JsonArray();
            switch (type) {
                case ADD_PRODUCTS:
                    for (JsonElement pe : Json.arrOf(a, "products")) {
                        JsonObject sp = pe.getAsJsonObject();
                        JsonObject l = target != null ? target : findList(u, optInt(sp, "shoppingListID"));
                        if (l == null || Json.str(sp, "name") == null) {
                            outcome.add(false);
                            continue;
                        }
                        JsonObject p = addProduct(l, Json.str(sp, "name"), Json.str(sp, "quantity"), Json.str(sp, "unit"),
                                Json.bool(sp, "checked", false), optInt(sp, "recipeId"), optInt(sp, "externalIngredientID"), Json.str(sp, "placement"), Json.str(sp, "ean"));
                        touch(l);
                        productIds.add(p.get("id"));
                        listIds.add(l.get("ID"));
                        outcome.add(true);
                    }
                    break;
                case UPDATE_PRODUCTS:
                    for (JsonElement pe : Json.arrOf(a, "products")) {
                        JsonObject sp = pe.getAsJsonObject();
                        JsonObject found = null, in = null;
                        for (JsonObject l : lists) {
                            if (!owns(u, l)) continue;
                            for (JsonElement x : Json.arrOf(l, "Products"))
                                if (Json.integer(x.getAsJsonObject(), "id", -1) == Json.integer(sp, "id", -2)) {
                                    found = x.getAsJsonObject();
                                    in = l;
                                }
                        }
                        if (found == null) {
                            outcome.add(false);
                            continue;
                        }
                        for (String k : new String[]{"name", "quantity", "unit", "placement", "ean"}) if (sp.has(k)) found.add(k, sp.get(k));
                        if (sp.has("checked")) found.add("isChecked", sp.get("checked"));
                        touch(in);
                        productIds.add(found.get("id"));
                        listIds.add(in.get("ID"));
                        outcome.add(true);
                    }
                    break;
                case REMOVE_PRODUCTS:
                    for (int id : ints(a, "productIDs")) {
                        boolean removed = false;
                        for (JsonObject l : lists) {
                            if (!owns(u, l) || (target != null && l != target)) continue;
                            JsonArray keep = new JsonArray();
                            for (JsonElement x : Json.arrOf(l, "Products"))
                                if (Json.integer(x.getAsJsonObject(), "id", -1) == id) removed = true;
                                else keep.add(x);
                            if (keep.size() != Json.arrOf(l, "Products").size()) {
                                l.add("Products", keep);
                                touch(l);
                                listIds.add(l.get("ID"));
                            }
                        }
                        productIds.add(id);
                        outcome.add(removed);
                    }
                    break;
                case CREATE_LISTS:
                    for (JsonElement ne : Json.arrOf(a, "createShoppingListNames")) {
                        String name = ne.getAsString().trim();
                        if (name.isEmpty()) {
                            outcome.add(false);
                            continue;
                        }
                        JsonObject l = Json.obj("ID", nextListId++, "owner", Json.str(u, "guid"), "Name", name, "Created", now(), "Updated", now(),
                                "RecipeIds", new JsonArray(), "Products", new JsonArray());
                        lists.add(l);
                        listIds.add(l.get("ID"));
                        outcome.add(true);
                    }
                    break;
                case DELETE_LISTS: {
                    List<Integer> ids = ints(a, "productIDs");
                    if (listId != null) ids.add(0, listId);
                    for (int id : ids) {
                        JsonObject l = findList(u, id);
                        outcome.add(l != null && lists.remove(l));
                        listIds.add(id);
                    }
                    break;
                }
                case ADD_RECIPES:
                    for (int rid : ints(a, "recipeIDs")) {
                        JsonObject rec = b.recipes.recipe(rid);
                        if (target == null || rec == null) {
                            outcome.add(false);
                            continue;
                        }
                        JsonArray ids = Json.arrOf(target, "RecipeIds");
                        if (!ids.contains(new com.google.gson.JsonPrimitive(rid))) ids.add(rid);
                        target.add("RecipeIds", ids);
                        for (JsonElement part : Json.arrOf(rec, "parts"))
                            for (JsonElement ie : Json.arrOf(part.getAsJsonObject(), "ingredients")) {
                                JsonObject ing = ie.getAsJsonObject();
                                JsonObject p = addProduct(target, Json.str(ing, "name"), Json.str(ing, "quantity"), Json.str(ing, "unit"), false, rid,
                                        optInt(ing, "ingredientId"), null, Json.str(ing, "ean"));
                                productIds.add(p.get("id"));
                            }
                        touch(target);
                        listIds.add(target.get("ID"));
                        outcome.add(true);
                    }
                    break;
                case REMOVE_RECIPES:
                    for (int rid : ints(a, "recipeIDs")) {
                        if (target == null) {
                            outcome.add(false);
                            continue;
                        }
                        JsonArray ids = new JsonArray();
                        for (JsonElement e : Json.arrOf(target, "RecipeIds")) if (e.getAsInt() != rid) ids.add(e);
                        boolean had = ids.size() != Json.arrOf(target, "RecipeIds").size();
                        target.add("RecipeIds", ids);
                        JsonArray keep = new JsonArray();
                        for (JsonElement x : Json.arrOf(target, "Products"))
                            if (Json.integer(x.getAsJsonObject(), "recipeID", -1) != rid) keep.add(x);
                        target.add("Products", keep);
                        touch(target);
                        listIds.add(target.get("ID"));
                        outcome.add(had);
                    }
                    break;
                case RENAME_LIST: {
                    String name = Json.str(a, "newName");
                    boolean ok = target != null && name != null && !name.isBlank();
                    if (ok) {
                        target.addProperty("Name", name.trim());
                        touch(target);
                        listIds.add(target.get("ID"));
                    }
                    outcome.add(ok);
                    break;
                }
                default:
                    outcome.add(false);
            }
            results.add(Json.obj("actionType", type, "productIDs", productIds, "shoppingListIDs", listIds, "actionResult", outcome));
        }
        return Backend.Resp.ok(results);
    }

    private Backend.Resp addOffer(Backend.Req r) {
        JsonObject l = list(r.requireUser(), r.pi("listId"));
        String id = r.p("offer");
        String num = id.substring(id.indexOf(':') + 1);
        JsonObject o = dkeOffer(id);
        if (o != null) {
            JsonObject p = addProduct(l, Json.str(Json.objOf(o, "content"), "title"), "1", "st", false, null, null, null, Json.str(o, "eagId"));
            p.addProperty("offerIdentifier", id);
            p.addProperty("offerType", "DKE");
            p.add("offerObject", o);
            touch(l);
            return Backend.Resp.empty();
        }
        for (JsonElement e : Json.arrOf(d.offers, "propositions")) {
            JsonObject prop = e.getAsJsonObject();
            if (!num.equals(String.valueOf(Json.integer(prop, "id", -1))) && !num.equals(String.valueOf(Json.integer(Json.objOf(prop, "offer"), "id", -1)))) continue;
            JsonObject p = addProduct(l, Json.str(Json.objOf(prop, "offer"), "name"), "1", "st", false, null, null, null, null);
            p.addProperty("offerIdentifier", id);
            p.addProperty("offerType", "ADOBE");
            p.addProperty("offerEndDate", Json.str(prop, "validityEndDate"));
            touch(l);
            return Backend.Resp.empty();
        }
        throw Backend.error(404, "OfferNotFound", "No offer " + id);
    }
}
