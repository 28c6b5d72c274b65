/*
 * Wraps the shopping-list API for calls with version "v2" and turns each network response into an
 * ApiResponse of domain objects. Each call first maps the response values to domain types and then
 * normalizes the ApiResponse with a response mapper or mapListResponses. shoppingListApi must be
 * assigned before any method is called.
 */
package shopping.list

import app.response.ApiResponse
import se.ixvalor.network.util.mapListResponses
import app.shoppinglist.OfferType
import app.shoppinglist.ShoppingList2
import app.shoppinglist.ShoppingListActionResult

import io.reactivex.Single
import app.network.extensions.mapResponseValues
import se.ixvalor.network.shoppinglist.ShoppingListActionRequest
import se.ixvalor.network.shoppinglist.ShoppingListApi

class ShoppingListRepository {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var shoppingListApi: ShoppingListApi

    /**
     * Tags the identifier with its offer source, so identifier "123" of type DKE is sent as
     * "DKE:123".
     */
    private fun prefixOfferIdentifier(
        offerIdentifier: String,
        offerType: OfferType,
    ): String = when (offerType) {
        OfferType.DKE -> "DKE:$offerIdentifier"
        OfferType.ADOBE -> "ADOBE:$offerIdentifier"
    }

    /**
     * The payload is discarded to Unit, and NullableResponseMapper then turns a success into
     * ApiResponse<Unit>.
     */
    fun addOffer(shoppingListId: Int, offerIdentifier: String, offerType: OfferType): Single<ApiResponse<Unit>> =
        shoppingListApi.addOfferToShoppingList(
            shoppingListId,
            prefixOfferIdentifier(offerIdentifier, offerType),
            "v2",
        )
            .mapResponseValues(
                { Unit })
            .map(NullableResponseMapper())

    /**
     * Null entries are dropped during conversion, and a success left without data fails with
     * EmptyResponseException through ActionResponseMapper.
     */
    fun executeActions(actionRequests: List<ShoppingListActionRequest>): Single<ApiResponse<List<ShoppingListActionResult>>> =
        shoppingListApi.executeShoppingListAction(actionRequests, "v2")
            .mapResponseValues({ it.mapNotNull { it?.toDomain() } })
            .map(ActionResponseMapper())

    /**
     * The ShoppingListResponseMapper requires the converted list to be present and throws
     * EmptyResponseException otherwise.
     */
    fun getShoppingList2(id: Int): Single<ApiResponse<ShoppingList2>> =
        shoppingListApi.getShoppingList(
            id,
            "v2",
        )
            .mapResponseValues({ it.toDomain() })
            .map(ShoppingListResponseMapper<ShoppingList2?, ShoppingList2>())

    /**
     * Null entries are dropped in the same way, and mapListResponses then finishes the response.
     */
    fun getShoppingLists2(): Single<ApiResponse<List<ShoppingList2>>> =
        shoppingListApi.getShoppingLists("v2")
            .mapResponseValues({ it.mapNotNull { it?.toDomain() } })
            .let { it.mapListResponses() }
}
