/*
 * Wraps the cart quantity store, the product repository and remote config as Rx streams for a
 * promotion product list. Each stream subscribes on the io scheduler and delivers on the Android
 * main thread. Two fields keep the latest cart quantities and the latest fetched page, so a new
 * quantities stream starts from the last known map and a page fetch has a previous page to fall
 * back on.
 */
package prirovan

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import se.ixvalor.data.ApiProductIdentifier
import app.cart4.CartQuantityStore
import app.cart4.ProductRepository
import app.cart4.RemoteConfigRepository2
import app.commerce.model.PersonalizedProductFindResult
import app.commerce.model.ProductFilter
import app.filter.model.SortOrder
import app.cache.ErrorReporter
import app.cache.unwrapResult
import logging.Logger
import app.ixradex.materializeWithStart
class PromotionProductStore(
  private val localCartRepository: CartQuantityStore,
  private val productRepository: ProductRepository,
  private val remoteConfigRepository: RemoteConfigRepository2,
  private val personalizedCurrentOffers: Boolean
) : PromotionProductSource {
  /**
   * Null until the first quantities arrive; written in doOnNext and read when
   * observeProductQuantities is called.
   */
  private var productQuantities: Map<ApiProductIdentifier, Int>? = null
  /**
   * Holds the most recent result of any observePromotionPage call, whatever its page, sort order
   * or filters.
   */
  private var lastPage: PersonalizedProductFindResult? = null

  override fun isPromotionEnabled(): Observable<Boolean> {
    return remoteConfigRepository.observeShowPriceSplash()
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * The startWith value is read when this method is called, not on subscribe, so a call before any
   * emission starts with an empty map.
   */
  override fun observeProductQuantities(): Observable<Map<ApiProductIdentifier, Int>> {
    // Emits the last known quantities first, then live updates
    return localCartRepository.observeQuantities()
      .doOnNext { productQuantities = it }
      .startWith(productQuantities ?: mapOf())
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  override fun observePromotionPage(
    page: Int,
    numPages: Int,
    sortOrder: SortOrder?,
    filters: List<ProductFilter>
  ): Observable<PersonalizedProductFindResult> {
    // Page arguments are scaled by PAGE_SIZE: page 2 with numPages 1 passes 48, then 96.
    return productRepository
      .getPromotionItems(
        sortOrder,
        filters,
        numPages * PAGE_SIZE,
        page * PAGE_SIZE,
        personalizedCurrentOffers
      )
      .toObservable()
      .doOnNext { lastPage = it }
      // Falls back to the last loaded page when fetching fails
      .materializeWithStart(
        { lastPage },
        PromotionErrorHandler
      )
      .unwrapResult()
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  companion object {
    private const val PAGE_SIZE = 48
  }

  /**
   * Logs the stack trace and reports each page fetch error.
   */
  private object PromotionErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
      Logger.error(throwable.stackTraceToString(), "Error fetching promotion products")
      ErrorReporter.report(throwable)
    }
  }

}
