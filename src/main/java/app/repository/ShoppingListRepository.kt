package app.repository

import app.models.ShoppingListProductItem
import app.optional.Optional
import app.util2.removeDiacritics
import io.reactivex.b_2
import io.reactivex.z_2
import java.time.Instant
import ql.a_2
import se.ixvalor.coop.database.JsonShoppingListProduct
import se.ixvalor.data.room.AppDatabase

class ShoppingListRepository(private val database: AppDatabase) {
    fun getProduct(productName: String): z_2<Optional<ShoppingListProductItem>> {
        r60.a_2.a.a("Fetching from the database: $productName")

        // A product with no row for this name yields EmptyOptional instead of an empty or failed
        // result.
        return database.shoppingListDao().getByName(productName)
            .s<Optional<ShoppingListProductItem>> { Optional.PresentOptional(it) }
            .w(Optional.EmptyOptional)
    }

    fun hasDairyItems(): z_2<Boolean> =
        database.shoppingListDao().getByPlacement("Mejeri").s { it.isNotEmpty() }.C(a_2.c())

    fun setPlacement(productName: String?, placement: String?) =
        b_2.v {
            // The timestamp is refreshed on every placement change; a null name or placement is
            // passed to the query as is.
            database.shoppingListDao().updatePlacement(placement, productName, Instant.now().toEpochMilli())
        }.J(a_2.c())

    fun addProduct(productName: String, placement: String?) =
        b_2.v {
            // Manually added products are custom, have no remote id, and store a diacritic-free
            // search name.
            database.shoppingListDao().insert(
                ShoppingListProductItem(
                    remoteId = null,
                    isCustom = true,
                    productName = productName,
                    searchName = productName.removeDiacritics(),
                    pluralName = null,
                    placement = placement,
                    timestamp = Instant.now().toEpochMilli()
                )
            )
        }
    /**
     * Each name is inserted separately with its own timestamp; an empty list inserts nothing.
     */
    fun addProducts(productNames: List<String>) =
        b_2.v { productNames.forEach {
            database.shoppingListDao().insert(
                ShoppingListProductItem(
                    remoteId = null,
                    isCustom = true,
                    productName = it,
                    searchName = it.removeDiacritics(),
                    pluralName = null,
                    placement = null,
                    timestamp = Instant.now().toEpochMilli()
                )
            )
        } }

    fun removeProducts(productNames: List<String>) =
        b_2.v { productNames.forEach {
            database.shoppingListDao().deleteByName(it) } }.J(a_2.c())

    fun importProducts(products: List<JsonShoppingListProduct>): b_2 {
        return b_2.v {
            // Imported products come from remote data, so they keep the remote id and plural name
            // and are not custom.
            database.shoppingListDao().insertAll(products.map { ShoppingListProductItem(
                remoteId = it.id,
                isCustom = false,
                productName = it.singularName,
                searchName = it.singularName.removeDiacritics(),
                pluralName = it.pluralName,
                placement = it.placement,
                timestamp = Instant.now().toEpochMilli()
            ) })
        }.J(a_2.c())
    }

    fun observeAllItems() = database.shoppingListDao().getAll()

    /**
     * The query string is stripped of diacritics and lowercased, matching how search names are
     * stored.
     */
    fun getItemsByName(name: String): z_2<List<ShoppingListProductItem>> =
        database.shoppingListDao().searchByName(name.removeDiacritics().lowercase())
}
