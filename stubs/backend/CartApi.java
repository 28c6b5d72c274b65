// Stand-in for the app's backend (local runs and tests only), not the real service.
// E-commerce (OCC): carts and entries, postcode/pickup point, saved carts, compensation vouchers,
// delivery and pickup time windows, checkout (address, slot, payment option, driver message,
// vouchers), payment sessions (Klarna, Swish, account payment) that stay unpaid until a test calls
// Backend.markPaid, orders and order history (cancel, edit), addresses, cart validation and
// complaints. Totals are computed from products.json and time windows from timewindows.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class CartApi {
    private static final String OCC = "occ/coop/";
    private static final String U = OCC + "users/{user}/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final Backend b;
    private final Data d;
    private final Map<String, Cart> carts = new LinkedHashMap<>();
    private final Map<String, String> currentCart = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> reservations = new HashMap<>();
    private int nextCartCode = 10000;
    private int nextOrderCode = 100000100;
    private int nextAddress = 1;

    static final class Entry {
        int number;
        String productId;
        String variance;
        int qty;
        boolean replace = true;
    }

    static final class Cart {
        String guid;
        String code;
        String owner;
        String name;
        boolean saved;
        boolean flagged;
        final List<Entry> entries = new ArrayList<>();
        int nextEntry;
        String postCode;
        String storeCode;
        String deliveryMode = "homedelivery";
        String posName;
        String timeWindowId;
        String addressId;
        String paymentMode;
        String driverMessage;
        final List<String> vouchers = new ArrayList<>();
        String editedOrderCode;
        boolean replaceAll = true;
    }

    static final class Order {
        String code;
        String guid;
        String owner;
        String status;
        Instant created;
        JsonObject snapshot;
        String timeWindowId;
    }

    CartApi(Backend b) {
        this.b = b;
        this.d = b.data;
        for (JsonObject u : d.users) seedOrders(u);
    }

    void register() {
        b.route("DELETE", OCC + "users/anonymous/carts/{cart}", r -> {
            Cart c = cart(r, "anonymous");
            carts.remove(c.guid);
            release(c);
            return Backend.Resp.empty();
        });
        b.route("GET", U + "carts/current", r -> Backend.Resp.ok(cartDto(current(owner(r)))));
        b.route("GET", U + "carts/{cart}", r -> Backend.Resp.ok(cartDto(cart(r))));
        b.route("GET", U + "carts/{cart}/timewindow", this::cartTimeWindow);
        b.route("GET", U + "carts/seldavik", this::savedCarts);
        b.route("POST", U + "orders/{order}/savedcart", this::saveFromOrder);
        b.route("POST", U + "carts/{cart}/save", this::saveCart);
        b.route("PATCH", U + "carts/{cart}/flagForDeletion", this::flagForDeletion);
        b.route("DELETE", U + "carts/current/timewindow", r -> {
            Cart c = current(owner(r));
            release(c);
            return Backend.Resp.empty();
        });
        b.route("PUT", U + "carts/{cart}", r -> {
            Cart c = cart(r);
            if (r.qb("emptyCart", true)) c.entries.clear();
            return Backend.Resp.empty();
        });
        b.route("POST", U + "carts", this::createOrMerge);
        b.route("POST", U + "carts/{cart}/bulkentries", this::addEntries);
        b.route("PUT", U + "carts/{cart}/entries/{entry}", this::updateEntry);
        b.route("DELETE", U + "carts/{cart}/entries/{entry}", r -> {
            Cart c = cart(r);
            if (!c.entries.removeIf(e -> String.valueOf(e.number).equals(r.p("entry"))))
                throw Backend.error(400, "CartEntryError", "No entry " + r.p("entry"));
            return Backend.Resp.empty();
        });
        b.route("POST", U + "carts/{cart}/replacements", this::replacements);
        b.route("PUT", U + "carts/{cart}/postcode", this::postcode);
        b.route("PUT", U + "carts/{cart}/pointofservice", this::pointOfService);
        b.route("PUT", U + "carts/{cart}/payment/edit", this::finishEdit);
        b.route("GET", OCC + "vouchers/compensation/users/{user}", r -> {
            JsonObject u = requireSelf(r);
            return Backend.Resp.ok(Json.obj("compensationVouchers", Json.arrOf(u, "compensationVouchers")));
        });

        b.route("PUT", U + "carts/{cart}/addresses/delivery", this::setAddress);
        b.route("PUT", U + "carts/{cart}/timewindow", this::setTimeWindow);
        b.route("PUT", U + "carts/{cart}/drivermessage", r -> {
            Cart c = cart(r);
            c.driverMessage = r.q("driverMessageWsDTO");
            return Backend.Resp.empty();
        });
        b.route("PUT", U + "carts/{cart}/paymentmethod", this::setPaymentMethod);
        b.route("PUT", U + "carts/{cart}/deliverymode", this::setDeliveryMode);
        b.route("POST", U + "carts/{cart}/vouchers", this::addVoucher);
        b.route("DELETE", U + "carts/{cart}/vouchers/{voucher}", r -> {
            Cart c = cart(r);
            if (!c.vouchers.remove(r.p("voucher"))) throw Backend.error(400, "VoucherOperationError", "Voucher not applied");
            return Backend.Resp.empty();
        });
        b.route("GET", U + "carts/{cart}/paymentmethod", r -> {
            Cart c = cart(r);
            JsonObject m = c.paymentMode == null ? null : paymentMode(c.paymentMode);
            if (m == null) throw Backend.error(404, "NotFoundError", "No payment method chosen");
            return Backend.Resp.ok(m);
        });
        b.route("GET", OCC + "paymentmethods", r -> Backend.Resp.ok(Json.obj("paymentModes", Json.arrOf(d.config, "paymentModes"))));
        b.route("GET", U + "carts/{cart}/timewindows", this::timeWindows);
        b.route("POST", U + "orders/form", r -> Backend.Resp.ok(placeOrder(r, r.f("cartId"), r.f("transaction"))));
        b.route("POST", U + "orders", r -> Backend.Resp.ok(placeOrder(r, r.q("cartId"), r.q("transaction"))));
        b.route("GET", U + "carts/{cart}/fenledor", this::startSwish);
        b.route("POST", U + "carts/{cart}/fenledor", this::swishStatus);
        b.route("GET", U + "carts/{cart}/kobepayment", this::startAccountPayment);
        b.route("DELETE", U + "carts/{cart}/kobepayment", r -> {
            cart(r);
            Backend.Payment p = b.payments.get(r.q("code"));
            if (p == null) throw Backend.error(404, "NotFoundError", "No payment " + r.q("code"));
            p.cancelled = true;
            return Backend.Resp.empty();
        });
        b.route("GET", U + "carts/{cart}/klarnacheckout", this::startKlarna);
        b.route("GET", "occ/payment/kobe/{id}", this::accountPaymentPage);

        b.route("GET", U + "orders/{order}", r -> Backend.Resp.ok(orderDto(order(r))));
        b.route("PUT", U + "orders/{order}/edited", this::startEdit);
        b.route("POST", U + "orders/{order}/cancel", this::cancelOrder);
        b.route("DELETE", U + "orders/{order}/edited", this::cancelEdit);
        b.route("GET", U + "orders", this::orderHistory);

        b.route("GET", U + "addresses", r -> Backend.Resp.ok(Json.obj("addresses", Json.arrOf(requireSelf(r), "addresses"))));
        b.route("GET", U + "customergroups", r -> {
            requireSelf(r);
            return Backend.Resp.ok(Json.obj("userGroups", Json.arr(Json.obj("uid", "customergroup", "name", "Privatkund"))));
        });
        b.route("GET", OCC + "users/{user}", r -> {
            JsonObject u = requireSelf(r);
            return Backend.Resp.ok(Json.obj("uid", Json.str(u, "email"), "customerId", Json.str(u, "guid"),
                    "firstName", Json.str(u, "firstName"), "lastName", Json.str(u, "lastName"),
                    "name", Json.str(u, "firstName") + " " + Json.str(u, "lastName")));
        });
        b.route("PUT", U + "addresses/{address}", this::updateAddress);
        b.route("POST", U + "addresses", this::createAddress);

        b.route("POST", "external/ecommerce/coop/users/{user}/carts/{cart}/validation", this::validate);
        b.route("GET", "external/Ecommerce/customerservice/reclamations", r -> {
            r.requireUser();
            return Backend.Resp.ok(Json.obj("reclamations", new JsonArray(), "count", 0));
        });
    }

    // ---- users and carts --------------------------------------------------------------------

    /** The path's user: null for "anonymous", else the token's user, who must be that user. */
    private JsonObject owner(Backend.Req r) {
        String who = r.p("user");
        if (who == null || "anonymous".equals(who)) return null;
        return requireSelf(r);
    }

    private JsonObject requireSelf(Backend.Req r) {
        JsonObject u = r.requireUser();
        String who = r.p("user");
        if (who != null && !who.equals("current") && !who.equals(Json.str(u, "guid")))
            throw Backend.error(403, "ForbiddenError", "Token belongs to another user");
        return u;
    }

    private Cart cart(Backend.Req r) {
        return cart(r, r.p("user"));
    }

    private Cart cart(Backend.Req r, String who) {
        JsonObject u = "anonymous".equals(who) ? null : owner(r);
        String id = r.p("cart");
        if ("current".equals(id)) return current(u);
        Cart c = findCart(id);
        if (c == null) throw Backend.error(404, "CartError", "Cart not found");
        if (c.owner != null && u == null) throw Backend.error(401, "InvalidTokenError", "Cart belongs to a user");
        if (c.owner != null && !c.owner.equals(Json.str(u, "guid"))) throw Backend.error(404, "CartError", "Cart not found");
        return c;
    }

    private Cart findCart(String id) {
        Cart c = carts.get(id);
        if (c != null) return c;
        for (Cart x : carts.values()) if (x.code.equals(id)) return x;
        return null;
    }

    private Cart newCart(String owner) {
        Cart c = new Cart();
        c.guid = UUID.randomUUID().toString();
        c.code = String.valueOf(nextCartCode++);
        c.owner = owner;
        c.name = "";
        carts.put(c.guid, c);
        if (owner != null) {
            JsonObject u = d.userByGuid(owner);
            JsonObject store = d.occStoreForPostcode(Json.str(u, "zipCode"));
            if (store != null) {
                c.storeCode = Json.str(store, "code");
                c.postCode = Json.str(u, "zipCode");
            }
            for (JsonElement a : Json.arrOf(u, "addresses"))
                if (Json.bool(a.getAsJsonObject(), "defaultAddress", false)) c.addressId = Json.str(a.getAsJsonObject(), "id");
        }
        return c;
    }

    private Cart current(JsonObject u) {
        if (u == null) throw Backend.error(400, "CartError", "Anonymous users have no current cart");
        String guid = Json.str(u, "guid");
        Cart c = currentCart.get(guid) == null ? null : carts.get(currentCart.get(guid));
        if (c == null) {
            c = newCart(guid);
            currentCart.put(guid, c.guid);
        }
        return c;
    }

    private String storeCode(Cart c) {
        if (c.storeCode != null) return c.storeCode;
        return Json.str(Json.arrOf(d.stores, "occStores").get(0).getAsJsonObject(), "code");
    }

    // ---- totals -----------------------------------------------------------------------------

    private static double lineTotal(JsonObject p, int qty) {
        JsonObject promo = Json.objOf(p, "promotion");
        double price = Json.num(p, "price", 0);
        if (promo == null) return price * qty;
        int n = Json.integer(promo, "numberOfProductRequired", 1);
        double promoPrice = Json.num(promo, "price", price);
        if (n <= 1) return Math.min(price, promoPrice) * qty;
        return (qty / n) * promoPrice + (qty % n) * price;
    }

    private JsonObject entryDto(Entry e) {
        JsonObject p = d.product(e.productId);
        double total = lineTotal(p, e.qty);
        JsonObject promo = Json.objOf(p, "promotion");
        boolean promoApplied = promo != null && e.qty >= Json.integer(promo, "numberOfProductRequired", 1);
        return Json.obj("entryNumber", e.number, "quantity", e.qty, "replace", e.replace,
                "basePrice", Json.price(Json.num(p, "price", 0)), "totalPrice", Json.price(total),
                "appliedPromotions", promoApplied ? Json.arr(Json.obj("promotion", Json.obj("promotionType", Json.str(promo, "type")))) : new JsonArray(),
                "variance", e.variance == null ? null : Json.obj("code", e.variance, "name", e.variance),
                "product", Json.obj("code", Json.str(p, "id"), "name", Json.str(p, "name"), "cartQuantity", e.qty,
                        "images", Json.arr(Json.obj("url", b.baseUrl() + "img/" + Json.str(p, "ean") + ".png")),
                        "manufacturer", Json.str(p, "manufacturer"), "packageSizeInformation", Json.str(p, "packageSizeInformation"),
                        "price", Json.price(Json.num(p, "price", 0)), "url", "/p/" + Json.str(p, "id")));
    }

    private double voucherValue(JsonObject u, String code) {
        for (JsonElement e : Json.arrOf(u, "compensationVouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (code.equals(Json.str(v, "couponCode"))) return Json.num(v, "value", 0);
        }
        return 0;
    }

    private JsonObject cartDto(Cart c) {
        JsonArray entries = new JsonArray();
        double subtotal = 0, ordinary = 0;
        int quantity = 0;
        for (Entry e : c.entries) {
            JsonObject p = d.product(e.productId);
            entries.add(entryDto(e));
            subtotal += lineTotal(p, e.qty);
            ordinary += Json.num(p, "price", 0) * e.qty;
            quantity += e.qty;
        }
        JsonObject window = c.timeWindowId == null ? null : windowDto(c.timeWindowId, c);
        double deliveryCost = window != null ? Json.num(window, "cost", 0) : Json.num(modeConfig(c.deliveryMode), "cost", 0);
        JsonObject owner = c.owner == null ? null : d.userByGuid(c.owner);
        JsonArray vouchers = new JsonArray();
        double voucherTotal = 0;
        for (String v : c.vouchers) {
            double value = Math.min(voucherValue(owner, v), subtotal - voucherTotal);
            voucherTotal += value;
            vouchers.add(Json.obj("code", v, "voucherCode", v, "compensationVoucher", true, "freeShipping", false, "name", "Kompensation",
                    "value", value, "valueFormatted", Json.kr(value), "valueString", Json.kr(value), "appliedValue", Json.price(value)));
        }
        double total = Math.max(0, subtotal + deliveryCost - voucherTotal);
        JsonObject pos = c.posName == null ? null : d.pickupPoint(c.posName);
        JsonObject occStore = d.occStore(storeCode(c));
        double minimum = Json.num(d.timeWindows, "minimumOrderValue", 0);
        // An order's edit cart also tells what changed against the order: the entries whose quantity differs and the
        // difference in total price.
        JsonArray editedEntries = null;
        JsonObject editDifference = null;
        Order edited = c.editedOrderCode == null ? null : orders.get(c.editedOrderCode);
        if (edited != null) {
            Map<String, Integer> before = new HashMap<>();
            for (JsonElement e : Json.arrOf(edited.snapshot, "entries")) {
                JsonObject en = e.getAsJsonObject();
                before.merge(Json.str(Json.objOf(en, "product"), "code"), Json.integer(en, "quantity", 0), Integer::sum);
            }
            editedEntries = new JsonArray();
            for (Entry e : c.entries) {
                Integer was = before.remove(Json.str(d.product(e.productId), "id"));
                if (was == null || was != e.qty) editedEntries.add(entryDto(e));
            }
            for (JsonElement e : Json.arrOf(edited.snapshot, "entries"))
                if (before.containsKey(Json.str(Json.objOf(e.getAsJsonObject(), "product"), "code"))) editedEntries.add(e);
            editDifference = Json.price(total - Json.num(Json.objOf(edited.snapshot, "totalPrice"), "value", 0));
        }
        return Json.obj("guid", c.guid, "code", c.code, "name", c.name, "entries", entries,
                "totalItems", c.entries.size(), "totalQuantity", quantity,
                "subTotal", Json.price(subtotal), "subtotalWithoutDiscount", Json.price(ordinary),
                "productDiscounts", Json.price(ordinary - subtotal), "orderDiscounts", Json.price(voucherTotal),
                "totalDiscounts", Json.price(ordinary - subtotal + voucherTotal), "appliedVouchers", vouchers,
                "deliveryCost", Json.price(deliveryCost), "totalPrice", Json.price(total),
                "totalProductPriceWithDiscounts", Json.price(subtotal), "extraAmountToBeReserved", Json.price(0),
                "totalPriceWithExtraAmountToReserve", Json.price(total), "amountMissing", Json.price(Math.max(0, minimum - subtotal)),
                "totalTaxValues", Json.arr(Json.obj("value", 12.0, "appliedValue", Json.price(total - total / 1.12))),
                "postCode", c.postCode, "deliveryMode", deliveryMode(c.deliveryMode),
                "coopStore", occStore == null ? null : b.stores.occStore(occStore),
                "pointOfService", pos == null ? null : b.stores.pointOfService(pos, null, null),
                "deliveryAddress", c.addressId == null || owner == null ? null : address(owner, c.addressId),
                "timeWindow", window, "timeWindowExpiryTime", window == null ? null : Json.str(window, "expirationTime"),
                "paymentMode", c.paymentMode, "driverMessage", c.driverMessage, "replaceAll", c.replaceAll,
                "editedOrderCode", c.editedOrderCode, "editedEntries", editedEntries, "editTotalPriceDifference", editDifference,
                "editedOrderTotalPrice", c.editedOrderCode == null ? null : orders.get(c.editedOrderCode).snapshot.get("totalPrice"),
                "editTimeout", c.editedOrderCode == null ? null : Json.str(windowDto(orders.get(c.editedOrderCode).timeWindowId, null), "stopTime"));
    }

    private JsonObject modeConfig(String code) {
        for (JsonElement e : Json.arrOf(d.config, "deliveryModes"))
            if (code.equals(Json.str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject deliveryMode(String code) {
        return b.stores.deliveryMode(code);
    }

    private JsonObject paymentMode(String code) {
        for (JsonElement e : Json.arrOf(d.config, "paymentModes"))
            if (code.equals(Json.str(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject address(JsonObject u, String id) {
        for (JsonElement e : Json.arrOf(u, "addresses"))
            if (id.equals(Json.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    // ---- cart endpoints ---------------------------------------------------------------------

    private Backend.Resp createOrMerge(Backend.Req r) {
        JsonObject u = owner(r);
        String guid = u == null ? null : Json.str(u, "guid");
        String old = r.q("oldCartId"), merge = r.q("toMergeCartGuid");
        // A signed-in user's plain create answers with the user's current cart (an order's edit cart while one is
        // being changed); a new cart only when the user has none.
        if (u != null && old == null && merge == null) return Backend.Resp.ok(cartDto(current(u)));
        // The app names the guest cart oldCartId and the user's cart toMergeCartGuid: the guest's lines go into the user's cart.
        Cart previous = merge == null ? null : findCart(merge);
        Cart target = previous != null && u != null && guid.equals(previous.owner) ? previous : newCart(guid);
        if (u != null && (old != null || merge != null)) {
            Cart anon = old == null ? null : findCart(old);
            if (anon != null && anon.owner == null) {
                copyEntries(anon, target);
                if (anon.timeWindowId != null && target.timeWindowId == null) {
                    target.timeWindowId = anon.timeWindowId;
                    anon.timeWindowId = null;
                }
                if (anon.postCode != null) {
                    target.postCode = anon.postCode;
                    target.storeCode = anon.storeCode;
                }
                target.deliveryMode = anon.deliveryMode;
                target.posName = anon.posName;
                carts.remove(anon.guid);
            }
            if (r.q("storeId") != null && d.occStore(r.q("storeId")) != null) target.storeCode = r.q("storeId");
        }
        if (u != null) currentCart.put(guid, target.guid);
        return Backend.Resp.ok(cartDto(target));
    }

    private static void copyEntries(Cart from, Cart to) {
        for (Entry e : from.entries) addQuantity(to, e.productId, e.variance, e.qty, e.replace);
    }

    private static Entry addQuantity(Cart c, String productId, String variance, int qty, boolean replace) {
        // As the real service does, a line added without a variant holds the product's own code as its variant.
        if (variance == null) variance = productId;
        for (Entry e : c.entries)
            if (e.productId.equals(productId) && java.util.Objects.equals(e.variance, variance)) {
                e.qty += qty;
                return e;
            }
        Entry e = new Entry();
        e.number = c.nextEntry++;
        e.productId = productId;
        e.variance = variance;
        e.qty = qty;
        e.replace = replace;
        c.entries.add(e);
        return e;
    }

    private boolean availableIn(JsonObject p, String storeCode) {
        for (JsonElement e : Json.arrOf(p, "unavailableIn")) if (e.getAsString().equals(storeCode)) return false;
        return true;
    }

    private Backend.Resp addEntries(Backend.Req r) {
        Cart c = cart(r);
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw Backend.error(400, "ValidationError", "List of entries expected");
        JsonArray mods = new JsonArray();
        for (JsonElement el : body.getAsJsonArray()) {
            JsonObject req = el.getAsJsonObject();
            String code = Json.str(req, "productCode");
            JsonObject p = d.product(code);
            int qty = Json.integer(req, "quantity", 1);
            if (p == null || !availableIn(p, storeCode(c)) || qty <= 0) {
                mods.add(Json.obj("statusCode", p == null || qty > 0 ? "unavailable" : "invalidQuantity", "entry", Json.obj("product", Json.obj("code", code))));
                continue;
            }
            addQuantity(c, Json.str(p, "id"), Json.str(req, "varianceCode"), qty, Json.bool(req, "replaceable", true));
            mods.add(Json.obj("statusCode", "success", "entry", Json.obj("product", Json.obj("code", Json.str(p, "id")))));
        }
        return Backend.Resp.ok(Json.obj("cartModifications", mods));
    }

    private Backend.Resp updateEntry(Backend.Req r) {
        Cart c = cart(r);
        int qty = r.qi("qty", -1);
        for (Iterator<Entry> it = c.entries.iterator(); it.hasNext(); ) {
            Entry e = it.next();
            if (!String.valueOf(e.number).equals(r.p("entry"))) continue;
            if (qty < 0) return Backend.Resp.ok(Json.obj("statusCode", "invalidQuantity", "entry", Json.obj("product", Json.obj("code", e.productId))));
            if (qty == 0) it.remove();
            else e.qty = qty;
            if (r.q("varianceCode") != null && !r.q("varianceCode").equals(e.productId)) e.variance = r.q("varianceCode");
            return Backend.Resp.ok(Json.obj("statusCode", "success", "entry", Json.obj("product", Json.obj("code", e.productId))));
        }
        throw Backend.error(400, "CartEntryError", "No entry " + r.p("entry"));
    }

    private Backend.Resp replacements(Backend.Req r) {
        Cart c = cart(r);
        JsonArray mods = new JsonArray();
        for (JsonElement el : Json.arrOf(r.jsonObj(), "preferences")) {
            JsonObject pref = el.getAsJsonObject();
            int n = Json.integer(pref, "entryNumber", -1);
            Entry found = null;
            for (Entry e : c.entries) if (e.number == n) found = e;
            if (found == null) {
                mods.add(Json.obj("statusCode", "unavailable"));
                continue;
            }
            found.replace = Json.bool(pref, "replace", true);
            mods.add(Json.obj("statusCode", "success", "entry", Json.obj("product", Json.obj("code", found.productId))));
        }
        boolean all = true;
        for (Entry e : c.entries) all &= e.replace;
        c.replaceAll = all;
        return Backend.Resp.ok(Json.obj("cartModifications", mods));
    }

    /** Switches the cart's store; unconfirmed switches that would drop items come back simulated. */
    private JsonObject switchStore(Cart c, String newStore, boolean confirmed, Runnable apply) {
        JsonArray removed = new JsonArray();
        List<Entry> drop = new ArrayList<>();
        for (Entry e : c.entries)
            if (!availableIn(d.product(e.productId), newStore)) {
                removed.add(entryDto(e));
                drop.add(e);
            }
        if (!confirmed && removed.size() > 0) return Json.obj("success", true, "simulated", true, "removedCartItems", removed);
        c.entries.removeAll(drop);
        if (!newStore.equals(c.storeCode)) release(c);
        c.storeCode = newStore;
        apply.run();
        return Json.obj("success", true, "simulated", false, "removedCartItems", removed);
    }

    private Backend.Resp postcode(Backend.Req r) {
        Cart c = cart(r);
        String pc = r.q("postCode") == null ? null : r.q("postCode").replaceAll("\\s", "");
        JsonObject store = d.occStoreForPostcode(pc);
        if (store == null) throw Backend.error(400, "UnknownPostcodeError", "No store delivers to " + pc);
        return Backend.Resp.ok(switchStore(c, Json.str(store, "code"), r.qb("confirmed", false), () -> {
            c.postCode = pc;
            c.deliveryMode = "homedelivery";
            c.posName = null;
        }));
    }

    private Backend.Resp pointOfService(Backend.Req r) {
        Cart c = cart(r);
        JsonObject pos = d.pickupPoint(r.q("posName"));
        if (pos == null) throw Backend.error(400, "UnknownPointOfServiceError", "No pickup point " + r.q("posName"));
        return Backend.Resp.ok(switchStore(c, Json.str(pos, "storeCode"), r.qb("confirmed", false), () -> {
            if (!"pickup".equals(c.deliveryMode) || !Json.str(pos, "name").equals(c.posName)) release(c);
            c.posName = Json.str(pos, "name");
            c.deliveryMode = "pickup";
        }));
    }

    private Backend.Resp savedCarts(Backend.Req r) {
        JsonObject u = requireSelf(r);
        JsonArray out = new JsonArray();
        for (Cart c : carts.values())
            if (c.saved && !c.flagged && Json.str(u, "guid").equals(c.owner)) out.add(cartDto(c));
        return Backend.Resp.ok(Json.obj("pagination", Json.obj("currentPage", 0, "pageSize", out.size(), "totalPages", 1, "totalResults", out.size()),
                "seldaVik", out));
    }

    private Cart savedCopy(String owner, String name) {
        Cart s = newCart(owner);
        s.saved = true;
        s.name = name;
        return s;
    }

    private Backend.Resp saveCart(Backend.Req r) {
        Cart c = cart(r);
        if (c.entries.isEmpty()) throw Backend.error(400, "CartEmptyError", "Cannot save an empty cart");
        Cart s = savedCopy(c.owner, r.q("saveCartName"));
        copyEntries(c, s);
        return Backend.Resp.ok(Json.obj("savedCartData", cartDto(s)));
    }

    private Backend.Resp saveFromOrder(Backend.Req r) {
        Order o = order(r);
        Cart s = savedCopy(o.owner, r.q("saveCartName"));
        for (JsonElement e : Json.arrOf(o.snapshot, "entries")) {
            JsonObject en = e.getAsJsonObject();
            String code = Json.str(Json.objOf(en, "product"), "code");
            if (d.product(code) != null) addQuantity(s, code, null, Json.integer(en, "quantity", 1), true);
        }
        return Backend.Resp.ok(Json.obj("savedCartData", cartDto(s)));
    }

    private Backend.Resp flagForDeletion(Backend.Req r) {
        Cart c = cart(r);
        if (!c.saved) throw Backend.error(400, "CartError", "Not a saved cart");
        c.flagged = true;
        return Backend.Resp.ok(Json.obj("savedCartData", cartDto(c)));
    }

    private Backend.Resp cartTimeWindow(Backend.Req r) {
        Cart c = cart(r);
        if (c.timeWindowId == null) throw Backend.error(404, "TimeWindowNotFoundError", "No time window reserved");
        return Backend.Resp.ok(windowDto(c.timeWindowId, c));
    }

    // ---- time windows -----------------------------------------------------------------------

    private JsonObject template(String mode, String start) {
        for (JsonElement e : Json.arrOf(d.timeWindows, mode))
            if (start.equals(Json.str(e.getAsJsonObject(), "start").replace(":", ""))) return e.getAsJsonObject();
        return null;
    }

    private int used(String id, JsonObject template) {
        return Json.integer(template, "booked", 0) + reservations.getOrDefault(id, 0);
    }

    /** id = mode_store_yyyyMMdd_HHmm; null when it names no window of the templates. */
    private JsonObject windowDto(String id, Cart viewer) {
        if (id == null) return null;
        String[] parts = id.split("_");
        if (parts.length != 4) return null;
        JsonObject t = template(parts[0], parts[3]);
        if (t == null) return null;
        LocalDate day;
        try {
            day = LocalDate.parse(parts[2], DAY);
        } catch (RuntimeException e) {
            return null;
        }
        ZonedDateTime start = day.atTime(LocalTime.parse(Json.str(t, "start"))).atZone(Data.ZONE);
        ZonedDateTime end = day.atTime(LocalTime.parse(Json.str(t, "end"))).atZone(Data.ZONE);
        ZonedDateTime stop = d.timeWindows.has("stopTime") ? Instant.parse(Json.str(d.timeWindows, "stopTime")).atZone(Data.ZONE)
                : start.minusHours(Json.integer(d.timeWindows, "stopHoursBefore", 12));
        boolean mine = viewer != null && id.equals(viewer.timeWindowId);
        boolean full = used(id, t) >= Json.integer(t, "capacity", 1) && !mine;
        double cost = Json.num(t, "cost", 0);
        return Json.obj("id", id, "active", stop.toInstant().isAfter(Instant.now()), "cost", cost, "costFormatedValue", Json.kr(cost),
                "fullyBooked", full, "ecoFriendly", Json.bool(t, "ecoFriendly", false),
                "startTime", iso(start.toInstant()), "endTime", iso(end.toInstant()), "stopTime", iso(stop.toInstant()),
                "timeSlotTime", Json.str(t, "start") + "-" + Json.str(t, "end"),
                "expirationTime", mine ? iso(Instant.now().plus(Json.integer(d.timeWindows, "reservationMinutes", 60), ChronoUnit.MINUTES)) : null,
                "replacementWindow", false);
    }

    static String iso(Instant i) {
        return DateTimeFormatter.ISO_INSTANT.format(i.truncatedTo(ChronoUnit.SECONDS));
    }

    private String windowKey(Cart c) {
        return "pickup".equals(c.deliveryMode) && c.posName != null ? c.posName : storeCode(c);
    }

    private Backend.Resp timeWindows(Backend.Req r) {
        Cart c = cart(r);
        int days = Math.min(r.qi("numOfDays", Json.integer(d.timeWindows, "days", 7)), 31);
        int offset = Json.integer(d.timeWindows, "firstDayOffset", 1);
        LocalDate today = LocalDate.now(Data.ZONE);
        JsonArray perDay = new JsonArray();
        for (int i = 0; i < days; i++) {
            LocalDate day = today.plusDays(offset + i);
            JsonArray list = new JsonArray();
            for (JsonElement e : Json.arrOf(d.timeWindows, c.deliveryMode)) {
                String id = c.deliveryMode + "_" + windowKey(c) + "_" + DAY.format(day) + "_" + Json.str(e.getAsJsonObject(), "start").replace(":", "");
                list.add(windowDto(id, c));
            }
            perDay.add(Json.obj("timeWindowListWsDTO", list));
        }
        return Backend.Resp.ok(Json.obj("listOfTimeWindowListWsDTO", perDay));
    }

    private void release(Cart c) {
        if (c.timeWindowId == null) return;
        reservations.computeIfPresent(c.timeWindowId, (k, v) -> v <= 1 ? null : v - 1);
        c.timeWindowId = null;
    }

    /** Reserves a window; a window that is full, past its stop time or of another store is refused. */
    private Backend.Resp setTimeWindow(Backend.Req r) {
        Cart c = cart(r);
        String id = r.q("timeWindowId");
        if (id != null && id.equals(c.timeWindowId)) return Backend.Resp.empty();
        JsonObject w = windowDto(id, c);
        String[] parts = id == null ? new String[0] : id.split("_");
        if (w == null || parts.length != 4 || !parts[0].equals(c.deliveryMode) || !parts[1].equals(windowKey(c)))
            throw Backend.error(400, "TimeWindowNotValidError", "Unknown time window " + id);
        if (!Json.bool(w, "active", false)) throw Backend.error(400, "TimeWindowExpiredError", "Time window closed for orders");
        if (Json.bool(w, "fullyBooked", false)) throw Backend.error(400, "TimeWindowFullyBookedError", "Time window is fully booked");
        release(c);
        c.timeWindowId = id;
        reservations.merge(id, 1, Integer::sum);
        return Backend.Resp.empty();
    }

    // ---- checkout ---------------------------------------------------------------------------

    private Backend.Resp setAddress(Backend.Req r) {
        Cart c = cart(r);
        JsonObject u = d.userByGuid(c.owner);
        JsonObject a = u == null ? null : address(u, r.q("addressId"));
        if (a == null) throw Backend.error(400, "DeliveryAddressError", "Unknown address " + r.q("addressId"));
        JsonObject store = d.occStoreForPostcode(Json.str(a, "postalCode"));
        if ("homedelivery".equals(c.deliveryMode) && (store == null || !Json.str(store, "code").equals(storeCode(c))))
            throw Backend.error(400, "DeliveryAddressNotValidError", "The cart's store does not deliver to " + Json.str(a, "postalCode"));
        c.addressId = Json.str(a, "id");
        return Backend.Resp.empty();
    }

    private Backend.Resp setPaymentMethod(Backend.Req r) {
        Cart c = cart(r);
        if (paymentMode(String.valueOf(r.q("paymentMethod"))) == null)
            throw Backend.error(400, "PaymentModeError", "Unknown payment method " + r.q("paymentMethod"));
        c.paymentMode = r.q("paymentMethod");
        return Backend.Resp.empty();
    }

    private Backend.Resp setDeliveryMode(Backend.Req r) {
        Cart c = cart(r);
        String mode = r.q("deliveryModeId");
        JsonObject store = d.occStore(storeCode(c));
        boolean offered = false;
        for (JsonElement m : Json.arrOf(store, "deliveryModes")) offered |= m.getAsString().equals(mode);
        if (!offered) throw Backend.error(400, "DeliveryModeError", "Delivery mode not offered: " + mode);
        if (!mode.equals(c.deliveryMode)) release(c);
        c.deliveryMode = mode;
        return Backend.Resp.empty();
    }

    private Backend.Resp addVoucher(Backend.Req r) {
        Cart c = cart(r);
        JsonObject u = d.userByGuid(c.owner);
        String code = r.q("voucherId");
        for (JsonElement e : Json.arrOf(u, "compensationVouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (code != null && code.equals(Json.str(v, "couponCode")) && Json.bool(v, "active", false)) {
                if (!c.vouchers.contains(code)) c.vouchers.add(code);
                return Backend.Resp.empty();
            }
        }
        throw Backend.error(400, "VoucherOperationError", "Voucher not valid: " + code);
    }

    private double total(Cart c) {
        return Json.num(Json.objOf(cartDto(c), "totalPrice"), "value", 0);
    }

    /** The checks an order has to pass, as validation error codes. */
    private List<String> problems(Cart c) {
        List<String> out = new ArrayList<>();
        if (c.entries.isEmpty()) out.add("TOTAL_NOT_VALID");
        JsonObject w = c.timeWindowId == null ? null : windowDto(c.timeWindowId, c);
        if (w == null || !Json.bool(w, "active", false)) out.add("TIME_WINDOW_NOT_VALID");
        if ("homedelivery".equals(c.deliveryMode)) {
            JsonObject u = d.userByGuid(c.owner);
            JsonObject a = c.addressId == null || u == null ? null : address(u, c.addressId);
            if (a == null) out.add("DELIVERY_ADDRESS_NOT_VALID");
            if (c.timeWindowId != null && !c.timeWindowId.startsWith("homedelivery_")) out.add("HOME_DELIVERY_INCONSISTENCY");
        } else if ("pickup".equals(c.deliveryMode)) {
            if (c.posName == null || (c.timeWindowId != null && !c.timeWindowId.startsWith("pickup_" + c.posName + "_")))
                out.add("PICKUP_DELIVERY_INCONSISTENCY");
        } else {
            out.add("DELIVERY_MODE_NOT_VALID");
        }
        return out;
    }

    private Backend.Resp validate(Backend.Req r) {
        Cart c = cart(r);
        JsonArray errors = new JsonArray();
        for (String p : problems(c)) errors.add(Json.obj("errorCode", p, "errorMessage", p));
        JsonObject body = Json.obj("errors", errors, "success", errors.size() == 0);
        return Backend.Resp.status(errors.size() == 0 ? 200 : 400, body);
    }

    private Backend.Payment payment(Cart c, String kind) {
        JsonObject u = d.userByGuid(c.owner);
        if (c.entries.isEmpty()) throw Backend.error(400, "CartEmptyError", "The cart is empty");
        return b.newPayment(kind, Json.str(u, "guid"), c.guid, total(c));
    }

    private Backend.Resp startKlarna(Backend.Req r) {
        Cart c = cart(r);
        Backend.Payment p = payment(c, "klarna");
        String snippet = "<div id=\"klarna-checkout-container\" data-order-id=\"" + p.id + "\" data-amount=\"" + Json.round2(p.amount)
                + "\">Klarna Checkout (stand-in): order " + p.id + "</div>";
        p.info.addProperty("snippet", snippet);
        return Backend.Resp.ok(Json.obj("snippet", snippet));
    }

    private Backend.Resp startSwish(Backend.Req r) {
        Cart c = cart(r);
        Backend.Payment p = payment(c, "swish");
        String token = "swish-token-" + UUID.randomUUID().toString().substring(0, 8);
        p.info.addProperty("token", token);
        return Backend.Resp.ok(Json.obj("token", token, "paymentId", p.id));
    }

    /** WAITING until the payment is marked paid, then the order is placed and SUCCESS names it. */
    private Backend.Resp swishStatus(Backend.Req r) {
        Cart c = cart(r);
        Backend.Payment p = b.payments.get(r.q("transaction"));
        if (p == null || !"swish".equals(p.kind) || !c.guid.equals(p.ref))
            return Backend.Resp.ok(Json.obj("status", "ERROR", "orderCode", null));
        if (p.cancelled) return Backend.Resp.ok(Json.obj("status", "ERROR"));
        if (!p.paid) return Backend.Resp.ok(Json.obj("status", "WAITING"));
        if (p.orderCode == null) place(c, p);
        return Backend.Resp.ok(Json.obj("status", "SUCCESS", "orderCode", p.orderCode));
    }

    private Backend.Resp startAccountPayment(Backend.Req r) {
        Cart c = cart(r);
        Backend.Payment p = payment(c, "kobe");
        return Backend.Resp.ok(Json.obj("status", "CREATED", "url", b.baseUrl() + "occ/payment/kobe/" + p.id));
    }

    /** The account payment page the app shows in a WebView; it finishes at the app's callback URL. */
    private Backend.Resp accountPaymentPage(Backend.Req r) {
        Backend.Payment p = b.payments.get(r.p("id"));
        if (p == null) return Backend.Resp.text(404, "text/html; charset=utf-8", "<html><body><p>Okänd betalning</p></body></html>");
        String callback = "https://se.ixvalor.coop/kobepayment?code=" + p.id + "&status=";
        String body = p.paid
                ? "<p id=\"status\">Betald</p><a id=\"done\" href=\"" + callback + "success\">Klar</a>"
                : "<p id=\"status\">Väntar på betalning</p><a id=\"cancel\" href=\"" + callback + "cancelled\">Avbryt</a>";
        return Backend.Resp.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html lang=\"sv\"><head><meta charset=\"utf-8\"><title>Kontobetalning</title></head><body>"
                + "<h1>Kontobetalning</h1><p>" + Json.kr(p.amount) + "</p>" + body + "</body></html>");
    }

    private JsonObject placeOrder(Backend.Req r, String cartId, String transaction) {
        JsonObject u = requireSelf(r);
        Cart c = cartId == null ? current(u) : findCart(cartId);
        if (c == null || !Json.str(u, "guid").equals(c.owner)) throw Backend.error(400, "CartError", "Unknown cart " + cartId);
        Backend.Payment p = transaction == null ? null : b.payments.get(transaction);
        if (p == null || !c.guid.equals(p.ref)) throw Backend.error(400, "PaymentError", "Unknown payment transaction " + transaction);
        if (p.orderCode != null) return orderDto(orders.get(p.orderCode));
        if (p.cancelled || !p.paid) throw Backend.error(400, "PaymentNotCompletedError", "The payment is not completed");
        return orderDto(place(c, p));
    }

    private Order place(Cart c, Backend.Payment p) {
        List<String> problems = problems(c);
        if (c.entries.isEmpty()) throw Backend.error(400, "CartEmptyError", "The cart is empty");
        if (!problems.isEmpty()) throw Backend.error(400, "CartValidationError", String.join(",", problems));
        JsonObject snapshot = cartDto(c);
        Order o;
        if (c.editedOrderCode != null) {
            o = orders.get(c.editedOrderCode);
            if (o.timeWindowId != null && !o.timeWindowId.equals(c.timeWindowId))
                reservations.computeIfPresent(o.timeWindowId, (k, v) -> v <= 1 ? null : v - 1);
        } else {
            o = new Order();
            o.code = String.valueOf(nextOrderCode++);
            o.guid = UUID.randomUUID().toString();
            o.owner = c.owner;
            o.created = Instant.now();
            orders.put(o.code, o);
        }
        o.status = "ordered";
        o.snapshot = snapshot;
        o.timeWindowId = c.timeWindowId;
        o.snapshot.addProperty("paymentMode", c.paymentMode != null ? c.paymentMode : p.kind);
        p.orderCode = o.code;
        carts.remove(c.guid);
        if (c.guid.equals(currentCart.get(c.owner))) currentCart.remove(c.owner);
        return o;
    }

    // ---- orders -----------------------------------------------------------------------------

    private void seedOrders(JsonObject u) {
        for (JsonElement e : Json.arrOf(u, "pastOrders")) {
            JsonObject po = e.getAsJsonObject();
            Cart c = new Cart();
            c.guid = UUID.randomUUID().toString();
            c.code = "seed-" + Json.str(po, "code");
            c.owner = Json.str(u, "guid");
            c.deliveryMode = Json.str(po, "deliveryMode", "homedelivery");
            c.addressId = Json.str(po, "addressId");
            c.paymentMode = Json.str(po, "paymentMode");
            c.storeCode = Json.str(d.occStoreForPostcode(Json.str(u, "zipCode")), "code");
            for (JsonElement en : Json.arrOf(po, "entries"))
                addQuantity(c, Json.str(en.getAsJsonObject(), "product"), null, Json.integer(en.getAsJsonObject(), "quantity", 1), true);
            Instant created = Instant.parse(Json.str(po, "created"));
            LocalDate day = po.has("deliveryInDays") ? LocalDate.now(Data.ZONE).plusDays(Json.integer(po, "deliveryInDays", 1))
                    : created.atZone(Data.ZONE).toLocalDate().plusDays(1);
            JsonObject first = Json.arrOf(d.timeWindows, c.deliveryMode).get(0).getAsJsonObject();
            c.timeWindowId = c.deliveryMode + "_" + storeCode(c) + "_" + DAY.format(day) + "_" + Json.str(first, "start").replace(":", "");
            Order o = new Order();
            o.code = Json.str(po, "code");
            o.guid = UUID.randomUUID().toString();
            o.owner = c.owner;
            o.created = created;
            o.status = Json.str(po, "status", "picked");
            o.timeWindowId = c.timeWindowId;
            o.snapshot = cartDto(c);
            orders.put(o.code, o);
        }
    }

    private Order order(Backend.Req r) {
        JsonObject u = requireSelf(r);
        Order o = orders.get(r.p("order"));
        if (o == null) for (Order x : orders.values()) if (x.guid.equals(r.p("order"))) o = x;
        if (o == null || !Json.str(u, "guid").equals(o.owner)) throw Backend.error(404, "OrderNotFoundError", "No order " + r.p("order"));
        return o;
    }

    private boolean changeable(Order o) {
        JsonObject w = windowDto(o.timeWindowId, null);
        return "ordered".equals(o.status) && w != null && Json.bool(w, "active", false);
    }

    private JsonObject orderDto(Order o) {
        JsonObject s = o.snapshot;
        boolean changeable = changeable(o);
        return Json.obj("guid", o.guid, "code", o.code, "entries", s.get("entries"), "deliveryAddress", s.get("deliveryAddress"),
                "timeWindow", windowDto(o.timeWindowId, null), "paymentMode", s.get("paymentMode"), "deliveryMode", s.get("deliveryMode"),
                "deliveryCost", s.get("deliveryCost"), "subTotal", s.get("subTotal"), "subtotalWithoutDiscount", s.get("subtotalWithoutDiscount"),
                "extraAmountToBeReserved", s.get("extraAmountToBeReserved"), "totalPriceWithExtraAmountToReserve", s.get("totalPriceWithExtraAmountToReserve"),
                "totalProductPriceWithDiscounts", s.get("totalProductPriceWithDiscounts"), "totalPriceWithTax", s.get("totalPrice"),
                "pointOfService", s.get("pointOfService"), "totalDiscounts", s.get("totalDiscounts"), "totalPrice", s.get("totalPrice"),
                "productDiscounts", s.get("productDiscounts"), "appliedVouchers", s.get("appliedVouchers"),
                "status", o.status, "statusDisplay", o.status, "editable", changeable, "cancellable", changeable,
                "created", iso(o.created), "totalTaxValues", s.get("totalTaxValues"), "subPaymentInfo", s.get("paymentMode"));
    }

    private Backend.Resp orderHistory(Backend.Req r) {
        JsonObject u = requireSelf(r);
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) if (Json.str(u, "guid").equals(o.owner)) mine.add(o);
        mine.sort((x, y) -> y.created.compareTo(x.created));
        int pageSize = r.qi("pageSize", 100);
        JsonArray out = new JsonArray();
        for (Order o : mine) {
            if (out.size() >= pageSize) break;
            JsonObject w = windowDto(o.timeWindowId, null);
            out.add(Json.obj("guid", o.guid, "code", o.code, "editable", changeable(o), "placed", iso(o.created),
                    "actualDeliveryDate", w != null ? Json.str(w, "startTime") : null,
                    "status", o.status, "statusDisplay", o.status, "total", o.snapshot.get("totalPrice"),
                    "totalPriceWithExtraAmountToReserve", o.snapshot.get("totalPriceWithExtraAmountToReserve"),
                    "deliveryMode", o.snapshot.get("deliveryMode"), "deliveryWindow", w));
        }
        return Backend.Resp.ok(Json.obj("orders", out));
    }

    private Backend.Resp cancelOrder(Backend.Req r) {
        Order o = order(r);
        if (!changeable(o)) return Backend.Resp.ok(Json.obj("cancelOk", false));
        o.status = "cancelled";
        if (o.timeWindowId != null) reservations.computeIfPresent(o.timeWindowId, (k, v) -> v <= 1 ? null : v - 1);
        for (Backend.Payment p : b.payments.values()) if (o.code.equals(p.orderCode)) p.info.addProperty("refunded", true);
        return Backend.Resp.ok(Json.obj("cancelOk", true));
    }

    private Backend.Resp startEdit(Backend.Req r) {
        Order o = order(r);
        if (!changeable(o)) return Backend.Resp.status(400, Json.obj("status", "error", "error", "OrderNotEditable"));
        Cart c = newCart(o.owner);
        c.editedOrderCode = o.code;
        for (JsonElement e : Json.arrOf(o.snapshot, "entries")) {
            JsonObject en = e.getAsJsonObject();
            addQuantity(c, Json.str(Json.objOf(en, "product"), "code"), null, Json.integer(en, "quantity", 1), Json.bool(en, "replace", true));
        }
        String[] parts = o.timeWindowId.split("_");
        c.deliveryMode = parts[0];
        if ("pickup".equals(c.deliveryMode)) c.posName = parts[1];
        else c.storeCode = parts[1];
        c.timeWindowId = o.timeWindowId;
        JsonObject addr = Json.objOf(o.snapshot, "deliveryAddress");
        c.addressId = addr == null ? null : Json.str(addr, "id");
        c.paymentMode = Json.str(o.snapshot, "paymentMode");
        currentCart.put(o.owner, c.guid);
        return Backend.Resp.ok(Json.obj("cartId", c.code, "status", "success"));
    }

    private Backend.Resp cancelEdit(Backend.Req r) {
        Order o = order(r);
        Cart edit = null;
        for (Cart c : carts.values()) if (o.code.equals(c.editedOrderCode)) edit = c;
        if (edit == null) return Backend.Resp.status(400, Json.obj("status", "error", "error", "NoEditInProgress"));
        carts.remove(edit.guid);
        if (edit.guid.equals(currentCart.get(o.owner))) currentCart.remove(o.owner);
        return Backend.Resp.ok(Json.obj("cartId", edit.code, "status", "success"));
    }

    /**
     * Ends an order edit's payment step: the original payment is adjusted to the edited cart and its id comes back as
     * the token, with which the app then completes the checkout (orders/form), placing the edited cart as the order.
     */
    private Backend.Resp finishEdit(Backend.Req r) {
        Cart c = cart(r, r.p("user"));
        if (c.editedOrderCode == null)
            return Backend.Resp.status(400, Json.obj("errors", Json.arr(Json.obj("type", "PaymentUpdateNotAllowedError"))));
        Backend.Payment p = null;
        for (Backend.Payment x : b.payments.values()) if (c.editedOrderCode.equals(x.orderCode) || c.guid.equals(x.ref)) p = x;
        if (p == null) {
            p = b.newPayment("edit", c.owner, c.guid, total(c));
            p.paid = true;
        }
        p.ref = c.guid;
        p.amount = total(c);
        p.orderCode = null;
        return Backend.Resp.ok(Json.obj("paymentId", p.id, "token", p.id, "transactionCode", p.id));
    }

    // ---- addresses --------------------------------------------------------------------------

    private Backend.Resp updateAddress(Backend.Req r) {
        JsonObject u = requireSelf(r);
        JsonObject a = address(u, r.p("address"));
        if (a == null) throw Backend.error(404, "AddressNotFoundError", "No address " + r.p("address"));
        JsonObject body = r.jsonObj();
        validateAddress(Json.str(body, "line1", Json.str(a, "line1")), Json.str(body, "postalCode", Json.str(a, "postalCode")));
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!e.getKey().equals("id")) a.add(e.getKey(), e.getValue());
        if (Json.bool(body, "defaultAddress", false)) makeDefault(u, a);
        return Backend.Resp.empty();
    }

    private static void validateAddress(String line1, String postalCode) {
        if (line1 == null || line1.isBlank() || postalCode == null || !postalCode.replaceAll("\\s", "").matches("\\d{5}"))
            throw Backend.error(400, "AddressValidationError", "Street and a five-digit postal code are needed");
    }

    private static void makeDefault(JsonObject u, JsonObject a) {
        for (JsonElement e : Json.arrOf(u, "addresses")) e.getAsJsonObject().addProperty("defaultAddress", e.getAsJsonObject() == a);
    }

    private Backend.Resp createAddress(Backend.Req r) {
        JsonObject u = requireSelf(r);
        validateAddress(r.q("line1"), r.q("postalCode"));
        JsonObject a = Json.obj("id", "addr-" + Json.str(u, "userId", "x") + "-n" + (nextAddress++),
                "firstName", r.q("firstName"), "lastName", r.q("lastName"), "companyName", r.q("companyName"), "reference", r.q("reference"),
                "line1", r.q("line1"), "email", r.q("email"), "phone", r.q("phone"), "postalCode", r.q("postalCode").replaceAll("\\s", ""),
                "town", r.q("town"), "defaultAddress", r.qb("defaultAddress", false));
        JsonArray list = Json.arrOf(u, "addresses");
        list.add(a);
        u.add("addresses", list);
        if (r.qb("defaultAddress", false) || list.size() == 1) makeDefault(u, a);
        return Backend.Resp.ok(a);
    }
}
