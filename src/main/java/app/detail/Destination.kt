/*
 * Lists the screens the app can navigate to, each as a Destination that names its navigation
 * resource through getId. Destinations without arguments are singleton objects. Destinations with
 * arguments are classes whose bundle() packs their fields under string keys, and those keys must
 * match what the target screen reads. Navigation code takes any Destination, reads its id and
 * bundle, and in one case a uri. Because the interface is sealed, a when over Destination can
 * cover every case without an else branch.
 */
package app.detail

import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import app.cart4.EntryPoint
import app.cart4.toProductGroupInfo
import app.core.NavDestination
import app.recipe.RecipeNavArgs
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.EnteredFromGroup
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.mobileapi.RalveVioProduct
import se.ixvalor.data.mobileapi.RalveVioTransactionData
import se.ixvalor.data.occ.OrderIdentifier
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLixContent
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.richrelevance.ProductTrackingData

/**
 * Every member overrides getId, but only members with arguments override bundle, and only
 * ShoppingListDetail overrides uri; the others keep NavDestination's defaults.
 */
sealed interface Destination : NavDestination {
    object BrivoRoUsp : Destination {
        override fun getId(): Int = R.id.brivoRoUspActivity
    }

    object ChangeEmailWebView : Destination {
        override fun getId(): Int = R.id.changeEmailWebViewFragment
    }

    data class CoopDialogFragment(
        val title: String?,
        val subtitle: String?,
        val icon: Int
    ) : Destination {
        /**
         * The icon goes under the key "image", not "icon". A null title or subtitle is still
         * stored under its key with a null value.
         */
        override fun bundle(): Bundle = bundleOf("title" to title, "subtitle" to subtitle, "image" to icon)
        override fun getId(): Int = R.id.coopDialogFragment
    }

    object CustomerService : Destination {
        override fun getId(): Int = R.id.customerServiceFragment
    }

    object CustomerServiceEmail : Destination {
        override fun getId(): Int = R.id.customerServiceEmailFragment
    }

    object DeleteAccountWithBankId : Destination {
        override fun getId(): Int = R.id.deleteAccountWithBankIdFragment
    }

    object DeleteAccountWithPassword : Destination {
        override fun getId(): Int = R.id.deleteAccountWithPasswordFragment
    }

    data class DkeOfferDetails(
        val offer: DkeOffer,
        val storeName: String?,
        val shoppingListId: Int
    ) : Destination {
        /**
         * The screen receives only shoppingListId, wrapped in EnteredFromGroup.ShoppingList, so
         * the offer detail screen learns it was opened from that list rather than reading a plain
         * number.
         */
        override fun bundle(): Bundle = bundleOf(
            "offer" to offer,
            "store_name" to storeName,
            "entered_from_group" to EnteredFromGroup.ShoppingList(shoppingListId)
        )
        override fun getId(): Int = R.id.dkeOfferDetailFragment
    }

    data class PeldaLixContentDetail(
        val offer: PeldaLixContent,
        val shoppingListId: Int
    ) : Destination {
        /**
         * These keys use the "Name.key" style, unlike the snake_case keys of DkeOfferDetails, even
         * though both carry an offer and a list id; the target fragment must read these exact
         * strings.
         */
        override fun bundle(): Bundle = bundleOf(
            "OfferContent.key" to offer,
            "ShoppingListId.key" to shoppingListId
        )
        override fun getId(): Int = R.id.shoppingListPeldaLixContentDetailFragment
    }

    object Login : Destination {
        override fun getId(): Int = R.id.loginActivity
    }

    object MemberCard : Destination {
        override fun getId(): Int = R.id.memberCardFragment
    }

    object RalvaVelWebView : Destination {
        override fun getId(): Int = R.id.ralvaVelWebViewFragment
    }

    object MyInfo : Destination {
        override fun getId(): Int = R.id.myInfoFragment
    }

    object MyMoneyNavGraph : Destination {
        override fun getId(): Int = R.id.my_money_nav_graph
    }

    data class MyPointsDetail(val totalPoints: Int?) : Destination {
        /**
         * A null totalPoints is still put into the bundle under "total_points", so the screen must
         * handle a missing value.
         */
        override fun bundle(): Bundle = bundleOf("total_points" to totalPoints)
        override fun getId(): Int = R.id.myPointsDetailFragment
    }

    data class MyPointsTransactionDetail(
        val transaction: RalveVioTransactionData? = null,
        val referenceGuid: String? = null
    ) : Destination {
        /**
         * referenceGuid takes precedence over transaction. For example, with transaction set and
         * referenceGuid "abc", only "Reference.Guid" is sent. With transaction alone, only
         * "Transaction.key" is sent. With both null, the result is whatever NavDestination's
         * default bundle returns.
         */
        override fun bundle(): Bundle? =
            referenceGuid?.let {
                bundleOf("Reference.Guid" to it)
            } ?:
            transaction?.let {
                bundleOf("Transaction.key" to transaction)
            } ?: super.bundle()
        override fun getId(): Int = R.id.myPointsProductDetailFragment
    }

    data class OrderHistoryDetail(
        val orderId: String,
        val orderCode: String
    ) : Destination {
        /**
         * Both strings are required and passed unchanged; an empty string is sent as is.
         */
        override fun bundle(): Bundle = bundleOf(
            "order_id" to orderId,
            "order_code" to orderCode
        )
        override fun getId(): Int = R.id.orderHistoryDetailFragment
    }

    object OrderHistoryNavGraph : Destination {
        override fun getId(): Int = R.id.order_history_nav_graph
    }

    data class OrderReceipt(
        val orderIdentifier: OrderIdentifier
    ) : Destination {
        /**
         * OrderReceipt and OrderShippingInfo put the same key and value type into the bundle and
         * differ only in the screen id, so one OrderIdentifier can open either screen.
         */
        override fun bundle(): Bundle = bundleOf(
            "OrderIdentifier.key" to orderIdentifier
        )
        override fun getId(): Int = R.id.orderReceiptFragment
    }

    data class OrderShippingInfo(
        val orderIdentifier: OrderIdentifier
    ) : Destination {
        override fun bundle(): Bundle = bundleOf(
            "OrderIdentifier.key" to orderIdentifier
        )
        override fun getId(): Int = R.id.orderShippingInfoFragment
    }

    sealed class RalveVioNav : Destination {
        /**
         * getId is declared once here and inherited by both tab objects, so the two can only
         * differ through their bundles.
         */
        override fun getId(): Int = R.id.ralvevio_nav_graph

        /**
         * Both tab objects share the ralvevio_nav_graph id and differ only in
         * "initial_selected_tab". 0 and 1 are the only values these objects produce.
         */
        object RalveVioSelectedTabZero : RalveVioNav() {
            override fun bundle(): Bundle = bundleOf("initial_selected_tab" to 0)
        }

        object RalveVioSelectedTabOne : RalveVioNav() {
            override fun bundle(): Bundle = bundleOf("initial_selected_tab" to 1)
        }
    }

    object RalveVioSearch : Destination {
        override fun getId(): Int = R.id.ralveVioSearchFragment
    }

    data class ZenbeFen(val ralveVioProduct: RalveVioProduct) : Destination {
        /**
         * The whole product object is passed under "Product.key", so its type must be storable in
         * a Bundle.
         */
        override fun bundle(): Bundle = bundleOf("Product.key" to ralveVioProduct)
        override fun getId(): Int = R.id.zenbeFenFragment
    }

    data class ProductDetail(
        val apiProductIdentifier: ApiProductIdentifier,
        val fromGroup: ProductGroupInfo,
        val productTrackingData: ProductTrackingData?,
        val slotId: String?
    ) : Destination {
        // The group passed on is the caller's fromGroup.
        override fun bundle(): Bundle = bundleOf(
            "ProductDetailFragment.apiProductIdentifier.key" to apiProductIdentifier,
            "ProductDetailFragment.ProductGroupInfo.key" to fromGroup,
            "ProductDetailFragment.ProductTrackingData.key" to productTrackingData,
            "ProductDetailFragment.Product.slotID" to slotId
        )
        /**
         * Unlike most destinations here, this id names an activity, so navigation starts a new
         * activity rather than swapping a fragment.
         */
        override fun getId(): Int = R.id.productDetailActivity
    }

    object Profile : Destination {
        override fun getId(): Int = R.id.profileFragment
    }

    object ShoppingListNavGraph : Destination {
        override fun getId(): Int = R.id.shopping_list_nav_graph
    }

    data class RecipeDetail(val recipe: Recipe) : Destination {
        /**
         * The keys and their layout come from RecipeNavArgs.toBundle, so the recipe screen must
         * read them through the same class.
         */
        override fun bundle(): Bundle = RecipeNavArgs(recipe).toBundle()
        override fun getId(): Int = R.id.recipe_detail_nav_graph
    }

    object LoginCreateUser : Destination {
        /**
         * LoginCreateUser shares loginActivity's id with Login; the only difference is this flag,
         * which Login leaves out by using the default bundle.
         */
        override fun bundle(): Bundle = bundleOf("startWithCreateUser" to true)
        override fun getId(): Int = R.id.loginActivity
    }

    object Settings2 : Destination {
        override fun getId(): Int = R.id.settingsFragment
    }

    data class ShoppingListDetail(val shoppingListId: Int, val scannerIconVisible: Boolean) : Destination {
        // The bundle always shows the scanner icon; only the deep link carries scannerIconVisible.
        override fun bundle() = bundleOf("ShoppingListId.key" to shoppingListId, "ScannerIcon.Visibility" to true)
        override fun uri() = "coop://shoppingList/detail/$shoppingListId/$scannerIconVisible".toUri()
        override fun getId(): Int = R.id.shoppingListDetailFragment
    }

    object ShoppingListSharingInfo : Destination {
        override fun getId(): Int = R.id.shoppingListSharingInfoFragment
    }

    object SusDeclaration : Destination {
        override fun getId(): Int = R.id.susDeclarationFragment
    }

    object MedmeraBrivoRo: Destination {
        override fun getId(): Int = R.id.elveRiaActivity
    }

    data class Brand(val brandName: String) : Destination {
        /**
         * The brand name is the only argument; the brand screen reads it from "BRAND_ARGS".
         */
        override fun bundle(): Bundle = bundleOf("BRAND_ARGS" to brandName)
        override fun getId(): Int = R.id.brandFragment
    }

    /**
     * CrosswordWebView is a plain class, not a data class, so two instances with the same url are
     * not equal and have no generated toString or copy.
     */
    class CrosswordWebView(val url: String) : Destination {
        override fun bundle(): Bundle = bundleOf("crossword_url_arg" to url)
        override fun getId(): Int = R.id.crosswordWebViewFragment
    }
}
