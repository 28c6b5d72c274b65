/*
 * Wraps the shopping list API for the signed-in user. Reads go straight to the API, and every
 * write is built as one or more action requests sent through executeShoppingListActions. The
 * changes subject ties these together: a successful batch of actions, an added offer or clearCache
 * pushes a tick, and both shoppingLists and observeShoppingList2 fetch again on each tick. Some
 * writes also log an analytics event, and only after the request succeeds.
 */
package app.cart4

import analytics.events.ShoppingListEvent
import app.network.extensions.flatMapResponses
import app.network.extensions.unwrapNonEmpty
import app.offer.PeldaLixBase
import app.screen.FirebaseTracker
import app.shoppinglist.ShoppingList
import app.shoppinglist.ShoppingListActionResult
import app.shoppinglist.ShoppingListOfferProduct
import app.shoppinglist.ShoppingListProduct
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import se.ixvalor.data.offers.DkeOffer
import se.ixvalor.data.offers.PeldaLixContent
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.network.shoppinglist.ShoppingListActionRequest
import se.ixvalor.network.shoppinglist.ShoppingListSimpleProduct
import optional.Optional

/**
 * The signed-in user's shopping lists, read and changed through the shopping list API's execute
 * actions. Every change makes the observed lists load again.
 */
class ShoppingListRepository(
    private val firebaseTracker: FirebaseTracker,
    private val shoppingListRepository: shopping.list.ShoppingListRepository,
    private val loginManager: LoginManager,
) {

    /**
     * This subject carries no data, only the signal to fetch again. Because it is a
     * PublishSubject, ticks sent while nothing subscribes are lost, which is why each reader
     * starts with its own Unit.
     */
    private val changes: PublishSubject<Unit> = PublishSubject.create()

    /**
     * The lists of the signed-in user, empty when signed out; loaded again after each change.
     */
    @get:JvmName("shoppingListsObservable")
    val shoppingLists: Observable<List<ShoppingList>> =
        loginManager.observeIsLoggedIn()
            .distinctUntilChanged()
            .switchMap { isLoggedIn ->
                if (isLoggedIn) {
                    // startWith makes the first fetch happen as soon as the user signs in.
                    // switchMapSingle drops a fetch still in flight when a newer change arrives,
                    // so only the latest list is emitted.
                    changes.startWith(Unit).switchMapSingle { fetchShoppingLists() }
                } else {
                    // Signing out switches away from the change stream, so ticks are ignored and
                    // observers see an empty list. The replay(1).refCount() below shares one
                    // upstream among observers, gives each new observer the last list, and
                    // disconnects when the last observer leaves.
                    Observable.just(emptyList())
                }
            }
            .replay(1)
            .refCount()

    fun getShoppingLists(): Observable<List<ShoppingList>> = shoppingLists

    /**
     * This is a one-off read with no cache. It does not push to changes, so calling it does not
     * refresh the observed lists.
     */
    fun fetchShoppingLists(): Single<List<ShoppingList>> =
        shoppingListRepository.getShoppingLists2().flatMapResponses()

    fun fetchShoppingList2(shoppingListId: Int): Single<ShoppingList> =
        shoppingListRepository.getShoppingList2(shoppingListId).unwrapNonEmpty().flatMapResponses()

    /**
     * Unlike shoppingLists, this stream does not check sign-in and is not shared, so each
     * subscriber makes its own request on every change.
     */
    fun observeShoppingList2(shoppingListId: Int): Observable<ShoppingList> =
        changes.startWith(Unit).switchMapSingle { fetchShoppingList2(shoppingListId) }

    /** The id of the created list, empty when the server did not create it. */
    fun createShoppingList(name: String): Single<Optional<Int>> =
        execute(request(ShoppingListAction.CREATE_SHOPPING_LISTS, null, createShoppingListNames = listOf(name)))
            .map { results -> Optional.fromNullable(results.firstOrNull()?.shoppingListIds?.firstOrNull()) }
            .doOnSuccess { firebaseTracker.logEvent(ShoppingListEvent.CreateShoppingList(name)) }

    fun renameShoppingList(shoppingListId: Int, newName: String): Completable =
        execute(request(ShoppingListAction.RENAME_SHOPPING_LIST, shoppingListId, newName = newName)).ignoreElement()

    fun deleteShoppingList(shoppingListId: Int): Completable =
        execute(request(ShoppingListAction.DELETE_SHOPPING_LISTS, shoppingListId)).ignoreElement()
            .doOnComplete { firebaseTracker.logEvent(ShoppingListEvent.DeleteShoppingList(shoppingListId)) }

    fun addProducts(shoppingListId: Int, products: List<ShoppingListSimpleProduct>): Single<List<ShoppingListActionResult>> =
        execute(request(ShoppingListAction.ADD_PRODUCTS, shoppingListId, products = products))

    fun updateProductsRequest(shoppingListId: Int, products: List<ShoppingListSimpleProduct>, productIds: List<Int>): Completable =
        execute(request(ShoppingListAction.UPDATE_PRODUCTS, shoppingListId, products = products, productIds = productIds)).ignoreElement()

    /**
     * The ids go alongside the products in the same order, one per product.
     */
    fun updateProductsFromItems(shoppingListId: Int, products: List<ShoppingListProduct>): Completable =
        updateProductsRequest(shoppingListId, products.map { it.toSimpleProduct() }, products.map { it.id })

    /**
     * Each product carries only its id, name, the new checked flag and the list id; quantity, unit
     * and the other fields are sent as null.
     */
    fun updateProductsChecked(shoppingListId: Int, offerProducts: List<ShoppingListOfferProduct>, isChecked: Boolean): Completable =
        updateProductsRequest(
            shoppingListId,
            offerProducts.map {
                ShoppingListSimpleProduct(it.shoppingListProductId, it.name, null, null, isChecked, null, shoppingListId, null, null)
            },
            offerProducts.map { it.shoppingListProductId },
        )

    /**
     * One event is logged per removed id, and only after the whole request succeeds. An empty id
     * list still sends the request but logs nothing.
     */
    fun removeProductsByIds(shoppingListId: Int, productIds: List<Int>): Completable =
        execute(request(ShoppingListAction.REMOVE_PRODUCTS, shoppingListId, productIds = productIds)).ignoreElement()
            .doOnComplete { productIds.forEach { firebaseTracker.logEvent(ShoppingListEvent.RemoveFromShoppingList(it)) } }

    fun addRecipeToShoppingList(shoppingListId: Int, recipe: Recipe): Completable =
        execute(request(ShoppingListAction.ADD_RECIPES, shoppingListId, recipeIds = listOf(recipe.externalId))).ignoreElement()
            .doOnComplete { firebaseTracker.logEvent(ShoppingListEvent.AddRecipeToShoppingList(recipe.externalId)) }

    fun removeRecipe(shoppingListId: Int, recipeId: Int): Completable =
        execute(request(ShoppingListAction.REMOVE_RECIPES, shoppingListId, recipeIds = listOf(recipeId))).ignoreElement()

    /** Removes the recipe and the given products of it in one request. */
    fun removeRecipeWithProducts(shoppingListId: Int, recipe: Recipe, products: List<ShoppingListProduct>): Completable =
        executeShoppingListActions(
            shoppingListId,
            listOf(
                request(ShoppingListAction.REMOVE_PRODUCTS, shoppingListId, productIds = products.map { it.id }),
                request(ShoppingListAction.REMOVE_RECIPES, shoppingListId, recipeIds = listOf(recipe.externalId)),
            ),
        ).ignoreElement()

    /**
     * Only two offer kinds are handled. Any other PeldaLixBase type makes the returned Completable
     * fail with IllegalArgumentException instead of throwing when the method is called.
     */
    fun addOfferToShoppingList(shoppingListId: Int, offer: PeldaLixBase): Completable {
        val offerIdentifier = when (offer) {
            is DkeOffer -> offer.id
            is PeldaLixContent -> offer.id.toString()
            else -> return Completable.error(IllegalArgumentException("Unknown offer $offer"))
        }
        // Offers use their own endpoint rather than executeShoppingListActions, so the refresh
        // tick is pushed here by hand after success.
        return shoppingListRepository.addOffer(shoppingListId, offerIdentifier, offer.getOfferType())
            .flatMapResponses()
            .ignoreElement()
            .doOnComplete { changes.onNext(Unit) }
    }

    /**
     * All requests go in one API call, and the tick fires only on success, so a failed batch
     * leaves the observed lists as they were.
     */
    fun executeShoppingListActions(shoppingListId: Int, actionRequests: List<ShoppingListActionRequest>): Single<List<ShoppingListActionResult>> =
        shoppingListRepository.executeActions(actionRequests)
            .unwrapNonEmpty()
            .flatMapResponses()
            .doOnSuccess { changes.onNext(Unit) }

    /**
     * No cache is dropped here; this only pushes a tick so every observed list fetches again.
     */
    fun clearCache() {
        changes.onNext(Unit)
    }

    private fun execute(actionRequest: ShoppingListActionRequest): Single<List<ShoppingListActionResult>> =
        executeShoppingListActions(actionRequest.shoppingListID ?: 0, listOf(actionRequest))

    /**
     * Fields that are not given default to empty lists or null, and the last constructor argument
     * is always an empty list.
     */
    private fun request(
        action: ShoppingListAction,
        shoppingListId: Int?,
        products: List<ShoppingListSimpleProduct> = emptyList(),
        productIds: List<Int> = emptyList(),
        createShoppingListNames: List<String> = emptyList(),
        newName: String? = null,
        recipeIds: List<Int> = emptyList(),
    ) = ShoppingListActionRequest(
        action.actionId,
        products,
        productIds,
        createShoppingListNames,
        shoppingListId,
        newName,
        recipeIds,
        emptyList(),
    )

    /**
     * Copies all nine fields in the order ShoppingListSimpleProduct's constructor takes them,
     * including isChecked and placement, so an update keeps what the item already had.
     */
    private fun ShoppingListProduct.toSimpleProduct() = ShoppingListSimpleProduct(
        id, name, quantity, unit, isChecked, recipeId, shoppingListId, externalIngredientId, placement,
    )
}
