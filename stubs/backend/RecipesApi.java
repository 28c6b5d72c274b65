// Stand-in for the app's backend (local runs and tests only), not the real service.
// Recipes: category names, recipes with parts and ingredients, favorites, ratings (the average
// and vote count follow what is posted) and comments (posted and deleted ones show at once).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RecipesApi {
    private static final String P = "recipes/external/recipe/";

    private final Backend b;
    private final Data d;
    private final Map<Integer, JsonObject> recipes = new LinkedHashMap<>();
    /** recipe id -> (user guid -> rating) for ratings posted through the API. */
    private final Map<Integer, Map<String, Integer>> userRatings = new HashMap<>();
    private final Map<String, JsonObject> favoriteDates = new HashMap<>();
    private int nextCommentId = 1;

    RecipesApi(Backend b) {
        this.b = b;
        this.d = b.data;
        for (JsonElement e : Json.arrOf(d.recipes, "recipes")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            recipes.put(Json.integer(r, "id", 0), r);
            for (JsonElement c : Json.arrOf(r, "comments")) nextCommentId = Math.max(nextCommentId, Json.integer(c.getAsJsonObject(), "id", 0) + 1);
        }
    }

    void register() {
        b.route("GET", P + "categories/meta-data/name-pairs", r -> Backend.Resp.ok(Json.obj("NamePairs", Json.arrOf(d.recipes, "categoryNames"))));
        b.route("GET", P + "recipes", r -> {
            JsonArray out = new JsonArray();
            for (String id : r.qs("recipeIds")) {
                JsonObject rec = recipe(parse(id));
                if (rec != null) out.add(dto(rec));
            }
            return Backend.Resp.ok(out);
        });
        b.route("GET", P + "recipes/{id}", r -> Backend.Resp.ok(dto(require(r))));
        b.route("POST", P + "recipes/{id}/favorite", r -> favorite(r, true));
        b.route("DELETE", P + "recipes/{id}/favorite", r -> favorite(r, false));
        b.route("GET", P + "favorites/me", this::favorites);
        b.route("POST", P + "recipes/{id}/rating", this::rate);
        b.route("DELETE", P + "recipes/{id}/rating", r -> {
            JsonObject u = r.requireUser();
            JsonObject rec = require(r);
            Map<String, Integer> m = userRatings.get(Json.integer(rec, "id", 0));
            if (m == null || m.remove(Json.str(u, "guid")) == null) throw Backend.error(404, "RatingNotFound", "No rating to remove");
            return Backend.Resp.empty();
        });
        b.route("GET", P + "ratings/me", this::myRatings);
        b.route("GET", P + "recipes/{id}/comments", r -> Backend.Resp.ok(comments(require(r))));
        b.route("POST", P + "recipes/{id}/comment", this::comment);
        b.route("DELETE", P + "recipes/{id}/comments/{commentId}", this::deleteComment);
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    List<JsonObject> all() {
        return new ArrayList<>(recipes.values());
    }

    /** A recipe by its id or by its externalId (the app addresses one recipe by its externalId). */
    JsonObject recipe(int id) {
        JsonObject rec = recipes.get(id);
        if (rec != null) return rec;
        for (JsonObject r : recipes.values()) if (Json.integer(r, "externalId", 0) == id) return r;
        return null;
    }

    private JsonObject require(Backend.Req r) {
        JsonObject rec = recipe(parse(r.p("id")));
        if (rec == null) throw Backend.error(404, "RecipeNotFound", "No recipe " + r.p("id"));
        return rec;
    }

    static List<String> ingredientNames(JsonObject rec) {
        List<String> out = new ArrayList<>();
        for (JsonElement part : Json.arrOf(rec, "parts"))
            for (JsonElement i : Json.arrOf(part.getAsJsonObject(), "ingredients")) out.add(Json.str(i.getAsJsonObject(), "name"));
        return out;
    }

    private List<Integer> ratings(JsonObject rec) {
        List<Integer> all = new ArrayList<>();
        for (JsonElement e : Json.arrOf(rec, "ratings")) all.add(e.getAsInt());
        all.addAll(userRatings.getOrDefault(Json.integer(rec, "id", 0), Map.of()).values());
        return all;
    }

    double average(JsonObject rec) {
        List<Integer> all = ratings(rec);
        if (all.isEmpty()) return 0;
        double sum = 0;
        for (int v : all) sum += v;
        return Json.round2(sum / all.size());
    }

    int votes(JsonObject rec) {
        return ratings(rec).size();
    }

    private JsonObject dto(JsonObject rec) {
        int id = Json.integer(rec, "id", 0);
        JsonArray parts = new JsonArray();
        int partSeq = 0;
        for (JsonElement pe : Json.arrOf(rec, "parts")) {
            JsonObject part = pe.getAsJsonObject();
            JsonArray ings = new JsonArray();
            int seq = 0;
            for (JsonElement ie : Json.arrOf(part, "ingredients")) {
                JsonObject i = ie.getAsJsonObject();
                int ingredientId = Json.integer(i, "ingredientId", 0);
                ings.add(Json.obj("id", Json.integer(i, "id", 0), "ingredientId", ingredientId, "name", Json.str(i, "name"),
                        "quantity", Json.str(i, "quantity"), "unit", Json.str(i, "unit"), "availableAsEcological", false,
                        "usePlural", false, "useParenthesis", false, "recipePartId", Json.integer(part, "id", 0), "sequenceNumber", ++seq,
                        "ingredient", Json.obj("id", ingredientId, "externalId", ingredientId, "singularName", Json.str(i, "name"),
                                "pluralName", Json.str(i, "name"), "konsumHasEcological", false, "forumHasEcological", false,
                                "hasOrganicAlternative", false)));
            }
            parts.add(Json.obj("id", Json.integer(part, "id", 0), "name", Json.str(part, "name"), "recipeId", id, "sequenceNumber", ++partSeq,
                    "ingredients", ings));
        }
        JsonObject out = Json.obj("id", id, "externalId", Json.integer(rec, "externalId", id), "name", Json.str(rec, "name"),
                "imageUrl", b.baseUrl() + "img/recipe-" + id + ".png", "url", "/recept/" + id, "pageGuid", "page-" + id,
                "created", Json.str(rec, "publicationDate"), "updated", Json.str(rec, "publicationDate"),
                "recipePart", parts, "avgRating", average(rec), "numberOfVotes", votes(rec));
        for (String k : new String[]{"cookingInstructions", "numberOfServings", "ovenTemperature", "cookingTime", "yieldValue", "yieldUnit",
                "yieldAlternative", "alternativeTitle", "totalTime", "preparationTime", "preamble", "recipeCreator", "tips", "publicationDate",
                "keywords", "servingTips", "energyValueKj", "energyValueKcal", "proteinPercent", "proteinGram", "carbPercent", "carbGram",
                "fatPercent", "fatGram", "saturatedFatGram", "saltGram"})
            if (rec.has(k)) out.add(k, rec.get(k));
        return out;
    }

    private Backend.Resp favorite(Backend.Req r, boolean add) {
        JsonObject u = r.requireUser();
        JsonObject rec = require(r);
        int id = Json.integer(rec, "id", 0);
        JsonArray favs = Json.arrOf(u, "favoriteRecipes");
        JsonArray next = new JsonArray();
        for (JsonElement e : favs) if (e.getAsInt() != id) next.add(e);
        if (add) {
            next.add(id);
            favoriteDates.put(Json.str(u, "guid") + ":" + id, Json.obj("created", now()));
        }
        u.add("favoriteRecipes", next);
        return Backend.Resp.empty();
    }

    private static String now() {
        return LocalDateTime.now(Data.ZONE).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private Backend.Resp favorites(Backend.Req r) {
        JsonObject u = r.requireUser();
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.arrOf(u, "favoriteRecipes")) {
            JsonObject rec = recipes.get(e.getAsInt());
            if (rec == null) continue;
            JsonObject when = favoriteDates.get(Json.str(u, "guid") + ":" + e.getAsInt());
            out.add(Json.obj("recipeId", e.getAsInt(), "externalRecipeId", Json.integer(rec, "externalId", 0),
                    "created", when == null ? Json.str(rec, "publicationDate") : Json.str(when, "created"), "userIdString", Json.str(u, "guid")));
        }
        return Backend.Resp.ok(out);
    }

    private Backend.Resp rate(Backend.Req r) {
        JsonObject u = r.requireUser();
        JsonObject rec = require(r);
        int rating = Json.integer(r.jsonObj(), "rating", 0);
        if (rating < 1 || rating > 5) throw Backend.error(400, "ValidationError", "Rating must be 1-5");
        userRatings.computeIfAbsent(Json.integer(rec, "id", 0), k -> new HashMap<>()).put(Json.str(u, "guid"), rating);
        return Backend.Resp.empty();
    }

    private Backend.Resp myRatings(Backend.Req r) {
        JsonObject u = r.requireUser();
        JsonArray out = new JsonArray();
        for (String id : r.qs("recipeId")) {
            JsonObject rec = recipe(parse(id));
            if (rec == null) continue;
            Integer v = userRatings.getOrDefault(Json.integer(rec, "id", 0), Map.of()).get(Json.str(u, "guid"));
            if (v != null) out.add(Json.obj("recipeId", parse(id), "rating", v));
        }
        return Backend.Resp.ok(out);
    }

    private JsonArray comments(JsonObject rec) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.arrOf(rec, "comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("recipeId", Json.integer(rec, "id", 0));
            out.add(c);
        }
        return out;
    }

    private Backend.Resp comment(Backend.Req r) {
        JsonObject u = r.requireUser();
        JsonObject rec = require(r);
        JsonObject body = r.jsonObj();
        String text = Json.str(body, "comment", "").trim();
        String name = Json.str(body, "name", "").trim();
        if (text.isEmpty() || name.isEmpty()) throw Backend.error(400, "ValidationError", "Name and comment are required");
        JsonArray list = Json.arrOf(rec, "comments");
        list.add(Json.obj("id", nextCommentId++, "userId", u.get("userId"), "name", name, "date", now(), "comment", text));
        rec.add("comments", list);
        return Backend.Resp.empty();
    }

    private Backend.Resp deleteComment(Backend.Req r) {
        JsonObject u = r.requireUser();
        JsonObject rec = require(r);
        int id = parse(r.p("commentId"));
        JsonArray keep = new JsonArray();
        boolean found = false;
        for (JsonElement e : Json.arrOf(rec, "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.integer(c, "id", -1) != id) {
                keep.add(c);
                continue;
            }
            if (!String.valueOf(c.get("userId")).equals(String.valueOf(u.get("userId"))))
                throw Backend.error(403, "ForbiddenError", "Only the author can delete a comment");
            found = true;
        }
        if (!found) throw Backend.error(404, "CommentNotFound", "No comment " + id);
        rec.add("comments", keep);
        return Backend.Resp.empty();
    }
}
