/*
 * Defines a closed set of screen descriptors. Each one is a Parcelable data class that carries a
 * string screen name and an integer phase number, with both set through constructor defaults.
 * Because @Parcelize generates the Parcel writing and reading, instances can travel through
 * Bundles and Intents. Data-class equality compares every constructor property, including the
 * defaulted ones. Only ProductsByBucket and ProductDetail hold extra required data. All the other
 * subclasses take no arguments and compare equal to any other instance built with defaults.
 */
package app.screen

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, with every subclass nested here, so a when expression over Screen can be exhaustive
 * without an else branch. Adding a subclass makes such expressions fail to compile until the new
 * case is handled.
 */
sealed class Screen : Parcelable {
    /**
     * The string each subclass reports as its name. It comes from a constructor default, so a
     * caller can pass a different value and nothing checks it. Values are not unique across
     * subclasses, so use the class, not this string, to tell screens apart.
     */
    abstract val screenName: String
    /**
     * The phase number a screen is tagged with. The defaults used here are 1, 2, 4 and 5. Like
     * screenName, it is an overridable constructor default, so ProductDetail(includedFromPhase =
     * 3, productId = 7) is accepted as is.
     */
    abstract val includedFromPhase: Int

    // Phase 1 top-level screens
    @Parcelize
    data class ProductsByBucket(
        override val screenName: String = "products_by_bucket",
        override val includedFromPhase: Int = 1,
        val bucketId: String,
        val bucketName: String
    ) : Screen()

    /**
     * productId has no default, so it must be passed every time. Two ProductDetail values with
     * different ids are unequal even though screenName and phase match. ProductsByBucket likewise
     * requires bucketId and bucketName.
     */
    @Parcelize
    data class ProductDetail(
        override val screenName: String = "product_detail",
        override val includedFromPhase: Int = 1,
        val productId: Int
    ) : Screen()


    // Phase 2 top-level screens
    @Parcelize
    data class Shop(
        override val screenName: String = "shop",
        override val includedFromPhase: Int = 2,
    ) : Screen()

    /**
     * The class name and the reported name differ: this subclass reports "saved_carts". Code that
     * keys on screenName sees only that string.
     */
    @Parcelize
    data class SeldaVik(
        override val screenName: String = "saved_carts",
        override val includedFromPhase: Int = 2,
    ) : Screen()

    /**
     * It has no arguments, so SavedCartDetail() == SavedCartDetail() and both give the same
     * hashCode. In a set or map key, all default-built instances collapse to one entry.
     */
    @Parcelize
    data class SavedCartDetail(
        override val screenName: String = "saved_cart_detail",
        override val includedFromPhase: Int = 2,
    ) : Screen()


    // Phase 4 top-level screens
    @Parcelize
    data class RecipesSearch(
        override val screenName: String = "recipes_search",
        override val includedFromPhase: Int = 4,
    ) : Screen()

    @Parcelize
    data class RecipesFilter(
        override val screenName: String = "recipes_filter",
        override val includedFromPhase: Int = 4,
    ) : Screen()

    @Parcelize
    data class RecipesSaved(
        override val screenName: String = "recipes_saved",
        override val includedFromPhase: Int = 4,
    ) : Screen()

    /**
     * Reports "recipes_comments_add", which is distinct from the "recipes_comments" reported by
     * RecipesCommentsRoute.
     */
    @Parcelize
    data class RecipesCommentsAdd(
        override val screenName: String = "recipes_comments_add",
        override val includedFromPhase: Int = 4,
    ) : Screen()

    @Parcelize
    data class RecipesPromoted(
        override val screenName: String = "recipes_promoted",
        override val includedFromPhase: Int = 4,
    ) : Screen()

    /**
     * Reports "recipe_detail", the same string as RecipeDetail. The two differ in type and in
     * default phase (4 here, 1 there), so they are never equal to each other.
     */
    @Parcelize
    data class RecipesDetail(
        override val screenName: String = "recipe_detail",
        override val includedFromPhase: Int = 4,
    ) : Screen()

    /**
     * Shares "recipe_detail_fullscreen" with RecipeDetailFullscreen, but its default phase is 4
     * rather than 1.
     */
    @Parcelize
    data class RecipesDetailFullscreen(
        override val screenName: String = "recipe_detail_fullscreen",
        override val includedFromPhase: Int = 4,
    ) : Screen()


    // Phase 5 top-level screens
    @Parcelize
    data class Settings(
        override val screenName: String = "settings",
        override val includedFromPhase: Int = 5,
    ) : Screen()

    // Screens reported by the other screens of the app

    @Parcelize
    data class AddOrgNumber(
        override val screenName: String = "add_org_number",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    /**
     * From the section above down to the end of the class, every default phase is 1, including the
     * recipe and shop screens that also appear in later phase sections under other classes.
     */
    @Parcelize
    data class AddPersonalNumber(
        override val screenName: String = "add_personal_number",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class Address(
        override val screenName: String = "address",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class AssortmentChangesConfirmation(
        override val screenName: String = "assortment_changes_confirmation",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class Cart(
        override val screenName: String = "cart",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class Checkout(
        override val screenName: String = "checkout",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class CheckoutAddresses(
        override val screenName: String = "checkout_addresses",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class CustomerService(
        override val screenName: String = "customer_service",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class FindStoreMap(
        override val screenName: String = "find_store_map",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class MemberCard(
        override val screenName: String = "member_card",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class MyInfo(
        override val screenName: String = "my_info",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class MyInfoEmail(
        override val screenName: String = "my_info_email",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class MyMoney(
        override val screenName: String = "my_money",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class MyMoneyAccountInfo(
        override val screenName: String = "my_money_account_info",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    /**
     * The "Screen" suffix of the class name is not carried into the reported string. Screen names
     * are written by hand rather than derived from class names, so a new subclass must choose its
     * value explicitly.
     */
    @Parcelize
    data class MyMoneyTransactionsScreen(
        override val screenName: String = "my_money_transactions",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class OfferDetailScreen(
        override val screenName: String = "offer_detail",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class OnboardingWelcome(
        override val screenName: String = "onboarding_welcome",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class OrderDetailDeliveryInfoScreen(
        override val screenName: String = "order_detail_delivery_info",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class OrderDetailScreen(
        override val screenName: String = "order_detail",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class OrdersScreen(
        override val screenName: String = "orders",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class PointShopProductDetailScreen(
        override val screenName: String = "point_shop_product_detail",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    /**
     * The "Route" suffix is dropped in the reported string too, giving "points_bought_products".
     */
    @Parcelize
    data class PointsBoughtProductsRoute(
        override val screenName: String = "points_bought_products",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class PointsInfoRoute(
        override val screenName: String = "points_info",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class PointsProductDetail(
        override val screenName: String = "points_product_detail",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    /**
     * Reports "ralve_vio" with phase 1, exactly as RalveVioScreen does. Only the type separates
     * the two.
     */
    @Parcelize
    data class RalveVio(
        override val screenName: String = "ralve_vio",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class RalveVioProductsScreen(
        override val screenName: String = "ralve_vio_products",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    /**
     * Same name and phase as RalveVio. A when on the class distinguishes them, but comparing
     * screenName does not.
     */
    @Parcelize
    data class RalveVioScreen(
        override val screenName: String = "ralve_vio",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class RalveVioSearchRoute(
        override val screenName: String = "ralve_vio_search",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    /**
     * Same name as RecipesDetail but with a default phase of 1.
     */
    @Parcelize
    data class RecipeDetail(
        override val screenName: String = "recipe_detail",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class RecipeDetailFullscreen(
        override val screenName: String = "recipe_detail_fullscreen",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class RecipesCommentsRoute(
        override val screenName: String = "recipes_comments",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    /**
     * Reports the bare "recipes". No other subclass shown here uses that value.
     */
    @Parcelize
    data class RecipesRoute(
        override val screenName: String = "recipes",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class ShopCategories(
        override val screenName: String = "shop_categories",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class ShopCategoriesList(
        override val screenName: String = "shop_categories_list",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class ShopCategoriesProducts(
        override val screenName: String = "shop_categories_products",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class ShopFilter(
        override val screenName: String = "shop_filter",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class ShopSearch(
        override val screenName: String = "shop_search",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class ShoppingListEditItem(
        override val screenName: String = "shopping_list_edit_item",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class ShoppingListVoiceHelp(
        override val screenName: String = "shopping_list_voice_help",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    /**
     * Takes no arguments like the rest of this group, so it equals any other Startup() built with
     * defaults.
     */
    @Parcelize
    data class Startup(
        override val screenName: String = "startup",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class StoresStoreList(
        override val screenName: String = "stores_store_list",
        override val includedFromPhase: Int = 1,
    ) : Screen()

    @Parcelize
    data class StoresStoreDetail(
        override val screenName: String = "stores_store_detail",
        override val includedFromPhase: Int = 1,
    ) : Screen()
}
