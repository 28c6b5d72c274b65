package app.checkout.cart

import app.cache.Result2
import app.cart4.CartState
import app.cart4.PickupOption
import app.order.Order2
import io.reactivex.Completable
import io.reactivex.Observable
import mvp.BaseModel
import occ.model.OccCart
import occ.model.OccPickupStore
import optional.Optional
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.network.config.RecommendationBlockTheme
import se.ixvalor.network.search.ChoiceDto
import se.ixvalor.network.search.ProductPromotionResult

/**
 * What the storefront shows: the selected store and whether shopping is open for it, the cart, the
 * current promotions and the recommendation blocks.
 */
interface StorefrontModel : BaseModel {

    fun observeShoppingIsDisabled(): Observable<Boolean>

    /**
     * Display themes of the recommendation blocks, by block name.
     */
    fun recommendationThemes(): Map<String, RecommendationBlockTheme>

    /**
     * The block shown as the current campaign, with its own styling and a show-more action.
     */
    fun campaignSlotName(): String

    fun observeCart(): Observable<OccCart>

    fun orderByCode(orderCode: String): Observable<Order2>

    fun isPromotionsEnabled(): Boolean

    fun observePromotions(): Observable<Result2<ProductPromotionResult>>

    fun observeSelectedStore(): Observable<Result2<Optional<PickupOption>>>

    fun observeLocalCartQuantities(): Observable<Map<ApiProductIdentifier, Int>>

    fun localCartQuantities(): Map<ApiProductIdentifier, Int>?

    fun observeDeliveryAvailable(): Observable<Boolean>

    fun observeRecommendationChoices(): Observable<Result2<Optional<List<ChoiceDto>>>>

    fun observeAssignedStore(): Observable<Optional<CartState>>

    fun refreshCart(): Completable

    fun observeCartItemCount(): Observable<Int>

    fun isStoreClosed(): Boolean

    fun isHomeDeliveryDisabled(): Boolean

    /**
     * Cancels the edit of the order the cart holds.
     */
    fun cancelEditOrder(): Observable<*>

    fun selectPickupStore(pickupStore: OccPickupStore): Completable
}
