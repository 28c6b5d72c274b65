/*
 * Implements the edit model on top of two repositories bound to one shopping list id.
 * Whole-product writes go through the shopping list repository, while name-based ingredient writes
 * and the saved-product lookup go through the product repository. Apart from scheduling, each
 * method hands back the repository stream as it is, except replaceProduct, which reduces its
 * action result to a Completable. Nothing is cached or shared between calls, so they need no
 * particular order.
 */
package shoppinglist.edit

import optional.Optional
import io.reactivex.Completable
import io.reactivex.Single
import app.models.ShoppingListProductItem
import app.cart4.ShoppingListAction
import app.cart4.ShoppingListProductRepository
import app.cart4.ShoppingListRepository
import repository.toRequestProduct
import se.ixvalor.network.shoppinglist.ShoppingListActionRequest
import app.shoppinglist.ShoppingListProduct

/**
 * Every call subscribes on io.reactivex.schedulers.Schedulers.io() and delivers on io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), so callers get results on that
 * scheduler.
 */
class ShoppingListEditModelImpl(
    private val shoppingListId: Int,
    private val shoppingListRepository: ShoppingListRepository,
    private val shoppingListIngredientRepository: ShoppingListProductRepository,
) : ShoppingListEditModel {

    // Removes the product and adds it again as a copy without its ids
    override fun replaceProduct(product: ShoppingListProduct): Completable {
        // Both requests travel in one executeShoppingListActions call, in the order REMOVE then
        // ADD. The REMOVE request carries the product both as a request product and by product.id,
        // while the ADD request carries no ids in its id list. ignoreElement drops the Single's
        // value, keeping only completion or error.
        return shoppingListRepository
            .executeShoppingListActions(
                shoppingListId, listOf(
                    ShoppingListActionRequest(
                        ShoppingListAction.REMOVE_PRODUCTS.actionId,
                        listOf(product.toRequestProduct()),
                        listOf(product.id),
                        emptyList(),
                        shoppingListId,
                        null,
                        emptyList(),
                        emptyList()
                    ),
                    ShoppingListActionRequest(
                        ShoppingListAction.ADD_PRODUCTS.actionId,
                        listOf(product.copy(id = 0, externalIngredientId = 0).toRequestProduct()),
                        emptyList(),
                        emptyList(),
                        shoppingListId,
                        null,
                        emptyList(),
                        emptyList()
                    ),
                )
            )
            .ignoreElement()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Name and placement pass straight to the repository, including a null placement.
     */
    override fun addIngredient(
        productName: String,
        placement: String?
    ): Completable {
        return shoppingListIngredientRepository
            .addProduct(productName, placement)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Unlike replaceProduct, this sends the product with its ids unchanged as an update of the
     * list's items.
     */
    override fun addProduct(product: ShoppingListProduct): Completable {
        // The product is passed once in the list.
        return shoppingListRepository
            .updateProductsFromItems(shoppingListId, listOf(product))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Forwards name and placement to the product repository's addSuggestedProduct.
     */
    override fun removeIngredient(
        productName: String,
        placement: String?
    ): Completable {
        return shoppingListIngredientRepository
            .addSuggestedProduct(productName, placement)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * The presenter's save chooses between removeIngredient and addIngredient depending on whether
     * this Optional holds an item.
     */
    override fun getSavedProduct(name: String): Single<Optional<ShoppingListProductItem>> {
        return shoppingListIngredientRepository
            .observeProductByName(name)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
