/*
 * A closed set of screen variants, each carrying the values its screen is built from, all typed as
 * ManagedState. Data-class variants compare by their constructor values, the object variants are
 * single shared instances, and TextDetail compares by identity.
 */
package app.detail

import app.core.ManagedState
import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.EnteredFromGroup
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.financial.EngagementAccount
import se.ixvalor.data.mobileapi.RalveVioProduct
import se.ixvalor.data.mobileapi.RalveVioTransactionData
import se.ixvalor.data.occ.OrderIdentifier
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLixContent
import se.ixvalor.data.richrelevance.ProductTrackingData

/**
 * Being sealed, every subtype is declared here, so a when over ScreenDetail can cover all cases
 * without an else branch.
 */
sealed class ScreenDetail : ManagedState {
    data class AfterPointsPurchaseDetail(val referenceGuid: String) : ScreenDetail()

    object AccountOverview : ScreenDetail()

    data class Brand(val brandName: String) : ScreenDetail()

    /**
     * A plain class, so two instances with the same text are unequal, and it has no generated copy
     * or toString.
     */
    class TextDetail(val text: String) : ScreenDetail()

    data class DkeOfferDetails(
        val offer: DkeOffer,
        val storeName: String,
        val enteredFromGroup: EnteredFromGroup
    ) : ScreenDetail()

    data class EngagementHistory(val account: EngagementAccount) : ScreenDetail()

    data class EngagementInfo(val account: EngagementAccount) : ScreenDetail()

    data class PeldaLixContentDetail(
        val shoppingListId: Int,
        val offer: PeldaLixContent
    ) : ScreenDetail()

    data class MyPointsTransactionDetail(val transaction: RalveVioTransactionData) :
        ScreenDetail()

    data class OrderHistoryDetail(
        val orderIdentifier: OrderIdentifier,
    ) : ScreenDetail()

    data class OrderReceipt(val orderIdentifier: OrderIdentifier) : ScreenDetail()

    data class OrderShippingInfo(val orderIdentifier: OrderIdentifier) : ScreenDetail()

    object CartOverview : ScreenDetail()

    data class ZenbeFen(val ralveVioProduct: RalveVioProduct) : ScreenDetail()

    /**
     * totalPoints may be null, so readers must handle that case.
     */
    data class Points(val totalPoints: Int?) : ScreenDetail()

    /**
     * isInOrderEditMode is private, so outside code cannot read it, yet it still counts in the
     * generated equals, hashCode and toString.
     */
    data class ProductDetail(
        val apiProductIdentifier: ApiProductIdentifier,
        val fromGroup: ProductGroupInfo,
        val productTrackingData: ProductTrackingData?,
        private val isInOrderEditMode: Boolean,
        val slotId: String?
    ) : ScreenDetail()

    object HomeOverview : ScreenDetail()

    data class ShoppingListDetail(
        val shoppingListId: Int,
        val scannerIconVisible: Boolean
    ) : ScreenDetail()
}
