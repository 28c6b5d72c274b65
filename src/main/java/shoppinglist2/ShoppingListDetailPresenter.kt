/*
 * Drives a shopping list detail screen. On start it merges six sources into one list of display
 * items and hands that list to the view: the shared shopping list result, locally stored products,
 * store summaries, recently added product names, a loading flag and the bottom sheet state. User
 * actions such as checking, removing or unchecking products take the first loaded snapshot from
 * the shared observer, call the model, and then update the view. The refresh flag, the last local
 * list and the subjects are shared between these paths. Subscriptions chained to disposeOnStop end
 * when the presenter stops, and the others run until they finish.
 */
package shoppinglist2

import app.cache.Result2
import app.cache.filterLoaded as filterSuccess
import app.cache.isLoading
import app.cache.isSuccess
import app.cache.copyResult
import app.cache.ErrorReporter.report
import app.ixradex.reloadOnEmission
import extensions.viewOrNull
import io.reactivex.functions.Action as Action2
import io.reactivex.functions.Consumer as Consumer2
import app.shoppinglist.ingredientsearch.SheetState
import app.shoppinglist.ingredientsearch.ShoppingListObserver
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import logging.Logger
import mvp.BasePresenter
import app.retry.RxFunctions
import io.reactivex.android.schedulers.AndroidSchedulers
import app.screen.FirebaseTracker
import app.shoppinglist.ShoppingListOfferProduct
import app.shoppinglist.ShoppingListProduct
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject as EventSubject
import app.shoppinglist.ui.ListItem
import app.shoppinglist.ui.ShoppingListItemBuilder

public class ShoppingListDetailPresenter(
  model: ShoppingListPresenter,
  private val coopFirebaseAnalytics: FirebaseTracker,
  private val shoppingListProvider: ShoppingListObserver,
  private val shoppingListId: Int,
  private val shoppingListDetailComposer: ShoppingListItemBuilder,
) :
  BasePresenter<
    ShoppingListSelectionView,
    ShoppingListPresenter,
  >(model),
  ShoppingListView {
  /**
   * Set by refreshShoppingList and cleared by the first successful shared list emission after it,
   * which also hides the product picker.
   */
  private var pendingRefresh = false
  /**
   * Starts as false and receives each setLoading value. Its latest value is passed to the item
   * builder as isInEditMode.
   */
  private val loadingSubject = BehaviorSubject.createDefault(false)
  private val refreshSubject = EventSubject.create<Unit>()
  /**
   * Seeded with the collapsed state so the combined stream has a sheet value before the view
   * reports any change.
   */
  private val bottomSheetStateSubject = BehaviorSubject.createDefault(SheetState.STATE_COLLAPSED)
  /**
   * Last local product list that passed the delay step in onStart. It decides whether a newly
   * empty list is held back.
   */
  private var products: List<LocalShoppingListProductWithShoppingListItem> = emptyList()

  /**
   * Result of the lookup in removeProductFromRecipe, which selects the view event fired after
   * removal.
   */
  private enum class ProductRemovalStatus {
    LAST_PRODUCT_IN_SHOPPING_LIST,
    LAST_PRODUCT_FOR_RECIPE,
    NONE,
  }

  /**
   * Reads one loaded snapshot; firstOrError fails if the stream ends before any success. Checked
   * products and checked offer products are then removed by id in one model call.
   */
  override fun onRemoveAllChecked() {
    shoppingListProvider
      .observeSharedProducts()
      .filterSuccess()
      .firstOrError()
      .flatMap { shoppingList ->
        val checkedProductIds = shoppingList.products.filter { it.isChecked == true }.map { it.id }
        val checkedOfferProductIds = shoppingList.offerProducts.filter { it.isChecked == true }.map { it.shoppingListProductId }
        // Example: 2 checked products plus 1 checked offer product with an itemCount of 3 gives
        // true, and the view then shows its empty state.
        val moveListToHistory = (checkedProductIds.size + checkedOfferProductIds.size) == shoppingList.itemCount
        model
          .removeProductsByIds(checkedProductIds + checkedOfferProductIds)
          .toSingleDefault(moveListToHistory)
      }
      .doOnSuccess {
        if (it) {
          viewOrNull?.showNoProducts()
        }
      }
      .subscribe(
        RxFunctions.noOpConsumer(),
        Consumer2 {
          viewOrNull?.showProductPicker()
          Logger.e(it, "Error removing all checked products in shopping list")
          report(it)
        },
      )
  }

  /**
   * Gathers the ids of all products and offer products in the first loaded snapshot and passes
   * them to the model in one call. The empty state is shown on completion.
   */
  override fun onRemoveAllProducts() {
    shoppingListProvider
      .observeSharedProducts()
      .filterSuccess()
      .firstOrError()
      .flatMapCompletable { shoppingList ->
        model
          .addProductsByIds(
            shoppingList.products.map { it.id } + shoppingList.offerProducts.map { it.shoppingListProductId },
          )
      }
      .doOnComplete {
        viewOrNull?.showNoProducts()
      }
      .subscribe(
        RxFunctions.noOpAction(),
        Consumer2 {
          viewOrNull?.showProductPicker()
          Logger.e(it, "Error removing all products in shopping list")
          report(it)
        },
      )
  }

  /**
   * Deferred so the recipe id is read at subscription. A product without a recipe id completes
   * without calling the model.
   */
  override fun onRemoveProduct(product: ShoppingListProduct) {
    Completable.defer {
      product.recipeId?.let(model::removeRecipe) ?: Completable.complete()
    }.subscribe(
      RxFunctions.noOpAction(),
      Consumer2 {
        viewOrNull?.showProductPicker()
        Logger.e(it, "Error removing product from shopping list")
        report(it)
      },
    )
  }

  override fun onProductChecked(
    product: ShoppingListProduct,
    checked: Boolean,
  ) {
    // Tied to the stop lifecycle. Failures are logged and reported after asking the view for the
    // product picker.
    model
      .setProductChecked(product, checked)
      .subscribe(
        Action2 {},
        Consumer2 {
          viewOrNull?.showProductPicker()
          Logger.e(it, "Error checking product in shopping list")
          report(it)
        },
      )
      .disposeOnStop()
  }

  override fun setLoading(loading: Boolean) {
    loadingSubject.onNext(loading)
  }

  override fun onStart() {
    super.onStart()
    // Each refresh event clears the local list while the screen is started.
    refreshSubject.subscribe(
      Consumer2 {
        model.clearLocalList()
      },
      Consumer2 {
        Logger.e(it, "Error observing force refresh")
        report(it)
      },
    ).disposeOnStop()

    // switchMap drops a pending delayed list when a newer one arrives. For example, a change from
    // [a] to [] and then to [b] within two seconds lets only [b] through.
    val localProducts = model.observeLocalProducts()
      .switchMap { list ->
        when {
          // an emptied list is shown with a delay when there were products before
          list.isEmpty() && products.isNotEmpty() -> {
            Observable.just(list)
              .delay(2000L, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
          }
          else -> Observable.just(list)
        }
      }
      .doOnNext {
        // Stored after the delay, so the emptiness check compares against the last list actually
        // shown.
        products = it
      }
      .distinctUntilChanged()
    // Emits nothing until all six sources have emitted once. After that, any change rebuilds the
    // full item list: a loading result becomes a single Divider and a failure becomes a single
    // Footer.
    Observable.combineLatest(
      shoppingListProvider
        .observeSharedProducts()
        .doOnNext {
          // A loading emission shows the picker, and the first success after a refresh request
          // hides it again.
          if (it.isSuccess() && pendingRefresh) {
            view.hideProductPicker()
            pendingRefresh = false
          }
          if (it.isLoading()) {
            view.showProductPicker()
          }
        }
        .doOnError {
          view.showProductPicker()
        }
        .map { it.copyResult() }
        .distinctUntilChanged(),
      localProducts,
      model.loadStores()
        .doOnError {
          // A store load failure is logged here and then replaced by an empty list, so the item
          // list still builds without store data.
          Logger.e(it, "Error fetching external store summaries")
          report(it)
        }
        .onErrorReturnItem(emptyList())
        .toObservable(),
      model.observeProductNames().distinctUntilChanged(),
      loadingSubject.distinctUntilChanged(),
      bottomSheetStateSubject.distinctUntilChanged(),
      { shoppingListResult, localProducts, externalStoreSummaries, recentlyAddedProductNames, loading, bottomSheetState ->
        when (shoppingListResult) {
          is Result2.Success -> shoppingListDetailComposer.buildItems(
            shoppingList = shoppingListResult.value,
            localShoppingListProductsWithShoppingListItem = localProducts,
            externalStoreSummaries = externalStoreSummaries,
            recentlyAddedProductNames = recentlyAddedProductNames,
            isInEditMode = loading,
            bottomSheetState = bottomSheetState,
          )
          is Result2.Loading -> listOf(ListItem.Divider)
          is Result2.Failure -> listOf(ListItem.Footer)
        }
      },
    )
      .reloadOnEmission(refreshSubject)
      .doOnError {
        // An error from any combined source is logged, then turned into a single Footer item
        // instead of ending the view updates.
        Logger.e(it, "1 Error in shopping list detail flow")
        report(it)
      }
      .onErrorReturnItem(listOf(ListItem.Footer))
      .distinctUntilChanged()
      .subscribe(
        {
          view.showRecipes(it)
        },
        {
          Logger.e(it, "Error in shopping list flow")
          report(it)
        },
      )
      .disposeOnStop()
  }

  override fun onStop() {
    // Reset so the next start begins outside edit mode. The local list is cleared before the base
    // stop handling runs.
    loadingSubject.onNext(false)
    model.clearLocalList()
    super.onStop()
  }

  override fun onUncheckAllProducts() {
    shoppingListProvider
      .observeSharedProducts()
      .filterSuccess()
      .firstOrError()
      .flatMapCompletable { shoppingList ->
        val checkedProducts = shoppingList.products.filter { it.isChecked == true }
        val checkedOfferProducts = shoppingList.offerProducts.filter { it.isChecked == true }
        // A failure in this first update is logged and swallowed so the offer products are still
        // processed. A failure in the offer step reaches the error consumer below and is reported.
        model.updateProducts(checkedProducts)
          .doOnError {
            viewOrNull?.showProductPicker()
            Logger.e(it, "Error unchecking all products in shopping list")
          }
          .onErrorComplete()
          .andThen(
            model.addProducts(checkedOfferProducts).doOnError {
              viewOrNull?.showProductPicker()
              Logger.e(it, "Error unchecking all offer products in shopping list")
            },
          )
      }
      .subscribe(
        Action2 {},
        Consumer2 {
          Logger.e(it, "Error unchecking all products/offer products in shopping list")
          report(it)
        },
      )
      .disposeOnStop()
  }

  override fun onDeleteShoppingList() {
    // The view refreshes its list only after deletion completes; failures show the picker and are
    // reported.
    model.deleteList().doOnComplete {
      viewOrNull?.refreshList()
    }.subscribe(
      RxFunctions.noOpAction(),
      Consumer2 {
        viewOrNull?.showProductPicker()
        Logger.e(it, "Error deleting shopping list")
        report(it)
      },
    )
  }

  override fun refreshShoppingList() {
    // Set before the refresh event so that the next successful shared emission hides the picker.
    pendingRefresh = true
    refreshSubject.onNext(Unit)
    shoppingListProvider.refresh()
  }

  override fun onBottomSheetStateChanged(newState: SheetState) {
    bottomSheetStateSubject.onNext(newState)
  }

  override fun getShoppingListId(): Int = shoppingListId

  override fun removeProductFromRecipe(
    productId: Int,
    name: String,
  ) {
    // Written inside map and read in doOnSuccess of the same single. It holds the product found in
    // the snapshot for this call, or null if no id matched.
    var removedProduct: ShoppingListProduct? = null

    shoppingListProvider
      .observeSharedProducts()
      .filterSuccess()
      .firstOrError()
      .map { shoppingList ->
        removedProduct = shoppingList.products.firstOrNull { it.id == productId }
        val recipeId = removedProduct?.recipeId
        // A single remaining item takes priority over the recipe check. Example: itemCount 4, and
        // the product is the only one with recipe id 7, so the result is LAST_PRODUCT_FOR_RECIPE
        // and its detail is shown.
        when {
          shoppingList.itemCount == 1 -> {
            ProductRemovalStatus.LAST_PRODUCT_IN_SHOPPING_LIST
          }
          recipeId != null -> {
            val removedProductsFromRecipe = shoppingList.products.filter {
              it.recipeId == recipeId
            }
            when {
              removedProductsFromRecipe.size == 1 -> {
                ProductRemovalStatus.LAST_PRODUCT_FOR_RECIPE
              }
              else -> {
                ProductRemovalStatus.NONE
              }
            }
          }
          else -> {
            ProductRemovalStatus.NONE
          }
        }
      }
      .flatMap { status ->
        model.removeProductsByIds(listOf(productId)).toSingleDefault(status)
      }
      .doOnSuccess { status ->
        when (status) {
          ProductRemovalStatus.LAST_PRODUCT_IN_SHOPPING_LIST -> {
            viewOrNull?.showNoProducts()
          }
          ProductRemovalStatus.LAST_PRODUCT_FOR_RECIPE -> {
            // Nothing is shown if no product matched the id.
            removedProduct?.let { viewOrNull?.showProductDetail(it) }
          }
          else -> {
            // if neither of these cases were hit, we don't want to trigger any other events
          }
        }
      }
      .subscribe(
        RxFunctions.noOpConsumer(),
        Consumer2 {
          viewOrNull?.showProductPicker()
          Logger.e(it, "Error in try to remove product from shopping list flow")
          report(it)
        },
      )
  }

  override fun onOfferProductChecked(offerProduct: ShoppingListOfferProduct, checked: Boolean) {
    // Same handling as onProductChecked, but for offer products through setItemChecked.
    model
      .setItemChecked(offerProduct, checked)
      .subscribe(
        Action2 {},
        Consumer2 {
          viewOrNull?.showProductPicker()
          Logger.e(it, "Error checking offer product in shopping list")
          report(it)
        },
      )
      .disposeOnStop()
  }
}
