package app.cart4

import android.content.Context
import app.models.ShoppingListProductItem
import app.repository.ShoppingListRepository as ShoppingListProductManager
import optional.Optional
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import okio.buffer
import okio.source
import se.ixvalor.coop.database.JsonShoppingListProduct
import timber.log.Timber
import java.io.IOException
import java.io.InputStream

/**
 * Repository for managing products in the shopping list.
 */
class ShoppingListProductRepository(
  private val context: Context,
  private val moshi: Moshi,
  private val shoppingListProductManager: ShoppingListProductManager,
) {

  companion object {
    private val DEFAULT_PRODUCT_NAMES = listOf(
        "mjölk",
        "bröd",
        "smör",
        "ost",
        "ägg",
        "tomat",
        "paprika",
        "sallad",
        "flingor",
        "toalettpapper"
    )
  }

  private var cachedSuggestions: List<ShoppingListProductItem>? = null

  /**
   * Initializes the database with default products if it's empty.
   *
   * @return Completable indicating success or failure of the initialization
   */
  fun ensureDatabaseHasProducts(): Completable {
    // Default products are imported only when hasDairyItems reports false. Otherwise the asset is
    // never opened.
    return shoppingListProductManager.hasDairyItems()
        .flatMapCompletable { hasProducts ->
          if (hasProducts) {
            Completable.complete()
          } else {
            loadDefaultProducts()
                .flatMapCompletable { products ->
                  shoppingListProductManager.importProducts(products)
                }
          }
        }
  }

  /**
* Observes the shopping list, keeping only the custom items.
*
* @return Flowable of a list of ShoppingListProductItem
*/
fun observeShoppingList(): Flowable<List<ShoppingListProductItem>> {
  // Non-custom items are filtered out, so only items marked isCustom ever reach observers.
  return shoppingListProductManager.observeAllItems()
      .map { shoppingList -> shoppingList.filter { item -> item.isCustom }}

}

  /**
   * Gets product suggestions for the predefined product names, ordered as those names.
   * A non-empty result is cached for later calls.
   *
   * @return Single of a list of ShoppingListProductItem
   */
  fun getSuggestions(): Single<List<ShoppingListProductItem>> {
    // Only a non-empty cached list is reused, so an empty result triggers the lookups again on the
    // next call.
    cachedSuggestions?.let { suggestions ->
      if (suggestions.isNotEmpty()) {
        return Single.just(suggestions)
      }
    }
    // Each name is looked up independently, and a failed lookup becomes an empty Optional so that
    // one error cannot fail the whole list. flatMapSingle can finish the lookups out of order, so
    // the results are sorted back by their position in DEFAULT_PRODUCT_NAMES. A product whose
    // singularName is not in the list gets index -1 and sorts first.
    return Observable.fromIterable(DEFAULT_PRODUCT_NAMES)
        .flatMapSingle { productName ->
            observeProductByName(productName)
                .onErrorReturnItem(Optional.EmptyOptional)
        }
        .toList()
        .map { optionalProducts ->
          optionalProducts.mapNotNull { it.orNull() }
              .sortedBy { DEFAULT_PRODUCT_NAMES.indexOf(it.singularName) }
        }
        .doOnSuccess { suggestions ->
          cachedSuggestions = suggestions
        }
  }

  /**
   * Observes a product by its name.
   *
   * @param name The name of the product to observe
   * @return Single of an Optional ShoppingListProductItem
   */
  fun observeProductByName(name: String): Single<Optional<ShoppingListProductItem>> {
    return shoppingListProductManager.getProduct(name)
  }

  /**
   * Observes the shopping list once and returns the current state.
   *
   * @return Single of a list of ShoppingListProductItem
   */
  fun getShoppingListOnce(): Single<List<ShoppingListProductItem>> {
    // Only the first emission of the observed list is taken. If the source completes without
    // emitting, the Single fails with an error.
    return shoppingListProductManager.observeAllItems()
        .firstOrError()
  }

  /**
   * Removes custom products from the shopping list by their names.
   *
   * @param productNames The names of the products
   * @return Completable indicating success or failure of the operation
   */
  fun removeProductsByName(productNames: List<String>): Completable {
    return shoppingListProductManager.removeProducts(productNames)
  }

  /**
   * Adds a suggested product to the shopping list.
   *
   * @param productName The name of the product to add
   * @param placement The placement for the product
   * @return Completable indicating success or failure of the operation
   */
  fun addSuggestedProduct(
    productName: String?, placement: String?
  ): Completable {
    return shoppingListProductManager.setPlacement(productName, placement)
  }

  fun searchProducts(query: String): Single<List<ShoppingListProductItem>> {
    return shoppingListProductManager.getItemsByName(query)
  }

  /**
   * Adds a product to the shopping list by its name.
   *
   * @param productName The name of the product to add
   * @param placement The placement for the product
   * @return Completable indicating success or failure of the operation
   */
  fun addProduct(
    productName: String, placement: String?
  ): Completable {
    return shoppingListProductManager.addProduct(productName, placement)
  }

  /**
   * Adds a list of products to the shopping list.
   *
   * @param productNames The list of product names to add
   * @return Completable indicating success or failure of the operation
   */
  fun addProducts(productNames: List<String>): Completable {
    return shoppingListProductManager.addProducts(productNames)
  }

  /**
   * Clears the cache of suggestions.
   */
  fun clearCache() {
    // After this the next getSuggestions call performs the lookups again.
    cachedSuggestions = null
  }

  private fun openIngredientsAsset(): InputStream {
    try {
      // A missing asset is rethrown unchecked, which makes it fail the Single created by
      // Single.using.
      return context.assets.open("shopping_list_ingredients.json")
    } catch (e: IOException) {
      throw RuntimeException(e)
    }
  }

  private fun parseProducts(stream: InputStream): Single<List<JsonShoppingListProduct>> {
    val source = stream.source().buffer()
    val reader: JsonReader = JsonReader.of(source)
    val adapter =
      moshi.adapter<List<JsonShoppingListProduct>>(
        Types.newParameterizedType(MutableList::class.java, JsonShoppingListProduct::class.java))
    // The !! throws when the JSON is a literal null. That exception happens during the resource
    // step, so it fails the Single and still runs the dispose step.
    return Single.just(adapter.fromJson(reader)!!)
  }

  /**
   * Loads products from a JSON asset file using RxJava.
   *
   * @return A Single emitting a list of products
   */
  private fun loadDefaultProducts(): Single<List<JsonShoppingListProduct>> {
    // Single.using opens the asset, parses it and then closes the stream whether parsing succeeded
    // or failed. A failure while closing is only logged.
    return Single.using(
      {
        openIngredientsAsset()
      },  // Open the input stream
      {
        stream: InputStream ->
        parseProducts(
          stream
        )
      },  // Process the stream
      {
        stream: InputStream ->
        try {
          stream.close()
        } catch (e: IOException) {
          Timber.e(
            e,
            "Error closing input stream"
          )
        }
      } // Close the stream after processing
    )
  }
}
