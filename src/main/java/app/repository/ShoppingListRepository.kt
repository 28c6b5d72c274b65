/*
 * Reads and writes shopping list products through the Room shopping list DAO and wraps each call
 * in RxJava types. Writes are deferred in Completable.fromAction, so nothing touches the database
 * until subscription. Items added by the user are stored as custom, and imported items as
 * non-custom.
 */
package app.repository

import app.models.ShoppingListProductItem
import optional.Optional
import app.util2.removeDiacritics
import io.reactivex.Completable
import io.reactivex.Single
import java.time.Instant
import io.reactivex.schedulers.Schedulers
import se.ixvalor.coop.database.JsonShoppingListProduct
import se.ixvalor.data.room.AppDatabase

class ShoppingListRepository(private val database: AppDatabase) {
    fun getProduct(productName: String): Single<Optional<ShoppingListProductItem>> {
        timber.log.Timber.d("Fetching from the database: $productName")

        // Every error from the lookup becomes EmptyOptional, not only a missing row. With no
        // subscribeOn, the query runs on the subscribing thread.
        return database.shoppingListDao().getBySingularName(productName)
            .map<Optional<ShoppingListProductItem>> { Optional.PresentOptional(it) }
            .onErrorReturnItem(Optional.EmptyOptional)
    }

    /**
     * True when at least one non-custom item has the "Mejeri" placement.
     */
    fun hasDairyItems(): Single<Boolean> =
        database.shoppingListDao().getNonCustomByPlacement("Mejeri").map { it.isNotEmpty() }.subscribeOn(Schedulers.io())

    fun setPlacement(productName: String?, placement: String?) =
        Completable.fromAction {
            // Each placement change also stamps lastModified with the current epoch millis.
            database.shoppingListDao().updatePlacement(productName, placement, Instant.now().toEpochMilli())
        }.subscribeOn(Schedulers.io())

    /**
     * Stores a user-entered product as custom with no externalId or plural, and normalizes the
     * name by removing diacritics. Unlike the other writes, it has no subscribeOn, so it runs on
     * the subscribing thread.
     */
    fun addProduct(productName: String, placement: String?) =
        Completable.fromAction {
            database.shoppingListDao().insert(
                ShoppingListProductItem(
                    externalId = null,
                    isCustom = true,
                    singularName = productName,
                    normalizedSingularName = productName.removeDiacritics(),
                    pluralName = null,
                    placement = placement,
                    lastModified = Instant.now().toEpochMilli()
                )
            )
        }
    /**
     * Inserts one row per name, each with its own timestamp and a null placement. An empty list
     * inserts nothing and completes.
     */
    fun addProducts(productNames: List<String>) =
        Completable.fromAction { productNames.forEach {
            database.shoppingListDao().insert(
                ShoppingListProductItem(
                    externalId = null,
                    isCustom = true,
                    singularName = it,
                    normalizedSingularName = it.removeDiacritics(),
                    pluralName = null,
                    placement = null,
                    lastModified = Instant.now().toEpochMilli()
                )
            )
        } }

    fun removeProducts(productNames: List<String>) =
        Completable.fromAction { productNames.forEach {
            // Only custom rows are targeted, so imported products with the same name are not
            // deleted by this call.
            database.shoppingListDao().deleteCustomBySingularName(it) } }.subscribeOn(Schedulers.io())

    fun importProducts(products: List<JsonShoppingListProduct>): Completable {
        return Completable.fromAction {
            // The mapping runs at subscription, so each imported row gets its own Instant.now()
            // timestamp and keeps its JSON id as externalId.
            database.shoppingListDao().insertAll(products.map { ShoppingListProductItem(
                externalId = it.id,
                isCustom = false,
                singularName = it.singularName,
                normalizedSingularName = it.singularName.removeDiacritics(),
                pluralName = it.pluralName,
                placement = it.placement,
                lastModified = Instant.now().toEpochMilli()
            ) })
        }.subscribeOn(Schedulers.io())
    }

    fun observeAllItems() = database.shoppingListDao().getAll()

    /**
     * The query has its diacritics removed and is lowercased, so "Äpple" is searched as "apple".
     */
    fun getItemsByName(name: String): Single<List<ShoppingListProductItem>> =
        database.shoppingListDao().searchByNormalizedName(name.removeDiacritics().lowercase())
}
