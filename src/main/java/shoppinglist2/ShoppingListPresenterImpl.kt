/*
 * Binds one shopping list, fixed by the constructor id, to its repositories. Writes go through the
 * shopping list repository, and the remove operations then clear the local store's pending
 * operations for the same list. The local product stream is shared and merged with product items
 * looked up by name, so the view gets each local entry paired with its matching item. Every method
 * returning an Rx type subscribes on the io scheduler and delivers on the Android main thread, so
 * callers can update views directly from the results.
 */
package shoppinglist2

import android.content.Context
import app.cart4.LocalShoppingListProduct
import app.cart4.LocalShoppingListStore
import repositories.RecipeRepository
import app.cart4.ShoppingListProductRepository
import app.cart4.ShoppingListRepository
import app.cart4.StoreRepository3
import app.externalstore.ExternalStoreSummary
import app.models.ShoppingListProductItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.ixvalor.data.recipes.Recipe

class ShoppingListPresenterImpl(
    private val shoppingListId: Int,
    private val shoppingListRepository: ShoppingListRepository,
    private val localShoppingListRepository: LocalShoppingListStore,
    private val shoppingListProductRepository: ShoppingListProductRepository,
    private val recipeRepository: RecipeRepository,
    private val storeRepository: StoreRepository3,
    private val context: Context
) : ShoppingListPresenter {

    /**
     * A missing value (orNull gives null) becomes an empty list, so subscribers get a list on
     * every emission.
     */
    override fun observeProductNames(): Observable<List<String>> {
        return localShoppingListRepository.observePendingNames(shoppingListId)
            .map { it.orNull() ?: emptyList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Passes false, so the given offer products are stored unchecked in this list.
     */
    override fun addProducts(products: List<app.shoppinglist.ShoppingListOfferProduct>): Completable {
        return shoppingListRepository.updateProductsChecked(shoppingListId, products, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each product is copied as unchecked and stamped with this list's id before saving, so items
     * carrying another list id land in this one.
     */
    override fun updateProducts(products: List<app.shoppinglist.ShoppingListProduct>): Completable {
        return shoppingListRepository.updateProductsFromItems(
            shoppingListId,
            products.map { it.copy(isChecked = false, shoppingListId = shoppingListId) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs on the caller's thread, unlike the other members, since it returns no stream to
     * schedule.
     */
    override fun clearLocalList() {
        localShoppingListRepository.clearOperations(shoppingListId)
    }

    /**
     * replay(1).refCount() keeps one upstream subscription for all subscribers and hands late
     * subscribers the latest list. It drops the upstream when the last subscriber disposes.
     * observeLocalProducts subscribes to it twice, so without sharing the store would be observed
     * twice.
     */
    private val localProducts = localShoppingListRepository.observeLocalItems(shoppingListId)
                .replay(1).refCount()

    override fun addProductsByIds(productIds: List<Int>): Completable {
        return shoppingListRepository.removeProductsByIds(shoppingListId, productIds)
                .doOnComplete { localShoppingListRepository.clearOperations(shoppingListId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Public but not part of the interface; removeRecipe calls it to fetch the recipe before
     * removing it.
     */
    fun fetchRecipe(recipeId: Int): Single<Recipe> {
        return recipeRepository.fetchRecipe(recipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only isChecked and the list id are overwritten on the copy; other fields are saved as given.
     */
    override fun setProductChecked(product: app.shoppinglist.ShoppingListProduct, isChecked: Boolean): Completable {
        return shoppingListRepository.updateProductsFromItems(shoppingListId, listOf(product.copy(isChecked = isChecked, shoppingListId = shoppingListId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loadStores(): Single<List<ExternalStoreSummary>> {
        return storeRepository.fetchAllExternalStores()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeLocalProducts(): Observable<List<LocalShoppingListProductWithShoppingListItem>> {
        val localProducts = localProducts.distinctUntilChanged()
        val localProductNames = this.localProducts.map { it.map { t -> t.name } }
            .distinctUntilChanged()
        // When the name list changes, switchMap drops the previous lookup. Each name is then
        // fetched, results are gathered in arrival order, and absent ones are dropped. Arrival
        // order does not matter because combineLocalProducts matches by name.
        val shoppingListProducts = localProductNames.switchMap { localProducts ->
            Observable.fromIterable(localProducts)
                    .flatMapSingle { shoppingListProductRepository.observeProductByName(it) }
                    .toList()
                    .map { it.mapNotNull { t -> t.orNull() } }
                    .toObservable()
        }.distinctUntilChanged()
        // combineLatest waits until both streams have emitted, then rebuilds the pairs on each new
        // local list or item list. Example: locals milk and eggs, with only a milk item found,
        // give milk paired with that item and eggs paired with null.
        return Observable.combineLatest(localProducts, shoppingListProducts,
                { local, shoppingListProductItems ->
                    combineLocalProducts(local, shoppingListProductItems)
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * An item matches when its singularName equals the local name; if several items share that
     * name, the first one in the list wins.
     */
    private fun combineLocalProducts(localShoppingListProducts: List<LocalShoppingListProduct>, shoppingListProductItems: List<ShoppingListProductItem>): List<LocalShoppingListProductWithShoppingListItem> {
        return localShoppingListProducts.map { product ->
            LocalShoppingListProductWithShoppingListItem(product,
                    shoppingListProductItems.firstOrNull { shoppingListProductItem -> shoppingListProductItem.singularName == product.name })
        }
    }

    /**
     * The fetched recipe value is ignored, but a failed fetch fails the whole Completable and
     * skips the removal. Pending local operations are cleared only after the removal completes.
     */
    override fun removeRecipe(recipeId: Int): Completable {
        return fetchRecipe(recipeId)
                .flatMapCompletable { shoppingListRepository.removeRecipe(shoppingListId, recipeId) }
                .doOnComplete { localShoppingListRepository.clearOperations(shoppingListId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setItemChecked(product: app.shoppinglist.ShoppingListOfferProduct, isChecked: Boolean): Completable {
        return shoppingListRepository.updateProductsChecked(shoppingListId, listOf(product), isChecked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteList(): Completable {
        return shoppingListRepository.deleteShoppingList(shoppingListId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pending local operations are cleared only after the repository removal succeeds; on error
     * they are kept.
     */
    override fun removeProductsByIds(productIds: List<Int>): Completable {
        return shoppingListRepository.removeProductsByIds(shoppingListId, productIds)
            .doOnComplete { localShoppingListRepository.clearOperations(shoppingListId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
