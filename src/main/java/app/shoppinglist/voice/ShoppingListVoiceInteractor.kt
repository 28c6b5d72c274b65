/*
 * Carries out the voice screen's list changes against the repositories, doing the work on the io
 * scheduler and delivering results on the main thread. Adding first reads the current list once
 * and adds the products as new rows. It then updates those rows so that any product matching an
 * already checked item takes that item's data, unchecked, with the new quantity and unit. Removal
 * by name and reading the list pass straight through to the product repository.
 */
package app.shoppinglist.voice

import analytics.events.ShoppingListEvent
import app.cache.ErrorReporter
import app.cart4.ShoppingListProductRepository
import app.cart4.ShoppingListRepository
import app.cart4.matchesSimpleProduct
import app.cart4.toSimpleProduct
import logging.Logger
import app.models.ShoppingListProductItem
import app.screen.FirebaseTracker
import app.shoppinglist.ShoppingListActionResult
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Interactor to handle voice interaction
 */
class ShoppingListVoiceInteractor(
    private val shoppingListId: Int,
    private val coopFirebaseAnalytics: FirebaseTracker,
    private val shoppingListRepository: ShoppingListRepository,
    private val shoppingListProductRepository: ShoppingListProductRepository
) : ShoppingListVoicePresenter {

    /**
     * Add product to shopping list
     * @param products products to add to shopping list
     * @return Single<List<ShoppingListActionResult>>
     */
    override fun addProducts(products: List<ShoppingListVoiceProduct>): Single<List<ShoppingListActionResult>> {

        // Converted once up front so the same list, in the same order, is used both for adding and
        // for pairing with the returned ids.
        val simpleProducts = products.map { it.toSimpleProduct(shoppingListId) }

        return shoppingListRepository.observeShoppingList2(shoppingListId)
            .firstOrError()
            .flatMap { shoppingList ->
                if (simpleProducts.isNotEmpty()) {
                    // Checked items are collected before adding, so a re-added product can be
                    // matched against an item already ticked off.
                    val checkedProducts = shoppingList.products.filter {
                        it.isChecked == true
                    }

                    coopFirebaseAnalytics.logEvent(ShoppingListEvent.AddItemToShoppingList(shoppingListId, ""))
                    shoppingListRepository
                        // Add a rows for item
                        .addProducts(shoppingListId, simpleProducts)
                        .flatMap { addActions ->
                            // Get product ids
                            val ids = addActions.map { shoppingListAction -> shoppingListAction.productIds }.flatten()
                            // Pairs each product with an id by position, taking ids in the order
                            // the add actions return them; a missing id becomes 0. E.g. ids [41,
                            // 42] for three products gives 41, 42 and 0.
                            val resultProducts = simpleProducts.mapIndexed { index, product ->
                                val id = ids.getOrNull(index) ?: 0
                                val match = checkedProducts.find { checkedProduct ->
                                    checkedProduct.matchesSimpleProduct(product)
                                }
                                if (match != null) {
                                    // The matching checked item is reused with the new row id,
                                    // quantity defaulting to "1" and unit to empty, and it is set
                                    // unchecked.
                                    match.copy(
                                        id = id,
                                        quantity = product.quantity ?: "1",
                                        unit = product.unit ?: "",
                                        isChecked = false
                                    ).toSimpleProduct()
                                } else {
                                    product.copy(id = id)
                                }
                            }
                            // Update rows in network
                            shoppingListRepository
                                .updateProductsRequest(shoppingListId, resultProducts, ids)
                                .doOnError { error ->
                                    Logger.log.e(error, "Error in updating products to shopping list from Search voice")
                                    // Update failures are logged and reported but then swallowed,
                                    // so the caller still receives the add results.
                                    ErrorReporter.report(error)
                                }
                                .onErrorComplete()
                                .andThen(Single.just(addActions))
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                } else {
                    // With nothing to add, no analytics event is logged and no repository write
                    // happens.
                    Single.just(emptyList())
                }
            }
    }

    /**
     * Names go through the repository's removeProductsByName; the result is delivered on the main thread.
     */
    override fun removeProductsByName(productNames: List<String>): Completable =
        shoppingListProductRepository.removeProductsByName(productNames)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getShoppingListProducts(): Single<List<ShoppingListProductItem>> =
        shoppingListProductRepository.getShoppingListOnce()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
